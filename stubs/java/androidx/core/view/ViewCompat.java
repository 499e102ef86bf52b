package androidx.core.view;

import android.view.View;

/** Stand-in for AndroidX's ViewCompat, handing on to the platform's View. */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    /**
     * A null listener is still wrapped and fails when insets arrive, whereas AndroidX clears the
     * listener.
     */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).insets);
    }
}
