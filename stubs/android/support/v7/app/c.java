package android.support.v7.app;

import android.support.v4.app.FragmentManager;

/**
 * Adapter, not library code: the shrunk name that the screens extend, handing on to the support
 * library's AppCompatActivity.
 */
public class c extends AppCompatActivity {

    /** The support fragment manager that dialogs are shown with. */
    public FragmentManager f() {
        return getSupportFragmentManager();
    }
}
