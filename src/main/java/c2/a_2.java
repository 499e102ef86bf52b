package c2;

/**
 * 为{@link Throwable}对象添加的其他API。
 */
public abstract class a_2 {
    /**
     * 两个异常不是同一个对象时，交给平台实现处理。
     */
    public static final void a(Throwable e, Throwable exception) {
        l2.f_2.e(e, "<this>");
        l2.f_2.e(exception, "exception");
        if (e != exception) {
            f2.b_2.a.a(e, exception);
        }
    }
}
