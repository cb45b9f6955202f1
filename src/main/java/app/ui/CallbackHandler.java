package app.ui;

public interface CallbackHandler {
    void onReset();

    void onRelease();

    Object invoke(int cmd, Object... params);
}
