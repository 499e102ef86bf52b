package c2;

/**
 * 表示"无意义"值。
 */
public final class l_2 {
    public static final l_2 a=new l_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
