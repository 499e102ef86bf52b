package h0;

import android.view.View;

/** Stand-in for AndroidX's ViewCompat under its shrunk names, handing on to the platform's View. */
public final class ViewCompat {
    private ViewCompat() {
    }

    /** setPaddingRelative */
    public static void D0(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }

    /** getPaddingStart */
    public static int G(View view) {
        return view.getPaddingStart();
    }

    /** getPaddingEnd */
    public static int F(View view) {
        return view.getPaddingEnd();
    }

    /** getElevation */
    public static float w(View view) {
        return view.getElevation();
    }

    /** isAttachedToWindow */
    public static boolean S(View view) {
        return view.isAttachedToWindow();
    }

    /** requestApplyInsets */
    public static void m0(View view) {
        view.requestApplyInsets();
    }

    /** getLayoutDirection */
    public static int B(View view) {
        return view.getLayoutDirection();
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).a);
    }
}
