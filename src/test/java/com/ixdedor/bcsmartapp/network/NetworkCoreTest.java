package com.ixdedor.bcsmartapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixdedor.bcsmartapp.activities.LocalServerJobs.context;
import static com.ixdedor.bcsmartapp.activities.LocalServerJobs.run;

import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.http.JsonMapParser;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.xml.parser.XMLHandler;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalCardServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests built by the real DataControlHttpExecutor, run by DataControlManager against the local
 * server started here on a free port; its certificate is trusted through the trust store setting.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

	private static LocalCardServer server;

	@Before
	public void startServer() throws Exception {
		server = LocalServerJobs.serverAndNetwork(server);
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
		}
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
	public void passwordWithQueryCharactersLogsIn() throws Exception {
		String[] member = server.data.get("member").get(0);
		String password = member[2];
		member[2] = "pa+ss&1";
		try {
			AtomicReference<LoginResult> answer = new AtomicReference<>();
			DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestAppLoginByID(context(),
					"hong01", "pa+ss&1", false, "ad-1",
					response -> answer.set(new BCJsonParser().parsingLoginById((String) response)), null));

			assertEquals("0000", run(answer).resultCd);
		} finally {
			member[2] = password;
		}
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

	@Test
	public void flaggedUrlCarriesTheSessionToken() throws Exception {
		app.ui.SessionState session = app.ui.SessionState.getInstance();
		String token = session.getToken();
		session.setToken("sess-42");
		try {
			assertTrue(URLManager.formatFlagText(true, "https://localhost/page?a=1").contains("sess-42"));
		} finally {
			session.setToken(token);
		}
	}

	@Test
	public void truncatedAnswerParsesToNoResult() {
		// the body breaks off after its first element: the executor takes a null result as a failed parse
		assertNull(XMLHandler.parseString(new JsonMapParser(), "<result><code>0000</code><msg>appro"));
	}
}
