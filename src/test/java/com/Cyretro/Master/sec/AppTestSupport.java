/*
 * Shared base for the Robolectric screen tests: its helpers open activities, click and type into
 * views, press dialog buttons and read what the shadow SMS manager recorded. Clicks and confirms
 * drain the main looper afterwards so posted work has run before a test asserts, but typing does
 * not. SMS checks see only the last message sent, so assertSentAfterConfirm clears it. Locations
 * are made through the real settings screen, so saving is exercised as well.
 */
package com.Cyretro.Master.sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Cyretro.Master.sms.UssdCodes;
import com.Cyretro.Master.state.StateNotifier;
import com.radian.master.sec.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** Drives the screens the way a user does and reads back what the app sent. */
abstract class AppTestSupport {

    /** Static state outlives a test: each starts with no current location, listener or SMS. */
    @Before
    public void resetSharedState() {
        // Cleared first so a location made current by an earlier test cannot show up in this
        // test's title or commands.
        UssdCodes.location = null;
        StateNotifier.getInstance().setListener(null);
        sms().clearLastSentTextMessageParams();
    }

    static void idle() {
        // Runs the tasks already due on the main looper, such as posted dialog work, before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.titleHeaderLocation)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Presses the positive button of the dialog shown last, platform or support. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no dialog was shown, the null falls through to the support cast and getButton then
        // fails, so this must follow a click that opened a dialog.
        View button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);
        button.performClick();
        idle();
    }

    /** Confirms the command dialog and checks the one SMS that went out, then clears it. */
    static void assertSentAfterConfirm(String phone, String body) {
        confirm();
        ShadowSmsManager.TextSmsParams sent = sms().getLastSentTextMessageParams();
        assertEquals(phone, sent.getDestinationAddress());
        assertEquals(body, sent.getText());
        // Cleared so a later assertNothingSent or check in the same test sees only messages sent
        // after this point.
        sms().clearLastSentTextMessageParams();
    }

    static void assertNothingSent() {
        assertNull(sms().getLastSentTextMessageParams());
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, the root before its children and children in order; the first match wins,
        // and null means no view of that type under root.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Adds a location on the settings screen; it becomes the current one. Returns its id. */
    static int addLocation(String name, String phone, String pass) {
        ActivityController<P1Activity> controller = Robolectric.buildActivity(P1Activity.class).setup();
        P1Activity screen = controller.get();
        click(screen, R.id.btn_add_new);
        type(screen, R.id.edt_loc_name, name);
        type(screen, R.id.edt_device_number, phone);
        type(screen, R.id.edt_device_pass, pass);
        click(screen, R.id.btn_save);
        // Takes the settings screen through the rest of its lifecycle before the caller opens
        // another activity.
        controller.pause().stop().destroy();
        // Relies on saving having made the new location current.
        return UssdCodes.location.getId();
    }
}
