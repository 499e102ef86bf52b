package c2;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 使用了同步锁的懒加载。同步锁的代码块。
 */
public final class i_2 implements d_2, Serializable {
    public Function0<?> d;
    public volatile Object e;
    public final Object f;

    public i_2(Function0<?> initializer2, Object lock2) {
        Intrinsics.checkNotNullParameter(initializer2, "initializer");
        this.d=initializer2;
        this.e=k_2.a;
        this.f=(lock2==null)?this:lock2;
    }

    @Override
    public Object getValue() {
        Object t;
        Object t2 = this.e;
        if (t2 != k_2.a) {
            return t2;
        }
        synchronized (this.f) {
            t = this.e;
            if (t == k_2.a) {
                Function0<?> initializer = this.d;
                Intrinsics.checkNotNull(initializer);
                t = initializer.invoke();
                this.e = t;
                this.d = null;
            }
        }
        return t;
    }

    public i_2(Function0<?> initializer2, Object lock2, int mask, DefaultConstructorMarker marker) {
        this(initializer2, (mask & 2) != 0 ? null : lock2);
    }

    private final Object writeReplace() {
        return new b_2(getValue());
    }

    public boolean a() {
        return this.e != k_2.a;
    }

    @Override
    public String toString() {
        return a() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
