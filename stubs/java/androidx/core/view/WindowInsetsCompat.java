package androidx.core.view;

import android.view.WindowInsets;

/** Stand-in for AndroidX's WindowInsetsCompat: wraps the platform's WindowInsets. */
public class WindowInsetsCompat {
    final WindowInsets insets;

    /**
     * Public here; AndroidX wraps WindowInsets via static toWindowInsetsCompat.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public int getSystemWindowInsetBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    public int getSystemWindowInsetLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetRight() {
        return insets.getSystemWindowInsetRight();
    }
}
