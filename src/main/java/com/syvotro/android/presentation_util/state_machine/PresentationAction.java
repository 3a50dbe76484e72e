package com.syvotro.android.presentation_util.state_machine;

/**
 * The actions the presentation transition table names; PresentationUtil performs them and answers
 * with events.
 */
public interface PresentationAction {

    void requestPermission();

    void findHardwareDisplay();

    void createVirtualDisplayPresentation();

    void createVirtualDisplay();

    void createPresentation();

    void createPresentationFromHardwareDisplay();

    void notifyCallbackPresentationCreated();

    void notifyCallbackFailed();

    void showPresentation();

    void dismissPresentation();

    void destroyPresentation();

    void destroy();
}
