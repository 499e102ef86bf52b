package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/** Stand-in for AndroidX's AppCompatActivity: a platform Activity with a support fragment manager. */
public class AppCompatActivity extends Activity {
    /**
     * Each call wraps the platform manager in a new object, unlike AndroidX's single shared
     * manager.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
