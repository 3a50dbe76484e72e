/*
 * Drop-down piece that lists a material-type tree in a height-capped RecyclerView. The list and id
 * map it receives are handed straight to TreeOptionAdapter, so expand and select flags set there
 * live on these same TreePoint objects. Tapping an item's text reaches the adapter's listener,
 * which this piece forwards to the TreeFilterCallback given at construction.
 */
package com.syvotro.android.boot.search_filter.tree_option;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.search_filter.FilterCallback;
import com.syvotro.android.boot.search_filter.MaxHeightRecyclerView;

import java.util.HashMap;
import java.util.List;

public class OptionTreeSpinnerPiece extends GuiPiece implements FilterCallback {


    /**
     * Flat list of tree nodes shared with the adapter. Its order decides display order.
     */
    List<TreePoint> datas;
    /**
     * Map from materialTypeId to node, passed on unchanged to the adapter.
     */
    private HashMap<Integer, TreePoint> pointMap;
    int checkIndex;

    private int selectedPosition;

    private MaxHeightRecyclerView option_recycler;

    TreeFilterCallback treeFilterCallback;

    public OptionTreeSpinnerPiece(List<TreePoint> datas, HashMap<Integer, TreePoint> pointMap, int checkIndex, TreeFilterCallback treeFilterCallback) {
        this.datas = datas;
        this.pointMap = pointMap;
        this.checkIndex = checkIndex;
        this.treeFilterCallback = treeFilterCallback;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        option_recycler = view.findViewById(R.id.option_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        option_recycler.setLayoutManager(layoutManager);
        // Adapter and piece hold the same list, so expanding a node here changes the caller's
        // TreePoints too.
        TreeOptionAdapter treeOptionAdapter = new TreeOptionAdapter(datas, pointMap);
        option_recycler.setAdapter(treeOptionAdapter);
        // The listener is installed right after the adapter. The adapter calls it without a null
        // check on every text tap.
        treeOptionAdapter.setOnPotionTreeItemClickListener(new OptionTreepinnerClickListener() {
            @Override
            public void optionTreeClick(TreePoint point) {
                // Forwards the tapped node unchanged. A null treeFilterCallback would fail here on
                // the first tap.
                treeFilterCallback.onFilterChanged(point);
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.option_piece;
    }

    @Override
    public void onFilterChanged(int oldIndex) {
    }

    boolean canClick = true;


}
