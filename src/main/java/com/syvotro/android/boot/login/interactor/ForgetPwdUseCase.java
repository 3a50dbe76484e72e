/*
 * Carries out a password reset on the network executor and passes the outcome to the output port
 * on the UI executor, after a start notice. A volatile isWorking flag drops calls made while a
 * reset is pending. The gateway's error message is read on the network thread and captured in a
 * local, so the UI callback does not depend on what the gateway holds by the time it runs.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.gateway.HttpForgetPwdGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ForgetPwdUseCase implements IForgetPwdInputPort {
    private volatile boolean isWorking;
    private HttpForgetPwdGateway gateway;
    private ExecutorService taskExecutor;
    private Executor uiExecutor;
    private IForgetPwdOutputPort outputPort;

    public ForgetPwdUseCase(HttpForgetPwdGateway gateway,
                            IForgetPwdOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void forgetPwd(String mobile, String mobileCode, String newPassword) {
        if (isWorking) {
            return;
        }

        isWorking = true;

        uiExecutor.execute(() -> outputPort.startRequest());

        taskExecutor.execute(() -> {
            boolean isSuccess = gateway.forgetPwd(mobile, mobileCode, newPassword);
            // The message is read right after the call that stored it.
            String errMsg = isSuccess ? null : gateway.getErrorMsg();
            uiExecutor.execute(() -> {
                if (isSuccess) {
                    outputPort.getForgetPwdSuccess();
                } else {
                    outputPort.getForgetPwdFailed(errMsg);
                }
            });
            // The flag is cleared after the result is queued, so a new request can be accepted
            // before the port shows the previous outcome.
            isWorking = false;
        });
    }
}
