package com.Cyretro.Master.sec;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Cyretro.Master.preferences.SettingsStore;
import com.Cyretro.Master.sms.UiUtils;
import com.radian.master.sec.R;

/**
 * Sets the software password kept in SettingsStore. The screen shows the saved value, accepts a
 * new one only when it has at least four characters after trimming, and closes after saving. The
 * toolbar shows the app name, with the help icon hidden.
 */
public class P2Activity extends AppCompatActivity implements View.OnClickListener {

    private EditText passInput;
    private ImageView helpIcon;
    SettingsStore settings;

    private void showSavedPassword() {
        String savedPass = settings.getDevicePass();
        passInput.setText(savedPass);

    }

    @Override
    public void onClick(View v) {
        UiUtils.animatePulse(v);
        switch (v.getId()) {
            case R.id.btn_save_pass:
                String pass = passInput.getText().toString().trim();
                // Length is checked after trimming. For example, " 12 " becomes "12" (length 2)
                // and is rejected, while "1234" is saved.
                if (pass.length() < 4) {
                    Toast.makeText(
                                    this,
                                    "\u0631\u0645\u0632 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0627\u06cc\u062f \u062d\u062f\u0627\u0642\u0644 \u0686\u0647\u0627\u0631 \u0631\u0642\u0645 \u0628\u0627\u0634\u062f.",
                                    Toast.LENGTH_SHORT).show();
                } else {

                    settings.setDevicePass(pass);
                    Toast.makeText(
                            this,
                            "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f.", Toast.LENGTH_SHORT).show();

                    finish();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleHeader = (TextView) toolbar
                .findViewById(R.id.titleHeaderLocation);
        passInput = (EditText) findViewById(R.id.edt_pass);
        Button btnSave = (Button) findViewById(R.id.btn_save_pass);
        helpIcon = (ImageView) toolbar
                .findViewById(R.id.img_help);
        // The help icon is hidden and gets no click listener on this screen.
        helpIcon.setVisibility(View.GONE);
        btnSave.setOnClickListener(this);
        titleHeader.setText(getResources().getString(R.string.app_name));
        settings = new SettingsStore(this);
        // settings must be created before this call, because showSavedPassword reads the stored
        // password from it.
        showSavedPassword();
        // tapping the right-hand drawable reveals the password
        passInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getCompoundDrawables returns the left, top, right and bottom drawables, so
                    // index 2 is the right one. A release whose x is at least the view's right
                    // edge minus that drawable's width counts as a tap on it.
                    if (event.getRawX() >= (passInput.getRight() - passInput
                            .getCompoundDrawables()[2].getBounds()
                            .width())) {

                        // A null transformation method removes the password masking, so the text
                        // shows in plain form. Returning true consumes the event.
                        passInput.setTransformationMethod(null);
                        return true;
                    }
                }
                // Any other touch returns false, so the EditText handles focus and the cursor as
                // usual.
                return false;
            }
        });

    }

}
