/*
 * Shows one row per port of the shared location held in UssdCodes.location and turns button taps
 * into SMS commands. onCreate reads the shared location once and builds the rows. onResume
 * registers this activity with StateNotifier, whose onChanged callback reads the shared location
 * again and rebuilds the title and rows. Each button carries its Port as a view tag. Its click
 * handler formats a command from the location's password and the port id, then confirmAndSend asks
 * for confirmation before sending it.
 */
package com.Cyretro.Master.sec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.Cyretro.Master.database.LocationDatabase;
import com.Cyretro.Master.model.Location;
import com.Cyretro.Master.model.Port;
import com.Cyretro.Master.sms.UiUtils;
import com.Cyretro.Master.sms.UssdCodes;
import com.Cyretro.Master.state.StateNotifier;
import com.radian.master.sec.R;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class ActivityShowPorts extends AppCompatActivity implements StateNotifier.Listener {

    Activity hostActivity;
    private TextView locationTitle;
    /**
     * the currently selected location
     */
    private Location selectedLocation;
    private TableLayout portsTable;
    LocationDatabase locationDao;


    /**
     * Asks the user to confirm, then sends the given command as an SMS to the selected location's phone.
     * Used by all the port control buttons.
     */
    private void confirmAndSend(final String command) {
        // Returns with no dialog when no location is selected or the location has no phone number.
        if (selectedLocation == null || selectedLocation.getPhone() == null) return;
        UiUtils.showConfirmDialog(this, "بله", "خیر",
                "آیا پیامک ارسال شود؟", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // selectedLocation is read when the user confirms, not when the dialog
                        // opened, so a location change in between sends to the new phone.
                        UiUtils.sendSms(ActivityShowPorts.this, selectedLocation.getPhone(), command);
                    }
                });
    }

    /**
     * Populate the port list for the currently selected location.
     * Each row has ON / OFF / second controls that send the corresponding command with confirmation.
     */
    private void showPorts(ArrayList<Port> ports) {
        // Clearing first stops rows from an earlier location from piling up when onChanged calls
        // this again.
        portsTable.removeAllViews();
        // Loops over portCount, not ports.size(). ports.get(i) throws IndexOutOfBoundsException if
        // the list is shorter than portCount.
        for (int i = 0; i < selectedLocation.getPortCount(); i++) {

            final View rowView = LayoutInflater.from(this).inflate(R.layout.item_show_ports, null);
            TextView portText = (TextView) rowView.findViewById(R.id.txt_port);

            Button btnOn = (Button) rowView.findViewById(R.id.btn_on);
            Button btnOff = (Button) rowView.findViewById(R.id.btn_off);
            Button btnSecond = (Button) rowView.findViewById(R.id.btn_second);
            // the first two ports only get the second button, ports 3 and 4 only on/off
            if (i <= 1) {
                btnOff.setVisibility(View.GONE);
                btnOn.setVisibility(View.GONE);
            } else if (i == 2 || i == 3) {
                // Row indices 2 and 3 lose the second button. Indices 4 and above match neither
                // branch and keep all three buttons.
                btnSecond.setVisibility(View.GONE);
            }
            portText.setText(ports.get(i).getLabel());
            // The tag lets the click handler recover which Port this button belongs to, without
            // capturing the loop variable.
            btnOn.setTag(ports.get(i));
            btnOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Port p = (Port) v.getTag();
                    UiUtils.animatePulse(v);
                    // Builds *password*id followed by 1. With password 1234 and port id 3, the
                    // command is *1234*31.
                    confirmAndSend(String.format(Locale.US, "*%s*%s%s", selectedLocation.getPassword(), p.getId(), "1"));
                }
            });


            btnOff.setTag(ports.get(i));
            btnOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Port p = (Port) v.getTag();
                    UiUtils.animatePulse(v);
                    // Same format ending in 0, so turning off port id 3 sends *1234*30.
                    confirmAndSend(String.format(Locale.US, "*%s*%s%s", selectedLocation.getPassword(), p.getId(), "0"));
                }
            });


            btnSecond.setTag(ports.get(i));
            btnSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Port p = (Port) v.getTag();
                    UiUtils.animatePulse(v);
                    String result_str;
                    // The suffix depends on the port id, not the row index. Ids 1 and 2 end in 1,
                    // so id 1 gives *1234*11. Any other id ends in 5, so id 5 gives *1234*55.
                    if (p.getId() == 1 || p.getId() == 2) {
                        result_str = String.format(Locale.US, "*%s*%s%s", selectedLocation.getPassword(), p.getId(), "1");
                    } else {
                        result_str = String.format(Locale.US, "*%s*%s%s", selectedLocation.getPassword(), p.getId(), "5");
                    }
                    confirmAndSend(result_str);
                }
            });


            portsTable.addView(rowView);

        }
    }

    /**
     * Updates the title and rebuilds the port rows for the new location.
     */
    @Override
    public void onChanged() {
        // With no shared location only the title changes. selectedLocation and the existing rows
        // stay as they were.
        if (UssdCodes.location != null) {
            selectedLocation = UssdCodes.location;
            locationTitle.setText(selectedLocation.getName());
            showPorts(selectedLocation.getPorts());
        } else {
            locationTitle.setText("انتخاب محل");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ports);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and help icon are looked up inside the toolbar. The help icon is hidden on
        // this screen.
        locationTitle = (TextView) toolbar.findViewById(R.id.titleHeaderLocation);
        View imgHelp = toolbar.findViewById(R.id.img_help);
        imgHelp.setVisibility(View.GONE);

        portsTable = (TableLayout) findViewById(R.id.tableLayout1);
        locationDao = new LocationDatabase(hostActivity);
        // Ports are shown from the shared location, which MainActivity fills with ports from the
        // database before publishing it; onChanged shows them again for a new location.
        selectedLocation = UssdCodes.location;
        if (selectedLocation != null) {
            locationTitle.setText(selectedLocation.getName());
            showPorts(selectedLocation.getPorts());
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // MainActivity calls the same setListener in its own onResume, so the listener is
        // whichever of the two screens resumed last.
        StateNotifier.getInstance().setListener(this);
    }


}
