/*
 * Builds the two presentation transition tables as lists for the state machine. The
 * virtual-display table goes through permission, hardware display, surface view, virtual display
 * and presentation creation. The physical table goes straight from finding the hardware display to
 * creating the presentation on it. Both finish by appending the same rows for showing, hiding and
 * destroying, so Created and Showing behave alike whichever table is loaded.
 */
package com.syvotro.android.presentation_util.state_machine;

import com.syvotro.android.state_machine.Transition;
import com.syvotro.android.state_machine.TransitionsUtil;

import java.util.List;

import static com.syvotro.android.presentation_util.state_machine.PresentationEvent.*;
import static com.syvotro.android.presentation_util.state_machine.PresentationState.*;

/**
 * Transition tables of the presentation. Each row gives the source state, the event, the target
 * state, then the action names. Every failure ends in Destroyed and tells the callback.
 */
public class PresentationTransitions {

    /**
     * 虚拟显示屏：在硬件副屏上显示一个 SurfaceView，虚拟显示屏画在它上面，Presentation 建在虚拟显示屏上
     */
    public static List<Transition<PresentationState, PresentationEvent>> create() {
        // Each call uses a fresh builder, so each call returns a new, independent list.
        TransitionsUtil<PresentationState, PresentationEvent> transitionsUtil = new TransitionsUtil<>();
        // In the failure branch the presentation is torn down first and the callback is told last.
        // Before creation, a destroy request is accepted only while the surface view is being
        // made, and ON_PRESENTATION_CREATE_FAILED is handled only while the virtual display is
        // being made.
        transitionsUtil
                .add(Destroyed, ON_REQUEST_INIT, RequestingPermission, "requestPermission")
                .add(RequestingPermission, ON_PERMISSION_GRANTED, FindingHardwareDisplay, "findHardwareDisplay")
                .add(RequestingPermission, ON_PERMISSION_DENIED, Destroyed, "notifyCallbackFailed")
                .add(RequestingPermission, ON_PERMISSION_CANCELED, Destroyed, "notifyCallbackFailed")
                .add(FindingHardwareDisplay, ON_HARDWARE_DISPLAY_FOUND, CreatingSurfaceView, "createVirtualDisplayPresentation")
                .add(FindingHardwareDisplay, ON_HARDWARE_DISPLAY_NOT_FOUND, Destroyed, "notifyCallbackFailed")
                .add(CreatingSurfaceView, ON_SURFACE_VIEW_CREATED, CreatingVirtualDisplay, "createVirtualDisplay")
                .add(CreatingSurfaceView, ON_REQUEST_DESTROY, Destroyed, "destroyPresentation", "destroy")
                .add(CreatingVirtualDisplay, ON_VIRTUAL_DISPLAY_CREATED, CreatingPresentation, "createPresentation")
                .add(CreatingVirtualDisplay, ON_PRESENTATION_CREATE_FAILED, Destroyed, "destroyPresentation", "destroy", "notifyCallbackFailed")
                .add(CreatingPresentation, ON_PRESENTATION_CREATED, Created, "notifyCallbackPresentationCreated");
        addCreatedRows(transitionsUtil);
        return transitionsUtil.toList();
    }

    /**
     * 硬件副屏：Presentation 直接建在找到的副屏上
     */
    public static List<Transition<PresentationState, PresentationEvent>> createPhysicalPresentation() {
        TransitionsUtil<PresentationState, PresentationEvent> transitionsUtil = new TransitionsUtil<>();
        // There is no permission step here: ON_REQUEST_INIT leads straight to finding the hardware
        // display, and a found display goes directly to CreatingPresentation.
        transitionsUtil
                .add(Destroyed, ON_REQUEST_INIT, FindingHardwareDisplay, "findHardwareDisplay")
                .add(FindingHardwareDisplay, ON_HARDWARE_DISPLAY_FOUND, CreatingPresentation, "createPresentationFromHardwareDisplay")
                .add(FindingHardwareDisplay, ON_HARDWARE_DISPLAY_NOT_FOUND, Destroyed, "notifyCallbackFailed")
                .add(CreatingPresentation, ON_PRESENTATION_CREATED, Created, "notifyCallbackPresentationCreated");
        addCreatedRows(transitionsUtil);
        return transitionsUtil.toList();
    }

    /**
     * Showing, hiding and destroying a created presentation, the same in both tables.
     */
    private static void addCreatedRows(TransitionsUtil<PresentationState, PresentationEvent> transitionsUtil) {
        // Hiding returns to Created rather than Destroyed, so a presentation can be shown and
        // hidden again and again until ON_REQUEST_DESTROY runs destroyPresentation and then
        // destroy.
        transitionsUtil
                .add(Created, ON_REQUEST_SHOW_PRESENTATION, Showing, "showPresentation")
                .add(Created, ON_REQUEST_DESTROY, Destroyed, "destroyPresentation", "destroy")
                .add(Showing, ON_REQUEST_HIDE_PRESENTATION, Created, "dismissPresentation")
                .add(Showing, ON_REQUEST_DESTROY, Destroyed, "destroyPresentation", "destroy");
    }
}
