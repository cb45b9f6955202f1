/*
 * Class with no fields or methods; it carries no behavior.
 */
package app.ui;

public class EmptyMarker3 {}
