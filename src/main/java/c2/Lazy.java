/*
 * Gives one value; SynchronizedLazyImpl computes it on first use, while InitializedLazyImpl has it
 * already fixed.
 */
package c2;

/**
 * 懒加载的值。
 */
public interface Lazy {
    Object getValue();
}
