/*
 * Shared singleton; its toString gives the Kotlin type name.
 */
package c2;

/**
 * 表示"无意义"值。
 */
public final class Unit {
    public static final Unit INSTANCE=new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
