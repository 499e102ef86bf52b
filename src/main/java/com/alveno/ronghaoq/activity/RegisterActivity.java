/*
 * Registration screen that saves one username and password into Prefs for LoginActivity to compare
 * against. The button handler validates the three fields and, on success, closes the screen to
 * return to whichever screen opened it.
 */
package com.alveno.ronghaoq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alveno.ronghaoq.R;

import util.Prefs;

/**
 * 注册，账号保存在本地配置中
 */
public class RegisterActivity extends Activity {
    public EditText usernameEdit;
    public EditText passwordEdit;
    public EditText confirmEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.tv_title)).setText("注册");
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());

        usernameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        confirmEdit = findViewById(R.id.et_confirm_password);
        findViewById(R.id.btn_register).setOnClickListener(this::onRegisterClicked);
    }

    private void onRegisterClicked(View v) {
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The confirmation field is checked for emptiness as a CharSequence, before its contents
        // are compared.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmEdit.getText())) {
            Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(confirmEdit.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // Both keys are overwritten, so registering again replaces the earlier account; there
            // is only one slot.
            Prefs.putString("username", username);
            Prefs.putString("password", password);
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
