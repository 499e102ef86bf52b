/*
 * Single marker object, compared by identity, that means no value has been set yet.
 */
package c2;

/**
 * 表示懒加载的值尚未初始化。
 */
public final class UNINITIALIZED_VALUE {
    public static final UNINITIALIZED_VALUE INSTANCE = new UNINITIALIZED_VALUE();
}
