package app.ui;

/** The mode that EnumSwitchMap maps to its switch index. */
public enum ModeType {
    /**
     * The only constant, so its ordinal is 0.
     */
    PRIMARY
}
