/*
 * Holds one area's name, its rates text and its list of location names. LocationItemAdapter reads
 * all three to build its message text.
 */
package com.draralin.drjandroidapp;

import java.util.ArrayList;

public class NCRModel
{
    private String area;
    private String rates;
    private ArrayList<String> locs;
    public String getArea()
    {
        return area;
    }
    public void setArea(String area)
    {
        this.area = area;
    }
    public String getRates()
    {
        return rates;
    }
    public void setRates(String rates)
    {
        this.rates = rates;
    }
    public ArrayList<String> getLocations()
    {
        return locs;
    }
    public void setLocations(ArrayList<String> locs)
    {
        this.locs = locs;
    }

}
