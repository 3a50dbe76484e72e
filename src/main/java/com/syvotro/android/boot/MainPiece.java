package com.syvotro.android.boot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.syvotro.android.block.Box;
import com.syvotro.android.block.GuiSubBoxDelegate;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.GuiTable;
import com.syvotro.android.boot.checkUpdate.entity.CheckUpdateEntity;
import com.syvotro.android.boot.checkUpdate.gateway.HTTPCheckUpdateGateway;
import com.syvotro.android.boot.checkUpdate.interactor.CheckUpdateOutputPort;
import com.syvotro.android.boot.checkUpdate.interactor.CheckUpdateUseCase;
import com.syvotro.android.boot.checkUpdate.ui.CheckUpdateDialog;
import com.syvotro.android.boot.home.ui.HomePiece;
import com.syvotro.android.boot.mine.ui.MinePiece;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.http.all.singleton.HttpTools;

/**
 * Main page: the home and mine pieces as two tabs. Both live in the sub-box on main_content; a
 * tab brings its piece to the top of that box, so each is built once and kept while switching.
 * While it lives, a user-deleted reply takes the user to the login screen; when it opens, it
 * checks for a newer app version and offers it.
 */
public class MainPiece extends GuiPiece implements CheckUpdateOutputPort {

    private final GuiPiece[] tabPieces = {new HomePiece(), new MinePiece()};
    private final String[] tabTitles = {"首页", "我的"};

    private Box<GuiPiece> contentBox;

    private final LoginAuthHandler userDeletedHandler = new LoginAuthHandler();

    public MainPiece() {
        addSubBox("main_content", new GuiSubBoxDelegate() {
            @Override
            public GuiTable createTable(GuiPiece parentPiece) {
                return new GuiTable((ViewGroup) parentPiece.getView().findViewById(R.id.main_content));
            }

            @Override
            public void onBoxCreated(Box box) {
                super.onBoxCreated(box);
                contentBox = box;
                // The home tab is the first one shown.
                contentBox.add(tabPieces[0]);
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.main_piece;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        TabLayout tabLayout = findViewById(R.id.main_tab_layout);
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (contentBox != null) {
                    contentBox.add(tabPieces[tab.getPosition()]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        AppContext.getInstance(context).userDeletedInputPort.addOutput(userDeletedHandler);
        new CheckUpdateUseCase(new HTTPCheckUpdateGateway(HttpTools.getInstance()),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(), this).startCheckUpdate();
    }

    @Override
    public void onDestroy() {
        AppContext.getInstance(getContext()).userDeletedInputPort.removeOutput(userDeletedHandler);
        super.onDestroy();
    }

    @Override
    public void startCheckUpdate() {
    }

    /**
     * Offers the server's version only when its code is above the app's own versionCode, and only
     * while this page is still open.
     */
    @Override
    public void checkUpdateSuccess(CheckUpdateEntity entity) {
        if (getBox() == null) {
            return;
        }
        try {
            if (entity.versionCode > getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionCode) {
                add(new CheckUpdateDialog(entity));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logs.get().e("检查更新失败:" + e.getMessage());
        }
    }

    @Override
    public void checkUpdateFailed() {
    }

    /**
     * The main page is the bottom of the app: back does not close it.
     */
    @Override
    public boolean back() {
        return false;
    }
}
