/*
 * Builds an SMS command for the shared current location. The user picks a type in a spinner and
 * types text. onClick fills one of four UssdCodes templates with the location's password and that
 * text, and confirmSend asks before sending it to the location's phone through UiUtils.sendSms.
 * onChanged keeps the title and location in step with UssdCodes.location and clears the text; the
 * activity registers as the StateNotifier listener in onResume.
 */
package com.Cyretro.Master.sec;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.Cyretro.Master.state.StateNotifier;
import com.Cyretro.Master.model.Location;
import com.Cyretro.Master.sms.UiUtils;
import com.Cyretro.Master.sms.UssdCodes;
import com.radian.master.sec.R;

import java.util.ArrayList;
import java.util.Arrays;

public class P8Activity extends AppCompatActivity implements View.OnClickListener, StateNotifier.Listener {

    private Location location;
    private EditText messageInput;
    private Button sendButton;
    private Spinner typeSpinner;
    private TextView titleView;
    private ImageView helpIcon;
    /**
     * Parallel to typeNames: spinner position i shows typeNames entry i and selects the numeric id
     * in typeIds entry i.
     */
    private ArrayList<String> typeIds;
    private ArrayList<String> typeNames;
    /**
     * Stays 0 until the spinner reports a selection.
     */
    private int selectedType;

    private void confirmSend(final String message) {
        // Only prompts when there is a location with a phone number; otherwise nothing happens.
        // The message is final so the dialog callback can use it.
        if (location != null && location.getPhone() != null) {
            UiUtils.showConfirmDialog(this, "\u0628\u0644\u0647", "\u062e\u064a\u0631",
                    "\u0622\u064a\u0627 \u067e\u064a\u0627\u0645\u06a9 \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f\u061f",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UiUtils.sendSms(P8Activity.this, location.getPhone(), message);

                        }
                    });

        }
    }

    private void showHelp() {

        HelpDialogFragment helpDialog = new HelpDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("content", getResources().getString(R.string.help1));
        // Uses the same help1 content as P1Activity, under a different title.
        arg.putString("title", "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0645\u062a\u0646 \u062a\u062d\u0631\u06cc\u06a9 \u0647\u0627");

        helpDialog.setArguments(arg);
        helpDialog.show(getSupportFragmentManager(), "");

    }

    @Override
    public void onChanged() {

        if (UssdCodes.location != null) {
            location = UssdCodes.location;
            titleView.setText(location.getName());
        } else {
            // Setting location to null makes onClick skip building a command until a location is
            // chosen.
            location = null;
            titleView.setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062d\u0644");
        }
        // Clears the text on every location change, so nothing typed earlier carries over.
        messageInput.setText("");

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        UiUtils.animatePulse(v);
        switch (v.getId()) {
            case R.id.btn_send:
                String input = messageInput.getText().toString().trim();
                String smsCode = "";
                if (!input.equalsIgnoreCase("") && location != null) {
                    // For example, selectedType 1 picks ussdCode82, formatted with the password as
                    // the first argument and the trimmed text as the second. If the text is empty,
                    // there is no location, or the type is outside 0 to 3, smsCode stays empty.
                    if (selectedType == 0) {
                        smsCode = String.format(UssdCodes.ussdCode81, location.getPassword(), input);
                    } else if (selectedType == 1) {
                        smsCode = String.format(UssdCodes.ussdCode82, location.getPassword(), input);
                    } else if (selectedType == 2) {
                        smsCode = String.format(UssdCodes.ussdCode83, location.getPassword(), input);
                    } else if (selectedType == 3) {
                        smsCode = String.format(UssdCodes.ussdCode84, location.getPassword(), input);
                    }
                }

                confirmSend(smsCode);
                break;

            case R.id.titleHeaderLocation:
                LocationPickerDialog locationPicker = new LocationPickerDialog();
                locationPicker.show(getSupportFragmentManager(), "");
                break;

            case R.id.img_help:
                showHelp();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p8);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.titleHeaderLocation);
        helpIcon = (ImageView) toolbar.findViewById(R.id.img_help);
        messageInput = (EditText) findViewById(R.id.edt_irritation);
        sendButton = (Button) findViewById(R.id.btn_send);
        typeSpinner = (Spinner) findViewById(R.id.sp_irritation);
        sendButton.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        titleView.setOnClickListener(this);

        // Both arrays come from resources. typeIds must have an entry for every position in
        // typeNames, in the same order.
        typeIds = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.irritation_id)));
        typeNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.irritation_name)));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, typeNames);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Integer.parseInt throws NumberFormatException if an id in the array is not
                // numeric.
                selectedType = Integer.parseInt(typeIds.get(i));
                // Changing the type clears the text, so the text is always entered for the current
                // type.
                messageInput.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        location = UssdCodes.location;
        // The screen is refreshed only if a shared location already exists; otherwise the title
        // keeps its layout text.
        if (location != null) {
            onChanged();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike P1Activity, onResume only registers the listener and does not refresh the screen
        // itself.
        StateNotifier.getInstance().setListener(this);
    }

}
