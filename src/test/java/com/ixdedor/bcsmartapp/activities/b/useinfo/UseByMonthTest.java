package com.ixdedor.bcsmartapp.activities.b.useinfo;

import static org.junit.Assert.assertEquals;

import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Usage by month (BCMainUseInfoStateActivity with UseCardFragment) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class UseByMonthTest extends LocalServerJobs {

	/**
	 * The month tab's request is sent and parsed directly, so this covers the executor and parser
	 * without the screen.
	 */
	@Test
	public void monthBeforeIsSummedByBank() throws Exception {
		// The request UseCardFragment sends for a month tab; "1": the month before. (The screen itself
		// is not started: nothing sets BCMainUseInfoStateActivity.useStatus, which the fragment reads.)
		AtomicReference<Object> answer = new AtomicReference<>();
		UseInfoResult result = new BCJsonParser().parsingUseInfo(answer(new DataControlHttpExecutor().requestUseInfoStatement(
				context(), "", "1", "", "", "", "", "", "", "", "", "", answer::set, null), answer));

		// getMonthValue gives an int, so M1 must carry the month with no leading zero, e.g. "3"
		// for March, not "03".
		assertEquals(String.valueOf(LocalDate.now().minusMonths(1).getMonthValue()), result.M1);
		long sum = 0;
		// The sum is kept in a long. An empty bank list sums to 0, so totalSum must then be "0". A
		// totalPay that is not a plain integer fails the test with NumberFormatException.
		for (int i = 0; i < result.rBankList.size(); i++) {
			sum += Long.parseLong(result.rBankList.get(i).totalPay);
		}
		assertEquals(Long.parseLong(result.totalSum), sum);
	}
}
