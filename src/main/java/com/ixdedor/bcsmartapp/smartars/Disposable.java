/*
 * Contract for objects that dispatch tagged calls and can be disposed.
 */
package com.ixdedor.bcsmartapp.smartars;

public interface Disposable {
    public Object invoke(int tag, Object ... args);
    public void dispose();
}
