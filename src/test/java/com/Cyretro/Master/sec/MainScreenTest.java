/*
 * Robolectric tests for the main screen: each builds locations through the settings screen,
 * reopens MainActivity and checks the header title, the confirm dialogs and the SMS the shadow
 * manager records. Device commands are expected as '*' + location password + '*' + a command
 * number, sent to the location's phone only after the dialog's positive button is pressed. Port
 * commands use the same form with the port number, and picking a location must make it current,
 * remember it and close the picker.
 */
package com.Cyretro.Master.sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.Cyretro.Master.preferences.SettingsStore;
import com.Cyretro.Master.sms.UssdCodes;
import com.radian.master.sec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The main screen, its commands, the location picker and the ports screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /**
     * Granting before openMain is what keeps the activity from asking for SEND_SMS again.
     */
    private static void grantSms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
    }

    @Test
    public void titleFollowsRememberedLocationAndSmsPermissionIsAsked() {
        MainActivity main = openMain();
        // With no location saved, the header shows its fixed default text.
        assertEquals("انتخاب محل", title(main));
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.SEND_SMS));

        grantSms();
        addLocation("خانه", "09120000001", "1111");
        main = openMain();
        assertEquals("خانه", title(main));
        assertNull(shadowOf(main).getLastRequestedPermission());

        // A remembered id with no stored row gives a different fixed text instead of a location
        // name.
        new SettingsStore(main).setLastLocation(99);
        assertEquals("محلی ذخیره نشده!", title(openMain()));
    }

    @Test
    public void deviceCommandsSendPasswordAndCodeAfterConfirm() {
        MainActivity noLocation = openMain();
        // With no current location the button neither opens a dialog nor sends.
        click(noLocation, R.id.btn_active);
        assertNull(ShadowDialog.getLatestDialog());
        assertNothingSent();

        addLocation("انبار", "09120000002", "4321");
        MainActivity main = openMain();
        int[] buttons = {R.id.btn_active, R.id.btn_deactive, R.id.btn_half_active,
                R.id.btn_report_condition, R.id.btn_stop_alarm, R.id.btn_charge_control};
        // Codes line up with buttons by index; e.g. btn_report_condition with password 4321 sends
        // '*4321*01'.
        String[] codes = {"*4321*11", "*4321*21", "*4321*22", "*4321*01", "*4321*00", "*4321*140"};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            // Clicking alone only opens the dialog.
            assertNothingSent();
            assertSentAfterConfirm("09120000002", codes[i]);
        }
    }

    @Test
    public void chargeDialogSendsTheTypedCode() {
        addLocation("انبار", "09120000002", "4321");
        MainActivity main = openMain();
        click(main, R.id.btn_charge);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("12345");
        // This confirm accepts the typed code; the one inside assertSentAfterConfirm confirms the
        // command dialog that follows.
        confirm();
        assertSentAfterConfirm("09120000002", "*141*12345#");

        click(main, R.id.btn_charge);
        confirm();
        // An empty code is still sent, giving '*141*#'.
        assertSentAfterConfirm("09120000002", "*141*#");
    }

    @Test
    public void pickingALocationMakesItCurrent() {
        int older = addLocation("دفتر", "09120000003", "1000");
        addLocation("ویلا", "09120000004", "2000");
        MainActivity main = openMain();
        assertEquals("ویلا", title(main));

        click(main, R.id.titleHeaderLocation);
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getCount());
        // The list is newest first: the location added last sits at position 0, so position 1 is
        // the older one.
        assertEquals("ویلا", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("دفتر", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        assertEquals(older, UssdCodes.location.getId());
        // Picking also loads the location's five ports into the current location.
        assertEquals(5, UssdCodes.location.getPorts().size());
        assertEquals(older, new SettingsStore(main).getLastLocation());
        assertEquals("دفتر", title(main));
        // Picking dismisses the picker dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void portRowsShowTheirButtonsAndSendPortCommands() {
        grantSms();
        addLocation("کارگاه", "09120000005", "7777");
        MainActivity main = openMain();
        click(main, R.id.btn_ports);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric records the started intent without starting anything, so the ports screen is
        // built from that intent by hand.
        ActivityShowPorts ports = Robolectric.buildActivity(ActivityShowPorts.class, next).setup().get();

        TableLayout table = ports.findViewById(R.id.tableLayout1);
        assertEquals(5, table.getChildCount());
        // One letter per row for the on, off and second buttons, '-' where hidden; e.g. rows 1 and
        // 2 show only the second button.
        String[] shown = {"--S", "--S", "OF-", "OF-", "OFS"};
        for (int row = 0; row < 5; row++) {
            View r = table.getChildAt(row);
            assertEquals("خروجی" + (row + 1), ((TextView) r.findViewById(R.id.txt_port)).getText().toString());
            String seen = (visible(r, R.id.btn_on) ? "O" : "-") + (visible(r, R.id.btn_off) ? "F" : "-")
                    + (visible(r, R.id.btn_second) ? "S" : "-");
            assertEquals(shown[row], seen);
        }

        pressInRow(table, 2, R.id.btn_on);
        // On appends 1 to the port number and off appends 0: port 3 on gives '31', port 4 off
        // gives '40'.
        assertSentAfterConfirm("09120000005", "*7777*31");
        pressInRow(table, 3, R.id.btn_off);
        assertSentAfterConfirm("09120000005", "*7777*40");
        pressInRow(table, 0, R.id.btn_second);
        assertSentAfterConfirm("09120000005", "*7777*11");
        pressInRow(table, 4, R.id.btn_second);
        // The second button repeats the port number: port 1 gives '11', port 5 gives '55'.
        assertSentAfterConfirm("09120000005", "*7777*55");
    }

    private static boolean visible(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void pressInRow(ViewGroup table, int row, int id) {
        table.getChildAt(row).findViewById(id).performClick();
        idle();
    }
}
