/*
 * Initializes Prefs at process start, before any activity uses it.
 */
package com.alveno.ronghaoq;

import android.app.Application;

import util.Prefs;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
    }
}
