package app.ui;

/** Key of the values that ApiResponseHolder.appendValues adds: its toString() names their array. */
public interface InvokeTarget {
}
