package app.ui;

/** The type of a static field that ReflectionUtil(s) load by a stripped name; nothing shows its members. */
public class ConfigObject {
}
