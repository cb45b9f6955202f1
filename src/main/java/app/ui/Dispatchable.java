package app.ui;

public interface Dispatchable {

    Object dispatch(int arg1, Object... arg2);

    void dispose();
}
