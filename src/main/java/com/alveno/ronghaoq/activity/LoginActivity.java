/*
 * Login screen that checks the typed credentials against the single account RegisterActivity saves
 * in Prefs. The agreement text is made clickable through AgreementDialog.linkAgreements, and the
 * register button opens RegisterActivity on top. A successful login sets the isLogin flag and
 * replaces the whole task with MainActivity.
 */
package com.alveno.ronghaoq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alveno.ronghaoq.MainActivity;
import com.alveno.ronghaoq.R;

import dialog.AgreementDialog;
import util.Prefs;

/**
 * 登录
 */
public class LoginActivity extends Activity {
    public EditText usernameEdit;
    public EditText passwordEdit;
    public CheckBox agreementBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());

        usernameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        agreementBox = findViewById(R.id.login_cb);
        AgreementDialog.linkAgreements(findViewById(R.id.login_agreement_tv));

        findViewById(R.id.btn_login).setOnClickListener(this::onLoginClicked);
        findViewById(R.id.btn_register).setOnClickListener(
                v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    private void onLoginClicked(View v) {
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Checks run in a fixed order: agreement box, then empty fields, then stored credentials;
        // only the first check that fails shows its message.
        if (!agreementBox.isChecked()) {
            Toast.makeText(this, "请先阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
        } else if (username.equals(Prefs.getString("username")) && password.equals(Prefs.getString("password"))) {
            Prefs.putBoolean("isLogin", true);
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes this screen and everything below it, so
            // Back from MainActivity does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
        }
    }
}
