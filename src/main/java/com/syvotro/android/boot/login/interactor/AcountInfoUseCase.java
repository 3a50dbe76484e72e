/*
 * Runs the account-info fetch off the UI thread and reports start, success or failure to the
 * output port on the UI executor. Both executors come from ExecutorProvider. The isWorking flag
 * makes a second call return at once while a fetch is pending.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.entity.AcountInfoResponse;
import com.syvotro.android.boot.login.gateway.HttpGetAcountInfoGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class AcountInfoUseCase implements IAcountInfoInputPort {
    private boolean isWorking;
    private HttpGetAcountInfoGateway gateway;
    private ExecutorService taskExecutor;
    private Executor uiExecutor;
    private IAcountInfoOutputPort outputPort;

    public AcountInfoUseCase(HttpGetAcountInfoGateway gateway,
                             IAcountInfoOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void getAcountInfo() {
        if (isWorking) {
            return;
        }

        isWorking = true;

        // The start notice is queued before the network task begins, so on the UI executor it runs
        // ahead of the result callback that is queued later.
        uiExecutor.execute(() -> outputPort.startGetAcountInfo());

        taskExecutor.execute(() -> {
            AcountInfoResponse response = gateway.getAcountInfo();
            uiExecutor.execute(() -> {
                if (response.success) {
                    outputPort.getAcountInfoSuccess(response.acountInfo);
                } else {
                    outputPort.getUserInfoFailed(response.errorMsg);
                }
            });
            // The flag is cleared on the network thread as soon as the result is queued, which can
            // be before the port has handled that result.
            isWorking = false;
        });
    }
}
