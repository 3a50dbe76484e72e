/*
 * Runs a shop list lookup. It posts startRequest through the response executor, runs the gateway
 * on the task executor, then posts either the shop list or the error message back through the
 * response executor. The output port is only called through responseHandler.
 */
package com.syvotro.android.boot.statistic.get_shop_list.interactor;

import com.syvotro.android.boot.statistic.get_shop_list.gateway.ShopListRecordGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ShopListRecordsUseCase {
    private ShopListRecordGateway mGateway;
    private ExecutorService mTaskExecutor;
    private Executor mResponseHandler;
    private ShopListOutputPort mOutputPort;
    private volatile boolean isWorking = false;

    public ShopListRecordsUseCase(ShopListRecordGateway gateway, ExecutorService taskExecutor,
                                  Executor responseHandler, ShopListOutputPort outputPort) {
        this.mGateway = gateway;
        this.mTaskExecutor = taskExecutor;
        this.mResponseHandler = responseHandler;
        this.mOutputPort = outputPort;
    }

    public void getShopList(String supplyName,String supplyId,boolean dinnerOfferEnable,boolean advanceReverseEnable) {
        if (isWorking) return;
        isWorking = true;

        // Posted before the task is submitted, so when responseHandler runs tasks in order,
        // startRequest comes ahead of the result.
        mResponseHandler.execute(() -> mOutputPort.startRequest());
        mTaskExecutor.submit(() -> {
            ShopListResponse shopListResponse = mGateway.getShopList(supplyName,supplyId,dinnerOfferEnable,advanceReverseEnable);
            // A true success flag does not guarantee a list: HttpShopListRecordGateway leaves
            // shopDataDtoList null when the reply has no data.
            if (shopListResponse.success) {
                mResponseHandler.execute(() -> mOutputPort.getShopListSuccess(shopListResponse.shopDataDtoList));
            }else {
                mResponseHandler.execute(() -> mOutputPort.getShopListFailed(shopListResponse.errorMessage));
            }
        });
        isWorking = false;
    }
}
