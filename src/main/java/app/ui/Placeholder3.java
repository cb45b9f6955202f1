package app.ui;

/**
 *  Placeholder (no-op).
 */
class Placeholder3 {
}
