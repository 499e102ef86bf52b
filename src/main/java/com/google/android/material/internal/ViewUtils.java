/*
 * Static view helpers, mainly for padding views by the system window insets. The attribute-driven
 * doOnApplyWindowInsets reads three boolean flags from the Insets styleable, then passes a
 * listener to the two-argument overload. That overload captures the view's current relative
 * padding, registers a listener that gives each dispatch a fresh copy of it, and requests insets
 * once the view is attached. getContentViewOverlay chains getContentView into getOverlay; the
 * remaining helpers (dp conversion, ancestor elevation, tint codes, keyboard) stand alone.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.R;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stateless static helpers for views: insets padding, dp conversion, root lookup, elevation, tint
 * modes, keyboard and overlays.
 */
public abstract class ViewUtils {
  /**
   * The padding passed in is a fresh copy for each dispatch, so implementations may change its
   * fields freely.
   */
  public interface OnApplyWindowInsetsListener {
    /** Called when window insets are applied. */
    WindowInsetsCompat onApplyWindowInsets(
        View view,
        WindowInsetsCompat insets,
        RelativePadding initialPadding);
  }

  /** A class to hold padding values. */
  public static class RelativePadding {
    /**
     * Fields hold start, top, end and bottom, in the constructor's order.
     */
    public int start;
    /**
     * All four fields are public and mutable because inset listeners add to them in place before
     * calling applyToView.
     */
    public int top;
    public int end;
    public int bottom;

    public RelativePadding(int start, int top, int end, int bottom) {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
    }

    /**
     * Copies are needed because insets are added onto these fields; reusing one instance would add
     * the insets again on every dispatch.
     */
    public RelativePadding(RelativePadding other) {
      this.start = other.start;
      this.top = other.top;
      this.end = other.end;
      this.bottom = other.bottom;
    }

    /** Applies the padding values to a view. */
    public void applyToView(View view) {
      // Start and end follow the layout direction: in right-to-left layout start is the right edge
      // and end is the left edge.
      ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }
  }

  /** Add padding to a view based on the bottom, start and end padding specified in the attributes. */
  public static void doOnApplyWindowInsets(
      View view,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      OnApplyWindowInsetsListener listener) {
    // All three flags are read before recycle(); the TypedArray must not be used after that.
    TypedArray typedArray =
        view.getContext()
            .obtainStyledAttributes(
                attrs,
                R.styleable.Insets,
                defStyleAttr,
                defStyleRes);
    // Each flag defaults to false, so a view that sets none of these attributes still gets the
    // listener, and its padding is reapplied unchanged on every dispatch.
    boolean applyBottomInset =
        typedArray.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
    // The Left attribute feeds the start flag and the Right attribute feeds the end flag; the
    // listener below maps them back to physical sides.
    boolean applyStartInset =
        typedArray.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
    boolean applyEndInset =
        typedArray.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
    typedArray.recycle();

    // Passes control to the overload below, which supplies initialPadding as a fresh copy of the
    // padding captured at this moment.
    ViewUtils.doOnApplyWindowInsets(
        view,
        new OnApplyWindowInsetsListener() {
          @Override
          public WindowInsetsCompat onApplyWindowInsets(
              View view,
              WindowInsetsCompat insets,
              RelativePadding initialPadding) {
            // Each inset is added to a copy of the padding captured at registration, so repeated
            // dispatches never stack insets.
            if (applyBottomInset) {
              // For example, a captured bottom of 8 px and a bottom inset of 48 px give 56 px; the
              // next dispatch starts again from 8.
              initialPadding.bottom += insets.getSystemWindowInsetBottom();
            }
            // Under right-to-left layout the start flag writes into end and the end flag into
            // start, so the sides are swapped.
            boolean isRtl = ViewUtils.isLayoutRtl(view);
            if (applyStartInset) {
              if (isRtl) {
                // In right-to-left layout end is the left edge, so the left inset lands on the
                // side it was measured on. For example, 24 px of left inset with end 0 gives end
                // 24.
                initialPadding.end += insets.getSystemWindowInsetLeft();
              } else {
                initialPadding.start += insets.getSystemWindowInsetLeft();
              }
            }
            if (applyEndInset) {
              if (isRtl) {
                // Mirror case: the right edge is start in right-to-left layout and end in
                // left-to-right layout.
                initialPadding.start += insets.getSystemWindowInsetRight();
              } else {
                initialPadding.end += insets.getSystemWindowInsetRight();
              }
            }
            // Padding is applied before the chained listener runs, so that listener sees the
            // adjusted values and may override them.
            initialPadding.applyToView(view);
            // With no chained listener the insets are returned as received, not consumed.
            if (listener != null) {
              // The chained listener's return value becomes the result, so it decides which insets
              // are passed on; it receives the same padding object that was just applied.
              return listener.onApplyWindowInsets(view, insets, initialPadding);
            }
            return insets;
          }
        });
  }

  /** Apply a {@link OnApplyWindowInsetsListener} to a view with initial padding. */
  public static void doOnApplyWindowInsets(
      View view, final OnApplyWindowInsetsListener listener) {
    // Padding is captured once, here; later padding changes made elsewhere are not picked up and
    // will be overwritten on the next dispatch.
    final RelativePadding initialPadding =
        new RelativePadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());

    // A view holds only one such listener, so this replaces any set earlier, including one from a
    // previous call of this method.
    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        new androidx.core.view.OnApplyWindowInsetsListener() {
          @Override
          public WindowInsetsCompat onApplyWindowInsets(
              View view, WindowInsetsCompat insets) {
            // A new copy per dispatch keeps initialPadding unchanged across repeated insets
            // passes.
            return listener.onApplyWindowInsets(view, insets, new RelativePadding(initialPadding));
          }
        });

    // Views that are not yet attached get their insets requested once they attach.
    requestApplyInsetsWhenAttached(view);
  }

  /** Converts the given dp value to pixels for the current device. */
  public static float dpToPx(Context context, int dp) {
    // For example, 16 dp at a density of 2.0 gives 32 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /** Returns the content (top level parent) view for the the given {@code view}. */
  public static ViewGroup getContentView(View view) {
    // Null in gives null out.
    if (view == null) {
      return null;
    }
    // getRootView gives the topmost ancestor, or the view itself when it has no parent.
    View rootView = view.getRootView();
    // Searches the whole tree from the root for the platform content frame, the container that
    // holds an activity's layout.
    ViewGroup contentView = rootView.findViewById(android.R.id.content);
    if (contentView != null) {
      return contentView;
    }
    // The root view itself is used only as a fallback when it is a ViewGroup and is not the view
    // passed in; a view that is its own root gives null.
    if (rootView != view && rootView instanceof ViewGroup) {
      return (ViewGroup) rootView;
    }
    return null;
  }

  /**
   * Sums the value for every View ancestor, stopping at the first parent that is not a View; the
   * view itself is excluded, and a view with no parent gives 0.
   */
  public static float getParentAbsoluteElevation(View view) {
    float elevation = 0f;

    ViewParent parent = view.getParent();
    // For example, a parent at elevation 4 inside a grandparent at 2 gives 6, whatever the view's
    // own elevation is.
    while (parent instanceof View) {
      elevation += ViewCompat.getElevation((View) parent);
      parent = parent.getParent();
    }

    return elevation;
  }

  /**
   * Codes not listed return the mode argument unchanged, including null if null is passed.
   */
  public static PorterDuff.Mode parseTintMode(int tintMode, PorterDuff.Mode mode) {
    // For example, parseTintMode(14, null) returns MULTIPLY, while parseTintMode(4,
    // PorterDuff.Mode.SRC_IN) falls through and returns SRC_IN.
    switch (tintMode) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return mode;
    }
  }

  /**
   * When the view is not attached, the work is deferred to the first attach; the listener removes
   * itself so requestApplyInsets runs only once.
   */
  public static void requestApplyInsetsWhenAttached(View view) {
    // An attached view is asked right away, so this works both before and after the view enters a
    // window.
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attachedView) {
              // Because the listener is removed first, later detach and reattach cycles do not
              // request insets again.
              attachedView.removeOnAttachStateChangeListener(this);
              ViewCompat.requestApplyInsets(attachedView);
            }

            // Nothing to do on detach; a listener added while the view was detached stays until
            // the first attach.
            @Override
            public void onViewDetachedFromWindow(View detachedView) {}
          });
    }
  }

  /** Shows keyboard when view is focused */
  public static void requestFocusAndShowKeyboard(final View view) {
    // showSoftInput is posted so it runs on a later main-thread pass, after the focus request.
    view.requestFocus();
    view.post(
        new Runnable() {
          @Override
          public void run() {
            // The service is looked up through the view's context when the posted task runs.
            InputMethodManager inputMethodManager =
                (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not made directly by the user.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
          }
        });
  }

  /** Returns the overlay for the content (top level parent) view of the given view. */
  public static ViewOverlayImpl getContentViewOverlay(View view) {
    // If no content view is found, getContentView returns null and getOverlay passes it through,
    // so callers must handle null.
    return getOverlay(getContentView(view));
  }

  /**
   * Null in gives null out; otherwise a new ViewOverlayApi18 is created on every call.
   */
  public static ViewOverlayImpl getOverlay(View view) {
    if (view == null) {
      return null;
    }
    return new ViewOverlayApi18(view);
  }

  /** Check if view layout is right-to-left. */
  public static boolean isLayoutRtl(View view) {
    // Any layout direction other than RTL gives false.
    return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }
}
