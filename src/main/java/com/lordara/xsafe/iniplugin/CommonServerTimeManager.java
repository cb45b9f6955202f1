/*
 * Fetches the body of a URL as a string with HttpURLConnection, guarding the connection with a
 * Timer-driven ConnectionTimerTask instead of connection timeouts. The watchdog fires after
 * timeout milliseconds and disconnects unless setFinished(true) was called first. That call
 * happens as soon as getInputStream returns, so the watchdog bounds connecting and waiting for the
 * response, not reading the body. The https and http branches differ only in the cast.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.xsafe.cert.INIXSAFEProtocolException;
import com.lordara.xsafe.util.log.IniSafeLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;

public class CommonServerTimeManager implements InterfaceServerTimeManager {

	public final String url;
	/**
	 * Separate from the Android manager's timeout; static, so shared by all instances of this
	 * class.
	 */
	public static int timeout = 5 * 1000;
	
	/**
	 * The url is not parsed here, so a malformed one only fails inside getServerTime, wrapped as
	 * INIXSAFEProtocolException.
	 */
	public CommonServerTimeManager(String url) throws MalformedURLException {
		this.url = url;
	}
	
	@Override
	public String getServerTime() throws INIXSAFEProtocolException {		
		BufferedReader reader = null;
		
		try {
			IniSafeLog.debug("Start to connect");
			URL url0 = new URL(url);
			if (url0.getProtocol().equals("https")) {
				IniSafeLog.debug("Open connect");		
				HttpsURLConnection connection = (HttpsURLConnection) url0.openConnection();	
				
				IniSafeLog.debug("Get Inputstream");	
				ConnectionTimerTask task = new ConnectionTimerTask(connection);
				Timer timer = new Timer();
				timer.schedule(task, timeout);
				
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				task.setFinished(true);
				StringBuffer sb = new StringBuffer();
				while (true) {
					int i = reader.read();
					if (i == -1) {
						break;
					}
					char c = (char) i;
					sb.append(c);
				}
				return sb.toString();
			}
			
			IniSafeLog.debug("Open connect");	
			HttpURLConnection connection = (HttpURLConnection) url0.openConnection();
			IniSafeLog.debug("Get Inputstream");	
			ConnectionTimerTask task = new ConnectionTimerTask(connection);
			Timer timer = new Timer();
			timer.schedule(task, timeout);
			
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			task.setFinished(true);
			StringBuffer sb = new StringBuffer();
			while (true) {
				int i = reader.read();
				if (i == -1) {
					break;
				}
				char c = (char) i;
				sb.append(c);
			}
			return sb.toString();
		} catch (Exception e) {
			IniSafeLog.error("Fail to get server time from server", e);
			throw new INIXSAFEProtocolException("Fail to get server time from server", 5010);
		} finally {
			// If no reader was opened, close on null throws and is swallowed, leaving the wrapped
			// failure to propagate.
			try {
				reader.close();
			} catch (Exception ignored) {
			}
		}
	}
	
	@Override
	public void setTimeout(int timeout) {
		CommonServerTimeManager.timeout = timeout;
	}
}
