package app.ui;

public interface DispatchListener {
    Object invoke(int i10, Object... objArr);

    void onEvent(int i10);
}
