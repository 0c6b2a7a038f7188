/*
 * Login screen that opens MainActivity once the typed text matches the stored device password.
 * onCreate cycles the logo through four drawables on a timer and attaches a TextWatcher that
 * compares the input with SettingsStore.getDevicePass after every edit. It then focuses the field
 * and shows the keyboard after a short delay. On a match the screen starts MainActivity and
 * finishes itself, so Back does not return here.
 */
package com.Cyretro.Master.sec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.Cyretro.Master.preferences.SettingsStore;
import com.radian.master.sec.R;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {


    private EditText passwordInput;
    SettingsStore settings;
    private ImageView logoView;
    /**
     * Drawable ids for the logo animation, filled in onCreate. logoIndex is taken modulo the array
     * length, so it wraps back to the first logo.
     */
    int[] logoIds = new int[4];
    int logoIndex=0;



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only a click on the password field itself finishes the screen.
        if (id == R.id.etd_pass) {
          finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        passwordInput = (EditText) findViewById(R.id.etd_pass);
        logoView = (ImageView) findViewById(R.id.logo);

        logoIds[0]= R.drawable.logo1;
        logoIds[1]= R.drawable.logo2;
        logoIds[2]= R.drawable.logo3;
        logoIds[3]= R.drawable.logo4;
        // A 2500 ms span with a 500 ms interval gives about five ticks. All four logos show once,
        // the first may show again, and then onFinish resets the index.
        new CountDownTimer(2500, 500) {

            public void onTick(long millisUntilFinished) {
                logoView.setImageDrawable(getResources().getDrawable(logoIds[logoIndex % logoIds.length]));
                logoIndex++;
            }

            public void onFinish() {
                logoIndex=0;
            }
        }.start();



        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The comparison is case-insensitive and ignores surrounding spaces, so " AbC "
                // matches a stored "abc".
                if (passwordInput.getText().toString().trim().equalsIgnoreCase(settings.getDevicePass())) {
                    Intent myIntent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(myIntent);
                    finish();
                }
            }
        });
        passwordInput.requestFocus();
        // The 200 ms delay gives the field time to be attached and focused before the keyboard is
        // requested.
        passwordInput.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passwordInput, 0);
            }
        }, 200);
        settings = new SettingsStore(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
