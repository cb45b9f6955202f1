package app.ui;

public class Defaults {

    public static int counter = 0;

    public static double ratio = 0.0;

    public static String label = "";
}
