/*
 * Eight lifecycle states. Both tables start and end in Destroyed and share Created and Showing,
 * while the physical table skips three.
 */
package com.syvotro.android.presentation_util.state_machine;

import com.syvotro.android.state_machine.State;

/**
 * Presentation lifecycle states (see PresentationTransitions).
 */
public enum PresentationState implements State {
    Destroyed,
    RequestingPermission,
    FindingHardwareDisplay,
    CreatingSurfaceView,
    CreatingVirtualDisplay,
    CreatingPresentation,
    Created,
    Showing
}
