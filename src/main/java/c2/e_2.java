package c2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a new instance of the {@link d_2} interface that synchronizes
 * on itself.
 * 懒加载工具类
 */
public abstract class e_2 {
    public static final d_2 a(Function0<?> initializer){
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new i_2(initializer, null, 2, null);
    }
}
