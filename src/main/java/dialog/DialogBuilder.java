/*
 * Message dialog with a title, a body and confirm and cancel buttons, laid out in the constructor
 * so the chained text setters work before show. Taps go to ButtonCallback; the dialog never
 * dismisses itself, so the callback handles closing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alveno.ronghaoq.R;

/**
 * 带标题、内容和确定、取消按钮的信息对话框
 */
public class DialogBuilder extends Dialog {
    public ButtonCallback buttonCallback;
    public final TextView titleView;
    public final TextView messageView;

    public DialogBuilder(Context context) {
        super(context);
        setContentView(R.layout.my_dialog);
        titleView = findViewById(R.id.message_title);
        messageView = findViewById(R.id.message_body);
        // buttonCallback is read at tap time and must be set with setButtonCallback before either
        // button is tapped.
        findViewById(R.id.qd).setOnClickListener(v -> buttonCallback.onConfirm());
        findViewById(R.id.qx).setOnClickListener(v -> buttonCallback.onNegative());
    }

    public DialogBuilder setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public DialogBuilder setMessageText(String message) {
        messageView.setText(message);
        return this;
    }

    public void setButtonCallback(ButtonCallback buttonCallback) {
        this.buttonCallback = buttonCallback;
    }

    public interface ButtonCallback {
        void onConfirm();

        void onNegative();
    }
}
