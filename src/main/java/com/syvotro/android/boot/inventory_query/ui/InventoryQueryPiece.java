/*
 * Hosts the inventory query screen: a horizontal strip of five query-type tabs above a content
 * area that shows one child piece per type. On create it builds two use cases whose presenters
 * call back into this class. Once the view exists it loads sub-suppliers and then always requests
 * the shop relation; both outcomes of that second request open the INVENTORY tab. Child pieces are
 * created lazily and cached in pieceMap, so switching back to a type reuses the earlier instance.
 */
package com.syvotro.android.boot.inventory_query.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.GuiSubBoxDelegate;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.GuiTable;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.inventory_list.InventoryListPiece;
import com.syvotro.android.boot.inventory_query.QueryType;
import com.syvotro.android.boot.inventory_query.adapter.OnTypeChangeListener;
import com.syvotro.android.boot.inventory_query.adapter.QueryTypeAdapter;
import com.syvotro.android.boot.inventory_query.adapter.QueryTypeModel;
import com.syvotro.android.boot.inventory_query.entity.SubSupplier;
import com.syvotro.android.boot.inventory_query.get_shop_relation.gateway.HttpGetShopRelationGateway;
import com.syvotro.android.boot.inventory_query.get_shop_relation.interactor.GetShopRelationUseCase;
import com.syvotro.android.boot.inventory_query.get_shop_relation.ui.GetShopRelationPresenter;
import com.syvotro.android.boot.inventory_query.get_shop_relation.ui.GetShopRelationView;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.gateway.HttpGetSubSupplierGateway;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.interactor.GetSubSupplierUseCase;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.ui.GetSubSupplierPresenter;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.ui.GetSubSupplierView;
import com.syvotro.android.boot.order_search.order_search_list.ui.OrderSearchListPiece;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryQueryPiece extends BackBaseView implements OnTypeChangeListener,
        GetSubSupplierView, GetShopRelationView {

    /**
     * Holds one child piece per QueryType, filled on first selection by changeType.
     */
    private Map<QueryType, GuiPiece> pieceMap = new HashMap<>();

    private QueryTypeAdapter typeAdapter;

    private RecyclerView typeRecycler;

    /**
     * Set from onBoxCreated of the sub box registered in the constructor; changeType adds pieces
     * to it.
     */
    private Box contentBox;
    private ProgressBar progressBar;

    private GetSubSupplierUseCase getSubSupplierUseCase;
    private GetShopRelationUseCase getShopRelationUseCase;

    public InventoryQueryPiece() {
        // Registers sub box "1", whose table wraps the piece_inventory_query_content container in
        // this piece's layout; the created Box is kept as contentBox.
        addSubBox("1", new GuiSubBoxDelegate() {
            @Override
            public GuiTable createTable(GuiPiece parentPiece) {
                View view = parentPiece.getView();
                return new GuiTable((ViewGroup) view.findViewById(R.id.piece_inventory_query_content));
            }

            @Override
            public void onBoxCreated(Box box) {
                super.onBoxCreated(box);
                contentBox = box;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each use case gets the shared background and UI executors and a presenter that calls
        // back into this view.
        getSubSupplierUseCase = new GetSubSupplierUseCase(new HttpGetSubSupplierGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetSubSupplierPresenter(this));
        getShopRelationUseCase = new GetShopRelationUseCase(new HttpGetShopRelationGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetShopRelationPresenter(this));
    }

    @Override
    public void onCreateView(ViewGroup mother, Context context) {
        super.onCreateView(mother, context);
        mTvTitleName.setText("库存查询");

        typeAdapter = new QueryTypeAdapter();
        // Tabs are added in this order, and each model carries the QueryType that comes back
        // through OnTypeChangeListener.
        typeAdapter.addOrderType(new QueryTypeModel("实时库存", R.drawable.adapter_query_type_item_background_selector, QueryType.INVENTORY));
        typeAdapter.addOrderType(new QueryTypeModel("入库", R.drawable.adapter_query_type_item_background_selector, QueryType.STORAGE_IN));
        typeAdapter.addOrderType(new QueryTypeModel("出库", R.drawable.adapter_query_type_item_background_selector, QueryType.STORAGE_OUT));
        typeAdapter.addOrderType(new QueryTypeModel("退货", R.drawable.adapter_query_type_item_background_selector, QueryType.PURCHASE_RETURN));
        typeAdapter.addOrderType(new QueryTypeModel("退料", R.drawable.adapter_query_type_item_background_selector, QueryType.OUTSTORAGE_RETURN));
        typeAdapter.addOnTypeChangeListener(this);

        typeRecycler = (RecyclerView) view.findViewById(R.id.piece_inventory_query_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecycler.setLayoutManager(manager);
        typeRecycler.setAdapter(typeAdapter);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Starts the load chain: sub-suppliers first, then the shop relation, then the INVENTORY
        // tab. This class adds no tab content until the chain reaches changeType, unless a tab is
        // picked first.
        getSubSupplierUseCase.getSubSupplier();
    }


    @Override
    public int layout() {
        return R.layout.piece_inventory_query;
    }

    /**
     * Sets the title to the type's content text, looks up or creates the child for the type, and
     * adds it to contentBox. STORAGE_IN, STORAGE_OUT, PURCHASE_RETURN and OUTSTORAGE_RETURN all
     * use OrderSearchListPiece, but each gets its own instance keyed by type; INVENTORY uses
     * InventoryListPiece. Any other type leaves replacePiece null, and nothing is added.
     */
    public void changeType(QueryType type) {
        if (null != mTvTitleName) {
            mTvTitleName.setText(type.getContent());
        }
        GuiPiece replacePiece = pieceMap.get(type);
        if (replacePiece == null) {
            switch (type) {
                case INVENTORY:
                    replacePiece = new InventoryListPiece();
                    pieceMap.put(type, replacePiece);
                    break;
                case STORAGE_IN:
                case STORAGE_OUT:
                case PURCHASE_RETURN:
                case OUTSTORAGE_RETURN:
                    replacePiece = new OrderSearchListPiece(type);
                    pieceMap.put(type, replacePiece);
                    break;
                default:
                    break;
            }
        }
        if (replacePiece != null) {
            contentBox.add(replacePiece);
        }
    }

    @Override
    public void onTypeChange(QueryType type) {
        changeType(type);
    }


    @Override
    public void showLoading(String msg) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtil.showToast(getContext(), errorMessage);
        remove();
    }

    @Override
    public void getShopRelationFailed(String errorMessage) {
        ToastUtil.showToast(getContext(), errorMessage);
        changeType(QueryType.INVENTORY);
    }

    @Override
    public void getShopRelationSucceed(int num) {
        // For example, num 0 sets isRelevant false and num 2 sets it true; the flag is stored on
        // the AppContext instance rather than in this piece.
        AppContext.getInstance(getContext()).isRelevant = num > 0;
        changeType(QueryType.INVENTORY);
    }

    @Override
    public void getSubSupplierListSucceed(List<SubSupplier> subSupplierList) {
        // Only a non-empty list replaces the repository's sub-suppliers; a null or empty list
        // leaves them as they were. Both branches go on to request the shop relation.
        if (subSupplierList != null && subSupplierList.size() > 0) {
            AppContext.getInstance(getContext()).subSupplierRepository.setSubSuppliers(subSupplierList);
            getShopRelationUseCase.getGetShopRelation();
        } else {
            getShopRelationUseCase.getGetShopRelation();
        }

    }
}
