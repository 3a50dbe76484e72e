/*
 * Profile screen that shows the stored account's user and supplier names and opens other screens
 * from its buttons. onCreateView fills the two header labels from UserInfoStorage and wires
 * logout, settings, privacy-policy and user-agreement clicks, each adding a new piece or dialog to
 * box 0.
 */
package com.syvotro.android.boot.mine.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.exit.ui.ExitItemDialog;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.web_view.WebViewPiece;

public class MinePiece extends GuiPiece {

    /**
     * Header labels are filled only in onCreateView; onShown does not refresh them, so account
     * changes appear only when the view is created again.
     */
    private TextView tv_top_info_username;
    private TextView tv_top_info_suppliername;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);

        tv_top_info_username = view.findViewById(R.id.tv_top_info_username);
        tv_top_info_suppliername = view.findViewById(R.id.tv_top_info_suppliername);

        // With no stored account info, both labels show "--" instead of a name.
        tv_top_info_username.setText(UserInfoStorage.getInstance(getContext()).getAcountInfo() == null ? "--" : UserInfoStorage.getInstance(getContext()).getAcountInfo().userName);
        tv_top_info_suppliername.setText(UserInfoStorage.getInstance(getContext()).getAcountInfo() == null ? "--" : UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierName);


        view.findViewById(R.id.tv_logout).setOnClickListener(v -> {
            // Logout goes through ExitItemDialog; this screen clears no stored data itself.
            Boxes.getInstance().getBox(0).add(new ExitItemDialog());
        });

        view.findViewById(R.id.iv_setting).setOnClickListener(v->{
            Boxes.getInstance().getBox(0).add(new SettingPiece());
        });

        //隐私协议
        findViewById(R.id.pager_mine_privacy_layout).setOnClickListener((v) -> {
            // Same policy and agreement pages that SettingPiece opens, each loaded in a
            // WebViewPiece with its title.
            Boxes.getInstance().getBox(0).add(new WebViewPiece("隐私政策","https://app.example/other/ys.html"));
        });
        //用户协议
        findViewById(R.id.pager_mine_agreement_layout).setOnClickListener((v) -> {
            Boxes.getInstance().getBox(0).add(new WebViewPiece("用户协议", "https://app.example/other/yh.html"));
        });

    }

    @Override
    public void onShown() {
        super.onShown();
    }

    @Override
    public int layout() {
        return R.layout.mine_piece;
    }


}
