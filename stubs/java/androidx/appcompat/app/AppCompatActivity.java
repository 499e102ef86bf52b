package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/** Stand-in for AndroidX's AppCompatActivity: a platform Activity whose w() is its fragment manager. */
public class AppCompatActivity extends Activity {
    public FragmentManager w() {
        return new FragmentManager(getFragmentManager());
    }
}
