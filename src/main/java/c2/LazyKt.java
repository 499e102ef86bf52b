/*
 * Null-checks the initializer and returns a SynchronizedLazyImpl; mask 2 discards the lock
 * argument, so the returned object locks on itself.
 */
package c2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a new instance of the {@link Lazy} interface that synchronizes
 * on itself.
 * 懒加载工具类
 */
public abstract class LazyKt {
    public static final Lazy lazy(Function0<?> initializer){
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyImpl(initializer, null, 2, null);
    }
}
