/*
 * Supplies the generic state machine with parsers that turn names in a transition file into
 * BluetoothState and BluetoothEvent values. Each parser uses the enum's own valueOf, so a name
 * must match a constant exactly, case included. An unknown name gives null instead of an
 * exception, and StateMachine decides how to treat it.
 */
package com.syvotro.android.bluetooth.device.state_machine;

import com.syvotro.android.state_machine.EntityParser;
import com.syvotro.android.state_machine.StateMachine;

/**
 * The Bluetooth device's state machine; a transition file names states and events as in the
 * enums.
 */
public class BluetoothStateMachine extends StateMachine<BluetoothState, BluetoothEvent> {

    public BluetoothStateMachine(BluetoothState currentState, Object actionHandler) {
        super(currentState, actionHandler);
    }

    @Override
    protected EntityParser<BluetoothState> stateParser() {
        return new EntityParser<BluetoothState>() {
            @Override
            public BluetoothState parse(String text) {
                try {
                    // Exact and case-sensitive: "ONLINE" parses, but "online" throws and so gives
                    // null.
                    return BluetoothState.valueOf(text);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        };
    }

    @Override
    protected EntityParser<BluetoothEvent> eventParser() {
        return new EntityParser<BluetoothEvent>() {
            @Override
            public BluetoothEvent parse(String text) {
                try {
                    // Same rule as the state parser: "ON_BOUND" parses, while "on_bound" or a
                    // misspelled name gives null.
                    return BluetoothEvent.valueOf(text);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        };
    }
}
