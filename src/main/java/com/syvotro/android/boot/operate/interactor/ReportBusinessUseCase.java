/*
 * Fetches business reports for a set of shops one request at a time. The gateway call runs on the
 * network executor, and start, success or failure is reported to the output port on the UI
 * executor. A null list from the gateway is treated as failure, and the message comes from the
 * gateway's getErrMsg.
 */
package com.syvotro.android.boot.operate.interactor;

import com.syvotro.android.boot.operate.entity.ReportBusinessResEntity;
import com.syvotro.android.boot.operate.gateway.HttpGetReportBusinessGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ReportBusinessUseCase implements IReportBusinessInputPort {
    private HttpGetReportBusinessGateway gateway;
    private Executor uiExecutor;
    private ExecutorService taskExecutor;
    private IReportBusinessOutputPort outputPort;
    private volatile boolean isWorking;

    public ReportBusinessUseCase(HttpGetReportBusinessGateway gateway, IReportBusinessOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void getReportBusiness(List<Integer> shopIds,Byte statisticsDimension) {
        // While a fetch is running, further calls return at once without any callback, so
        // differing shop ids or dimensions in the meantime are ignored.
        if (isWorking) return;
        isWorking = true;
        uiExecutor.execute(() -> {
            outputPort.startGetReportBusiness();
        });
        taskExecutor.execute(() -> {
            try {
                List<ReportBusinessResEntity> businessAnalysis = gateway.getReportBusiness(shopIds,statisticsDimension);
                uiExecutor.execute(() -> {
                    if (businessAnalysis != null) {
                        outputPort.getReportBusinessSuccess(businessAnalysis);
                    } else {
                        outputPort.getReportBusinessFailed(gateway.getErrMsg());
                    }
                });
            } finally {
                // Cleared in finally so that even if the gateway throws, the next request can run;
                // this happens once the result is handed to the UI executor, not after the
                // callback runs.
                isWorking = false;
            }
        });
    }
}
