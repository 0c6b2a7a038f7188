/*
 * Main control screen: its buttons send SMS commands to the selected location, or open the port
 * screen, the settings screen or the location picker. refreshSelection runs in onCreate and on
 * every onResume. It loads the last-used location id from SettingsStore, fetches that location and
 * its ports from LocationDatabase, and publishes it in UssdCodes.location for ActivityShowPorts.
 * onChanged, registered with StateNotifier in onResume, picks up a shared location changed
 * elsewhere. Every command goes through sendCommand, which asks for confirmation before sending.
 */
package com.Cyretro.Master.sec;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Cyretro.Master.database.LocationDatabase;
import com.Cyretro.Master.model.Location;
import com.Cyretro.Master.preferences.SettingsStore;
import com.Cyretro.Master.sms.SmsPermissionHelper;
import com.Cyretro.Master.sms.UiUtils;
import com.Cyretro.Master.sms.UssdCodes;
import com.Cyretro.Master.state.StateNotifier;
import com.radian.master.sec.R;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, StateNotifier.Listener {

    LocationDatabase locationDao;
    SettingsStore settings;
    private TextView locationTitle;
    private ImageView helpIcon;
    /**
     * the currently selected location
     */
    private Location selectedLocation;

    /**
     * Asks the user to confirm, then sends the given command as an SMS to the selected location's phone.
     * Used by all the command buttons.
     */
    private void sendCommand(final String command) {
        if (selectedLocation == null || selectedLocation.getPhone() == null) return;
        UiUtils.showConfirmDialog(this, "بله", "خیر",
                "آیا پیامک ارسال شود؟", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The phone is read from selectedLocation at confirmation time, so it
                        // follows any selection change made while the dialog was open.
                        UiUtils.sendSms(MainActivity.this, selectedLocation.getPhone(), command);
                    }
                });
    }


    private void showLocationPicker() {
        // Shows the picker as a fragment dialog under an empty tag.
        new LocationPickerDialog().show(getSupportFragmentManager(), "");
    }

    private void refreshSelection() {
        // -1 means no location has been saved as last used. That branch clears both the local and
        // the shared selection.
        int id = settings.getLastLocation();
        if (id != -1) {
            selectedLocation = locationDao.getLocation(id);
            if (selectedLocation != null) {
                // Ports are loaded separately and attached, so the shared location already carries
                // them when ActivityShowPorts opens.
                selectedLocation.setPorts(locationDao.getPorts(selectedLocation.getId()));
                UssdCodes.location = selectedLocation;
            }
            // When getLocation finds nothing, the title reports no saved location and
            // UssdCodes.location keeps whatever it held before.
            if (selectedLocation != null) {
                locationTitle.setText(selectedLocation.getName());
            } else {
                locationTitle.setText("محلی ذخیره نشده!");
            }
        } else {
            locationTitle.setText("انتخاب محل");
            UssdCodes.location = null;
            selectedLocation = null;
        }
    }

    private void showChargePasswordDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("رمز شارژ را وارد کنید:");
        LinearLayout input_layout = new LinearLayout(this);
        input_layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input_digit = new EditText(this);
        input_digit.setHint("رمز شارژ");
        // The number input type brings up a numeric keyboard for the charge code.
        input_digit.setInputType(InputType.TYPE_CLASS_NUMBER);
        input_digit.setEms(5);
        input_layout.addView(input_digit);
        dialog.setView(input_layout);

        dialog.setPositiveButton("ارسال", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String code = input_digit.getText().toString().trim();
                // This command does not use the device password. A code of 5678 sends *141*5678#,
                // still behind the confirmation in sendCommand.
                sendCommand(String.format(Locale.US, "*141*%s#", code));
            }
        });
        dialog.setNegativeButton("انصراف", null);
        dialog.create().show();
    }

    @Override
    public void onChanged() {
        // Unlike refreshSelection, this takes the shared object as is and does not reload ports
        // from the database.
        if (UssdCodes.location != null) {
            selectedLocation = UssdCodes.location;
            locationTitle.setText(selectedLocation.getName());
        } else {
            // With no shared location the buttons act on none, as the title says.
            selectedLocation = null;
            locationTitle.setText("انتخاب محل");

        }
    }

    @Override
    public void onClick(View v) {
        UiUtils.animatePulse(v);
        // With no selection only settings and the location picker respond, and every command
        // button does nothing.
        if (selectedLocation == null) {
            if (v.getId() == R.id.btn_setting) {
                startActivity(new Intent(MainActivity.this, P1Activity.class));
            }
            if (v.getId() == R.id.titleHeaderLocation) {
                showLocationPicker();
            }
            return;
        }
        int id = v.getId();

        // Settings and the title have no case here. They are handled after the switch, so they
        // also work when a location is selected.
        switch (id) {
            case R.id.btn_active:
                // With password 1234 this sends *1234*11. The other command cases differ only in
                // the trailing code.
                sendCommand(String.format(Locale.US, "*%s*11", selectedLocation.getPassword()));
                break;
            case R.id.btn_ports:
                // Opens the port screen with no extras. That screen reads the location from
                // UssdCodes.location, which refreshSelection set.
                startActivity(new Intent(MainActivity.this, ActivityShowPorts.class));
                break;
            case R.id.btn_deactive:
                sendCommand(String.format(Locale.US, "*%s*21", selectedLocation.getPassword()));
                break;
            case R.id.btn_half_active:
                sendCommand(String.format(Locale.US, "*%s*22", selectedLocation.getPassword()));
                break;
            case R.id.btn_report_condition:
                sendCommand(String.format(Locale.US, "*%s*01", selectedLocation.getPassword()));
                break;
            case R.id.btn_stop_alarm:
                sendCommand(String.format(Locale.US, "*%s*00", selectedLocation.getPassword()));
                break;
            case R.id.btn_charge_control:
                sendCommand(String.format(Locale.US, "*%s*140", selectedLocation.getPassword()));
                break;
            case R.id.btn_charge:
                showChargePasswordDialog();
                break;
        }

        if (v.getId() == R.id.btn_setting) {
            startActivity(new Intent(MainActivity.this, P1Activity.class));
        }
        if (v.getId() == R.id.titleHeaderLocation) {
            showLocationPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        locationTitle = (TextView) toolbar.findViewById(R.id.titleHeaderLocation);
        ImageView btnActive = (ImageView) findViewById(R.id.btn_active);
        ImageView btnDeactive = (ImageView) findViewById(R.id.btn_deactive);
        ImageView btnSetting = (ImageView) findViewById(R.id.btn_setting);
        ImageView btnStopAlarm = (ImageView) findViewById(R.id.btn_stop_alarm);
        ImageView btnHalfActive = (ImageView) findViewById(R.id.btn_half_active);
        helpIcon = (ImageView) toolbar.findViewById(R.id.img_help);
        Button btnPorts = (Button) findViewById(R.id.btn_ports);
        Button btnReportCondition = (Button) findViewById(R.id.btn_report_condition);
        Button btnChargeControl = (Button) findViewById(R.id.btn_charge_control);
        Button btnCharge = (Button) findViewById(R.id.btn_charge);


        btnActive.setOnClickListener(this);
        btnDeactive.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnStopAlarm.setOnClickListener(this);
        btnHalfActive.setOnClickListener(this);
        btnPorts.setOnClickListener(this);
        btnReportCondition.setOnClickListener(this);
        btnChargeControl.setOnClickListener(this);
        btnCharge.setOnClickListener(this);
        locationTitle.setOnClickListener(this);


        // Both must exist before refreshSelection, which reads the last location from settings and
        // the rows from the database.
        locationDao = new LocationDatabase(this);
        settings = new SettingsStore(this);


        refreshSelection();

        // SMS permission is requested here when it is missing. Sending goes through
        // UiUtils.sendSms later.
        SmsPermissionHelper permHelper = new SmsPermissionHelper(this);
        if (!permHelper.hasSmsPermission()) {
            permHelper.requestSmsPermission();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume reads the location and its ports from the database again, so
        // changes stored by other screens show when this one returns.
        refreshSelection();
        // Registering again here makes this screen the StateNotifier listener after
        // ActivityShowPorts registered itself in its own onResume.
        StateNotifier.getInstance().setListener(this);
    }


}
