/*
 * Data for one complex detail row: the cells shown in its nested two-column grid.
 */
package com.syvotro.android.boot.detail.adapter;

import java.util.List;

public class GeneralDetailComplexViewModel {

    public List<DetailComplexViewModel> contentList;

    public GeneralDetailComplexViewModel() {
    }
}
