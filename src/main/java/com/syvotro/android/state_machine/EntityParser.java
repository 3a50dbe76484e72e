package com.syvotro.android.state_machine;

/**
 * Turns a name read from a transition file into a state or an event; null when there is none.
 */
public interface EntityParser<T> {

    T parse(String text);
}
