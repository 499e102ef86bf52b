/*
 * Adds one Throwable to another's suppressed list through Kotlin's platform implementation, after
 * null checks on both. When both arguments are the same object the call is skipped, so an
 * exception is never added to itself.
 */
package c2;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 为{@link Throwable}对象添加的其他API。
 */
public abstract class ExceptionsKt {
    /**
     * 两个异常不是同一个对象时，交给平台实现处理。
     */
    public static final void addSuppressed(Throwable e, Throwable exception) {
        Intrinsics.checkNotNullParameter(e, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (e != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(e, exception);
        }
    }
}
