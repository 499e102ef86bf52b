package c2;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Two pairs are equal if both components are equal.
 *
 * 一个表示一对数据的实体类。
 * 这个类的对象没有附加其他意义，意味着它可以用于任何目的。两个这个类对象，如果他们的每个成员变量相同，则认为相等。
 */
public final class f_2 implements Serializable {
    public final Object d;
    public final Object e;

    public f_2(Object d, Object e) {
        this.d=d;
        this.e=e;
    }

    public final Object a() {
        return d;
    }

    public final Object b() {
        return e;
    }

    public final Object c() {
        return this.d;
    }

    public final Object d() {
        return this.e;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof f_2)) {
            return false;
        }
        f_2 other2=(f_2) other;
        if (!Intrinsics.areEqual(this.d, other2.d)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.e, other2.e)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        Object obj=this.d;
        int i=0;
        if (obj==null) {
            result=0;
        } else {
            result=obj.hashCode();
        }
        int i2=result*31;
        Object obj2=this.e;
        if (obj2!=null) {
            i=obj2.hashCode();
        }
        return i2+i;
    }

    @Override
    public String toString() {
        return "("+this.d+", "+this.e+')';
    }
}
