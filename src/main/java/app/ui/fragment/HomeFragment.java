/*
 * Hosts a MyWebView that loads the bundled index.html page from the app's assets when LazyFragment
 * fires onLazyLoad. The isLoaded flag, cleared in onViewCreated, keeps that load to one per
 * created view.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alveno.ronghaoq.MyWebView;
import com.alveno.ronghaoq.R;

public class HomeFragment extends LazyFragment {
    public MyWebView webView;
    /** Reset when the view is created, so the page is loaded once per WebView. */
    public boolean isLoaded = false; // 防止重复加载

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call may run tryLazyLoad, but isVisibleToUser is still false at view creation,
        // so the load waits for onResume, by which time webView below is bound.
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.home_myview);
        isLoaded = false;
    }

    // === 懒加载核心回调 ===
    @Override
    public void onLazyLoad() {
        // 确保只加载一次
        if (!isLoaded) {
            loadHomePage();
            isLoaded = true;
        }
    }

    public final void loadHomePage() {
        webView.loadUrl("file:///android_asset/index.html");
    }

}
