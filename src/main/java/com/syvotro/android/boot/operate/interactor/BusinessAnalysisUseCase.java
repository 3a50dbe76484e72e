/*
 * Fetches business analysis data one request at a time: the gateway call runs on the network
 * executor, and the output port hears about start, success or failure on the UI executor. A null
 * gateway result counts as failure and is reported with the gateway's error message.
 */
package com.syvotro.android.boot.operate.interactor;

import com.syvotro.android.boot.operate.entity.BusinessAnalysisDataResEntity;
import com.syvotro.android.boot.operate.gateway.HttpGetBusinessAnalysisGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class BusinessAnalysisUseCase implements IBusinessAnalysisInputPort {
    private HttpGetBusinessAnalysisGateway gateway;
    private Executor uiExecutor;
    private ExecutorService taskExecutor;
    private IBusinessAnalysisOutputPort outputPort;
    private volatile boolean isWorking;

    public BusinessAnalysisUseCase(HttpGetBusinessAnalysisGateway gateway, IBusinessAnalysisOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void getBusinessAnalysis() {
        // A call made while a fetch is still in progress is dropped, and the output port gets no
        // callback for it.
        if (isWorking) return;
        isWorking = true;

        uiExecutor.execute(() -> {
            outputPort.startGetBusinessAnalysis();
        });

        taskExecutor.execute(() -> {
            BusinessAnalysisDataResEntity businessAnalysis = gateway.getBusinessAnalysis();

            // Results go back through the UI executor so every output-port callback runs there;
            // the error message is read from the gateway at that point.
            uiExecutor.execute(() -> {
                if (businessAnalysis != null) {
                    outputPort.getBusinessAnalysisSuccess(businessAnalysis);
                } else {
                    outputPort.getBusinessAnalysisFailed(gateway.getErrMsg());
                }
            });

            // Cleared after the result is handed to the UI executor, so a new request may start
            // before the callback has run.
            isWorking = false;
        });
    }
}
