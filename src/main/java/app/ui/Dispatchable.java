/*
 * Contract for objects that route their work through an opcode-keyed dispatch and can also be
 * disposed.
 */
package app.ui;

public interface Dispatchable {

    Object dispatch(int opcode, Object... args);

    void dispose();
}
