package com.lordara.license.cons;

import java.io.IOException;

/**
 * The console's input: one line at a time.
 */
public interface InputHandle {

    /**
     * IOException reports failed console input.
     */
    String readLine() throws IOException;
}
