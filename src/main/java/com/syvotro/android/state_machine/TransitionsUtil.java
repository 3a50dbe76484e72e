package com.syvotro.android.state_machine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a transition table row by row and gives it as a list or as a map from state to event to
 * transition. A later row for the same state and event replaces the earlier one in the map.
 */
public class TransitionsUtil<T, K> {

    private final List<Transition<T, K>> transitions = new ArrayList<>();

    public TransitionsUtil() {
    }

    public TransitionsUtil(List<Transition<T, K>> transitions) {
        if (transitions != null) {
            this.transitions.addAll(transitions);
        }
    }

    public TransitionsUtil<T, K> add(T fromState, K event, T toState, String... actions) {
        transitions.add(new Transition<>(fromState, event, toState, actions));
        return this;
    }

    public List<Transition<T, K>> toList() {
        return new ArrayList<>(transitions);
    }

    public Map<T, Map<K, Transition<T, K>>> toMap() {
        Map<T, Map<K, Transition<T, K>>> map = new HashMap<>();
        for (Transition<T, K> transition : transitions) {
            Map<K, Transition<T, K>> byEvent = map.get(transition.getFromState());
            if (byEvent == null) {
                byEvent = new HashMap<>();
                map.put(transition.getFromState(), byEvent);
            }
            byEvent.put(transition.getEvent(), transition);
        }
        return map;
    }
}
