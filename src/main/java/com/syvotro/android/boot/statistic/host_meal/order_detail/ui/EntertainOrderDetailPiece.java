/*
 * Shows one entertainment order's details and lets the user cancel it. onCreateView builds a fetch
 * use case and a cancel use case. Each reports through a presenter that is given this piece, which
 * is why the piece implements both view interfaces. Fetch results arrive in getDetailSucceed,
 * which fills the recycler adapter and enables or disables the cancel button. The loading
 * callbacks add or remove a single dialog in box 0, and errors become toasts. A successful cancel
 * removes the piece with Result.OK.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.statistic.host_meal.order_detail.adapter.EntertainOrderDetailAdapter;
import com.syvotro.android.boot.statistic.host_meal.order_detail.adapter.EntertainOrderDetailModel;
import com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.gateway.HttpCancelEntertainOrderGateway;
import com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.interactor.CancelEntertainOrderUseCase;
import com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.ui.CancelEntertainOrderPresenter;
import com.syvotro.android.boot.statistic.host_meal.order_detail.cancel_order.ui.CancelEntertainOrderView;
import com.syvotro.android.boot.statistic.host_meal.order_detail.gateway.HttpGetEntertainOrderDetailGateway;
import com.syvotro.android.boot.statistic.host_meal.order_detail.interactor.GetEntertainOrderDetailUseCase;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.List;

public class EntertainOrderDetailPiece extends BackBaseView implements GetEntertainOrderDetailView, CancelEntertainOrderView {
    /**
     * This order id is used for fetching and cancelling, and as the string encoded in the QR code
     * piece.
     */
    private String orderId;
    private GetEntertainOrderDetailUseCase mOrderCase;
    private CancelEntertainOrderUseCase cancelOrderUseCase;
    private RecyclerView orderRecycler;
    private LoadingDialog mLoadingDialog;
    private EntertainOrderDetailAdapter adapter;
    private Button cancel;

    public EntertainOrderDetailPiece(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void onCreateView(ViewGroup viewGroup, Context context) {
        super.onCreateView(viewGroup, context);
        // Both use cases do their work on the network executor and post callbacks through the UI
        // executor. The view methods below therefore run wherever the UI executor delivers them.
        mOrderCase = new GetEntertainOrderDetailUseCase(
                new HttpGetEntertainOrderDetailGateway(),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetEntertainOrderDetailPresenter(this)
        );
        mOrderCase.getOrderDetail(orderId);
        // The cancel flow is wired the same way, with its presenter calling back into this piece,
        // for example through canelEntertainOrderSucceed.
        cancelOrderUseCase = new CancelEntertainOrderUseCase(
                new HttpCancelEntertainOrderGateway(),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new CancelEntertainOrderPresenter(this));
        mLoadingDialog = new LoadingDialog();
        setTitleName("订单详情");
        // The recycler is a vertical linear list. Its adapter starts empty and is only filled when
        // the fetch succeeds.
        orderRecycler = (RecyclerView) view.findViewById(R.id.piece_entertain_order_detail_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycler.setLayoutManager(linearLayoutManager);
        orderRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new EntertainOrderDetailAdapter(getContext());
        orderRecycler.setAdapter(adapter);
        cancel = view.findViewById(R.id.piece_entertain_order_detail_cancel);
        // Each tap asks the cancel use case to cancel the same order id that this piece was
        // constructed with.
        cancel.setOnClickListener(view -> cancelOrderUseCase.cancel(orderId));
        // While the earlier request is still in flight, the use case drops this call. It starts a
        // second fetch only if the first has already finished.
        mOrderCase.getOrderDetail(orderId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading(String message) {
        // The same dialog instance is added here and removed in hideLoading. The message argument
        // is not displayed.
        Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }

    @Override
    public void hideLoading() {
        Boxes.getInstance().getBox(0).remove(mLoadingDialog);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void canelEntertainOrderSucceed() {
        // Removes this piece with Result.OK, then toasts the cancellation-succeeded text.
        remove(Result.OK);
        ToastUtil.showToast(getContext(), "取消成功");
    }

    @Override
    public void getDetailSucceed(List<EntertainOrderDetailModel> data, boolean enableCancel) {
        // Appends the presenter's rows to the adapter's list without clearing it first.
        adapter.datalist.addAll(data);
        // A final row with a QR icon opens, in box 0, a QR code piece that encodes this order id.
        adapter.datalist.add(new EntertainOrderDetailModel("订单二维码:", R.mipmap.icon_qr_code, v -> Boxes.getInstance().getBox(0).add(new EntertainOrderQrCodePiece(orderId))));
        adapter.notifyDataSetChanged();
        // The presenter passes true only when the order status is 1, so the button is enabled only
        // for orders in that state.
        cancel.setEnabled(enableCancel);
    }

    @Override
    public int layout() {
        return R.layout.piece_entertain_order_detail;
    }

    @Override
    public boolean back() {
        return true;
    }
}
