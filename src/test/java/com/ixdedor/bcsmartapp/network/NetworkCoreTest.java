package com.ixdedor.bcsmartapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalCardServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Requests built by the real DataControlHttpExecutor, run by DataControlManager against the local
 * server started here on a free port; its certificate is trusted through the trust store setting.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

	private static LocalCardServer server;

	/**
	 * Started once, inside the test's sandbox: its TLS then comes from the same security providers
	 * as the app's connections (Robolectric puts its own first).
	 */
	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = LocalCardServer.start(0, new File("target-net/localserver-test"));
			System.setProperty("bcsmart.server", "https://localhost:" + server.port() + "/");
			System.setProperty("javax.net.ssl.trustStore", server.trustStore.getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword);
		}
		// Robolectric's default network lacks the internet capability that the app's network check asks for.
		ConnectivityManager connectivity = context().getSystemService(ConnectivityManager.class);
		NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the scheduled requests and waits until a listener has set the reference. */
	private static <T> T run(AtomicReference<T> answer) throws InterruptedException {
		DataControlManager.getInstance().runScheduledCommandOnAsync();
		for (int i = 0; i < 300 && answer.get() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answer.get();
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void plainTextAnswerReachesTheCompletionListener() throws Exception {
		AtomicReference<Object> answer = new AtomicReference<>();
		DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestReceiptEvent(context(),
				"M0001", answer::set, null));

		assertTrue(((String) run(answer)).contains("\"BANNER_IMG_PATH\":\"/images/receipt/woori-travel.png\""));
	}

	@Test
	public void loginAnswerIsParsedIntoLoginResult() throws Exception {
		AtomicReference<LoginResult> answer = new AtomicReference<>();
		DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestAppLoginByID(context(),
				"hong01", "pass1234", false, "ad-1",
				response -> answer.set(new BCJsonParser().parsingLoginById((String) response)), null));

		LoginResult result = run(answer);
		assertEquals("0000", result.resultCd);
		assertEquals("M0001", result.getMemId());
		assertEquals("C10001", result.getCustomerNo());
	}

	@Test
	public void unanswerableRequestReachesTheFailureListener() throws Exception {
		AtomicReference<Object> failure = new AtomicReference<>();
		// No server answers on port 1: the executor hands the failure on.
		String base = System.getProperty("bcsmart.server");
		System.setProperty("bcsmart.server", "https://localhost:1/");
		try {
			DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestAuthId(context(), "",
					response -> new BCJsonParser().parsingLoginById((String) response),
					(response, error) -> failure.set(error)));
			assertTrue(run(failure) instanceof RuntimeException);
		} finally {
			System.setProperty("bcsmart.server", base);
		}
	}
}
