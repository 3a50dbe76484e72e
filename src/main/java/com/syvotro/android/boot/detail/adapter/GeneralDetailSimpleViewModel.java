/*
 * Data for one simple detail row: a hint, its content and isBig, which picks the big layout when
 * true.
 */
package com.syvotro.android.boot.detail.adapter;

public class GeneralDetailSimpleViewModel {

    public String hint;

    public String content;

    /**
     * Defaults to false, so the no-argument and two-argument constructors give small rows.
     */
    public boolean isBig;

    public GeneralDetailSimpleViewModel() {
    }

    public GeneralDetailSimpleViewModel(String hint, String content) {
        this.hint = hint;
        this.content = content;
    }

    public GeneralDetailSimpleViewModel(String hint, String content, boolean isBig) {
        this.hint = hint;
        this.content = content;
        this.isBig = isBig;
    }
}
