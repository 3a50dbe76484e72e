package com.melvenex.canteen.log.printable;

import java.util.List;

/**
 * Something that is logged over several lines, such as a stack trace.
 */
public interface Printable {

    /**
     * The lines to print, each ending with "\n".
     */
    List<String> toLines();

    /**
     * A one-line name of the content.
     */
    String getName();
}
