/*
 * Application subclass that keeps a static reference to itself. On startup it replaces the
 * DEFAULT, MONOSPACE, SERIF and SANS_SERIF typefaces with the bundled irsans.ttf font through
 * FontHelper.
 */
package com.Cyretro.Master.sec;

import android.app.Application;

import com.Cyretro.Master.sms.FontHelper;

public class AppController extends Application {

    public static final String TAG = "AppController";

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        FontHelper.overrideFont(this, "DEFAULT", "irsans.ttf");
        FontHelper.overrideFont(this, "MONOSPACE", "irsans.ttf");
        FontHelper.overrideFont(this, "SERIF", "irsans.ttf");
        FontHelper.overrideFont(this, "SANS_SERIF", "irsans.ttf");



    }


}
