package app.ui;

public class StepConfig {
    /**
     * Not initialised here, so it reads 0 until assigned.
     */
    public static int base;
}
