/*
 * Points the app's remote config request at a local ConfigServer and launches MainActivity against
 * it. start binds the server once per JVM and sends HTTPS through it. serve writes, and
 * serveNothing deletes, the db.json that answers GET /demo-user/demo-config/db. launch then builds
 * the activity and polls until the activity has acted on the answer. A test must call serve or
 * serveNothing before launch, because the config is read during launch.
 */
package com.alveno.ronghaoq;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import configserver.ConfigServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the config stand-in for MainActivity's remote config and launches MainActivity against it. */
public final class ConfigStub {
    private static final String CONFIG_FILE = "demo-user/demo-config/db.json";
    /**
     * Set by the first start and kept for the life of the JVM. Later start calls ignore their
     * argument, so every test shares this directory and each serve overwrites the same file.
     */
    private static Path dataDir;

    private ConfigStub() {
    }

    /** Serves dir once per JVM and points this JVM's HTTPS at it, before any HTTPS use. */
    public static void start(Path dir) throws IOException {
        if (dataDir == null) {
            ConfigServer server = new ConfigServer(dir, 0);
            server.start();
            server.proxyThisJvm();
            dataDir = dir;
        }
    }

    /** Serves the config {"data":{"bodyData":{"url":url,"setting":setting}}}. */
    public static void serve(String url, boolean setting) throws IOException {
        // Every call creates a new temp directory, but after the first call that directory is
        // never used.
        start(Files.createTempDirectory("config"));
        Path db = dataDir.resolve(CONFIG_FILE);
        Files.createDirectories(db.getParent());
        String json = new Gson().toJson(Map.of("data", Map.of("bodyData", Map.of("url", url, "setting", setting))));
        Files.write(db, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves no config, so the request is answered 404 Not Found. */
    public static void serveNothing() throws IOException {
        start(Files.createTempDirectory("config"));
        Files.deleteIfExists(dataDir.resolve(CONFIG_FILE));
    }

    /** Launches MainActivity as the launcher intent does and waits until it has routed on the config. */
    public static ActivityController<MainActivity> launch() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // Polls up to 1000 times with 20 ms sleeps, about 20 seconds. The answer comes from the
        // server thread over a real socket, so a single idle of the main looper may run before it
        // arrives. Polling stops at the first dialog, a built bottomNav or a started activity.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != null || activity.bottomNav != null
                    || shadowOf(activity).peekNextStartedActivity() != null) {
                return controller;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("MainActivity got no config answer");
    }
}
