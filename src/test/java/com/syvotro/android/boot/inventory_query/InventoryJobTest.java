package com.syvotro.android.boot.inventory_query;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.AppTest;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.inventory_query.ui.InventoryQueryPiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InventoryJobTest extends AppTest {

    static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ", out);
        }
    }

    protected void clickTile(String name) {
        RecyclerView tiles = (RecyclerView) find(R.id.piece_home_recycler);
        waitFor(() -> tile(tiles, name) != null);
        tile(tiles, name).performClick();
    }

    private static View tile(RecyclerView tiles, String name) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView t = tiles.getChildAt(i).findViewById(R.id.home_tab_adapter_item_name);
            if (t != null && name.contentEquals(t.getText())) return tiles.getChildAt(i);
        }
        return null;
    }

    @Test
    public void explore() {
        loginAsAdmin();
        clickTile("库存查询");
        waitForTop(InventoryQueryPiece.class);
        idle(500);
        waitFor(() -> false == false);
        try { Thread.sleep(1500); } catch (Exception e) {}
        idle(500);
        StringBuilder sb = new StringBuilder();
        dump(controller.get().getWindow().getDecorView(), "", sb);
        System.out.println("DUMP\n" + sb);
    }
}
