package h0;

import android.view.WindowInsets;

/** Stand-in for AndroidX's WindowInsetsCompat: wraps the platform's WindowInsets. */
public class WindowInsetsCompat {
    public final WindowInsets a;

    public WindowInsetsCompat(WindowInsets insets) {
        this.a = insets;
    }

    /** System window inset bottom. */
    public int j() {
        return a.getSystemWindowInsetBottom();
    }

    /** System window inset left. */
    public int k() {
        return a.getSystemWindowInsetLeft();
    }

    /** System window inset right. */
    public int l() {
        return a.getSystemWindowInsetRight();
    }
}
