/*
 * Binds the generic state machine library to the camera's State and Event enums. The start state
 * and the object whose methods carry out the actions go to the base class, and the two parsers
 * turn names read from a transition table into enum constants.
 */
package com.melvenex.canteen.camera.state_machine;

import com.syvotro.android.state_machine.EntityParser;

/**
 * The camera's state machine; a transition file names states and events as in the enums.
 */
public class StateMachine extends com.syvotro.android.state_machine.StateMachine<State, Event> {

    public StateMachine(State currentState, Object actionHandler) {
        super(currentState, actionHandler);
    }

    @Override
    protected EntityParser<State> stateParser() {
        return new EntityParser<State>() {
            @Override
            public State parse(String text) {
                try {
                    return State.valueOf(text);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        };
    }

    @Override
    protected EntityParser<Event> eventParser() {
        return new EntityParser<Event>() {
            @Override
            public Event parse(String text) {
                try {
                    return Event.valueOf(text);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        };
    }
}
