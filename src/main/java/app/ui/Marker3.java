/*
 * Declares no members and only provides an empty, instantiable type.
 */
package app.ui;

public class Marker3 {
}
