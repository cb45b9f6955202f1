/*
 * A final class with only a private constructor, so no other class can create it.
 */
package app.ui;

public final class NonInstantiable {
    private NonInstantiable() {
    }
}
