package com.syvotro.android.boot.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syvotro.android.boot.MainPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.kitchen_stove.ui.KitchenCameraListPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The main page's two tabs, the home dashboard, its tiles by module and role. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomePieceTest extends HomeScreens {

    @Test
    public void adminSeesTodaysFiguresAllTilesAndRefreshesThem() {
        MainPiece main = loginAsAdmin();
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("我的", tabs.getTabAt(1).getText());
        // Today's paid orders of company A come to 80.00, less a refund of 4.00.
        TextView total = (TextView) find(R.id.tv_home_top_total_amount);
        waitFor(() -> "¥76.00".contentEquals(total.getText()));
        assertEquals("+80.00", ((TextView) find(R.id.tv_home_receipt_amount)).getText().toString());
        assertEquals("1笔", ((TextView) find(R.id.tv_home_refund_count)).getText().toString());
        // The purchase tiles follow once the supplier config is in.
        waitFor(() -> tiles().size() == 13);
        assertEquals(Arrays.asList("经营分析", "预订统计", "菜谱管理", "报餐统计", "招待餐统计", "明厨亮灶", "库存查询",
                "进销存审批", "采购需求", "采购下单", "查看采购单", "商品价格采集", "物料价格采集"), tiles());

        total.setText("");
        find(R.id.iv_home_top_refresh).performClick();
        waitFor(() -> "¥76.00".contentEquals(total.getText()));

        tabs.getTabAt(1).select();
        waitFor(() -> find(R.id.tv_top_info_username) != null && find(R.id.tv_top_info_username).isShown());
        assertTrue(pieces().contains(main));
    }

    @Test
    public void withoutTheOperateRoleTheTileGivesNoPermissionAndTheHeaderGreets() {
        login("861677", "cook01", "654321");
        // The modules of company A allow all tiles; the roles decide what opens.
        waitFor(() -> tiles().size() == 13);
        assertEquals(View.GONE, find(R.id.tv_home_top_total_amount).getVisibility());
        assertEquals("李厨师", ((TextView) find(R.id.tv_home_top_user)).getText().toString());
        clickTile("经营分析");
        assertEquals("无权限访问", toast());
        clickTile("明厨亮灶");
        waitForTop(KitchenCameraListPager.class);
    }

    @Test
    public void companyModulesAndVersionLeaveOnlyTheUnconditionalTiles() {
        login("352018", "badmin", "888888");
        // Company B lists modules 33 and 41 only, runs a version before the statistics, has no
        // purchase config and is none of the codes with approval or price tiles.
        assertEquals(Arrays.asList("经营分析", "菜谱管理"), tiles());
        clickTile("菜谱管理");
        assertEquals("无权限访问", toast());
        // Messages are offered to one supplier group only.
        assertEquals(View.GONE, find(R.id.iv_home_top_merchant_message_left).getVisibility());
        assertEquals(View.GONE, find(R.id.iv_home_top_merchant_message_right).getVisibility());
    }
}
