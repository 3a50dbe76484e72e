/*
 * Performs one blocking token refresh and reports the outcome as a RefreshTokenResponse.
 */
package com.syvotro.android.boot.refresh_token.gateway;

import com.syvotro.android.boot.refresh_token.interactor.RefreshTokenResponse;

public interface RefreshTokenGateway {
    RefreshTokenResponse refreshToken(String token);
}
