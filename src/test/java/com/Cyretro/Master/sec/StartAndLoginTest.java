/*
 * Robolectric tests of app start-up and the login screen, launched as the launcher would from the
 * manifest. They check that all four default typefaces carry the bundled font, that the login logo
 * advances every 500 ms, and that login opens the main screen as soon as the typed text matches
 * the app password, with no button press.
 */
package com.Cyretro.Master.sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.ImageView;

import com.Cyretro.Master.preferences.SettingsStore;
import com.radian.master.sec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.time.Duration;

/** The app starts as its host starts it, and the app password opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTestSupport {

    /** The Application from the manifest, then the MAIN/LAUNCHER activity the package manager names. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the MAIN/LAUNCHER entry from the manifest, so whichever activity is declared
        // there is the one tested.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static int shownLogo(Activity login) {
        ImageView logo = login.findViewById(R.id.logo);
        // The resource id the drawable was created from tells which logo is shown.
        return shadowOf(logo.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startSetsBundledFontAndCyclesLogos() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        for (Typeface face : new Typeface[] {Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SERIF, Typeface.SANS_SERIF}) {
            // The legacy shadow records the font family each face was made from.
            ShadowLegacyTypeface shadow = Shadow.extract(face);
            assertEquals("irsans.ttf", shadow.getFontDescription().getFamilyName());
        }

        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        // Drains the tasks posted during setup before the first logo check.
        idle();
        assertEquals(R.drawable.logo1, shownLogo(login));
        // Four logos, then back to the first: after 2000 ms logo1 is shown again.
        int[] next = {R.drawable.logo2, R.drawable.logo3, R.drawable.logo4, R.drawable.logo1};
        for (int logo : next) {
            // Advancing the main looper clock 500 ms moves the logo one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(logo, shownLogo(login));
        }
    }

    @Test
    public void defaultPasswordOpensMainAndWrongTextStays() throws Exception {
        Activity login = launch();
        type(login, R.id.etd_pass, "1234");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // Typing alone is enough: the text change checks the password, and 0000 works while none
        // is stored.
        type(login, R.id.etd_pass, "0000");
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void storedPasswordMatchesTrimmedInAnyCase() throws Exception {
        new SettingsStore(RuntimeEnvironment.getApplication()).setDevicePass("AbCd");
        Activity login = launch();
        // Once a password is stored, the default 0000 no longer opens.
        type(login, R.id.etd_pass, "0000");
        assertFalse(login.isFinishing());
        // Matched after trimming and ignoring case, so ' abcd ' opens for the stored 'AbCd'.
        type(login, R.id.etd_pass, " abcd ");
        assertTrue(login.isFinishing());
    }
}
