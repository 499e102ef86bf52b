package c2;

/**
 * 懒加载的值。
 */
public interface d_2 {
    Object getValue();
}
