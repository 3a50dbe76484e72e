/*
 * Screen operations the presenter drives: showing request progress and results, and running the
 * resend button's countdown and enabled state.
 */
package com.syvotro.android.boot.sim_code.ui;

public interface IGetSimCodeView {

    void startCountdown(int seconds);

    void enableGetSimCodeButton();

    void disableGetSimCodeButton();

    void startRequest();

    void endRequest();

    void getSimCodeSuccess();

    void getSimCodeFailed(String errorMessage);
}
