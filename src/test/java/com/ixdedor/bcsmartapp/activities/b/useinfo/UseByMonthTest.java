package com.ixdedor.bcsmartapp.activities.b.useinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalCardServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Usage by month (BCMainUseInfoStateActivity with UseCardFragment) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class UseByMonthTest {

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
		android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
		android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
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
	public void monthBeforeIsSummedByBank() throws Exception {
		// The request UseCardFragment sends for a month tab; "1": the month before. (The screen itself
		// is not started: nothing sets BCMainUseInfoStateActivity.useStatus, which the fragment reads.)
		AtomicReference<UseInfoResult> answer = new AtomicReference<>();
		DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestUseInfoStatement(RuntimeEnvironment.getApplication(), "",
				"1", "", "", "", "", "", "", "", "", "",
				response -> { System.out.println("USAGE-DBG response=" + response); answer.set(new BCJsonParser().parsingUseInfo((String) response)); }, (r, e) -> { System.out.println("USAGE-DBG fail=" + r + " " + e); }));
		UseInfoResult result = run(answer);

		java.time.LocalDate before = java.time.LocalDate.now().minusMonths(1);
		assertEquals(String.valueOf(before.getMonthValue()), result.M1);
		long sum = 0;
		for (int i = 0; i < result.rBankList.size(); i++) {
			sum += Long.parseLong(result.rBankList.get(i).totalPay);
		}
		assertEquals(Long.parseLong(result.totalSum), sum);
	}
}
