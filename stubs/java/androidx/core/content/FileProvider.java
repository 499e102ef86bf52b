package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Stand-in for AndroidX's FileProvider: a content Uri of the given authority naming the file. */
public class FileProvider {
    /**
     * Uses only the file name and checks no configured root, unlike AndroidX, which throws for
     * unmapped files.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getName()).build();
    }
}
