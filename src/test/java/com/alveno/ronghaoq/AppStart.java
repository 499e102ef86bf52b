/*
 * Launches the app under Robolectric and prints what the user would first see: the activity class,
 * the text of any showing dialog, and the visible text on screen. ConfigStub is started with the
 * stubs/config-server directory before launch.
 */
package com.alveno.ronghaoq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host: the config stand-in serves stubs/config-server, MainActivity is
 * launched as the launcher does, and the screen reached is printed.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ConfigStub.start(Paths.get("stubs/config-server"));
        Activity activity = ConfigStub.launch().get();
        // peekNextStartedActivity reads the next started intent without removing it. When
        // MainActivity hands off at once, the target activity is built and shown instead.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            // Only one hand-off is followed; an activity started by the second one is not
            // followed.
            Class<? extends Activity> next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(next, started).setup().get();
        } else if (started != null) {
            // An intent with no component is only printed, not launched.
            System.out.println("Started: " + started);
        }
        System.out.println("Activity: " + activity.getClass().getName());
        // Only the most recent dialog is checked, and it is printed only while showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        System.out.println("Screen:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible. Buttons and EditTexts extend
        // TextView, so their text prints too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The walk is depth-first, so texts print in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
