package com.syvotro.android.boot;

import android.content.Context;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.login.ui.LoginPiece;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.user_deleted.interactor.IUserDeletedOutputPort;
import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.http.AuthHandler;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.response.ByteArrayResponse;

import java.util.List;

/**
 * Session loss: a 401 reply, or the server saying the user was deleted, clears the token and the
 * saved account (the company stays) and leaves only the login screen in box 0.
 */
public class LoginAuthHandler implements AuthHandler, IUserDeletedOutputPort {

    @Override
    public void onUnauthorized(HttpRequest request, ByteArrayResponse response) {
        toLogin();
    }

    @Override
    public void notifyUserDeleted() {
        toLogin();
    }

    /**
     * Runs on the UI executor, since replies arrive on network threads. Several requests failing
     * together give one login screen: nothing happens when it is already the only piece.
     */
    private void toLogin() {
        ExecutorProvider.getInstance().uiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Context context = Activities.getInstance().getContext();
                if (AppContext.tokenManager != null) {
                    AppContext.tokenManager.clear();
                }
                if (context != null) {
                    UserInfoStorage.getInstance(context).saveAccount(null);
                    UserInfoStorage.getInstance(context).saveAcountInfo(null);
                }
                if (Boxes.getInstance().getBoxes().isEmpty()) {
                    return;
                }
                Box<GuiPiece> box = Boxes.getInstance().getBox(0);
                List<GuiPiece> pieces = box.getPieces();
                if (pieces.size() == 1 && pieces.get(0) instanceof LoginPiece) {
                    return;
                }
                box.removeAllPieces();
                box.add(new LoginPiece(false));
            }
        });
    }
}
