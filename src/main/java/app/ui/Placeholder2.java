/*
 * Empty package-private class, visible only inside app.ui, with no members.
 */
package app.ui;

class Placeholder2 {}
