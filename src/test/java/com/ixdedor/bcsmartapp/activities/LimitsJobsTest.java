package com.ixdedor.bcsmartapp.activities;

import static org.junit.Assert.assertEquals;

import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.CardLimitInqResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rMapResult;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Card limit: both screens stop at a hidden time pattern when they start (see the report), so the
 * test sends their requests, the list's and then one bank's of that list, and reads the answers
 * with the app's parser as their listeners do.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitsJobsTest extends LocalServerJobs {

	@Test
	public void limitListAndOneBanksLimitsUsedAndLeft() throws Exception {
		AtomicReference<Object> listAnswer = new AtomicReference<>();
		// Empty bank fields ask for the list of banks.
		CardLimitInqResult list = new BCJsonParser().parsingAppCardLimitInq(answer(new DataControlHttpExecutor()
				.requestgetAppCardLimitInq(context(), "", "", "", "", listAnswer::set, null), listAnswer));
		assertEquals(2, list.bankList.size());
		// The total over both banks.
		assertEquals("8000000", list.sumRetval1);

		AtomicReference<Object> detailAnswer = new AtomicReference<>();
		// The first bank's number, name and pay date ask for that bank's limits, read by the
		// detail parser.
		rMapResult limits = new BCJsonParser().parsingAppCardLimitInqDetail(answer(new DataControlHttpExecutor()
				.requestgetAppCardLimitInq(context(), "", list.bankList.get(0).bankNo, list.bankList.get(0).bankNm,
						list.bankList.get(0).payDate, detailAnswer::set, null), detailAnswer));
		assertEquals("64700", limits.RETVAL4);
		// 64700 and 2935300 add up to 3000000 for this bank.
		assertEquals("2935300", limits.RETVAL7);
	}
}
