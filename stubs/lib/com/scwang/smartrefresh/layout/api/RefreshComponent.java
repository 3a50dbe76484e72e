// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what the layout needs from
// its header or footer: the view to show, its colours and the state to show.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshComponent {

    View getView();

    /** Background colour, then text colour. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);
}
