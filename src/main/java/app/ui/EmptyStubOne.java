package app.ui;

/**
 * 没有功能
 */
public class EmptyStubOne {
}
