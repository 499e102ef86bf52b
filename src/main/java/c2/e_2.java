package c2;

/**
 * Creates a new instance of the {@link d_2} interface that synchronizes
 * on itself.
 * 懒加载工具类
 */
public abstract class e_2 {
    public static final d_2 a(k2.a_2 initializer){
        l2.f_2.e(initializer, "initializer");
        return new i_2(initializer, null, 2, null);
    }
}
