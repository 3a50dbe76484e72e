/*
 * View holder for one tree row: the expand arrow, the name text and a select button, looked up
 * once from option_tree_item. setVisibility can collapse a row to take no space at all.
 */
package com.syvotro.android.boot.search_filter.tree_option;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class TreeOptionViewHolder extends RecyclerView.ViewHolder {
    public ImageView optionTreeItemImage;
    public TextView optionTreeItemText;
    public ImageButton optionTreeItemSelectImage;

    public TreeOptionViewHolder(View itemView) {
        super(itemView);
        optionTreeItemImage = (ImageView) itemView.findViewById(R.id.option_tree_item_image);
        optionTreeItemText = (TextView) itemView.findViewById(R.id.option_tree_item_text);
        optionTreeItemSelectImage = itemView.findViewById(R.id.option_tree_item_select_image);

    }

    /**
     * Hiding sets GONE and shrinks the params to 0 by 0. Showing restores wrap-content height and
     * full width, then reapplies the params so the layout updates.
     */
    public void setVisibility(boolean isVisible) {
        // Assumes the item view already has RecyclerView layout params, which inflating against
        // the RecyclerView parent provides.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }
}
