package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for AndroidX's Fragment over the platform's android.app.Fragment. The platform's
 * callbacks call the shrunk methods (I0 onResume, D0 onPause, u0 onDestroyView), whose defaults
 * call the platform's own.
 */
public class Fragment extends android.app.Fragment {
    @Override
    public final void onResume() {
        I0();
    }

    @Override
    public final void onPause() {
        D0();
    }

    @Override
    public final void onDestroyView() {
        u0();
    }

    public void I0() {
        super.onResume();
    }

    public void D0() {
        super.onPause();
    }

    public void u0() {
        super.onDestroyView();
    }

    public final boolean S() {
        return isVisible();
    }

    public final boolean Y() {
        return isAdded();
    }

    public final Context r() {
        return getContext();
    }

    public final Context n1() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Activity j() {
        return getActivity();
    }
}
