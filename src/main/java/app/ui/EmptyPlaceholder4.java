/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package app.ui;

public class EmptyPlaceholder4 {}
