/*
 * Shows the detail of one merchant message, whose id is given at construction. onCreateView binds
 * the title, content and recycler views and builds a use case from the HTTP gateway, the network
 * and UI executors, and a presenter that points back to this piece. It then requests the detail at
 * once. The view callbacks below add or remove one shared loading dialog in box 0, show errors as
 * toasts, and on success fill the texts and feed the comma-separated extra info to the adapter.
 */
package com.syvotro.android.boot.merchant_message.detail;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.merchant_message.detail.adapter.MerchantMessageDetailAdapter;
import com.syvotro.android.boot.merchant_message.detail.gateway.HttpMerchantMessageDetailGateway;
import com.syvotro.android.boot.merchant_message.detail.gateway.dto.MerchantMessageDetailDto;
import com.syvotro.android.boot.merchant_message.detail.interactor.MerchantMessageDetailUseCase;
import com.syvotro.android.boot.merchant_message.detail.ui.MerchantMessageDetailPresenter;
import com.syvotro.android.boot.merchant_message.detail.ui.MerchantMessageDetailView;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.ArrayList;
import java.util.List;

public class MerchantMessageDetailPiece extends BackBaseView implements MerchantMessageDetailView {

    /**
     * Id sent to the gateway as msgId; it is fixed for the life of this piece.
     */
    private String messageId;
    private TextView title;
    private TextView content;
    private RecyclerView recycler;
    private LoadingDialog loading;
    private MerchantMessageDetailUseCase detailUseCase;
    private MerchantMessageDetailAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public int layout() {
        return R.layout.piece_merchants_message_detail;
    }

    public MerchantMessageDetailPiece(String messageId) {
        super();
        this.messageId = messageId;
    }

    @Override
    public void onCreateView(ViewGroup father, Context context) {
        super.onCreateView(father, context);
        setTitleName("消息中心");
        loading = new LoadingDialog();
        title = view.findViewById(R.id.piece_merchants_message_detail_title);
        content = view.findViewById(R.id.piece_merchants_message_detail_content);
        recycler = view.findViewById(R.id.piece_merchants_message_detail_recycler);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        adapter = new MerchantMessageDetailAdapter(getContext());
        recycler.setAdapter(adapter);
        // The gateway call runs on the network executor, and the presenter's callbacks are
        // delivered on the UI executor, so the view methods below touch widgets only from there.
        detailUseCase = new MerchantMessageDetailUseCase(
                new HttpMerchantMessageDetailGateway()
                , ExecutorProvider.getInstance().networkExecutor()
                , ExecutorProvider.getInstance().uiExecutor()
                , new MerchantMessageDetailPresenter(this));
        // The use case ignores this call if an earlier fetch on the same use case has not yet
        // delivered its result.
        getDetail();
    }

    private void getDetail() {
        detailUseCase.getDetail(messageId);
    }

    @Override
    public void showLoading(String message) {
        // The same LoadingDialog instance is added and removed, so hideLoading takes away exactly
        // what showLoading put in.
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
    public void getDetailSucceed(MerchantMessageDetailDto commentDto) {
        title.setText(commentDto.msgTitle);
        content.setText(commentDto.msgContent);
        // String.split drops trailing empty pieces. For example, "u1,u2" gives two entries and
        // "u1,," gives one.
        String[] extInfo = commentDto.msgExtInfo.split(",");
        if (extInfo.length > 0) {
            // The type is set before the rows are added and notified, so binding already knows
            // whether the entries are images or text.
            adapter.setMsgType(commentDto.extType);
            List<String> list = new ArrayList<>();
            for (String s : extInfo) {
                list.add(s);
            }
            // Entries are appended to whatever the adapter already holds rather than replacing it.
            adapter.datalist.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
