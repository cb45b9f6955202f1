/*
 * Fetches the body of a fixed URL as a string, choosing the transport once in the constructor:
 * https goes through an Apache HttpClient POST, and anything else through a URLConnection GET with
 * connect and read timeouts. The timeout is static, so setTimeout on any instance changes it for
 * all of them, and only for requests started afterwards. Every failure is logged and rethrown as
 * an INIXSAFEProtocolException.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.xsafe.cert.INIXSAFEProtocolException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AndroidServerTimeManager implements InterfaceServerTimeManager {

	public final String url;
	public boolean useHttps;
	public static int timeout = 5 * 1000;
	
	/**
	 * A malformed url fails here with MalformedURLException; only the exact protocol string https
	 * selects the HttpClient path.
	 */
	public AndroidServerTimeManager(String url) throws MalformedURLException {
		this.url = url;
		URL url0 = new URL(url);
		String protocol = url0.getProtocol();
		if (protocol.equals("https")) {
			useHttps = true;
		}
	}
	
	@Override
	public String getServerTime() throws INIXSAFEProtocolException {
		BufferedReader reader = null;
		try {
			if (useHttps) {
				DefaultHttpClient client = getThreadSafeClient();
				// The https scheme is replaced with the library's default SSL socket factory on
				// port 443 before each request, on a fresh client.
				client.getConnectionManager().getSchemeRegistry().unregister("https");
				client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
				HttpPost httpPost = new HttpPost(url);
				HttpResponse response = client.execute(httpPost);
				reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			} else {
				URL url0 = new URL(url);
				URLConnection connection = url0.openConnection();
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			}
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
			try {
				reader.close();
			} catch (Exception ignored) {
			}
		}
	}
	
	@Override
	public void setTimeout(int timeout) {
		AndroidServerTimeManager.timeout = timeout;
	}

	/**
	 * Builds a throwaway client only to borrow its parameters and scheme registry, and sets both
	 * timeouts from the current static value. It then returns a new client over a thread-safe
	 * connection manager.
	 */
	public static DefaultHttpClient getThreadSafeClient() {
		DefaultHttpClient client = new DefaultHttpClient();
		ClientConnectionManager manager = client.getConnectionManager();
		HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, manager.getSchemeRegistry()), params);
		return client;
	}
}
