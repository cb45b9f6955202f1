/*
 * Declares an empty final class with no members, so it has no behaviour.
 */
package app.ui;

public final class UnusedPlaceholder2 {
}
