package app.ui;

/** Marker of the classes whose fields are set through reflection (JsonBackedData, ReflectiveIntSetter). */
public interface BaseMarkerInterface {
}
