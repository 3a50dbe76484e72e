// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what listeners and header /
// footer creators may do with the layout: end a refresh or a load, set its colours.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Colour resources: the first is the header / footer background, the second its text. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
