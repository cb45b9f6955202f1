package app.ui;

// 상수 및 공통 value 선언 클래스
public class GlobalValues2 {
    public static double ratio = 0;
    public static String label = "";
    public static int counter = 0;
}
