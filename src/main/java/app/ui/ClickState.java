/*
 * A single static int, shared by all users of the class, starting at 0.
 */
package app.ui;

 public class ClickState {
    public static int value = 0;
}
