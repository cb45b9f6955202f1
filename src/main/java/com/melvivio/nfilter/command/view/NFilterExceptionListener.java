package com.melvivio.nfilter.command.view;

// marker for the screen that takes the keypad's errors; NFilterKeypadController looks the context up as one
public interface NFilterExceptionListener {
}
