package app.ui;

/** The owner of a ReflectiveJsonHolder. */
public interface JsonStore {
}
