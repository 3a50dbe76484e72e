/*
 * Runs one shop list fetch on the network executor and reports to the output port on the UI
 * executor: startGetShops first, then getShopsSuccess with the list or getShopsFailed with the
 * gateway's stored message. A volatile flag makes getShops return at once while a fetch is in
 * progress.
 */
package com.syvotro.android.boot.shop_select.interactor;

import com.syvotro.android.boot.shop_select.entity.ShopEntity;
import com.syvotro.android.boot.shop_select.gateway.HttpGetShopsGateway;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetShopsUseCase implements IShopInputPort {

    private HttpGetShopsGateway gateway;
    private ExecutorService taskExecutor;
    private Executor uiExecutor;
    private IShopOutputPort outputPort;
    /**
     * Set on the calling thread before any work is queued, and cleared on the network thread once
     * the result has been posted.
     */
    private volatile boolean isWorking;

    public GetShopsUseCase(HttpGetShopsGateway gateway,
                           IShopOutputPort outputPort) {
        this.gateway = gateway;
        taskExecutor = ExecutorProvider.getInstance().networkExecutor();
        uiExecutor = ExecutorProvider.getInstance().uiExecutor();
        this.outputPort = outputPort;
    }

    @Override
    public void getShops() {
        if (isWorking) {
            return;
        }
        isWorking = true;
        uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                outputPort.startGetShops();
            }
        });
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null list is the gateway's failure signal. Its error message is read
                // afterwards on the UI thread.
                final List<ShopEntity> result = gateway.getShops();
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            outputPort.getShopsSuccess(result);
                        } else {
                            outputPort.getShopsFailed(gateway.getErrMsg());
                        }
                    }
                });
                // Cleared right after the result is posted, not after it is handled, so a new
                // request may start before the UI has shown the previous outcome.
                isWorking = false;
            }
        });
    }
}
