package app.ui;

/** The sender of the request whose failure RequestFailureHandler4 logs. */
public interface RequestHost {
}
