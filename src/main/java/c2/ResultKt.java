/*
 * Null-checks the exception and wraps it in Result.Failure, the only form Result.isFailure
 * recognizes.
 */
package c2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 结果工具类
 */
public abstract class ResultKt {
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }
}
