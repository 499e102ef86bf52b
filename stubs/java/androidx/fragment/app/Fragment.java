package androidx.fragment.app;

import android.content.Context;

/**
 * Stand-in for AndroidX's Fragment over the platform's android.app.Fragment, which gives its
 * lifecycle callbacks, isVisible, isAdded, getContext and getActivity.
 */
public class Fragment extends android.app.Fragment {
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
