/*
 * Searches for the company of a supplier code on a task executor and reports the result through a
 * response executor. A null result is reported as failure and anything else as success. Both
 * overloads follow the same steps, and the two-argument form only passes its suppliers string
 * unchanged to the matching callbacks. The start notice runs on the calling thread, before the
 * task is submitted.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.dto.CompanyVoDto;
import com.syvotro.android.boot.login.gateway.SearchCompanyGateway;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class SearchCompanyUseCase implements SearchCompanyInputPort {
    private volatile boolean isWorking = false;

    private SearchCompanyGateway mGateway;

    private ExecutorService mTaskExecutor;

    private Executor mResponseHandler;

    private SearchCompanyOutputPort mOutputPort;

    public SearchCompanyUseCase(SearchCompanyGateway gateway,
                                ExecutorService mTaskExecutor,
                                Executor mResponseHandler,
                                SearchCompanyOutputPort port) {
        mGateway = gateway;
        this.mTaskExecutor = mTaskExecutor;
        this.mResponseHandler = mResponseHandler;
        mOutputPort = port;
    }

    @Override
    public void toSearchCompany(String supplierCode) {
        if (isWorking) {
            return;
        }

        isWorking = true;

        mOutputPort.startRequestSearchCompany();

        mTaskExecutor.submit(() -> {
            CompanyVoDto company = mGateway.toSearchCompany(supplierCode);
            // Null covers two cases: a reply with a server error message, and a reply with no
            // error message and no data. The gateway returns null for both.
            if (company == null) {
                mResponseHandler.execute(() -> mOutputPort.searchCompanyFailed());
            } else {
                mResponseHandler.execute(() -> mOutputPort.searchCompanySuccess(company));
            }
        });
        // The flag is reset on the calling thread right after the task is submitted, not when the
        // search ends.
        isWorking = false;
    }

    @Override
    public void toSearchCompany(String supplierCode, String suppliers) {
        if (isWorking) {
            return;
        }

        isWorking = true;

        mOutputPort.startRequestSearchCompany();

        mTaskExecutor.submit(() -> {
            // The lambda captures suppliers, and it reaches the callback unchanged, so the
            // receiver can match the result to its request.
            CompanyVoDto company = mGateway.toSearchCompany(supplierCode);
            if (company == null) {
                mResponseHandler.execute(() -> mOutputPort.searchCompanyFailed(suppliers));
            } else {
                mResponseHandler.execute(() -> mOutputPort.searchCompanySuccess(company, suppliers));
            }
        });
        isWorking = false;
    }
}
