/*
 * Tests ViewUtils helpers from the Material library on plain framework views: inset padding chosen
 * by attributes, dp conversion, content-view lookup, ancestor elevation and tint-mode parsing.
 * Each test builds its own small view tree, so no test depends on another.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a view with relative padding start 1, top 2, end 3 and bottom 4. The attribute set,
     * built in code, asks only for bottom, left and right insets, so top is never padded.
     */
    private static View paddedView(Context context, int layoutDirection) {
        View view = new View(context);
        view.setLayoutDirection(layoutDirection);
        view.setPaddingRelative(1, 2, 3, 4);
        ViewUtils.doOnApplyWindowInsets(view, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.paddingBottomSystemWindowInsets, "true")
                .addAttribute(R.attr.paddingLeftSystemWindowInsets, "true")
                .addAttribute(R.attr.paddingRightSystemWindowInsets, "true")
                .build(), 0, 0, null);
        // Applies left 10, right 20 and bottom 30. Dispatching twice shows that insets are added
        // to the original padding each time: stacking them would give a start of 21 instead of 11.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 0, 20, 30)).build();
        view.dispatchApplyWindowInsets(insets);
        view.dispatchApplyWindowInsets(insets);
        return view;
    }

    @Test
    public void insetsPadTheSidesTheAttributesName() {
        View ltr = paddedView(context, View.LAYOUT_DIRECTION_LTR);
        // LTR: start 1+10=11, top stays 2, end 3+20=23, bottom 4+30=34.
        assertEquals(11, ltr.getPaddingStart());
        assertEquals(2, ltr.getPaddingTop());
        assertEquals(23, ltr.getPaddingEnd());
        assertEquals(34, ltr.getPaddingBottom());

        View rtl = paddedView(context, View.LAYOUT_DIRECTION_RTL);
        // RTL: start is the right side, so 1+20=21, and end is the left side, so 3+10=13. The
        // attributes name physical sides.
        assertEquals(21, rtl.getPaddingStart());
        assertEquals(13, rtl.getPaddingEnd());
    }

    @Test
    public void dpConvertsByDensity() {
        // Expects 16 dp times the current display density, compared as a float within 0.001.
        assertEquals(16 * context.getResources().getDisplayMetrics().density, ViewUtils.dpToPx(context, 16), 0.001f);
    }

    @Test
    public void contentViewIsFoundFromAnyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View child = new View(activity);
        activity.setContentView(child);
        // For a view inside an activity, the lookup climbs to the android.R.id.content frame.
        assertSame(activity.findViewById(android.R.id.content), ViewUtils.getContentView(child));

        FrameLayout root = new FrameLayout(context);
        View detached = new View(context);
        root.addView(detached);
        // Without such a frame, the lookup returns the topmost ancestor. A view with no parent,
        // and null, both give null.
        assertSame(root, ViewUtils.getContentView(detached));
        assertNull(ViewUtils.getContentView(root));
        assertNull(ViewUtils.getContentView(null));
    }

    @Test
    public void elevationSumsAncestorsOnly() {
        FrameLayout outer = new FrameLayout(context);
        FrameLayout inner = new FrameLayout(context);
        View view = new View(context);
        outer.addView(inner);
        inner.addView(view);
        outer.setElevation(3);
        inner.setElevation(2);
        view.setElevation(7);
        // Only ancestors count: 3 + 2 = 5, and the view's own 7 is left out. The root, which has
        // no parent, gives 0.
        assertEquals(5f, ViewUtils.getParentAbsoluteElevation(view), 0.001f);
        assertEquals(0f, ViewUtils.getParentAbsoluteElevation(outer), 0.001f);
    }

    @Test
    public void tintModeCodesMapToModes() {
        // Codes 3, 5, 9, 14, 15 and 16 map to the listed modes. For code 4, the result equals the
        // default that was passed in.
        assertEquals(PorterDuff.Mode.SRC_OVER, ViewUtils.parseTintMode(3, null));
        assertEquals(PorterDuff.Mode.SRC_IN, ViewUtils.parseTintMode(5, null));
        assertEquals(PorterDuff.Mode.SRC_ATOP, ViewUtils.parseTintMode(9, null));
        assertEquals(PorterDuff.Mode.MULTIPLY, ViewUtils.parseTintMode(14, null));
        assertEquals(PorterDuff.Mode.SCREEN, ViewUtils.parseTintMode(15, null));
        assertEquals(PorterDuff.Mode.ADD, ViewUtils.parseTintMode(16, null));
        assertEquals(PorterDuff.Mode.DST, ViewUtils.parseTintMode(4, PorterDuff.Mode.DST));
    }
}
