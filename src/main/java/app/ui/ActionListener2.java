/*
 * Contract with a dispatch entry that takes a kind, and a generic invoke that takes a kind plus
 * arguments.
 */
package app.ui;

public interface ActionListener2 {
  void dispatch(int kind);
  Object invoke(int kind, Object... args);
}
