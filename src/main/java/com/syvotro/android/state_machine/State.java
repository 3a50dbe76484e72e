package com.syvotro.android.state_machine;

/**
 * A state of a StateMachine, told when the machine enters and leaves it.
 */
public interface State {

    default void onEnter() {
    }

    default void onExit() {
    }
}
