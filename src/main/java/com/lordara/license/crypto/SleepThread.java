/*
 * A thread whose run only sleeps for delay milliseconds, returning quietly if interrupted.
 */
package com.lordara.license.crypto;

public final class SleepThread extends Thread {
	public int delay;

	public SleepThread(int timeout) {
		delay = timeout;
	}

	public final void run() {
		try {
			Thread.sleep((long) delay);
			return;
		} catch (InterruptedException exception) {
			return;
		}
	}
}
