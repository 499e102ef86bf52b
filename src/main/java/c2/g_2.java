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
public abstract class g_2 implements Serializable {
    public static final a_2 d=new a_2(null);

    /**
     * 成功参数值
     */
    public static Object a(Object o) {
        return o;
    }

    public static final boolean b(Object o) {
        return o instanceof b_2;
    }

    public static final boolean c(Object o) {
        return !(o instanceof b_2);
    }

    public static final class a_2 {
        public a_2(DefaultConstructorMarker marker) {
            this();
        }

        public a_2() {
        }
    }

    /**
     * 异常参数
     */
    public static final class b_2 implements Serializable {
        public final Throwable d;

        public b_2(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.d=exception;
        }

        @Override
        public boolean equals(Object other) {
            return (other instanceof b_2) && Intrinsics.areEqual(this.d, ((b_2) other).d);
        }

        @Override
        public int hashCode() {
            return this.d.hashCode();
        }

        @Override
        public String toString() {
            return "Failure("+this.d+')';
        }
    }
}
