package com.ixdedor.bcsmartapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.CardAchvResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rCardResult;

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

/** Spending-target progress of the logged-in member's cards, computed by the local server. */
@RunWith(RobolectricTestRunner.class)
public class AchvInqTest {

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
	public void progressIsThisMonthsUseAgainstEachCardsTarget() throws Exception {
		IxdeDorAchvInqActivity activity = Robolectric.buildActivity(IxdeDorAchvInqActivity.class).setup().get();
		AtomicReference<CardAchvResult> answer = new AtomicReference<>();
		DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestMybcCardAchv(activity,
				response -> answer.set(new BCJsonParser().parsingCardAchv((String) response)), null));
		CardAchvResult result = run(answer);

		assertEquals(2, result.rCardList.size());
		rCardResult card = result.rCardList.get(0);
		assertEquals("Green Check", result.wCardNm);
		assertEquals("300000", card.rcdStdAmt);
		assertEquals(300000 - Long.parseLong(card.rcdFngAmt), Long.parseLong(card.rcdLackAmt));
	}
}
