/*
 * Callbacks for the logout flow: one before the request, then success or failure.
 */
package com.syvotro.android.boot.exit.interactor;

public interface ExitListOutputPort {

    /**
     * 开始请求 可加载loading框
     */
    void startRequest();
    /**
     * 请求成功函数
     */
    void getExitListSuccess();
    /**
     * 请求失败函数
     */
    void getExitListFailed(String errorMesssage);

}
