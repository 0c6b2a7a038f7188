/*
 * Robolectric tests for the settings flow reached from the main screen: adding, editing and
 * deleting locations, the help dialogs, the app password screen and the trigger message screen.
 * Each test checks both the screen and what it stored, reading LocationDatabase and SettingsStore
 * on the same Application context the activities use. Screens reached by a button are built from
 * the intent the clicked activity recorded. A save with any field empty is rejected with the same
 * toast and leaves the database as it was.
 */
package com.Cyretro.Master.sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Cyretro.Master.database.LocationDatabase;
import com.Cyretro.Master.model.Location;
import com.Cyretro.Master.model.Port;
import com.Cyretro.Master.preferences.SettingsStore;
import com.Cyretro.Master.sms.UssdCodes;
import com.radian.master.sec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The settings screen, help, the app password and the trigger messages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends AppTestSupport {

    /**
     * Toast text shown whenever a save is missing a field.
     */
    private static final String FIELDS_REQUIRED = "وارد کردن تمام فیلد ها اجباری است";

    private LocationDatabase db;
    private SettingsStore settings;

    @Before
    public void setUp() {
        db = new LocationDatabase(RuntimeEnvironment.getApplication());
        settings = new SettingsStore(RuntimeEnvironment.getApplication());
    }

    private static <T extends Activity> T startedFrom(Activity from, int button, Class<T> type) {
        click(from, button);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static P1Activity openSettings() {
        // Goes through the main screen so the settings screen gets the intent a user's tap would
        // give it.
        return startedFrom(openMain(), R.id.btn_setting, P1Activity.class);
    }

    @Test
    public void addingALocationStoresItWithFiveDefaultPorts() {
        P1Activity screen = openSettings();
        click(screen, R.id.btn_add_new);
        type(screen, R.id.edt_loc_name, "خانه");
        type(screen, R.id.edt_device_pass, "1234");
        click(screen, R.id.btn_save);
        // The phone field was left empty, so nothing is stored.
        assertEquals(FIELDS_REQUIRED, ShadowToast.getTextOfLatestToast());
        assertTrue(db.getAllLocations().isEmpty());

        // Surrounding spaces are trimmed before saving.
        type(screen, R.id.edt_device_number, " 09121111111 ");
        click(screen, R.id.btn_save);
        Location saved = db.getAllLocations().get(0);
        assertEquals("خانه", saved.getName());
        assertEquals("09121111111", saved.getPhone());
        assertEquals("1234", saved.getPassword());
        // New locations get five ports and SIM model 0 by default.
        assertEquals(5, saved.getPortCount());
        assertEquals(0, saved.getSimModel());
        ArrayList<Port> ports = db.getPorts(saved.getId());
        assertEquals(5, ports.size());
        for (int i = 0; i < 5; i++) {
            // Ports are numbered from 1, labelled with the port text plus that number, and enabled
            // with flag 1.
            assertEquals(i + 1, ports.get(i).getId());
            assertEquals("خروجی" + (i + 1), ports.get(i).getLabel());
            assertEquals(1, ports.get(i).getEnabledFlag());
        }
        // Saving makes the new location current and remembered, and the header follows it.
        assertEquals(saved.getId(), UssdCodes.location.getId());
        assertEquals(saved.getId(), settings.getLastLocation());
        assertEquals("خانه", title(screen));
    }

    @Test
    public void editingUpdatesTheShownLocationOnly() {
        int first = addLocation("الف", "09120000001", "1111");
        int second = addLocation("ب", "09120000002", "2222");
        P1Activity screen = openSettings();
        // The screen opens on the current location, which is the one added last.
        assertEquals("ب", ((EditText) screen.findViewById(R.id.edt_loc_name)).getText().toString());

        type(screen, R.id.edt_device_pass, "");
        click(screen, R.id.btn_save);
        assertEquals(FIELDS_REQUIRED, ShadowToast.getTextOfLatestToast());
        // The rejected edit leaves the stored password unchanged.
        assertEquals("2222", db.getLocation(second).getPassword());

        type(screen, R.id.edt_loc_name, "ب۲");
        type(screen, R.id.edt_device_number, "09129999999");
        type(screen, R.id.edt_device_pass, "3333");
        click(screen, R.id.btn_save);
        Location edited = db.getLocation(second);
        assertEquals("ب۲", edited.getName());
        assertEquals("09129999999", edited.getPhone());
        assertEquals("3333", edited.getPassword());
        assertEquals(5, edited.getPortCount());
        // Only the edited row changes; the other location keeps its name.
        assertEquals("الف", db.getLocation(first).getName());
        assertEquals(second, UssdCodes.location.getId());
    }

    @Test
    public void deletingRemovesLocationAndPortsAfterConfirm() {
        int id = addLocation("الف", "09120000001", "1111");
        P1Activity screen = openSettings();
        // Removing asks first; nothing is deleted before the confirm.
        click(screen, R.id.btn_remove);
        assertNotNull(db.getLocation(id));
        confirm();
        assertNull(db.getLocation(id));
        assertTrue(db.getPorts(id).isEmpty());
        assertNull(UssdCodes.location);
        // -1 is the remembered id once no location is current.
        assertEquals(-1, settings.getLastLocation());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void helpShowsTitleAndHtmlText() {
        P1Activity settingsScreen = openSettings();
        assertHelp(settingsScreen, "راهنمای افزودن محل");
        // The trigger screen's help is checked against the same help1 text; only its title
        // differs.
        assertHelp(startedFrom(settingsScreen, R.id.btn_irritation, P8Activity.class), "راهنمای متن تحریک ها");
    }

    private static void assertHelp(AppCompatActivity screen, String title) {
        click(screen, R.id.img_help);
        // Assumes the help dialog is the only fragment the screen holds.
        DialogFragment help = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(title, ((TextView) help.getDialog().findViewById(R.id.txt_title)).getText().toString());
        String html = screen.getString(R.string.help1);
        assertEquals(Html.fromHtml(html).toString(),
                ((TextView) help.getDialog().findViewById(R.id.txt_content)).getText().toString());
        // Checks the HTML was rendered rather than shown as raw tags.
        assertFalse(Html.fromHtml(html).toString().contains("<b>"));
    }

    @Test
    public void appPasswordNeedsFourCharacters() {
        P2Activity screen = startedFrom(openSettings(), R.id.btn_change_pass, P2Activity.class);
        EditText field = screen.findViewById(R.id.edt_pass);
        // The field starts with the default 0000 and with a transformation method set.
        assertEquals("0000", field.getText().toString());
        assertNotNull(field.getTransformationMethod());
        long now = SystemClock.uptimeMillis();
        // A touch released one pixel inside the field's right edge removes the transformation, so
        // the text shows as typed.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 1, 5, 0));
        assertNull(field.getTransformationMethod());

        field.setText("123");
        click(screen, R.id.btn_save_pass);
        // Three characters are rejected: the stored password stays 0000 and the screen stays open.
        assertEquals("0000", settings.getDevicePass());
        assertFalse(screen.isFinishing());

        field.setText(" 5678 ");
        click(screen, R.id.btn_save_pass);
        // Spaces are trimmed, so ' 5678 ' counts as four characters and is saved.
        assertEquals("5678", settings.getDevicePass());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void triggerMessagesUseTheChosenTypeAndText() {
        addLocation("الف", "09120000001", "1111");
        P8Activity screen = startedFrom(openSettings(), R.id.btn_irritation, P8Activity.class);
        Spinner types = screen.findViewById(R.id.sp_irritation);
        assertEquals(4, types.getCount());
        assertEquals(screen.getResources().getStringArray(R.array.irritation_name)[2], types.getItemAtPosition(2));

        // Type i gives '*' + password + '*8' + (i + 1) + '#' + text + '#'; e.g. index 2 with
        // password 1111 gives '*1111*83#سلام#'.
        String[] expected = {"*1111*81#سلام#", "*1111*82#سلام#", "*1111*83#سلام#", "*1111*84#سلام#"};
        for (int i = 0; i < 4; i++) {
            types.setSelection(i);
            // Idles so any posted selection callback has run before sending.
            idle();
            type(screen, R.id.edt_irritation, "سلام");
            click(screen, R.id.btn_send);
            assertSentAfterConfirm("09120000001", expected[i]);
        }

        type(screen, R.id.edt_irritation, "");
        click(screen, R.id.btn_send);
        confirm();
        // With empty text the dialog still confirms, but nothing is sent and an error toast
        // appears.
        assertNothingSent();
        assertEquals("ارسال پیام با مشکل مواجه شد.", ShadowToast.getTextOfLatestToast());
    }
}
