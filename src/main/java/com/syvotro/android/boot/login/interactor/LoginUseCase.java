/*
 * Runs a login in two network steps: the login call first, and the account-info fetch only after
 * the login succeeds, with each result handled on the UI executor. After a successful login the
 * port applies the response as HTTP headers and saves the credentials, and only then is the
 * account fetch queued. The home screen opens only if that fetch succeeds; otherwise loginFailed
 * receives the fetch's error message. The volatile isWorking flag drops calls made while a login
 * is pending.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.entity.AcountInfoResponse;
import com.syvotro.android.boot.login.entity.LoginResponse;
import com.syvotro.android.boot.login.gateway.IGetAcountInfoHttpGateway;
import com.syvotro.android.boot.login.gateway.ILoginHttpGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class LoginUseCase implements ILoginInputPort {
    private volatile boolean isWorking;
    private final ILoginHttpGateway gateway;
    private final IGetAcountInfoHttpGateway acountInfoGateway;
    private final ExecutorService taskExecutor;
    private final Executor uiExecutor;
    private final ILoginOutputPort outputPort;
    private final boolean isFromStart;

    public LoginUseCase(ILoginHttpGateway gateway,
                        IGetAcountInfoHttpGateway acountInfoGateway,
                        ExecutorService taskExecutor,
                        Executor uiExecutor,
                        ILoginOutputPort outputPort, boolean isFromStart) {
        this.gateway = gateway;
        this.acountInfoGateway = acountInfoGateway;
        this.taskExecutor = taskExecutor;
        this.uiExecutor = uiExecutor;
        this.outputPort = outputPort;
        this.isFromStart = isFromStart;
    }

    @Override
    public void login(String shopCode, String account, String password) {
        if (isWorking) {
            return;
        }

        isWorking = true;

        uiExecutor.execute(() -> outputPort.startRequest());

        taskExecutor.execute(() -> {
            // The shop code goes into the gateway's first parameter, which is sent as userCode.
            // The account argument fills the gateway's salt parameter.
            LoginResponse response = gateway.login(shopCode, account, password);
            uiExecutor.execute(() -> {
                if (response.success) {
                    outputPort.setHttpHeader(response);
                    outputPort.saveLoginInfo(shopCode, password);
                    // The account fetch is queued from the UI thread inside this callback, so it
                    // starts only after setHttpHeader and saveLoginInfo have returned.
                    taskExecutor.execute(() -> {
                        AcountInfoResponse acountInfoResponse = acountInfoGateway.getAcountInfo();
                        if(acountInfoResponse.success){
                            uiExecutor.execute(()-> outputPort.gotoHome());
                        }else{
                            uiExecutor.execute(()->outputPort.loginFailed(acountInfoResponse.errorMsg));
                        }
                    });
                } else {
                    outputPort.loginFailed(response.errorMsg);
                }
            });
            // The flag is reset once the login result is queued, before the follow-up account
            // fetch finishes, so a new login can start while that fetch is still running.
            isWorking = false;
        });
    }
}
