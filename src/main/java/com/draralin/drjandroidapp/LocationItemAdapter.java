/*
 * Shows one row per location name and gives each row three contact buttons that start other apps
 * through Intents. Call dials the num2 string resource when CALL_PHONE is granted and otherwise
 * opens this app's settings page. Text opens an SMS to the same number, and mail opens a mailto
 * URI to the email resource. Both prefill a message built from the NCRModel at areaIndex: its
 * area, the location at the row's position, and its rates. Every launch goes through the
 * application context, so each Intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.draralin.drjandroidapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class LocationItemAdapter extends RecyclerView.Adapter<LocationItemAdapter.ViewHolder>
{
    /**
     * Row labels; getItemCount counts rows from this list alone.
     */
    private ArrayList<String> list;
    /**
     * Together with areaIndex, this picks the single NCRModel whose area and rates appear in the
     * messages of every row.
     */
    private ArrayList<NCRModel> data;
    private Context context;
    private int areaIndex;
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textLocation;
        public ImageView btn_call;
        public ImageView btn_text;
        public ImageView btn_mail;
        public RelativeLayout parentLayout;
        public ViewHolder(View itemView)
        {
            super(itemView);
            parentLayout  = itemView.findViewById(R.id.parent_layout);
            textLocation  = itemView.findViewById(R.id.main_loc);
            btn_call      = itemView.findViewById(R.id.btn_call);
            btn_text      = itemView.findViewById(R.id.btn_text);
            btn_mail      = itemView.findViewById(R.id.btn_mail);
        }
    }
    /**
     * The row index is used both in listofEntities and in the locations of dataCur.get(areaIndex),
     * so the two lists must line up and be at least as long.
     */
    public LocationItemAdapter(Context context, ArrayList<String> listofEntities, ArrayList<NCRModel> dataCur, int areaIndex)
    {
        this.context = context;
        this.list = listofEntities;
        this.data = dataCur;
        this.areaIndex = areaIndex;
    }
    @Override
    public LocationItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.single_item_loc, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos)
    {
        // The label gets the same "Ã±" to "ñ" replacement that the SMS and mail text apply to area
        // and location names.
        holder.textLocation.setText(list.get(pos).replace("Ã±","ñ"));
        holder.parentLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });
        holder.btn_call.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Any result other than PERMISSION_GRANTED sends the user to the app's settings
                // screen.
                int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                // Any result other than PERMISSION_GRANTED sends the user to the settings page
                // instead of placing the call.
                if(permissionCheck == PackageManager.PERMISSION_GRANTED){
                    String num = context.getString(R.string.num2);
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + num));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Starting an activity from a non-activity context needs the NEW_TASK flag set
                    // just above.
                    context.getApplicationContext().startActivity(callIntent);
                }
                else {  //GRANT PHONE PERMISSION HERE
                    Toast.makeText(context,"Need to GRANT PHONE PERMISSIONS to call.", Toast.LENGTH_SHORT).show();
                    Intent grantIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    grantIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Builds a "package:<this app's package name>" URI so the settings screen
                    // opens on this app's details.
                    grantIntent.setData(Uri.fromParts("package",context.getPackageName(),null));
                    grantIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(grantIntent);
                }
            }
        });
        holder.btn_text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String num = context.getString(R.string.num2);
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                smsIntent.setType("vnd.android-dir/mms-sms");
                smsIntent.setData(Uri.parse("sms:" + num));
                // The body reads, for example, "Destination: <area>-<location>", then "Rates:
                // <rates>", then empty "Name: " and "Inquiries: " lines for the user to fill in.
                // The lines are joined by the platform line separator.
                String body = "Destination: "
                        + data.get(areaIndex).getArea().replace("Ã±","ñ") + "-"
                        + data.get(areaIndex).getLocations().get(pos).replace("Ã±","ñ")
                        + System.getProperty("line.separator") +  "Rates: "
                        + data.get(areaIndex).getRates()
                        + System.getProperty("line.separator") + "Name: "
                        + System.getProperty("line.separator") + "Inquiries: ";
                // Messaging apps read the "sms_body" extra as the prefilled message text.
                smsIntent.putExtra("sms_body", body);
                smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(smsIntent);
            }
        });
        holder.btn_mail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String address = context.getString(R.string.email);
                Intent mailIntent = new Intent(Intent.ACTION_VIEW);
                String body = "Destination: "
                        + data.get(areaIndex).getArea().replace("Ã±","ñ") + "-"
                        + data.get(areaIndex).getLocations().get(pos).replace("Ã±","ñ")
                        + System.getProperty("line.separator") +  "Rates: "
                        + data.get(areaIndex).getRates()
                        + System.getProperty("line.separator") + "Name: "
                        + System.getProperty("line.separator") + "Inquiries: ";
                // Packs the subject "INQUIRIES <area>-<location> CAR RENT" and the body above into
                // one mailto URI, split by "?subject=" and "&body=".
                String mailto = "mailto:" + address + "?subject=INQUIRIES "
                        + data.get(areaIndex).getArea().replace("Ã±","ñ") + "-"
                        + data.get(areaIndex).getLocations().get(pos).replace("Ã±","ñ") + " CAR RENT&body=" +body;
                mailIntent.setData(Uri.parse(mailto));
                mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(mailIntent);
            }
        });
    }
    @Override
    public int getItemCount()
    {
        // An empty list gives no rows, so no button can fire; data's location list is only indexed
        // up to this count minus one.
        return list.size();
    }
}
