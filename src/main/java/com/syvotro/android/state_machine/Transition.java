package com.syvotro.android.state_machine;

import java.util.Arrays;

/**
 * One row of a transition table: in fromState, event leads to toState, and then the actions (names
 * of public no-argument methods of the action handler) run in order.
 */
public class Transition<T, K> {

    private final T fromState;
    private final K event;
    private final T toState;
    private final String[] actions;

    public Transition(T fromState, K event, T toState, String... actions) {
        this.fromState = fromState;
        this.event = event;
        this.toState = toState;
        this.actions = actions == null ? new String[0] : actions;
    }

    public T getFromState() {
        return fromState;
    }

    public K getEvent() {
        return event;
    }

    public T getToState() {
        return toState;
    }

    public String[] getActions() {
        return actions;
    }

    @Override
    public String toString() {
        return fromState + "," + event + "," + toState + (actions.length > 0 ? "," + String.join(",", actions) : "");
    }
}
