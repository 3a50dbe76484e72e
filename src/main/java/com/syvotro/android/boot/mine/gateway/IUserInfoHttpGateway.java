/*
 * Loads a supplier user's profile; HttpUserInfoGateway returns null on failure.
 */
package com.syvotro.android.boot.mine.gateway;

import com.syvotro.android.boot.mine.entity.UserInfoEntity;

public interface IUserInfoHttpGateway {

    UserInfoEntity getUserInfo(String supplierId, String supplierUserId);
}
