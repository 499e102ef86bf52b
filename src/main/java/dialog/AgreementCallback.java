/*
 * Callback for the agreement dialog's confirm and cancel buttons, one method each.
 */
package dialog;

/**
 * 隐私协议对话框的按钮回调
 */
public interface AgreementCallback {
    void onAgree();

    void cancel();
}
