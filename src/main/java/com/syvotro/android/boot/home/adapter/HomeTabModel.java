package com.syvotro.android.boot.home.adapter;

import android.view.View;

/**
 * One tile of the home grid: its name, a short description, its icon and what a tap does.
 */
public class HomeTabModel {
    private final String name;
    private final String description;
    private final int iconDrawable;
    private final View.OnClickListener clickListener;

    public HomeTabModel(String name, String description, int iconDrawable, View.OnClickListener clickListener) {
        this.name = name;
        this.description = description;
        this.iconDrawable = iconDrawable;
        this.clickListener = clickListener;
    }

    public String getName() {
        return name;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
