package app.ui;

/**
 * 共享状态持有者
 */
public class SharedState {
    // 静态存储double值（默认0.0）
    public static double value = 0.0;
}
