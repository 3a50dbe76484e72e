package com.syvotro.android.option_dialog;

/**
 * One choice of an option dialog: its name and whether it is the selected one.
 */
public class OptionItem {
    private String name;
    private boolean selected;

    public OptionItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
