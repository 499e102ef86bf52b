/*
 * Wraps the ViewOverlay fetched once from the given view at construction and exposes it as a
 * ViewOverlayImpl.
 */
package com.google.android.material.internal;

import android.view.View;
import android.view.ViewOverlay;

/** The {@link ViewOverlayImpl} of a view: its {@link ViewOverlay}. */
public class ViewOverlayApi18 implements ViewOverlayImpl {
    public final ViewOverlay viewOverlay;

    public ViewOverlayApi18(View view) {
        this.viewOverlay = view.getOverlay();
    }
}
