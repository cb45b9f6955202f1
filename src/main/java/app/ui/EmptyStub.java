package app.ui;

public class EmptyStub {
}
