package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * onLazyLoad runs once the view exists, the fragment is visible and a load is pending; whichever
 * of view creation or visibility happens last triggers it.
 */
public abstract class LazyFragment extends Fragment {

    // 懒加载控制标志
    public boolean isViewCreated = false; // 视图是否已创建 (onViewCreated 回调)
    public boolean isNeedLoad = true;     // 是否需要执行数据加载 (只加载一次)
    public boolean isVisibleToUser = false; // 父容器是否切换到了当前Fragment

    // 提供给子类实现数据加载的回调
    public abstract void onLazyLoad();

    // 提供给子类实现变为不可见时的回调 (可选)
    public void onInvisible() {
        // 默认实现为空，子类根据需要重写
    }

    // --- Lifecycle Callbacks ---

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 视图创建完成，标记为可以开始处理数据加载
        isViewCreated = true;
        tryLazyLoad(); // 尝试触发加载
    }

    @Override
    public void onResume() {
        super.onResume();
        // 尚未标记为可见时，标记为可见并尝试触发加载
        if (isVisible() && !isVisibleToUser) {
            isVisibleToUser = true;
            tryLazyLoad(); // 尝试触发加载
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 如果当前是可见状态，则执行不可见回调
        if (isVisible() && isVisibleToUser) {
            isVisibleToUser = false;
            onInvisible(); // 调用不可见回调
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // A recreated view loads again once it is resumed, after the subclass has bound its views.
        isVisibleToUser = false;
        isNeedLoad = true; // 重置，以便视图重新创建时可以重新懒加载
    }

    // --- Core Logic ---

    /**
     * 核心的懒加载触发逻辑。
     * 只有当视图已创建、Fragment用户可见，且需要加载时才执行 onLazyLoad()。
     */
    public final void tryLazyLoad() {
        if (isViewCreated && isVisibleToUser && isNeedLoad) {
            onLazyLoad(); // 执行子类实现的数据加载逻辑
            // The flag is cleared only after onLazyLoad returns; if it throws, the next trigger
            // retries.
            isNeedLoad = false; // 加载完成后，标记为不再需要加载
        }
    }
}
