package com.lordara.license.cons;

import java.io.IOException;

/**
 * The console's output.
 */
public interface OutputHandle {

    void print(String s) throws IOException;

    /**
     * Callers choose between print and println for each piece of text.
     */
    void println(String s) throws IOException;
}
