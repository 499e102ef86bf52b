/*
 * Lazy value whose initializer runs at most once across threads, with the result cached
 * afterwards. value holds the UNINITIALIZED_VALUE marker until it is set; reads check the marker
 * first without locking and take the lock only while it is still unset. Serialization writes an
 * InitializedLazyImpl holding the computed value instead.
 */
package c2;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 使用了同步锁的懒加载。同步锁的代码块。
 */
public final class SynchronizedLazyImpl implements Lazy, Serializable {
    public Function0<?> initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazyImpl(Function0<?> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer=initializer;
        this.value=UNINITIALIZED_VALUE.INSTANCE;
        this.lock=(lock==null)?this:lock;
    }

    @Override
    public Object getValue() {
        Object t;
        Object t2 = this.value;
        if (t2 != UNINITIALIZED_VALUE.INSTANCE) {
            return t2;
        }
        // The marker is checked again under the lock, because another thread may have finished
        // initializing between the first read and getting the lock.
        synchronized (this.lock) {
            t = this.value;
            if (t == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<?> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                t = initializer.invoke();
                // If invoke throws, value keeps the marker and the initializer stays, so the next
                // call tries again.
                this.value = t;
                this.initializer = null;
            }
        }
        return t;
    }

    public SynchronizedLazyImpl(Function0<?> initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the lock argument becomes null, and the object then locks on
        // itself.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    private final Object writeReplace() {
        // Java serialization calls this; getValue here runs the initializer first if it has not
        // run yet.
        return new InitializedLazyImpl(getValue());
    }

    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // getValue is reached only once initialized, so toString never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
