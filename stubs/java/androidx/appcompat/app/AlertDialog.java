package androidx.appcompat.app;

import android.content.Context;

/** Stand-in for AndroidX's AlertDialog: its Builder is the platform's AlertDialog.Builder. */
public class AlertDialog {
    /**
     * create() here builds a platform dialog, not an AndroidX AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
