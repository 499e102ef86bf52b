package c2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 结果工具类
 */
public abstract class h_2 {
    public static final Object a(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new g_2.b_2(exception);
    }
}
