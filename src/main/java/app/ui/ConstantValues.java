package app.ui;

public class ConstantValues {
    public static double defaultRatio = 0.0d;
    public static String labelTextTemplate = "";
}
