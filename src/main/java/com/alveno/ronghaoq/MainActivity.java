/*
 * Fetches a remote JSON config on a background thread when launched, then acts on it back on the
 * UI thread. If the config holds a URL, the activity opens it in the system browser or in
 * DetailsAvtivity. Otherwise it shows the main screen, but only after the privacy agreement is
 * accepted: checkPrivacy gates showMainLayout. showMainLayout sets the layout, adds the first
 * fragment and then wires the bottom navigation, which drives switchFragment. fragments and
 * currentIndex are the state shared by those steps.
 */
package com.alveno.ronghaoq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.fragment.HomeFragment;
import app.ui.fragment.ProfileFragment;

import dialog.AgreementCallback;
import dialog.AgreementDialog;

import com.alveno.ronghaoq.activity.DetailsAvtivity;
import com.alveno.ronghaoq.bean.HttpBean;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import util.HttpClient;
import util.Prefs;

/**
 * 主界面
 */
public class MainActivity extends AppCompatActivity{
    /**
     * Created in initFragments, where index 0 is home and 1 is profile, matching the indices
     * onNavItemSelected passes; null until the main layout is shown.
     */
    public Fragment[] fragments;
    /**
     * Starts at 0 because initFragments adds fragments[0] as the first visible fragment.
     */
    public int currentIndex = 0;
    public BottomNavigationView bottomNav;
    
    /**
     * Returning true marks the tapped item as selected; an id matching neither case switches
     * nothing.
     */
    private boolean onNavItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.nav_home){
            switchFragment(0);
        }else if(item.getItemId() == R.id.nav_profile){
            switchFragment(1);
        }
        
        return true;
    }
    
    /**
     * Runs after setContentView, since findViewById needs the inflated layout, and after
     * initFragments, because a tap reaches switchFragment, which indexes fragments.
     */
    public final void initBottomNav(){
        bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.setItemActiveIndicatorEnabled(false);
        bottomNav.setOnItemSelectedListener(this::onNavItemSelected);
    }
    
    public final void initFragments(){
        // Both fragments are created up front but only home is added here; profile is added lazily
        // on its first switch.
        fragments = new Fragment[]{
                new HomeFragment(),
                new ProfileFragment(),
        };
        
        getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, fragments[0])
          .commit();
    }
    
    public final void showMainLayout() {
        setContentView(R.layout.activity_main);
        // 1.加载碎片Fragment
        initFragments();
        // 2.初始化底部导航栏
        initBottomNav();
    }
    
    /**
     * 检查隐私协议
     */
    public final void checkPrivacy(){
        // The flag defaults to false, so a first launch shows the dialog; agreeing stores true, so
        // later launches go straight to showMainLayout.
        if (!Prefs.getBoolean("privacyAgreement", false)) {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setCallback(new AgreementCallback() {
                @Override
                public void onAgree() {
                    dialog.dismiss();
                    Prefs.putBoolean("privacyAgreement", true);
                    showMainLayout();
                }
                
                @Override
                public void cancel() {
                    dialog.dismiss();
                    // Declining closes the activity without ever building the main layout.
                    MainActivity.this.finish();
                }
            });
            
            dialog.show();
        } else {
            showMainLayout();
        }
    }
    
    /**
     * 切换碎片
     */
    public final void switchFragment(int index){
        // Reselecting the current tab returns early, so no transaction is built.
        if(currentIndex == index) return;
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hide and show keep each fragment's instance alive while off screen; going 0 to 1 the
        // first time hides home, adds profile and shows it, while going back to 0 hides profile
        // and shows home.
        transaction.hide(fragments[currentIndex]);
        if(!fragments[index].isAdded()){
            transaction.add(R.id.fragment_container, fragments[index]);
        }
        
        transaction.show(fragments[index])
                   .commit();
        
        // The next switch hides whichever fragment this index names, so it must track the shown
        // one.
        currentIndex = index;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Network I/O runs off the main thread, and results return through runOnUiThread, because
        // starting activities and showing dialogs belong on the UI thread; no layout is set until
        // then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClient httpClient = HttpClient.getInstance();
                final String json = httpClient.get("https://my-json-server.typicode.com/demo-user/demo-config/db");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        HttpBean bean = gson.fromJson(json, HttpBean.class);
                        // A null parse result falls back to a fresh BodyDataDTO, so the url check
                        // below still decides the path.
                        HttpBean.DataDTO.BodyDataDTO data = bean != null ? bean.data.bodyData : new HttpBean.DataDTO.BodyDataDTO();
                        String url = data.url;
                        boolean isBrowser = data.setting;
                        // An empty or null url means no redirect, and control falls through to
                        // checkPrivacy.
                        if (!TextUtils.isEmpty(url)) {
                            // true opens the URL externally and keeps this activity; false opens
                            // DetailsAvtivity and finishes this one, so Back does not return here.
                            if (isBrowser) {
                                Uri uri = Uri.parse(url);
                                // 启动系统浏览器
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MainActivity.this, DetailsAvtivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                finish();
                            }
                            // Either branch skips the privacy check and main layout.
                            return;
                        }
                        // 检查隐私协议
                        checkPrivacy();
                    }
                });
            }
        }).start();
    }
}
