/*
 * UI callbacks for the account fetch: a start notice, the fetched entity, or an error message.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.entity.AcountInfoEntity;

public interface IAcountInfoOutputPort {
    void startGetAcountInfo();

    void getAcountInfoSuccess(AcountInfoEntity userInfo);

    void getUserInfoFailed(String errorMsg);
}
