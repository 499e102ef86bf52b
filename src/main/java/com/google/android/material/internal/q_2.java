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

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stateless static helpers for views: insets padding, dp conversion, root lookup, elevation, tint
 * modes, keyboard and overlays.
 */
public abstract class q_2 {
  /**
   * The padding passed in is a fresh copy for each dispatch, so implementations may change its
   * fields freely.
   */
  public interface e_2 {
    /** Called when window insets are applied. */
    WindowInsetsCompat a(
        View view,
        WindowInsetsCompat insets,
        f_2 initialPadding);
  }

  /** A class to hold padding values. */
  public static class f_2 {
    /**
     * Fields hold start, top, end and bottom, in the constructor's order.
     */
    public int a;
    public int b;
    public int c;
    public int d;

    public f_2(int start, int top, int end, int bottom) {
      this.a = start;
      this.b = top;
      this.c = end;
      this.d = bottom;
    }

    /**
     * Copies are needed because insets are added onto these fields; reusing one instance would add
     * the insets again on every dispatch.
     */
    public f_2(f_2 other) {
      this.a = other.a;
      this.b = other.b;
      this.c = other.c;
      this.d = other.d;
    }

    /** Applies the padding values to a view. */
    public void a(View view) {
      ViewCompat.setPaddingRelative(view, a, b, c, d);
    }
  }

  /** Add padding to a view based on the bottom, start and end padding specified in the attributes. */
  public static void a(
      View view,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      e_2 listener) {
    // All three flags are read before recycle(); the TypedArray must not be used after that.
    TypedArray typedArray =
        view.getContext()
            .obtainStyledAttributes(
                attrs,
                R.styleable.Insets,
                defStyleAttr,
                defStyleRes);
    boolean applyBottomInset =
        typedArray.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
    boolean applyStartInset =
        typedArray.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
    boolean applyEndInset =
        typedArray.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
    typedArray.recycle();

    q_2.b(
        view,
        new e_2() {
          @Override
          public WindowInsetsCompat a(
              View view,
              WindowInsetsCompat insets,
              f_2 initialPadding) {
            // Each inset is added to a copy of the padding captured at registration, so repeated
            // dispatches never stack insets.
            if (applyBottomInset) {
              initialPadding.d += insets.getSystemWindowInsetBottom();
            }
            // Under right-to-left layout the start flag writes into c and the end flag into a, so
            // the sides are swapped.
            boolean isRtl = q_2.h(view);
            if (applyStartInset) {
              if (isRtl) {
                initialPadding.c += insets.getSystemWindowInsetLeft();
              } else {
                initialPadding.a += insets.getSystemWindowInsetLeft();
              }
            }
            if (applyEndInset) {
              if (isRtl) {
                initialPadding.a += insets.getSystemWindowInsetRight();
              } else {
                initialPadding.c += insets.getSystemWindowInsetRight();
              }
            }
            // Padding is applied before the chained listener runs, so that listener sees the
            // adjusted values and may override them.
            initialPadding.a(view);
            // With no chained listener the insets are returned as received, not consumed.
            if (listener != null) {
              return listener.a(view, insets, initialPadding);
            }
            return insets;
          }
        });
  }

  /** Apply a {@link e_2} to a view with initial padding. */
  public static void b(
      View view, final e_2 listener) {
    // Padding is captured once, here; later padding changes made elsewhere are not picked up and
    // will be overwritten on the next dispatch.
    final f_2 initialPadding =
        new f_2(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());

    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        new OnApplyWindowInsetsListener() {
          @Override
          public WindowInsetsCompat onApplyWindowInsets(
              View view, WindowInsetsCompat insets) {
            // A new copy per dispatch keeps initialPadding unchanged across repeated insets
            // passes.
            return listener.a(view, insets, new f_2(initialPadding));
          }
        });

    // j() covers views that are not yet attached by deferring its work until attach.
    j(view);
  }

  /** Converts the given dp value to pixels for the current device. */
  public static float c(Context context, int dp) {
    // For example, 16 dp at a density of 2.0 gives 32 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
  }

  /** Returns the content (top level parent) view for the the given {@code view}. */
  public static ViewGroup d(View view) {
    // Null in gives null out.
    if (view == null) {
      return null;
    }
    View rootView = view.getRootView();
    ViewGroup contentView = (ViewGroup) rootView.findViewById(android.R.id.content);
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
  public static float g(View view) {
    float elevation = 0f;

    ViewParent parent = view.getParent();
    while (parent instanceof View) {
      elevation += ViewCompat.getElevation((View) parent);
      parent = parent.getParent();
    }

    return elevation;
  }

  /**
   * Codes not listed return the mode argument unchanged, including null if null is passed.
   */
  public static PorterDuff.Mode i(int tintMode, PorterDuff.Mode mode) {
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
  public static void j(View view) {
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attachedView) {
              attachedView.removeOnAttachStateChangeListener(this);
              ViewCompat.requestApplyInsets(attachedView);
            }

            @Override
            public void onViewDetachedFromWindow(View detachedView) {}
          });
    }
  }

  /** Shows keyboard when view is focused */
  public static void k(final View view) {
    // showSoftInput is posted so it runs on a later main-thread pass, after the focus request.
    view.requestFocus();
    view.post(
        new Runnable() {
          @Override
          public void run() {
            InputMethodManager inputMethodManager =
                (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
          }
        });
  }

  /** Returns the overlay for the content (top level parent) view of the given view. */
  public static p_2 e(View view) {
    return f(d(view));
  }

  /**
   * Null in gives null out; otherwise a new o_2 is created on every call.
   */
  public static p_2 f(View view) {
    if (view == null) {
      return null;
    }
    return new o_2(view);
  }

  /** Check if view layout is right-to-left. */
  public static boolean h(View view) {
    return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }
}
