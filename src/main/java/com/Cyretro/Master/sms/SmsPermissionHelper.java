/*
 * Checks for and requests the SEND_SMS runtime permission for the given activity. hasSmsPermission
 * reports the current state, and requestSmsPermission shows the system prompt.
 */
package com.Cyretro.Master.sms;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class SmsPermissionHelper
{
    Activity activity;

    public SmsPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasSmsPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.SEND_SMS);

        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public void requestSmsPermission() {
        String permission = Manifest.permission.SEND_SMS;
        // The prompt is only requested when no rationale is suggested. If the system says a
        // rationale should be shown, the call does nothing and the activity gets no result.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {

            // Request permission
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 3);
        }
    }
}
