package com.ixdedor.bcsmartapp.activities.d.cardinq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.CardUseInqResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalCardServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Card use inquiry by period, after a login, against the local server (started in the sandbox). */
@RunWith(RobolectricTestRunner.class)
public class CardUseInqTest {

	private static LocalCardServer server;

	@Before
	public void startServerAndLogin() throws Exception {
		if (server == null) {
			server = LocalCardServer.start(0, new File("target-usage/localserver-test"));
			System.setProperty("bcsmart.server", "https://localhost:" + server.port() + "/");
			System.setProperty("javax.net.ssl.trustStore", server.trustStore.getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword);
		}
		AtomicReference<Object> login = new AtomicReference<>();
		DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestAppLoginByID(
				RuntimeEnvironment.getApplication(), "hong01", "pass1234", false, "ad-1", login::set, null));
		run(login);
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static <T> T run(AtomicReference<T> answer) throws InterruptedException {
		DataControlManager.getInstance().runScheduledCommandOnAsync();
		for (int i = 0; i < 300 && answer.get() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return answer.get();
	}

	@Test
	public void periodOverSixtyTwoDaysIsRefusedAndNovemberIsSummedByTheServer() throws Exception {
		IxdeDorUseInqActivity activity = Robolectric.buildActivity(IxdeDorUseInqActivity.class).setup().get();
		activity.onMonthSearchTabClick(null);
		activity.afterDate = "20260920";
		activity.beforeDate = "20261130";
		ShadowAlertDialog.reset();
		activity.onSearchTabClick(null);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		// The same request the screen sends for 1-30 November, all banks.
		AtomicReference<CardUseInqResult> answer = new AtomicReference<>();
		DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestCardUseInq(activity, "",
				activity.queryDate, "20261101", "20261130",
				response -> answer.set(new BCJsonParser().parsingCardUseInq((String) response)), null));
		CardUseInqResult result = run(answer);
		assertEquals("3", result.rsMGA0100R1600.fml_retd2);
		assertEquals("67800", result.rsMGA0100R1600.fml_retd3);
	}
}
