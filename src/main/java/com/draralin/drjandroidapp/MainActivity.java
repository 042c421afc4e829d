/*
 * Builds one NCRModel from the area and rates strings and the locations string array. It then
 * shows the model's locations as rows of a vertically laid-out RecyclerView, set as the whole
 * content view.
 */
package com.draralin.drjandroidapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens on the locations of the one area in the app's data, one row each.
 */
public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        NCRModel model = new NCRModel();
        model.setArea(getString(R.string.area));
        model.setRates(getString(R.string.rates));
        // Copying into an ArrayList gives the model a list that can grow or change, which
        // Arrays.asList alone would not allow.
        model.setLocations(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.locations))));
        ArrayList<NCRModel> data = new ArrayList<NCRModel>();
        data.add(model);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LocationItemAdapter(this, model.getLocations(), data, 0));
        setContentView(recyclerView);
    }
}
