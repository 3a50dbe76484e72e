/*
 * Shows one reserve order's details as a vertical list of rows on a page that supports going back.
 * When the view is created, it builds the adapter and then wires a use case from the HTTP gateway,
 * a background and a UI executor, and a presenter holding this piece. It then starts the fetch for
 * the order given to the constructor and the stored supplier id. As the view side, loading shows
 * and hides one shared dialog, errors become toasts, and rows arrive through getDetailSucceed.
 */
package com.syvotro.android.boot.reserve_order.detail;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.entity.ViewModel;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.reserve_order.detail.adapter.ReserveOrderDetailAdapter;
import com.syvotro.android.boot.reserve_order.detail.gateway.HttpGetReserveOrderDetailGateway;
import com.syvotro.android.boot.reserve_order.detail.interactor.GetReserveOrderDetailUseCase;
import com.syvotro.android.boot.reserve_order.detail.ui.GetReserveOrderDetailPresenter;
import com.syvotro.android.boot.reserve_order.detail.ui.GetReserveOrderDetailView;
import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrder;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.List;

public class ReserveOrderDetailPiece extends BackBaseView implements GetReserveOrderDetailView {
    private ReserveOrderDetailAdapter adapter;
    private RecyclerView recycler;
    private ReserveOrder reserveOrder;
    private GetReserveOrderDetailUseCase getDetailUseCase;
    private LoadingDialog loadingDialog;

    /**
     * The order is kept until onCreateView runs; only its orderId is used, at the fetch call.
     */
    public ReserveOrderDetailPiece(ReserveOrder reserveOrder) {
        this.reserveOrder = reserveOrder;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        setTitleName("预订单详情");
        // One dialog instance is created per view, so showLoading and hideLoading add and remove
        // the same object.
        loadingDialog = new LoadingDialog();
        recycler = view.findViewById(R.id.piece_reserve_order_detail_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ReserveOrderDetailAdapter();
        // The adapter is attached before the request starts, so getDetailSucceed has an adapter
        // and list to fill.
        recycler.setAdapter(adapter);
        getDetailUseCase = new GetReserveOrderDetailUseCase(
                new HttpGetReserveOrderDetailGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetReserveOrderDetailPresenter(this)
        );
        // The supplier id comes from the account saved in UserInfoStorage; the presenter was given
        // this piece as its view.
        getDetailUseCase.getOrderDetail(reserveOrder.orderId,
                UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierId);
    }

    @Override
    public int layout() {
        return R.layout.piece_reserve_order_detail;
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public void showLoading(String message) {
        // Adds the shared dialog to box 0 of Boxes; hideLoading removes that same instance from
        // the same box.
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void hideLoading() {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void getDetailSucceed(List<ViewModel> list) {
        // Rows are appended to what the adapter already holds, then notifyDataSetChanged makes the
        // RecyclerView rebind every row.
        adapter.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
