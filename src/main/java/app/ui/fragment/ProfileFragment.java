/*
 * Builds the profile tab, whose header, button visibility and click targets depend on a login
 * state read from Prefs when the view is created. onViewCreated loads username, password and
 * isLogin, binds views and listeners, and shows or hides the two account buttons. LazyFragment
 * later calls onLazyLoad, which fills the header once per view through updateHeader. Setting rows
 * open dialogs, PrivacyActivity pages, a market link or a version toast. exitLogin and logout
 * change Prefs, start LoginActivity and finish the host activity.
 */
package app.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import dialog.DialogBuilder;

import com.alveno.ronghaoq.R;
import com.alveno.ronghaoq.activity.LoginActivity;
import com.alveno.ronghaoq.activity.PrivacyActivity;

import util.Prefs;

public class ProfileFragment extends LazyFragment {
    //懒加载
    public boolean hasLoaded = false;

    public ImageView avatarView;
    public TextView usernameView;

    /**
     * Copied from Prefs in onViewCreated only; username feeds updateHeader, while password is
     * stored here but not read elsewhere in this class.
     */
    public String username;
    public String password;
    /**
     * Drives header content, account-button visibility and whether header taps open the login
     * screen.
     */
    public boolean isLoggedIn;
    
    public Button exitLoginButton; // 退出登录按钮
    public Button logoutButton;    // 注销账号按钮

    @Override
    public void onLazyLoad() {
        // hasLoaded is reset in onViewCreated, so updateHeader runs once per view.
        if (!hasLoaded) {
            updateHeader();
            hasLoaded = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call may run tryLazyLoad, but isVisibleToUser is false until onResume, so
        // updateHeader runs after the views below are bound and hasLoaded is reset.
        super.onViewCreated(view, savedInstanceState);

        // 1. 读取本地配置
        username = Prefs.getString("username");
        password = Prefs.getString("password");
        // isLogin is the flag every logout path sets to false; only logout and the account-removal
        // dialog branch also remove the stored credentials.
        isLoggedIn = Prefs.getBoolean("isLogin");

        // 2. 绑定头部控件
        avatarView = view.findViewById(R.id.iv_avatar);
        usernameView = view.findViewById(R.id.tv_username);
        hasLoaded = false;
        
        // 绑定点击事件
        avatarView.setOnClickListener(this::onAvatarClicked);
        usernameView.setOnClickListener(this::onUsernameClicked);

        // 3. 绑定设置项的点击事件
        view.findViewById(R.id.layout_about).setOnClickListener(this::onAboutClicked); // 关于我们
        view.findViewById(R.id.layout_version).setOnClickListener(this::onVersionClicked); // 当前版本 (检查更新)
        view.findViewById(R.id.layout_reward).setOnClickListener(this::onRewardClicked); // 应用市场评分
        view.findViewById(R.id.layout_agreement).setOnClickListener(this::onAgreementClicked); // 用户协议
        view.findViewById(R.id.layout_privacy).setOnClickListener(this::onPrivacyClicked); // 隐私政策

        // 设置返回按钮 (ib_back) & 标题 (tv_title)
        View ibBack = view.findViewById(R.id.ib_back);
        ibBack.setVisibility(View.GONE); // 静态头部隐藏返回按钮
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("个人信息"); // 保持当前的标题
        
        // 初始化按钮和状态
        exitLoginButton = view.findViewById(R.id.btn_tuichu_logout);
        exitLoginButton.setOnClickListener(this::onExitLoginClicked);
        
        // 注销账号按钮 
        logoutButton = view.findViewById(R.id.btn_logout); 
        logoutButton.setOnClickListener(this::onLogoutClicked);
        
        // 根据登录状态控制按钮可见性
        if (!isLoggedIn) {
            // 如果未登录，隐藏所有登录相关的按钮
            exitLoginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        } else {
            // 如果已登录，显示所有登录相关的按钮
            exitLoginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * 根据是否登录刷新头像和用户名的显示。
     */
    public final void updateHeader() {
        if (isLoggedIn) {
            // 已登录：显示默认头像
            avatarView.setImageResource(R.mipmap.my_head);
            usernameView.setText(username);
        } else {
            // 未登录：显示登录入口
            avatarView.setImageResource(R.mipmap.login_head);
            usernameView.setText("去登录");
        }
    }
    
    // ----------------------------------------------------
    // 导航块逻辑
    // ----------------------------------------------------
    
    /** 启动登录界面 */
    public final void openLoginIfNeeded() {
        // When already logged in, header taps do nothing.
        if (!isLoggedIn) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /** 注销账号 (显示确认对话框，调用注销方法) */
    public final void showLogoutDialog() {
        // Confirming goes through onLogoutConfirmed to logout; the null negative listener just
        // lets the dialog close.
        new AlertDialog.Builder(requireContext())
                .setTitle("提示")
                .setMessage("确定要注销账号吗？")
                .setPositiveButton("确定", this::onLogoutConfirmed)
                .setNegativeButton("取消", null)
                .show();
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        logout();
    }

    /** 清除登录状态并跳转到登录页。*/
    public final void logout() {
        // 清除用户数据
        Prefs.remove("username");
        Prefs.remove("password");
        Prefs.putBoolean("isLogin", false);
        // 启动LoginActivity
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // The host activity is finished after LoginActivity is started, so backing out of login
        // does not return to this screen.
        startActivity(intent);
        
        // 关闭当前Activity
        getActivity().finish();
    }
    
    /** 显示信息对话框，并按标题处理确认操作 */
    public final void showInfoDialog(String title, String message) {
        // The confirm action is chosen by comparing the title: "注销账号" clears credentials and the
        // flag, "退出登录" clears only the flag, both start LoginActivity and then dismiss through
        // onNegative; any other title only dismisses.
        DialogBuilder dialog = new DialogBuilder(getContext())
                .setTitleText(title)
                .setMessageText(message);

        dialog.setButtonCallback(new DialogBuilder.ButtonCallback() {
            @Override
            public void onConfirm() {
                // Unlike logout and exitLogin, neither branch here finishes the host activity.
                if (title.equals("注销账号")) {
                    // 注销账号逻辑
                    Prefs.remove("username");
                    Prefs.remove("password");
                    Prefs.putBoolean("isLogin", false);
                    
                    // 启动登录界面
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    
                    // 取消当前对话框
                    onNegative();
                } else if (title.equals("退出登录")) {
                    // 退出登录逻辑
                    Prefs.putBoolean("isLogin", false);
                    
                    // 启动登录界面
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    
                    // 取消当前对话框
                    onNegative();
                }
                else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegative() {
                // Confirm branches call this to share the dismissal.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /** 显示关于我们对话框 */
    public final void showAboutDialog() {
        // This is the only caller of showInfoDialog in this class, and its title matches neither
        // branch, so confirming just closes the dialog.
        showInfoDialog("关于我们","如果有任何问题请发送邮箱联系我们\n邮箱：support@mail.example");
    }
    
    /** 启动隐私政策 Activity */
    public final void openPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), PrivacyActivity.class);
        // The privacy_type extra separates the two documents: 1 here for the privacy policy, 0 in
        // openUserAgreement for the user agreement.
        intent.putExtra("privacy_type", 1);//隐私政策
        startActivity(intent); 
    }

    /** 跳转到应用市场进行评分 */
    public final void openAppMarket() {
        String marketUrl="com.example.app";
        try {
            if (TextUtils.isEmpty(marketUrl)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + marketUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String googlePlay = "";
            if (!TextUtils.isEmpty(googlePlay)) {
                intent.setPackage(googlePlay);
            }
            // FLAG_ACTIVITY_NEW_TASK starts the store app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market scheme; it is caught here and only logged.
            e.printStackTrace();
        }
    }
    
    /** 启动用户协议 Activity */
    public final void openUserAgreement() {
        Intent intent = new Intent(getActivity(), PrivacyActivity.class);
        intent.putExtra("privacy_type", 0);//用户协议
        startActivity(intent); 
    }
    
    /** 检查更新  */
    public final void checkUpdate() {
        try {
            // No update lookup is made: the installed versionName is read from PackageManager and
            // shown in a short toast.
            String versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            Toast.makeText(getContext(), "当前版本：" + versionName, Toast.LENGTH_SHORT).show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** 退出登录  */
    public final void exitLogin() {
        // 只设置登录状态为false
        Prefs.putBoolean("isLogin", false);
        
        // 启动LoginActivity
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Username and password remain in Prefs here, unlike after logout; only the isLogin flag
        // has changed.
        startActivity(intent);
        
        // 关闭当前Activity
        getActivity().finish();
    }
    
    // ----------------------------------------------------
    // 监听器定义
    // ----------------------------------------------------
    
    private void onAvatarClicked(View v) {
        // Avatar and name taps share this action.
        openLoginIfNeeded();
    }

    private void onUsernameClicked(View v) {
        openLoginIfNeeded();
    }
    
    private void onAboutClicked(View v) {
        showAboutDialog();
    }
    
    private void onVersionClicked(View v) {
        checkUpdate();
    }
    
    private void onRewardClicked(View v) {
        openAppMarket();
    }
    
    private void onAgreementClicked(View v) {
        openUserAgreement();
    }
    
    private void onPrivacyClicked(View v) {
        openPrivacyPolicy();
    }
    
    private void onExitLoginClicked(View v) {
        // Exit login acts immediately, whereas account removal in onLogoutClicked first asks for
        // confirmation.
        exitLogin();
    }
    
    private void onLogoutClicked(View v) {
        showLogoutDialog();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }
}
