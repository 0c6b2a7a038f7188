package com.Cyretro.Master.sec;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Cyretro.Master.database.LocationDatabase;
import com.Cyretro.Master.state.StateNotifier;
import com.Cyretro.Master.model.Location;
import com.Cyretro.Master.model.Port;
import com.Cyretro.Master.preferences.SettingsStore;
import com.Cyretro.Master.sms.UiUtils;
import com.Cyretro.Master.sms.UssdCodes;
import com.radian.master.sec.R;

import java.util.ArrayList;

/**
 * Edits device locations. The screen shows the shared UssdCodes.location in three fields, saves it
 * as a new row or updates it, and deletes it together with its ports. It can also open the
 * location picker, help, password (P2) and P8 screens. onChanged is the refresh path: it runs from
 * onCreate and onResume and for StateNotifier once registered, copying the shared location into
 * the form and reloading outputs. isNew chooses between insert and update; it turns false after a
 * first save or when a location is shown, and true again on "add new".
 */
public class P1Activity extends AppCompatActivity implements View.OnClickListener,
        StateNotifier.Listener {

    private Location location;
    private EditText locNameInput;
    private EditText deviceNumberInput;
    private EditText devicePassInput;
    /**
     * Serves as both the port count stored with every saved location and the number of default
     * ports that loadOutputs creates.
     */
    private int outputCount = 5;
    /**
     * Starts at 1 and changes only when saveNew stores the id returned by insertLocation.
     * The default ports take their location id from here.
     */
    private int selectedId = 1;
    LocationDatabase dao;
    /**
     * Replaced from dao.getPorts whenever location is non-null. It is filled with defaults when
     * empty, and only saveNew writes it to the database.
     */
    private ArrayList<Port> outputs;
    private boolean isNew = true;
    private TextView titleView;
    SettingsStore settings;

    /**
     * Asks before deleting. On confirm it removes the location row and then its ports under the
     * same id, clears the shared location and sets the last location to -1 before closing, so no
     * screen keeps a deleted selection.
     */
    private void confirmDelete() {
        UiUtils.showConfirmDialog(this, "\u0628\u0644\u0647", "\u062e\u064a\u0631",
                "\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f " + location.getName()
                        + " \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f\u061f ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dao.deleteLocation(location.getId());
                        dao.deletePortsForLocation(location.getId());
                        UssdCodes.location = null;
                        settings.setLastLocation(-1);
                        finish();

                    }
                });

    }

    /**
     * The keys "content" and "title" match what HelpDialogFragment reads. The content is the help1
     * string resource, rendered as HTML.
     */
    private void showHelp() {

        HelpDialogFragment helpDialog = new HelpDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("content", getResources().getString(R.string.help1));
        arg.putString("title", "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0627\u0641\u0632\u0648\u062f\u0646 \u0645\u062d\u0644");

        helpDialog.setArguments(arg);
        helpDialog.show(getSupportFragmentManager(), "");

    }

    /**
     * Fields are trimmed first, so whitespace-only input counts as empty. In that case nothing is
     * written and only the message is toasted.
     */
    private void saveNew() {
        String name = locNameInput.getText().toString().trim();
        String phone = deviceNumberInput.getText().toString().trim();
        String pass = devicePassInput.getText().toString().trim();

        String message = "";

        if (name.equalsIgnoreCase("") || phone.equalsIgnoreCase("")
                || pass.equalsIgnoreCase("")) {
            message = "\u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u062a\u0645\u0627\u0645 \u0641\u06cc\u0644\u062f \u0647\u0627 \u0627\u062c\u0628\u0627\u0631\u06cc \u0627\u0633\u062a";
        } else {
            location.setName(name);
            location.setPhone(phone);
            location.setPassword(pass);
            location.setPortCount(outputCount);
            // A new location always starts with SIM model 0.
            location.setSimModel(0);
            // The id returned by insertLocation becomes the location's id and selectedId, and each
            // port gets it before insertPort. For example, if the insert returns 7, all five
            // default ports are stored with location id 7.
            selectedId = dao.insertLocation(location);
            location.setId(selectedId);
            if (outputs.size() > 0) {
                for (int i = 0; i < outputs.size(); i++) {
                    outputs.get(i).setLocationId(selectedId);
                    dao.insertPort(outputs.get(i));
                }
            }

            location.setPorts(outputs);

            titleView.setText(location.getName());
            // Publishes the saved location as the shared current one and as the last location.
            // With isNew false, the next save updates this row instead of inserting a duplicate.
            UssdCodes.location = location;
            settings.setLastLocation(location.getId());
            isNew = false;
            message = "\u0645\u062d\u0644 \u062c\u062f\u06cc\u062f \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f.";
        }

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

    }

    /**
     * Runs the same empty-field check as saveNew. Only the location row is updated; outputs are
     * attached in memory but not written.
     */
    private void saveExisting() {

        String name = locNameInput.getText().toString().trim();
        String phone = deviceNumberInput.getText().toString().trim();
        String pass = devicePassInput.getText().toString().trim();

        String message = "";

        if (name.equalsIgnoreCase("") || phone.equalsIgnoreCase("")
                || pass.equalsIgnoreCase("")) {
            message = "\u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u062a\u0645\u0627\u0645 \u0641\u06cc\u0644\u062f \u0647\u0627 \u0627\u062c\u0628\u0627\u0631\u06cc \u0627\u0633\u062a";
        } else {
            location.setName(name);
            location.setPhone(phone);
            location.setPassword(pass);
            location.setPortCount(outputCount);
            dao.updateLocation(location);

            location.setPorts(outputs);

            titleView.setText(location.getName());
            UssdCodes.location = location;
            message = "\u0645\u062d\u0644 \u0634\u0645\u0627 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0634\u062f.";
        }

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void showLocation() {

        locNameInput.setText(location.getName());
        deviceNumberInput.setText(location.getPhone());
        devicePassInput.setText(location.getPassword());
        titleView.setText(location.getName());

    }

    /**
     * When there is no shared location, the location field keeps its previous object and the input
     * fields are left as they are; only the title changes.
     */
    @Override
    public void onChanged() {
        if (UssdCodes.location != null) {

            isNew = false;
            location = UssdCodes.location;
            showLocation();
        } else {

            titleView.setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u0644");
        }
        // Runs in both branches, so outputs always reflect the current location or fall back to
        // defaults.
        loadOutputs();

    }

    private void loadOutputs() {
        if (location != null) {
            outputs = dao.getPorts(location.getId());
        }

        // no stored outputs yet: create the five default ones
        if (outputs.size() == 0) {
            // Port numbers run from 1 to outputCount and use selectedId as their location id. Each
            // name is the escaped prefix plus the number, so o=3 gives port 3 named prefix+"3".
            for (int o = 1; o <= outputCount; o++) {
                Port output = new Port(o, selectedId, "\u062e\u0631\u0648\u062c\u06cc" + o, true);
                outputs.add(output);

            }

        }
    }

    @Override
    public void onClick(View v) {
        UiUtils.animatePulse(v);
        Intent i;
        switch (v.getId()) {
            case R.id.btn_save:
                // isNew decides insert versus update. A screen showing a picked location therefore
                // updates that row.
                if (isNew) {
                    saveNew();
                } else {
                    saveExisting();
                }
                break;

            case R.id.btn_add_new:
                // Only the fields and the flag are reset. The same Location object and outputs
                // list are reused, so the next saveNew gives that object a fresh id from
                // insertLocation.
                isNew = true;
                locNameInput.setText("");
                deviceNumberInput.setText("");
                devicePassInput.setText("");
                titleView.setText("\u0645\u062d\u0644 \u062c\u062f\u06cc\u062f");
                break;

            case R.id.btn_remove:
                // Deletion needs both a local and a shared location; otherwise the click does
                // nothing.
                if (location != null && UssdCodes.location != null) {
                    confirmDelete();
                }
                break;

            case R.id.btn_change_pass:
                i = new Intent(this, P2Activity.class);
                startActivity(i);
                break;

            case R.id.titleHeaderLocation:
                // Tapping the toolbar title opens the location picker.
                LocationPickerDialog locationPicker = new LocationPickerDialog();
                locationPicker.show(getSupportFragmentManager(), "");
                break;

            case R.id.img_help:
                showHelp();
                break;

            case R.id.btn_irritation:
                i = new Intent(this, P8Activity.class);
                startActivity(i);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar
                .findViewById(R.id.titleHeaderLocation);
        ImageView btnHelp = (ImageView) toolbar
                .findViewById(R.id.img_help);

        Button btnSave = (Button) findViewById(R.id.btn_save);
        Button btnAdd = (Button) findViewById(R.id.btn_add_new);
        Button btnRemove = (Button) findViewById(R.id.btn_remove);
        Button btnChangePass = (Button) findViewById(R.id.btn_change_pass);
        Button btnIrritation = (Button) findViewById(R.id.btn_irritation);
        locNameInput = (EditText) findViewById(R.id.edt_loc_name);
        deviceNumberInput = (EditText) findViewById(R.id.edt_device_number);
        devicePassInput = (EditText) findViewById(R.id.edt_device_pass);

        btnSave.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnRemove.setOnClickListener(this);
        btnChangePass.setOnClickListener(this);
        btnIrritation.setOnClickListener(this);
        titleView.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
        // dao, location, outputs and settings must exist before onChanged runs, because onChanged
        // and loadOutputs use all four.
        dao = new LocationDatabase(this);
        location = new Location();
        outputs = new ArrayList<Port>();
        settings = new SettingsStore(this);
        onChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes first, then registers this screen as the StateNotifier listener, so a
        // selection made in the picker reaches this activity.
        onChanged();
        StateNotifier.getInstance().setListener(this);
    }
}
