package app.ui;

public class StaticFieldHolder {
    /**
     * Not initialised here, so it reads 0.0f until assigned.
     */
    public static float ratio;
}
