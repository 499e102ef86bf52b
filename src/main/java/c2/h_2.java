package c2;

/**
 * 结果工具类
 */
public abstract class h_2 {
    public static final Object a(Throwable exception) {
        l2.f_2.e(exception, "exception");
        return new g_2.b_2(exception);
    }
}
