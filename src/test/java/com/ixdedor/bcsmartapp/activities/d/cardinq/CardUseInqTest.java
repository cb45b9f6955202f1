package com.ixdedor.bcsmartapp.activities.d.cardinq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.CardUseInqResult;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Card use inquiry by period, after a login, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class CardUseInqTest extends LocalServerJobs {

	@Test
	public void periodOverSixtyTwoDaysIsRefusedAndNovemberIsSummedByTheServer() throws Exception {
		// Not created: onCreate stops in initView at the hour's hidden date pattern (line 207), and the
		// month-search tab at its hidden colours; the search reads the flag and dates that they set.
		IxdeDorUseInqActivity activity = Robolectric.buildActivity(IxdeDorUseInqActivity.class).get();
		// The activity is not created, so the flag and dates its views would set are put in place
		// by hand.
		activity.isMonthSearch = true;
		activity.beforeDate = day(0);
		// Dates are yyyyMMdd. The period runs from 72 days back to today, over the 62-day limit,
		// so the search must be refused.
		activity.afterDate = day(72);
		activity.onSearchTabClick(null);
		// This holds only while no dialog has been shown earlier in this test.
		assertNull(ShadowDialog.getLatestDialog()); // refused: no request, so no progress

		// 30 days: the screen sends its request; its listener takes the member's banks from the answer.
		activity.afterDate = day(30);
		activity.onSearchTabClick(null);
		// Same poll as waitFor, up to about 15 s. If no banks arrive, get(0) below throws instead
		// of a clean assertion failure.
		for (int i = 0; i < 300 && activity.bankList.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("011", activity.bankList.get(0).bankNo);

		// The same request for 1-30 November, all banks: the cancelled use is left out of the sum.
		AtomicReference<Object> answer = new AtomicReference<>();
		CardUseInqResult result = new BCJsonParser().parsingCardUseInq(answer(new DataControlHttpExecutor().requestCardUseInq(
				activity, "", activity.queryDate, "20261101", "20261130", answer::set, null), answer));
		// Count and total come back as strings: 3 counted uses totalling 67,800.
		assertEquals("3", result.rsMGA0100R1600.fml_retd2);
		assertEquals("67800", result.rsMGA0100R1600.fml_retd3);
	}

	/**
	 * Example: on 2026-11-30, day(29) gives "20261101". day(0) is today.
	 */
	private static String day(int daysBack) {
		return LocalDate.now().minusDays(daysBack).format(DateTimeFormatter.BASIC_ISO_DATE);
	}
}
