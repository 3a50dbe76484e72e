/*
 * RecyclerView adapter that shows a flat list of TreePoints as a collapsible tree. A node is
 * visible if it is a root (parent id 0) or its direct parent is expanded. getItemCount counts
 * visible nodes, and convertPosition maps an adapter position back to a list index with the same
 * rule. Tapping the arrow toggles expansion and redraws everything. Tapping the text goes to the
 * click listener.
 */
package com.syvotro.android.boot.search_filter.tree_option;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TreeOptionAdapter extends RecyclerView.Adapter<TreeOptionViewHolder> {
    public List<TreePoint> pointList = new ArrayList<>();
    public HashMap<Integer, TreePoint> pointMap = new HashMap<>();
    /**
     * Mode constants checked by the Mode annotation. operateMode starts as ModeSelect.
     */
    private static final int ModeClick = 1;
    private static final int ModeSelect = 2;
    private int operateMode = ModeSelect;
    private OptionTreepinnerClickListener onPotionTreeItemClickListener;

    public TreeOptionAdapter(List<TreePoint> pointList, HashMap<Integer, TreePoint> pointMap) {
        this.pointList = pointList;
        this.pointMap = pointMap;
    }

    @Override
    public TreeOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.option_tree_item, parent, false);
        return new TreeOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TreeOptionViewHolder holder, int position) {
        // Holders are marked non-recyclable, so each bind gets its own holder and its click
        // listeners.
        holder.setIsRecyclable(false);
        // Adapter positions count only visible rows, so they must be mapped back to the list index
        // before the lookup.
        TreePoint tempPoint = pointList.get(convertPosition(position));
        int level = tempPoint.getMaterialLevel();
        // Indents by 35 px per materialLevel; for example, level 2 gives 70 px of left padding on
        // the arrow.
        holder.optionTreeItemImage.setPadding(level * 35, holder.optionTreeItemImage.getPaddingTop(), 0, holder.optionTreeItemImage.getPaddingBottom());
        // Only ISLEAF 0 shows an arrow, collapse-style when closed and expand-style when open. Any
        // other value leaves an invisible placeholder that keeps the text aligned.
        if (tempPoint.getISLEAF() == 0) {
            if (!tempPoint.isExpand()) {
                holder.optionTreeItemImage.setVisibility(View.VISIBLE);
                holder.optionTreeItemImage.setImageResource(R.drawable.outline_list_collapse);
            } else {
                holder.optionTreeItemImage.setVisibility(View.VISIBLE);
                holder.optionTreeItemImage.setImageResource(R.drawable.outline_list_expand);
            }
        } else {
            holder.optionTreeItemImage.setVisibility(View.INVISIBLE);
        }
        // The arrow toggles expansion. The text, bound below, reports a selection instead.
        holder.optionTreeItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(tempPoint);
            }
        });

        holder.optionTreeItemText.setText(tempPoint.getMaterialTypeName());

        holder.optionTreeItemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setOnPotionTreeItemClickListener to have been called before any tap.
                onPotionTreeItemClickListener.optionTreeClick(tempPoint);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: root A expanded, B child of A, C child of B with B collapsed. A and B count, C
        // does not, so the count is 2.
        int index = 0;
        for (TreePoint point : pointList) {
            if (point.getMaterialParentId() == 0 || getItemIsExpand(point.getMaterialParentId())) {
                index++;
            }
        }
        return index;
    }

    /**
     * Toggles a node that is not a leaf (ISLEAF not 1). Leaves only trigger a redraw.
     */
    public void onItemClick(TreePoint point) {
        if (1 != point.getISLEAF()) {
            if (point.isExpand()) { //当前childLevel已经展开
                // Collapsing also clears the expand flag of direct children, so their own children
                // drop out of getItemCount and stay hidden when this node is reopened.
                for (TreePoint inpoint : pointList) {
                    if (inpoint.getMaterialParentId() == point.getMaterialTypeId() && point.getISLEAF() == 0) {
                        inpoint.setExpand(false);
                    }
                }
                point.setExpand(false);
            } else {
                point.setExpand(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the first node whose id equals parentID and returns its expand flag. It returns
     * false when no node matches, so orphans stay hidden.
     */
    private boolean getItemIsExpand(int parentID) {
        for (TreePoint point : pointList) {
            if (parentID == point.getMaterialTypeId()) {
                return point.isExpand();
            }
        }
        return false;
    }

    /**
     * Walks the list counting visible nodes and returns the list index of the (position+1)-th one.
     * In the A/B/C example, position 1 maps to index 1 (B). It falls back to 0 when position is
     * past the visible count.
     */
    private int convertPosition(int position) {
        int index = 0;
        for (int i = 0; i < pointList.size(); i++) {
            TreePoint point = pointList.get(i);
            if (point.getMaterialParentId() == 0 || getItemIsExpand(point.getMaterialParentId())) {
                index++;
            }
            if (position == index - 1) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Leaves just flip their own flag. For other nodes, every following entry gets the node's new
     * selected state until the next entry with the same parent id, on the assumption that
     * descendants follow their parent in the list.
     */
    private void onModeSelect(TreePoint point) {
        if (1 == point.getISLEAF()) {
            point.setSelected(!point.isSelected());
        } else {
            int index = pointList.indexOf(point);
            boolean selected = point.isSelected();
            point.setSelected(!selected);
            // Both early returns leave without notifyDataSetChanged.
            if (index == -1) {
                return;
            }
            if (index == pointList.size() - 1) {
                return;
            }
            for (int i = index + 1; i < pointList.size(); i++) {
                TreePoint tempInPoint = pointList.get(i);
                if (tempInPoint.getMaterialParentId() == point.getMaterialParentId()) {
                    break;
                } else {
                    tempInPoint.setSelected(!selected);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOperateMode(@Mode int operateMode) {
        this.operateMode = operateMode;
    }


    public void setOnPotionTreeItemClickListener(OptionTreepinnerClickListener onPotionTreeItemClickListener) {
        this.onPotionTreeItemClickListener = onPotionTreeItemClickListener;
    }

    @IntDef(value = {ModeSelect, ModeClick})
    public @interface Mode {

    }
}
