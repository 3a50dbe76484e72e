/*
 * Callbacks receiving the lookup result: the fetched entity on success, or an error message.
 */
package com.syvotro.android.boot.mine.interactor;

import com.syvotro.android.boot.mine.entity.UserInfoEntity;

public interface IUserInfoOutputPort {
    void getUserInfoSuccess(UserInfoEntity userInfoEntity);

    void getUserInfoFailed(String errorMsg);
}
