/*
 * Shows a logout confirmation. Cancel removes the dialog from box 0, and confirm passes the stored
 * token to the logout use case, which reports back to this dialog. While the request runs, a
 * loading piece sits in box 0. On failure that piece is removed and the server message is toasted.
 * On success the local login state is wiped and box 0 is rebuilt with only a login screen.
 */
package com.syvotro.android.boot.exit.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.exit.gateway.HttpExitListRecordGateway;
import com.syvotro.android.boot.exit.interactor.ExitListOutputPort;
import com.syvotro.android.boot.exit.interactor.ExitListRecordsUseCase;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.ui.LoginPiece;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.utils.ToastUtil;
import com.melvenex.http.all.singleton.HttpTools;

/**
 * 退出登录
 */

public class ExitItemDialog extends GuiPiece implements View.OnClickListener,ExitListOutputPort {

    private Button bt_exit_cancle;
    private Button bt_exit_commit;

    private LoadingDialog loading;
    private ExitListRecordsUseCase mUseCase;

    /**
     * Stays empty until initView reads the token manager. A confirm click sends the token read
     * when the view was built, not a fresh one.
     */
    private String token = "";

    @Override
    public int layout() {
        return R.layout.exit_item_dialog;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public void onCreateView(ViewGroup box, Context context) {
        super.onCreateView(box, context);
        initView(view);
    }
    private void initView(View view){
        loading = new LoadingDialog();
        // Built once per view creation, with this dialog as its output port, so results come back
        // here.
        mUseCase = new ExitListRecordsUseCase(new HttpExitListRecordGateway(HttpTools.getInstance()),this);
        token = AppContext.tokenManager.getToken();
        bt_exit_cancle = (Button) view.findViewById(R.id.bt_exit_cancle);
        bt_exit_commit = (Button) view.findViewById(R.id.bt_exit_commit);
        bt_exit_cancle.setOnClickListener(this);
        bt_exit_commit.setOnClickListener(this);
    }
    @Override
    public void onShown() {
        super.onShown();
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_exit_cancle:
                Boxes.getInstance().getBox(0).remove(this);
                break;
            case R.id.bt_exit_commit:
                // Taps made while a request is still running are dropped by the use case.
                mUseCase.toExitList(token);
                break;
        }
    }

    @Override
    public void startRequest() {
        Boxes.getInstance().getBox(0).add(loading);
    }

    @Override
    public void getExitListSuccess() {
        // Clears the token, the saved account and the account info before rebuilding box 0, then
        // stops JPush.
        AppContext.tokenManager.clear();
        UserInfoStorage.getInstance(getContext()).saveAccount(null);
        UserInfoStorage.getInstance(getContext()).saveAcountInfo(null);
        // Removing every piece also takes away this dialog and the loading piece, so neither is
        // removed separately on success.
        Boxes.getInstance().getBox(0).removeAllPieces();
        Boxes.getInstance().getBox(0).add(new LoginPiece(false));
        JPushInterface.stopPush(getContext());
    }

    @Override
    public void getExitListFailed(String errorMesssage) {
        Boxes.getInstance().getBox(0).remove(loading);
        ToastUtil.showToast(getContext(), errorMesssage);
    }
}
