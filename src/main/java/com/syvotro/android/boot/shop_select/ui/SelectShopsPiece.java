/*
 * Screen for picking shops. On creation it finds its views, wires the listeners and starts a fetch
 * whose callbacks it implements. Fetched shops are preselected when their id matches a shop in the
 * list passed in. Row toggles and the select-all box both write the selection flags in
 * allShopList. The confirm button refills that same passed-in list with the flagged shops, so the
 * caller reads the choice through the list object it supplied, and the screen closes with OK only
 * when at least one shop is chosen.
 */
package com.syvotro.android.boot.shop_select.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.shop_select.entity.ShopEntity;
import com.syvotro.android.boot.shop_select.gateway.HttpGetShopsGateway;
import com.syvotro.android.boot.shop_select.interactor.GetShopsUseCase;
import com.syvotro.android.boot.shop_select.interactor.IShopOutputPort;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.List;

public class SelectShopsPiece extends BackBaseView implements IShopOutputPort{

    private RecyclerView mRecyclerView;
    private Button btn_select_shop;
    private CheckBox cb_selectall;
    private SelectShopAdapter adapter;
    private GetShopsUseCase getShopsUseCase;

    /**
     * Master list of fetched shops. The adapter holds a copy of these references, refreshed by
     * bindData.
     */
    private List<ShopEntity> allShopList;
    /**
     * Supplied by the caller. It is read on fetch success to preselect shops, then cleared and
     * refilled on confirm.
     */
    public List<ShopEntity> selectedShopList;

    private LoadingDialog mLoadingDialog;

    public SelectShopsPiece(List<ShopEntity> selectedShopList){
        this.selectedShopList = selectedShopList;
    }

    @Override
    public void onCreateView(ViewGroup viewGroup, Context context) {
        // Views must exist before listeners are attached, and the adapter must exist before the
        // fetch can call back into it.
        super.onCreateView(viewGroup, context);
        initView();
        initAction();
        initNetWork();
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public int layout() {
        return R.layout.select_shops_piece;
    }

    private void initView(){
        setTitleName("选择食堂");
        showBack(true);
        allShopList = new ArrayList<>();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_select_shop);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectShopAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

        btn_select_shop = (Button) view.findViewById(R.id.btn_select_shop);
        cb_selectall = (CheckBox) view.findViewById(R.id.cb_selectall);
    }

    private void initAction(){
        btn_select_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first drops shops that were unticked since the screen opened.
                selectedShopList.clear();
                for (ShopEntity shopEntity : allShopList){
                    if (shopEntity.isSelected){
                        selectedShopList.add(shopEntity);
                    }
                }
                // An empty choice keeps the screen open and shows a toast asking for at least one
                // shop.
                if (selectedShopList.size() == 0){
                    ToastUtil.showToast(getContext(),"请至少选择一个食堂");
                } else {
                    remove(Result.OK);
                }
            }
        });
        cb_selectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every flag is set to the box state and all rows are rebound. Row listeners are
                // detached during each bind, so no per-row callbacks fire.
                for(ShopEntity shopEntity : allShopList){
                    shopEntity.isSelected = isChecked;
                }
                bindData();
            }
        });
        adapter.setOnCheckBoxChangeListener(new SelectShopAdapter.OnCheckBoxChangeListener() {
            @Override
            public void checkBoxChange(int position, boolean isChecked) {
                // The adapter position matches this index because bindData copies allShopList in
                // the same order.
                allShopList.get(position).isSelected = isChecked;
            }
        });
    }

    private void initNetWork() {
        // The use case posts its callbacks through the UI executor, so the callback methods below
        // run there.
        getShopsUseCase = new GetShopsUseCase(new HttpGetShopsGateway(HttpTools.getInstance()), this);
        getShopsUseCase.getShops();
    }

    @Override
    public void startGetShops() {
        // Created once and reused for every later fetch.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }

    @Override
    public void getShopsSuccess(List<ShopEntity> shopList) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        // A null or empty list leaves the current rows unchanged, though the loading dialog has
        // already been removed.
        if(shopList != null && shopList.size() > 0){
            allShopList.clear();
            allShopList.addAll(shopList);

            // Example: with ids 1, 2 and 3 fetched and a passed-in shop with id 2, only shop 2 is
            // flagged. Passed-in ids missing from the fetch are ignored.
            for (ShopEntity selectedEntity : selectedShopList){
                for(ShopEntity shopEntity : allShopList){
                    if (shopEntity.shopId.equals(selectedEntity.shopId)){
                        shopEntity.isSelected = true;
                        break;
                    }
                }
            }

            bindData();
        }
    }

    /**
     * Replaces the adapter's contents with the current shops and redraws every row.
     */
    private void bindData(){
        adapter.list.clear();
        adapter.list.addAll(allShopList);
        adapter.notifyDataSetChanged();
    }

    private void selectAllChange(){
        // The box is checked only if every shop is flagged; with no shops it is checked. Setting
        // it fires its listener, which rewrites every flag to that value and rebinds.
        boolean isSelectAll = true;
        for (ShopEntity shopEntity : allShopList){
            if (!shopEntity.isSelected){
                isSelectAll = false;
                break;
            }
        }
        cb_selectall.setChecked(isSelectAll);
    }

    @Override
    public void getShopsFailed(String errorMessage) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        // Shows the message kept by the gateway; nothing else changes, and the list stays as it
        // was.
        ToastUtil.showToast(getContext(), errorMessage);
    }
}
