/*
 * Shows a detail screen with a title bar and two vertical lists, filled from the lists given to
 * the constructor. Each list gets its own GeneralDetailAdapter, and items are copied in when the
 * view is created. The back icon removes the piece, the right-side title controls are hidden, and
 * the bottom hint is hidden when the bottom list is null or empty.
 */
package com.syvotro.android.boot.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.detail.adapter.GeneralDetailAdapter;
import com.syvotro.android.boot.detail.adapter.GeneralDetailComplexViewModel;
import com.syvotro.android.boot.detail.adapter.GeneralDetailSimpleViewModel;

import java.util.List;

public class GeneralDetailPiece extends GuiPiece {
    private String titleStr;
    private List<GeneralDetailSimpleViewModel> topList;
    private List<GeneralDetailComplexViewModel> bottomList;
    private RecyclerView topRecycler;
    private RecyclerView bottomRecycler;

    public GeneralDetailPiece(String titleStr, List<GeneralDetailSimpleViewModel> topList, List<GeneralDetailComplexViewModel> bottomList){
        this.titleStr=titleStr;
        this.topList=topList;
        this.bottomList=bottomList;
    }

    @Override
    public int layout() {
        return R.layout.piece_general_detail;
    }

    @Override
    public boolean back() {
        return true;
    }


    @Override
    public void onCreateView(ViewGroup parent, Context iBoxOperation) {
        super.onCreateView(parent, iBoxOperation);
        view.findViewById(R.id.iv_navigation_back).setOnClickListener(v -> remove());
        ((TextView)this.view.findViewById(R.id.tv_navigation_title)).setText(titleStr);
        // Hides both right-side title bar controls, since this screen has no right-side action.
        this.view.findViewById(R.id.tv_navigation_right).setVisibility(View.GONE);
        this.view.findViewById(R.id.iv_navigation_right).setVisibility(View.GONE);
        TextView itemBottomHint = this.view.findViewById(R.id.piece_detail_bottom_hint);
        topRecycler=this.view.findViewById(R.id.piece_detail_top_recycler);
        GeneralDetailAdapter topAdapter=new GeneralDetailAdapter(getContext());
        // list is the adapter's public backing list. Items are added before setAdapter, so no
        // change notification is needed.
        topAdapter.list.clear();
        // A null or empty topList just leaves the top list with no rows.
        if (topList!=null && topList.size()>0){
            topAdapter.list.addAll(topList);
        }
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        topRecycler.setAdapter(topAdapter);
        bottomRecycler=this.view.findViewById(R.id.piece_detail_bottom_recycler);
        GeneralDetailAdapter bottomAdapter=new GeneralDetailAdapter(getContext());
        bottomAdapter.list.clear();
        // The hint hides only when bottomList is null or empty. For example, a list of 3 keeps the
        // hint visible and shows 3 rows.
        if (bottomList!=null && bottomList.size()>0){
            bottomAdapter.list.addAll(bottomList);
        }else {
            itemBottomHint.setVisibility(View.GONE);
        }
        bottomRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        bottomRecycler.setAdapter(bottomAdapter);
    }
}
