/*
 * Turns use-case callbacks into view updates, and after a successful request runs a 60-second
 * resend countdown. The scheduled task fires every second but moves to the UI executor, so the
 * counter and the view are only touched there. Once the count passes zero, or when a caller
 * invokes stopCountdown, the task is cancelled, the button is re-enabled, and the counter is reset
 * to 60.
 */
package com.syvotro.android.boot.sim_code.ui;

import com.syvotro.android.boot.sim_code.interactor.IGetSimCodeOutputPort;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GetSimCodePresenter implements IGetSimCodeOutputPort {

    private IGetSimCodeView view;

    private int countDownTime = 60;

    private Future<?> futre;

    private boolean isWorking;

    public GetSimCodePresenter(IGetSimCodeView view) {
        this.view = view;
    }

    @Override
    public void startRequest() {
        view.startRequest();
    }

    @Override
    public void getSimCodeSuccess() {
        isWorking = true;
        futre = ExecutorProvider.getInstance().scheduledExecutor().scheduleWithFixedDelay(() -> {
            ExecutorProvider.getInstance().uiExecutor().execute(() -> {
                // The view shows the value before it is decremented, so it displays 60, 59, …, 0.
                // After 0 is shown the counter is -1 and the countdown stops, which makes 61 ticks
                // in all.
                view.startCountdown(countDownTime--);
                if (countDownTime < 0) {
                    stopCountdown();
                }
            });
        }, 0, 1000, TimeUnit.MILLISECONDS);
        view.disableGetSimCodeButton();
        view.endRequest();
        view.getSimCodeSuccess();
    }

    @Override
    public void getSimCodeFailed(String errorMessage) {
        view.endRequest();
        view.getSimCodeFailed(errorMessage);
    }

    public void stopCountdown() {
        if (futre != null) {
            futre.cancel(true);
            futre = null;
        }

        view.enableGetSimCodeButton();
        resetCountDownTime();
        isWorking = false;
    }

    private void resetCountDownTime() {
        countDownTime = 60;
    }

    public boolean isWorking() {
        return isWorking;
    }

}
