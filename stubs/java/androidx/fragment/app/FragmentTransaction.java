package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentTransaction: b add, l hide, q show, f commit, on the platform's. */
public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction b(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction l(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    public FragmentTransaction q(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    public int f() {
        return transaction.commit();
    }
}
