package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.google.android.material.R;

/**
 * Stand-in for Material's BottomNavigationView: a row of one tappable item per entry of its
 * app:menu, each showing the entry's icon and title. A tap hands the MenuItem to the listener and
 * marks the item checked when the listener accepts it.
 */
public class BottomNavigationView extends LinearLayout {
    /** Called when a bar item is tapped; true marks it as the selected item. */
    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnItemSelectedListener listener;
    private boolean itemActiveIndicatorEnabled = true;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView);
        ColorStateList iconTint = a.getColorStateList(R.styleable.BottomNavigationView_itemIconTint);
        ColorStateList textColor = a.getColorStateList(R.styleable.BottomNavigationView_itemTextColor);
        menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(a.getResourceId(R.styleable.BottomNavigationView_menu, 0), menu);
        a.recycle();

        // No item limit here; Material throws for menus with more than five entries.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(true).setChecked(i == 0);
            CheckedTextView view = new CheckedTextView(context);
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setCompoundDrawableTintList(iconTint);
            if (textColor != null) {
                view.setTextColor(textColor);
            }
            view.setChecked(item.isChecked());
            view.setOnClickListener(v -> select(item));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void select(MenuItem item) {
        // With no listener the tap checks nothing, whereas Material then marks the tapped item
        // selected.
        if (listener != null && listener.onNavigationItemSelected(item)) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setChecked(menu.getItem(i) == item);
                ((CheckedTextView) getChildAt(i)).setChecked(menu.getItem(i) == item);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; no indicator is drawn either way, unlike Material.
     */
    public void setItemActiveIndicatorEnabled(boolean enabled) {
        itemActiveIndicatorEnabled = enabled;
    }
}
