package app.ui;

/** Which push setting the message box asks for before it lists messages. */
public enum AccessState {
    /**
     * Declaration order fixes ordinal() and the order that values() returns.
     */
    DEFAULT,
    RESTRICTED,
    LOCKED
}
