/*
 * Static wrapper over one private SharedPreferences file. init must be called first, since every
 * other method uses the prefs field. Reads give null, or the default, when a key is missing;
 * writes use apply, which updates memory at once and the disk later.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置，保存在一个 SharedPreferences 文件中，由 MyApp 初始化。
 */
public class Prefs {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A missing boolean key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
