/*
 * Row data for a label/content line with display options: divider, arrow, content colour and
 * layout height.
 */
package com.syvotro.android.boot.entity;

public class NormalViewModel extends ViewModel {

    public String label;
    public String content;
    public boolean showArrow;
    public boolean showLine;
    public int contentColor;
    public int layoutHeight;

    /**
     * Sets layoutHeight but leaves showArrow false.
     */
    public NormalViewModel(String label, String content, boolean showLine,int contentColor,int layoutHeight) {
        this.label = label;
        this.content = content;
        this.showLine = showLine;
        this.contentColor = contentColor;
        this.layoutHeight = layoutHeight;
    }

    /**
     * Sets showArrow but leaves layoutHeight at 0.
     */
    public NormalViewModel(String label, String content, boolean showLine, int contentColor,boolean showArrow) {
        this.label = label;
        this.content = content;
        this.showLine = showLine;
        this.contentColor = contentColor;
        this.showArrow = showArrow;
    }
}
