package com.syvotro.android.boot.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.AppTest;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.home.adapter.HomeTabAdapter;
import com.syvotro.android.boot.home.adapter.HomeTabModel;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the home and mine job tests: the home tiles as shown, tapping one, toasts. Run with a
 * tall screen so that every tile of the grid is laid out.
 */
public abstract class HomeScreens extends AppTest {

    protected RecyclerView tileGrid() {
        return (RecyclerView) find(R.id.piece_home_recycler);
    }

    /** Waits until the tiles have been built, and names them. */
    protected List<String> tiles() {
        waitFor(() -> tileGrid().getAdapter().getItemCount() > 0);
        idle(50);
        List<String> names = new ArrayList<>();
        for (HomeTabModel model : ((HomeTabAdapter) tileGrid().getAdapter()).data) {
            names.add(model.getName());
        }
        return names;
    }

    /** Taps the laid-out tile that shows this name. */
    protected void clickTile(String name) {
        tiles();
        RecyclerView grid = tileGrid();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (name.contentEquals(((TextView) tile.findViewById(R.id.home_tab_adapter_item_name)).getText())) {
                tile.performClick();
                idle(50);
                return;
            }
        }
        throw new AssertionError("no tile " + name + " on screen");
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

}
