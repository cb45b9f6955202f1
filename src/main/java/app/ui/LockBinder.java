package app.ui;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a fair lock that the static initializer stores.
 */
public class LockBinder {
    /**
     * Assigned in the static initializer.
     */
    protected static ReentrantLock lock;
    protected static final long lockTimeoutMillis = 50L;

    static {
        ReentrantLock fairLock = new ReentrantLock(true);
        lock = fairLock;
    }
}
