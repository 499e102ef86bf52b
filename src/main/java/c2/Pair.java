/*
 * Immutable pair of two nullable values of any type, readable through the public fields, the
 * getters, or component1 and component2. Equality, hash code and text all follow both parts in
 * order, so (a, 1) and (1, a) differ.
 */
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
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first=first;
        this.second=second;
    }

    public final Object component1() {
        return first;
    }

    public final Object component2() {
        return second;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair other2=(Pair) other;
        // areEqual treats two nulls as equal, so Pair("a", null) equals another Pair("a", null).
        if (!Intrinsics.areEqual(this.first, other2.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, other2.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null parts count as 0. For example, Pair("a", null) gives 97 * 31 + 0 = 3007, and
        // Pair(null, null) gives 0.
        return (this.first==null ? 0 : this.first.hashCode())*31
                +(this.second==null ? 0 : this.second.hashCode());
    }

    @Override
    public String toString() {
        return "("+this.first+", "+this.second+')';
    }
}
