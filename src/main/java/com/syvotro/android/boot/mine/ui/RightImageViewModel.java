/*
 * Plain data for a row: label text, image path and whether to show a separator line.
 */
package com.syvotro.android.boot.mine.ui;

import com.syvotro.android.boot.entity.ViewModel;

public class RightImageViewModel extends ViewModel {

    public String imagePath;
    public String label;

    public boolean showLine;

    public RightImageViewModel(String label, String imagePath,boolean showLine) {
        this.label = label;
        this.imagePath = imagePath;
        this.showLine = showLine;
    }
}
