/*
 * Turns a text stream into transition rows using the given state and event parsers, keeping file
 * order. The stream is closed when reading ends or fails.
 */
package com.syvotro.android.state_machine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a transition table, one row a line: "fromState,event,toState[,action...]". Blank lines and
 * lines starting with "#" or "//" are skipped, and so is a row whose state or event is unknown.
 */
public class TransitionParser<T, K> {

    private final EntityParser<T> stateParser;
    private final EntityParser<K> eventParser;

    public TransitionParser(EntityParser<T> stateParser, EntityParser<K> eventParser) {
        this.stateParser = stateParser;
        this.eventParser = eventParser;
    }

    public List<Transition<T, K>> readStream(InputStream inputStream) throws IOException {
        List<Transition<T, K>> transitions = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is trimmed before the checks, so an indented comment or a line of only
                // spaces is skipped too.
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#") || line.startsWith("//")) {
                    continue;
                }
                // Commas may have spaces around them: "Created , ON_REQUEST_DESTROY,Destroyed,
                // destroy" gives four parts. Split drops trailing empty strings, so a final comma
                // adds no blank action.
                String[] parts = line.split("\\s*,\\s*");
                if (parts.length < 3) {
                    continue;
                }
                T from = stateParser.parse(parts[0]);
                K event = eventParser.parse(parts[1]);
                T to = stateParser.parse(parts[2]);
                if (from == null || event == null || to == null) {
                    continue;
                }
                // Everything from the fourth part on becomes the actions; a three-part row gets an
                // empty array.
                String[] actions = new String[parts.length - 3];
                System.arraycopy(parts, 3, actions, 0, actions.length);
                transitions.add(new Transition<>(from, event, to, actions));
            }
        } finally {
            // Closing the reader also closes the caller's stream.
            reader.close();
        }
        return transitions;
    }
}
