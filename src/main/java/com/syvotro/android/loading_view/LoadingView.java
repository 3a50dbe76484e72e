package com.syvotro.android.loading_view;

/**
 * A loading animation that runs while its view is attached and can be stopped and started again.
 */
public interface LoadingView {
    void stopLoading();

    void startLoading();
}
