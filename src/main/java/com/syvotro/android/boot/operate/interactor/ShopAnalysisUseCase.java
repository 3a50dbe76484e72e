/*
 * Fetches shop analysis data for one shop, time type and chosen value, allowing a single request
 * at a time. The gateway call runs on the network executor, and the output port is told of start,
 * success or failure on the UI executor. A null gateway result counts as failure, reported with
 * the gateway's error message.
 */
package com.syvotro.android.boot.operate.interactor;

import com.syvotro.android.boot.operate.entity.ReportDataAnalysisResEntity;
import com.syvotro.android.boot.operate.gateway.HttpGetShopAnalysisGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ShopAnalysisUseCase implements IShopAnalysisInputPort {
    private HttpGetShopAnalysisGateway gateway;
    private Executor uiExecutor;
    private ExecutorService taskExecutor;
    private IShopAnalysisOutputPort outputPort;
    private volatile boolean isWorking;

    public ShopAnalysisUseCase(HttpGetShopAnalysisGateway gateway, IShopAnalysisOutputPort outputPort) {
        this.gateway = gateway;
        this.taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        this.uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void getShopAnalysisData(String shopId, String timeType, String chooseData) {
        // Calls arriving while a fetch is in progress return immediately with no callback, even if
        // their arguments differ.
        if (isWorking) return;
        isWorking = true;
        uiExecutor.execute(() -> {
            outputPort.startGetShopAnalysis();
        });
        taskExecutor.execute(() -> {
            try {
                List<ReportDataAnalysisResEntity> businessAnalysis = gateway.getShopAnalysis(shopId, timeType, chooseData);
                uiExecutor.execute(() -> {
                    if (businessAnalysis != null) {
                        outputPort.getShopAnalysisSuccess(businessAnalysis);
                    } else {
                        outputPort.getShopAnalysisFailed(gateway.getErrMsg());
                    }
                });
            } finally {
                // The finally block lets a later request run even if the gateway throws; it
                // executes once the result is queued on the UI executor, not after the callback
                // finishes.
                isWorking = false;
            }
        });
    }
}
