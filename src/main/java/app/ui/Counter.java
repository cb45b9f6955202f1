package app.ui;

public class Counter {

    public static int count = 0;
}
