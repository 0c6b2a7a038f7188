/*
 * Keeps two values in a private shared-preferences file: the last chosen location id and a device
 * password. One editor is created in the constructor and reused by both setters, which apply
 * changes asynchronously.
 */
package com.Cyretro.Master.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore
{
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    public static int mode = Context.MODE_PRIVATE;


    public SettingsStore(Context c)
    {
        context = c;
        prefs = context.getSharedPreferences("z4_data", mode);
        editor = prefs.edit();
    }
    
    public int getLastLocation()
    {
        // -1 means no location has been saved yet. Real ids from the database insert start above
        // that.
        return prefs.getInt("last_location", -1);
    }

    public void setLastLocation(int id)
    {
        editor.putInt("last_location", id);
        editor.apply();
    }

    public void setDevicePass(String ps)
    {
        editor.putString("device_pass", ps);
        editor.apply();
    }

    public String getDevicePass()
    {
        // Returns "0000" until setDevicePass has stored a value.
        return prefs.getString("device_pass", "0000");
    }

}
