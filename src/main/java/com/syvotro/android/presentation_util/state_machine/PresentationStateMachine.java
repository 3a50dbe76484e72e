/*
 * Ties the presentation enums to the generic StateMachine. It passes the start state and action
 * handler up, installs the default table, and supplies parsers that turn text names into enum
 * constants for transition files.
 */
package com.syvotro.android.presentation_util.state_machine;

import com.syvotro.android.state_machine.EntityParser;
import com.syvotro.android.state_machine.StateMachine;

/**
 * The presentation's state machine; a transition file names states and events as in the enums.
 * It starts with the virtual-display table (PresentationTransitions.create) until another is
 * loaded.
 */
public class PresentationStateMachine extends StateMachine<PresentationState, PresentationEvent> {

    public PresentationStateMachine(PresentationState currentState, Object actionHandler) {
        super(currentState, actionHandler);
        // The table is set here rather than by the caller, so a new machine is usable without
        // loading a file.
        setTransitions(PresentationTransitions.create());
    }

    @Override
    protected EntityParser<PresentationState> stateParser() {
        return new EntityParser<PresentationState>() {
            @Override
            public PresentationState parse(String text) {
                try {
                    // valueOf matches the name and its case exactly; an unknown name such as
                    // "showing" throws, and the throw is turned into null.
                    return PresentationState.valueOf(text);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        };
    }

    @Override
    protected EntityParser<PresentationEvent> eventParser() {
        return new EntityParser<PresentationEvent>() {
            @Override
            public PresentationEvent parse(String text) {
                try {
                    return PresentationEvent.valueOf(text);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        };
    }
}
