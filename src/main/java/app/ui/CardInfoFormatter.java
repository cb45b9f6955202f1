package app.ui;

/** The card's short number as the usage detail shows it. */
public class CardInfoFormatter {
    /**
     * Null passes through as null; otherwise only leading and trailing whitespace is removed.
     */
    public static String format(String shortCardInfo) {
        return shortCardInfo == null ? null : shortCardInfo.trim();
    }
}
