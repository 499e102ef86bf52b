package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for AndroidX's AlertDialog: its Builder hands on to the platform's AlertDialog.Builder. */
public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder k(CharSequence title) {
            setTitle(title);
            return this;
        }

        public Builder f(CharSequence message) {
            setMessage(message);
            return this;
        }

        public Builder i(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public Builder g(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog l() {
            return show();
        }
    }
}
