/*
 * Plain data for one cell of DetailComplexAdapter: a hint label and its content text.
 */
package com.syvotro.android.boot.detail.adapter;

public class DetailComplexViewModel {

    public String hint;

    public String content;

    public DetailComplexViewModel(String hint, String content) {
        this.hint = hint;
        this.content = content;
    }
}
