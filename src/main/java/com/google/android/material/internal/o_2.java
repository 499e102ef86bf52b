package com.google.android.material.internal;

import android.view.View;
import android.view.ViewOverlay;

/** The {@link p_2} of a view: its {@link ViewOverlay}. */
public class o_2 implements p_2 {
    public final ViewOverlay a;

    public o_2(View view) {
        this.a = view.getOverlay();
    }
}
