package com.google.android.material.internal;

/** A view's overlay. */
public interface ViewOverlayImpl {
}
