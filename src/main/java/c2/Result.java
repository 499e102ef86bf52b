/*
 * Represents an outcome as a bare Object: a success is the value itself, unwrapped, and a failure
 * is a Failure holding a non-null Throwable, made by ResultKt.createFailure. isFailure and
 * isSuccess only check for Failure, so null counts as a success.
 */
package c2;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A discriminated union that encapsulates successful outcome with a value
 * or a failure with an arbitrary {@link Throwable} exception.
 *
 * 一个成功的值或者一个失败抛出的异常{@link Throwable}都可以被捕获为一个结果。
 */
public abstract class Result implements Serializable {
    public static final Companion Companion=new Companion(null);

    /**
     * 成功参数值
     */
    public static Object constructorImpl(Object o) {
        // Returns its argument unchanged; a success has no wrapper object.
        return o;
    }

    public static final boolean isFailure(Object o) {
        return o instanceof Failure;
    }

    public static final boolean isSuccess(Object o) {
        return !(o instanceof Failure);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * 异常参数
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception=exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two wrappers are equal when their exceptions are equal; Throwable compares by
            // identity, so that means the same exception object.
            return (other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure("+this.exception+')';
        }
    }
}
