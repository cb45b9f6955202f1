package net.melvivio.droidx3.common;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

import net.melvivio.droidx3.moduleinterface.ServiceCallback;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * Policy of the engine update server. The server is the system property bcsmart.server
 * (default https://localhost:8443); the service callback may give another URL prefix.
 */
public class CommonPolicy {
	private static final String SERVER_PROPERTY = "bcsmart.server";
	private static final String DEFAULT_SERVER = "https://localhost:8443";

	/**
	 * This is read once at class load. A later constructor with a non-empty prefix replaces it for
	 * every static caller.
	 */
	private static String serverUrl = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);

	public CommonPolicy(Context context) {
		ServiceCallback callback = ServiceCallbackController.getServiceCallback();
		if (callback != null) {
			String prefix = callback.onPolicyLoadGetUrlPrefixValue();
			// A null or empty prefix keeps the current server.
			if (prefix != null && prefix.length() > 0) {
				serverUrl = prefix;
			}
		}
	}

	// scheme and host of the update server
	public static String getServerAddr() {
		try {
			URL url = new URL(serverUrl);
			return url.getProtocol() + "://" + url.getHost();
		} catch (MalformedURLException e) {
			return serverUrl;
		}
	}

	public static int getPrefixPort() {
		try {
			URL url = new URL(serverUrl);
			// Without an explicit port the scheme's default is used, for example 443 for https; an
			// unparsable URL also gives 443.
			return url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
		} catch (MalformedURLException e) {
			return 443;
		}
	}
}
