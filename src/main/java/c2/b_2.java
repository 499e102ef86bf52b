package c2;

import java.io.Serializable;

/** A {@link d_2} implementation that is created with a value already assigned to it.
 * 一个{@link d_2}实现类，其值是直接传进去的，不需要初始化函数。
 * */
public final class b_2 implements d_2, Serializable {
    public final Object d;

    public b_2(Object d) {
        this.d = d;
    }

    @Override
    public Object getValue() {
        return this.d;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
