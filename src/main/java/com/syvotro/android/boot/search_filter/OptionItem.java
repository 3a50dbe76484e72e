package com.syvotro.android.boot.search_filter;

/**
 * One choice of a filter drop-down: the text shown and the value the filter sends. The "全部"
 * choice has no value.
 */
public class OptionItem {
    private final String name;
    private final Object value;

    public OptionItem(String name) {
        this(name, null);
    }

    public OptionItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
