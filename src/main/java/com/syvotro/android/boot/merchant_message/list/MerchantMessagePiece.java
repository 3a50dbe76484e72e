/*
 * Hosts the merchant message list screen by building the RecyclerView and adapter and wiring
 * pull-to-refresh and load-more to a use case. That use case is given a network executor, a UI
 * executor and a presenter that calls back into this view. Refresh resets paging before fetching,
 * while load-more fetches again without a reset. Tapping a row, or constructing with a message id,
 * pushes a detail page onto box 0.
 */
package com.syvotro.android.boot.merchant_message.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.merchant_message.detail.MerchantMessageDetailPiece;
import com.syvotro.android.boot.merchant_message.list.adapter.MerchantMessageListAdapter;
import com.syvotro.android.boot.merchant_message.list.adapter.OnMerchantMessageClickListener;
import com.syvotro.android.boot.merchant_message.list.gateway.HttpMerchantMessageListGateway;
import com.syvotro.android.boot.merchant_message.list.gateway.dto.MerchantMessageDto;
import com.syvotro.android.boot.merchant_message.list.interactor.MerchantMessageListUseCase;
import com.syvotro.android.boot.merchant_message.list.ui.MerchantMessageListPresenter;
import com.syvotro.android.boot.merchant_message.list.ui.MerchantMessageListView;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.executor.singleton.Executors;

import java.util.List;

public class MerchantMessagePiece extends BackBaseView implements MerchantMessageListView {

    private LoadingDialog loading;
    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;
    private MerchantMessageListAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private MerchantMessageListUseCase listUseCase;

    /**
     * Message to open directly; the no-arg constructor leaves it null, so only the list is shown.
     */
    private String msgId;
    public MerchantMessagePiece() {
    }

    public MerchantMessagePiece(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        setTitleName("消息中心");

        loading = new LoadingDialog();
        recycler = view.findViewById(R.id.piece_merchants_message_recycler);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        adapter = new MerchantMessageListAdapter();
        adapter.setOnMerchantMessageClickListener(new OnMerchantMessageClickListener() {
            @Override
            public void clickMessage(int position) {
                // getAdapterPosition gives NO_POSITION when the row is gone or layout is pending,
                // and indexing the list with it would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reads the adapter's own list, so the position must match what
                // showMerchantMessageList or appendMerchantMessageList last stored.
                MerchantMessageDto merchantMessageDto = adapter.list.get(position);
                Boxes.getInstance().getBox(0).add(new MerchantMessageDetailPiece(merchantMessageDto.msgId));
            }
        });
        recycler.setAdapter(adapter);
        smartRefreshLayout = view.findViewById(R.id.piece_merchants_message_smart_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(onRefreshListener);
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // The listeners set above use listUseCase only when a gesture fires, which comes after
        // this assignment.
        listUseCase = new MerchantMessageListUseCase(new HttpMerchantMessageListGateway(),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new MerchantMessageListPresenter(this));

        // The first page loads at once; the detail opened below does not wait for it.
        getOrderList();
        if (!TextUtils.isEmpty(msgId)) {
            // Open the requested message once the list page is shown
            Executors.getInstance().delay(new Runnable() {
                @Override
                public void run() {
                    Executors.getInstance().ui(new Runnable() {
                        @Override
                        public void run() {
                            Boxes.getInstance().getBox(0).add(new MerchantMessageDetailPiece(msgId));
                        }
                    });
                }
            }, 600);
        }
    }

    private OnRefreshListener onRefreshListener = refreshLayout -> {
        // Paging returns to the start before fetching; finishRefresh runs right away, not when
        // data arrives.
        listUseCase.resetPage();
        getOrderList();
        refreshLayout.finishRefresh();
    };

    private OnLoadMoreListener onLoadMoreListener = refreshLayout -> {
        getOrderList();
        // Both indicators close at once, and the fetched page reaches the adapter later through
        // the view callbacks.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    };

    private void getOrderList() {
        listUseCase.getMerchantMessage();
    }

    @Override
    public int layout() {
        return R.layout.piece_merchants_message;
    }

    @Override
    public void showLoading(String message) {
        // The message text is ignored; the same LoadingDialog instance is added to box 0 here and
        // removed by hideLoading.
        Boxes.getInstance().getBox(0).add(loading);
    }

    @Override
    public void hideLoading() {
        Boxes.getInstance().getBox(0).remove(loading);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void showMerchantMessageList(List<MerchantMessageDto> list) {
        // Replaces every row, whereas appendMerchantMessageList keeps existing rows and adds the
        // new page after them.
        adapter.list.clear();
        adapter.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendMerchantMessageList(List<MerchantMessageDto> list) {
        adapter.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
