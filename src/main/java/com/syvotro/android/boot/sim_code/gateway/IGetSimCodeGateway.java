/*
 * Abstracts the call that asks for a verification code for a phone number.
 */
package com.syvotro.android.boot.sim_code.gateway;

public interface IGetSimCodeGateway {

    /**
     * 获取验证码
     * @return 空串，表示成功；其他，表示错误信息
     */
    String getSimCode(String phoneNumber);
}
