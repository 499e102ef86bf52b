/*
 * Agreement dialog that can be closed only through its two buttons, whose taps go to the
 * AgreementCallback given by setCallback. The dialog never dismisses itself, so closing it is the
 * callback's job. The static linkAgreements is also used by LoginActivity.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alveno.ronghaoq.R;
import com.alveno.ronghaoq.activity.PrivacyActivity;

/**
 * 首次启动时的用户协议与隐私政策对话框
 */
public class AgreementDialog extends Dialog {
    public AgreementCallback callback;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // 只能通过按钮关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        linkAgreements(findViewById(R.id.message));
        // The callback field is read at tap time, so setCallback may run after show, as long as it
        // runs before either button is tapped.
        findViewById(R.id.qd).setOnClickListener(v -> callback.onAgree());
        findViewById(R.id.qx).setOnClickListener(v -> callback.cancel());
    }

    public void setCallback(AgreementCallback callback) {
        this.callback = callback;
    }

    /**
     * 把文字中的《用户协议》和《隐私政策》变为打开 PrivacyActivity 的链接。
     */
    public static void linkAgreements(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
        String[] names = {"《用户协议》", "《隐私政策》"};
        for (int type = 0; type < names.length; type++) {
            // Only the first occurrence of each title gets a link; any repeat stays plain text.
            int start = text.toString().indexOf(names[type]);
            // Per-iteration copy of the index for the anonymous span: 0 for the user agreement and
            // 1 for the privacy policy, sent as the privacy_type extra.
            int privacyType = type;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(widget.getContext(), PrivacyActivity.class);
                    intent.putExtra("privacy_type", privacyType);
                    widget.getContext().startActivity(intent);
                }
            }, start, start + names[type].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod, the TextView does not pass clicks to a ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
