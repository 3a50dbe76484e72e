/*
 * Fetches user info off the UI thread and delivers it on the UI executor. getUserInfo calls the
 * HTTP gateway on the network executor; a non-null entity goes to getUserInfoSuccess, while null
 * or a runtime exception goes to getUserInfoFailed with the gateway's error message. Unlike
 * unbind, no start callback is sent.
 */
package com.syvotro.android.boot.mine.interactor;

import com.syvotro.android.boot.mine.entity.UserInfoEntity;
import com.syvotro.android.boot.mine.gateway.HttpUserInfoGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class UserInfoUseCase implements IUserInfoInputPort {
    private IUserInfoOutputPort outputPort;
    private HttpUserInfoGateway gateway;
    private ExecutorService taskExecutor;
    private Executor uiExecutor;
    private volatile boolean isWorking;

    public UserInfoUseCase(HttpUserInfoGateway gateway, IUserInfoOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void getUserInfo(String supplierId, String supplierUserId) {
        // Calls made while a fetch is pending are dropped with no callback.
        if (isWorking) {
            return;
        }
        isWorking = true;
        taskExecutor.execute(() -> {
            UserInfoEntity result;
            try {
                result = gateway.getUserInfo(supplierId, supplierUserId);
            } catch (RuntimeException e) {
                result = null;
            }
            final UserInfoEntity userInfoEntity = result;
            uiExecutor.execute(() -> {
                if (userInfoEntity != null) {
                    outputPort.getUserInfoSuccess(userInfoEntity);
                } else {
                    outputPort.getUserInfoFailed(gateway.getErrorMsg());
                }
            });
            // Reset once the result is posted to the UI executor, before that callback necessarily
            // runs.
            isWorking = false;
        });
    }
}
