package c2;

/**
 * 表示懒加载的值尚未初始化。
 */
public final class k_2 {
    public static final k_2 a = new k_2();
}
