/*
 * Declares the contract for sending a logout request with a token.
 */
package com.syvotro.android.boot.exit.gateway;

public interface ExitListRecordGateway {

    //获取退出记录
    boolean toGetExitList(String token);

}
