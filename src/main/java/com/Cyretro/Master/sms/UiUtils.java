/*
 * Gathers small UI helpers used alongside SMS sending: a confirm dialog, a one-shot SMS send that
 * reports progress through toasts, and a short pulse animation on a view. The methods keep no
 * state and can be called independently.
 */
package com.Cyretro.Master.sms;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

public class UiUtils
{
    /**
     * Builds the dialog, shows it, and returns the builder. Calling show() on the returned builder
     * would open a second dialog.
     */
    public static AlertDialog.Builder showConfirmDialog(Context c, String positiveTitle, String negativeTitle, String message, DialogInterface.OnClickListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setMessage(message);
        builder.setPositiveButton(positiveTitle, listener);
        // The negative button has no listener, so pressing it only dismisses the dialog. Only the
        // positive button reaches the caller.
        builder.setNegativeButton(negativeTitle, null);
        AlertDialog dialog = builder.create();
        dialog.show();

        return builder;
    }

    public static void sendSms(Context context,String phone,String body)
    {
        try {
            // A toast is shown before the send, a second after it returns, and a third if anything
            // throws.
            Toast.makeText(context, "\u062f\u0631\u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645", Toast.LENGTH_LONG).show();
            SmsManager smsManager = SmsManager.getDefault();
            // No sent or delivery intents are passed, so the success toast only means the call
            // returned without an exception, not that the message arrived.
            smsManager.sendTextMessage(phone, null,body,null , null);
            Toast.makeText(context, "\u067e\u06cc\u0627\u0645 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.",
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, "\u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }


    /****************************************************************** Animation Helper **/
    public static void animatePulse(View view)
    {
        // Both axes scale from 1.0 down to 0.8 and back to 1.0, so the view ends at its original
        // size.
        ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f));
        pulseAnimator.setStartDelay(0);
        // The whole shrink and grow cycle takes 150 ms.
        pulseAnimator.setDuration(150);
        pulseAnimator.start();
    }
}
