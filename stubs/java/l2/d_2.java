package l2;

/** Stand-in for the Kotlin runtime's marker type of default-argument constructors. */
public final class d_2 {
    private d_2() {
    }
}
