/*
 * Shows a non-exclusive confirmation piece for a found update, built from the entity passed in.
 * Either button first removes every CheckUpdateDialog from box 0. The confirm button then starts
 * UpdateService with the app name and download URL and shows a toast.
 */
package com.syvotro.android.boot.checkUpdate.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.checkUpdate.UpdateService;
import com.syvotro.android.boot.checkUpdate.entity.CheckUpdateEntity;
import com.syvotro.android.boot.utils.ToastUtil;

public class CheckUpdateDialog extends GuiPiece implements View.OnClickListener {
    private TextView tv_update_content;
    private Button bt_update_cancle;
    private Button bt_update_commit;

    private CheckUpdateEntity mEntity;

    public CheckUpdateDialog(CheckUpdateEntity entity) {
        mEntity = entity;
    }

    @Override
    public int layout() {
        return R.layout.check_update_dialog;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context iBoxOperation) {
        super.onCreateView(parent, iBoxOperation);
        initView(view);

        // mEntity must be non-null here. A null versionName prints as the text "null" after
        // "ver.".
        tv_update_content.setText("检查到新版本 ver." + mEntity.versionName + "，确定要立即更新吗？");
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    private void initView(View view) {
        tv_update_content = view.findViewById(R.id.tv_update_content);
        bt_update_cancle = view.findViewById(R.id.bt_update_cancle);
        bt_update_commit = view.findViewById(R.id.bt_update_commit);

        bt_update_cancle.setOnClickListener(this);
        bt_update_commit.setOnClickListener(this);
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
    public void onClick(View view) {
        // Closes every CheckUpdateDialog in box 0, including any duplicates, not only this
        // instance.
        for (GuiPiece piece : Boxes.getInstance().getBox(0).getPieces()) {
            if (piece instanceof CheckUpdateDialog) {
                Boxes.getInstance().getBox(0).remove(piece);
            }
        }

        // Only the commit button downloads. Cancel just closes the dialogs.
        if (view.getId() == R.id.bt_update_commit) {
            downloadNewestAPK();
        }
    }

    @Override
    public boolean back() {
        return true;
    }

    private void downloadNewestAPK() {

        Intent intent = new Intent(getContext(), UpdateService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra keys appname and updateurl are what UpdateService receives, so renaming either
        // breaks the hand-off.
        intent.putExtra("appname", mEntity.appName);
        intent.putExtra("updateurl", mEntity.appUrl);
        getContext().startService(intent);
        ToastUtil.showToast(getContext(), "开始下载");
    }
}
