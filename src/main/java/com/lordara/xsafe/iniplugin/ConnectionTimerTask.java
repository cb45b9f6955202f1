/*
 * Watchdog for a single HTTP connection, scheduled on a Timer by the server time manager: if it
 * fires before setFinished(true), it disconnects the connection to abort the pending request.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.net.HttpURLConnection;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionTimerTask extends TimerTask {
	public final Object connection;
	public boolean finished;
	
	public ConnectionTimerTask(Object connection) {
		this.connection = connection;
	}
	
	
	@Override
	public void run() {
		IniSafeLog.debug("isFinish : "+finished);
		if (!finished) {
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).disconnect();
			} else if (connection instanceof HttpURLConnection) {
				((HttpURLConnection) connection).disconnect();
			} else {
				IniSafeLog.debug("NOTHING");
			}
			// Thrown on the Timer's own thread, this ends that Timer; the thread waiting on the
			// connection never sees it.
			throw new RuntimeException("socket timeout");
		}
	}
	
	public void setFinished(boolean finished) {
		IniSafeLog.debug("SetFinish : "+finished);
		this.finished = finished;
	}
}
