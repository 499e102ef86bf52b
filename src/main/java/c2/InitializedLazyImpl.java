/*
 * Holds a value fixed at construction and returns it from getValue with no initializer or locking.
 * SynchronizedLazyImpl serializes itself as this type, and toString prints the value, or "null"
 * when it is null.
 */
package c2;

import java.io.Serializable;

/** A {@link Lazy} implementation that is created with a value already assigned to it.
 * 一个{@link Lazy}实现类，其值是直接传进去的，不需要初始化函数。
 * */
public final class InitializedLazyImpl implements Lazy, Serializable {
    public final Object value;

    public InitializedLazyImpl(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
