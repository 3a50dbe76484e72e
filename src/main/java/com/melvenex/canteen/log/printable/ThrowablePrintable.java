/*
 * Turns a Throwable into printable lines. The stack trace is written into an in-memory stream,
 * tabs become four spaces, and the text is split into lines that each get their newline back.
 */
package com.melvenex.canteen.log.printable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link Printable}的Throwable实现
 **/
public class ThrowablePrintable implements Printable {

    private Throwable throwable;

    public ThrowablePrintable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public List<String> toLines() {
        // For a trace "E: boom\n\tat A.f" this gives "E: boom\n" and "    at A.f\n"; split removes
        // the separators, which is why each line gets "\n" appended again.
        String stackTraceString = getStackTrace(this.throwable);
        String[] traceLines = stackTraceString.split("\n");
        List<String> lines = new ArrayList<>();
        for (String line : traceLines) {
            lines.add(line + "\n");
        }
        return lines;
    }

    @Override
    public String getName() {
        // The name is the throwable's toString, which is its class name followed by its message if
        // it has one.
        return this.throwable.toString();
    }

    private String getStackTrace(Throwable t) {
        String trace = null;
        PrintStream ps = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ps = new PrintStream(baos, true);
            t.printStackTrace(ps);
            trace = baos.toString(Charset.forName("UTF-8").name());
            trace = trace.replaceAll("\\t", "    ");
        } catch (Exception e) {

        } finally {
            // Closing the PrintStream also closes the byte stream under it, which only holds
            // memory.
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception e) {

                }
            }
        }
        return trace;
    }
}
