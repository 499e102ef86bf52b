package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentManager over the platform's: l() begins a transaction. */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction l() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
