/*
 * Fetches the current user's account details, together with a success flag and an error message.
 */
package com.syvotro.android.boot.login.gateway;

import com.syvotro.android.boot.login.entity.AcountInfoResponse;

public interface IGetAcountInfoHttpGateway {
    AcountInfoResponse getAcountInfo();
}
