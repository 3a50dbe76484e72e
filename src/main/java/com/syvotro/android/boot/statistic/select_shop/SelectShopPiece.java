/*
 * A back-navigable page that lists shops in a vertical RecyclerView and lets the user pick one.
 * The piece and its adapter each hold a selection, and the adapter's click callback copies each
 * pick into the public selectedShop. The confirm button closes the piece with Result.OK only once
 * some shop is selected, so the choice is left in selectedShop.
 */
package com.syvotro.android.boot.statistic.select_shop;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.Result;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.select_shop.adapter.ReserveSelectShopAdapter;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;

import java.util.List;

public class SelectShopPiece extends BackBaseView {

    private List<ShopDataDto> shopList;
    /**
     * Public; holds the constructor's initial shop (null allowed) until a row click replaces it.
     */
    public ShopDataDto selectedShop;
    private RecyclerView recycler;
    private ReserveSelectShopAdapter adapter;
    private Button confirm;

    public SelectShopPiece(List<ShopDataDto> shopList, ShopDataDto selectedShop) {
        this.shopList = shopList;
        this.selectedShop = selectedShop;
    }

    @Override
    public int layout() {
        return R.layout.piece_select_shop;
    }

    @Override
    public void onCreateView(ViewGroup viewGroup, Context context) {
        super.onCreateView(viewGroup, context);
        setTitleName("食堂选择");
        recycler = (RecyclerView) view.findViewById(R.id.piece_select_shop_recycler);
        // The adapter gets the same initial selection so the matching row is highlighted on the
        // first bind.
        adapter = new ReserveSelectShopAdapter(getContext(), shopList, selectedShop);

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.setOnShopClickListener(new ReserveSelectShopAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(ShopDataDto shop) {
                // Keeps this field in step with the adapter's own selection, which the adapter has
                // already updated before calling back.
                selectedShop = shop;
            }
        });

        confirm = view.findViewById(R.id.piece_select_shop_confirm);
        // A null selection, such as no initial shop and no click yet, only shows a toast and keeps
        // the piece open.
        confirm.setOnClickListener(_view -> {
            if (selectedShop == null) {
                ToastUtil.showToast(context, "请选择食堂");
            } else {
                remove(Result.OK);
            }
        });
    }

    @Override
    public boolean back() {
        return true;
    }
}
