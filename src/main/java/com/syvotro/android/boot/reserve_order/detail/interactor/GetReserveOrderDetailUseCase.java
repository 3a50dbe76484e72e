/*
 * Runs one order-detail lookup at a time. The gateway call happens on taskExecutor, and every
 * callback to the output port is posted to responseHandler. The isWorking flag is shared between
 * the calling thread and those tasks, and it blocks new requests until the previous result has
 * been delivered.
 */
package com.syvotro.android.boot.reserve_order.detail.interactor;

import com.syvotro.android.boot.reserve_order.detail.gateway.GetReserveOrderDetailGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class GetReserveOrderDetailUseCase {

    /**
     * Marked volatile so that a clear made inside a responseHandler task is seen by the thread
     * that next calls getOrderDetail.
     */
    private volatile boolean isWorking = false;
    private GetReserveOrderDetailOutputPort outputPort;
    private GetReserveOrderDetailGateway gateway;

    private ExecutorService taskExecutor;
    private Executor responseHandler;

    public GetReserveOrderDetailUseCase(
            GetReserveOrderDetailGateway gateway,
            ExecutorService taskExecutor, Executor responseHandler,
            GetReserveOrderDetailOutputPort outputPort){

        this.outputPort = outputPort;
        this.gateway = gateway;
        this.taskExecutor = taskExecutor;
        this.responseHandler = responseHandler;
    }


    public void getOrderDetail(String shopId, String orderId){


        // A call made while a request is still pending is dropped without any callback.
        if (isWorking){
            return;
        }
        isWorking = true;

        responseHandler.execute(() -> outputPort.startRequesting());

        taskExecutor.submit(() -> {

            try {
                GetReserveOrderDetailResponse response = gateway.getReserveOrderDetail(
                        shopId, orderId
                );


                if (response.success){

                    responseHandler.execute(() -> {
                        outputPort.succeed(response.reserverOrder);
                        // The flag is cleared only after the result callback has run. So a new
                        // request started from inside succeed or failed is still refused.
                        isWorking = false;
                    });

                } else {
                    responseHandler.execute(() -> {
                        outputPort.failed(response.errorMessage);
                        isWorking = false;
                    });
                }
            } catch (Exception e){

                // Any exception from the gateway ends up here, including one from reading a null
                // response. Its message can be null.
                responseHandler.execute(() -> {
                    outputPort.failed(e.getMessage());
                    isWorking = false;
                });
            }
        });
    }

    public boolean isWorking(){
        return isWorking;
    }

}
