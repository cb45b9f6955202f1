/*
 * Builds a table from each ResultState constant's ordinal to a fixed switch index: 1 for
 * TYPE_DETAIL, 2 for TYPE_SUMMARY and 3 for TYPE_SECTION. Any ordinal without an entry stays 0.
 */
package app.ui;

// Maps ResultState constants to switch indexes.
class ResultStateMap {
    static final int[] $SwitchMap$app$ui$ResultState = new int[ResultState.values().length];

    static {
        // Each entry is guarded on its own, so a missing constant only leaves its slot at 0 and
        // class initialisation still succeeds.
        try {
            $SwitchMap$app$ui$ResultState[ResultState.TYPE_DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$ResultState[ResultState.TYPE_SUMMARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui$ResultState[ResultState.TYPE_SECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
