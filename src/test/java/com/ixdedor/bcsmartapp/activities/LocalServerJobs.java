package com.ixdedor.bcsmartapp.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalCardServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The jobs of the screens after a login: the local server started in the test's sandbox (its TLS from
 * the same providers as the app's connections), member hong01 logged in before each test.
 */
public abstract class LocalServerJobs {

	private static LocalCardServer server;

	@Before
	public void startServerAndLogin() throws Exception {
		server = serverAndNetwork(server);
		AtomicReference<Object> login = new AtomicReference<>();
		DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestAppLoginByID(context(),
				"hong01", "pass1234", false, "ad-1", login::set, null));
		// The test starts only after the login's listener has answered, so every request after it
		// runs as hong01.
		run(login);
	}

	/**
	 * Starts the local server once (none given) in the test's sandbox, so that its TLS comes from the same providers
	 * as the app's connections, and gives Robolectric's default network the internet capability that the app's
	 * network check asks for.
	 */
	public static LocalCardServer serverAndNetwork(LocalCardServer server) throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, read back by port(). Each start gets a new
			// temp directory.
			server = LocalCardServer.start(0, Files.createTempDirectory("localserver").toFile());
			// The app's connections reach the server through this address, and the server's
			// certificate is trusted through the trust store set below.
			System.setProperty("bcsmart.server", "https://localhost:" + server.port() + "/");
			System.setProperty("javax.net.ssl.trustStore", server.trustStore.getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword);
		}
		// Done on every call, even when the server exists, because Robolectric's shadow state is
		// reset for each test.
		ConnectivityManager connectivity = context().getSystemService(ConnectivityManager.class);
		NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
		return server;
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
			// Cleared so that the next class's first test starts a new server, with a new port and
			// new properties.
			server = null;
		}
	}

	/** Schedules the request, runs the scheduled requests and waits until its listener has answered. */
	protected static String answer(DataControlHttpExecutor request, AtomicReference<Object> answer) throws InterruptedException {
		DataControlManager.getInstance().addSchedule(request);
		// A missing answer comes back as the text "null".
		return String.valueOf(run(answer));
	}

	public static <T> T run(AtomicReference<T> answer) throws InterruptedException {
		DataControlManager.getInstance().runScheduledCommandOnAsync();
		// The requests run on other threads. Each round sleeps 50 ms and runs the main looper, in
		// case the listener is posted there, for at most 300 rounds (about 15 s). It returns null
		// if the listener never answered.
		for (int i = 0; i < 300 && answer.get() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answer.get();
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}
}
