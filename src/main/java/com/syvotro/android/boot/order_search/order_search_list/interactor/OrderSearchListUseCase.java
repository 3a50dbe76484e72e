/*
 * Runs order searches off the UI thread and reports back through the output port on the UI
 * executor. Each get method posts start, submits a task that calls the matching gateway, then
 * posts either the matching succeed callback or failed, followed by finished. All four methods
 * share the isWorking flag, so at most one search of any type is in flight at a time. cancel
 * forwards to every gateway and clears the flag.
 */
package com.syvotro.android.boot.order_search.order_search_list.interactor;

import com.syvotro.android.boot.inventory_query.get_returngoods.GetReturnGoodsOrderResponse;
import com.syvotro.android.boot.inventory_query.get_returngoods.ReturnGoodsOrderGateway;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.GetReturnMaterialOrderResponse;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.ReturnMaterialOrderGateway;
import com.syvotro.android.boot.inventory_query.get_stockin.GetStockInResponse;
import com.syvotro.android.boot.inventory_query.get_stockin.StockInGateway;
import com.syvotro.android.boot.inventory_query.get_stockout.GetStockOutResponse;
import com.syvotro.android.boot.inventory_query.get_stockout.StockOutGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class OrderSearchListUseCase implements OrderSearchListInputPort{
    private StockInGateway stockInGateway;
    private StockOutGateway stockOutGateway;
    private ReturnGoodsOrderGateway returnGoodsOrderGateway;
    private ReturnMaterialOrderGateway returnMaterialOrderGateway;

    private ExecutorService executor;
    private Executor uiExecutor;
    private OrderSearchListOutputPort outputPort;

    //是否正在处理
    protected volatile boolean isWorking = false;

    public OrderSearchListUseCase(
            StockInGateway stockInGateway,
            StockOutGateway stockOutGateway,
            ReturnGoodsOrderGateway returnGoodsOrderGateway,
            ReturnMaterialOrderGateway returnMaterialOrderGateway,
            ExecutorService executor,
            Executor executor_mainThread,
            OrderSearchListOutputPort presenter) {
        this.stockInGateway = stockInGateway;
        this.stockOutGateway = stockOutGateway;
        this.returnGoodsOrderGateway = returnGoodsOrderGateway;
        this.returnMaterialOrderGateway = returnMaterialOrderGateway;

        this.executor = executor;
        this.uiExecutor = executor_mainThread;
        this.outputPort = presenter;
    }

    @Override
    public void getStockinData(String providerId,  String warehouseId, String stockInDateStart,  String stockInDateEnd, String passStatus,  String status, String stockInCode) {
        // Example: a second getStockinData call made before the first task finishes returns here
        // with no callbacks at all, not even start or failed.
        if (isWorking) {
            return;
        }
        isWorking = true;
        // start is posted before the background task is submitted, so the UI executor receives it
        // ahead of any result callback.
        uiExecutor.execute(() -> outputPort.start());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. The gateway call blocks this task until the
                // response is ready, and the response's succeed flag picks the branch below.
                GetStockInResponse stockInResponse=stockInGateway.getStockInResponse( providerId,  warehouseId,  stockInDateStart,  stockInDateEnd,  passStatus,  status,  stockInCode);
                if (stockInResponse.succeed) {
                    uiExecutor.execute(()->outputPort.succeed_stockin(stockInResponse));
                    // The flag is cleared after the result is posted but before finished is
                    // posted. A new search can therefore begin while the previous finished
                    // callback is still queued.
                    isWorking = false;
                }else{
                    uiExecutor.execute(()->outputPort.failed(stockInResponse.message));
                    isWorking = false;
                }
                // Posted after either branch, so the view's loading state is ended on success and
                // on failure alike.
                uiExecutor.execute(()->outputPort.finished());
            }
        });
    }

    @Override
    public void getStockoutData(String shopId,  String warehouseId, String stockOutDateStart,  String stockOutDateEnd, String passStatus,  String status, String stockOutCode) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        uiExecutor.execute(() -> outputPort.start());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                GetStockOutResponse stockOutForOrderSearchResponse=stockOutGateway.getStockOutForOrderSearchResponse(shopId,  warehouseId,  stockOutDateStart,  stockOutDateEnd,  status,  stockOutCode);
                if (stockOutForOrderSearchResponse.succeed) {
                    // Same pattern as the stock-in search, but the response goes to the stock-out
                    // success callback.
                    uiExecutor.execute(() -> outputPort.succeed_stockout(stockOutForOrderSearchResponse));
                    isWorking = false;
                }else{
                    uiExecutor.execute(() -> outputPort.failed(stockOutForOrderSearchResponse.message));
                    isWorking = false;
                }
                uiExecutor.execute(()->outputPort.finished());
            }
        });
    }

    @Override
    public void getReturngoodsData( String status, String warehouseId, String purchaseReturnDateStart,  String purchaseReturnDateEnd, String purchaseReturnCode, String providerId) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        uiExecutor.execute(() -> outputPort.start());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Arguments go to the gateway in this method's own order, with status first and
                // providerId last.
                GetReturnGoodsOrderResponse returnGoodsOrderResponse=returnGoodsOrderGateway.getReturnGoodsOrderResponse(status, warehouseId, purchaseReturnDateStart, purchaseReturnDateEnd, purchaseReturnCode, providerId);
                if (returnGoodsOrderResponse.succeed) {
                    uiExecutor.execute(()->outputPort.succeed_returngoods(returnGoodsOrderResponse));
                    isWorking = false;
                }else{
                    uiExecutor.execute(()->outputPort.failed(returnGoodsOrderResponse.message));
                    isWorking = false;
                }
                uiExecutor.execute(()->outputPort.finished());
            }
        });
    }

    @Override
    public void getReturnmaterialData(String status, String warehouseId, String stockReturnDateStart, String stockReturnDateEnd, String stockReturnCode, String shopId) {
        if (isWorking) {
            return;
        }
        isWorking = true;
        uiExecutor.execute(() -> outputPort.start());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                GetReturnMaterialOrderResponse returnMaterialOrderResponse=returnMaterialOrderGateway.getReturnMaterialOrderResponse(status,warehouseId,stockReturnDateStart,stockReturnDateEnd,stockReturnCode,shopId);
                if (returnMaterialOrderResponse.succeed) {
                    // Material return results use their own success callback so the view can tell
                    // the four list types apart.
                    uiExecutor.execute(()->outputPort.succeed_returnmaterial(returnMaterialOrderResponse));
                    isWorking = false;
                }else{
                    uiExecutor.execute(()->outputPort.failed(returnMaterialOrderResponse.message));
                    isWorking = false;
                }
                uiExecutor.execute(()->outputPort.finished());
            }
        });
    }

    /**
     * Cancels all four gateways, whichever search is running, and clears the flag so a new search
     * can start at once. The submitted runnable itself is not cancelled: once its gateway call
     * returns, it still posts its outcome and finished.
     */
    @Override
    public void cancel() {
        stockInGateway.cancel();
        stockOutGateway.cancel();
        returnGoodsOrderGateway.cancel();
        returnMaterialOrderGateway.cancel();
        isWorking = false;
    }
}
