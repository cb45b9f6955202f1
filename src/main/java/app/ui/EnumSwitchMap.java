/*
 * Maps each ModeType ordinal to a switch index, with PRIMARY set to 1 and every other entry left
 * 0.
 */
package app.ui;

public class EnumSwitchMap {
    public static final int[] $SwitchMap$qi$ModeType = new int[ModeType.values().length];

    static {
        try {
            $SwitchMap$qi$ModeType[ModeType.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
