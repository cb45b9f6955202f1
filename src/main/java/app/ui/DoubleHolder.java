package app.ui;

public class DoubleHolder {
    public static double defaultAmount = 0.0d;
}
