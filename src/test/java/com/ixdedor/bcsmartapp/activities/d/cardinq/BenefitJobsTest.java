package com.ixdedor.bcsmartapp.activities.d.cardinq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Benefits and benefit detail of a card company: the local server earns each November use its card's
 * benefit (Green Check, bank 011: 5 % off; the 9,900 cancelled use earns nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class BenefitJobsTest extends LocalServerJobs {

	@Test
	public void benefitsOfTheFirstCardsBankWhenNoneIsChosen() throws Exception {
		// the bank list extra's key is a hidden (empty) string; no bank code extra: the screen asks for none
		IxdeDorUseBenefitActivity activity = Robolectric.buildActivity(IxdeDorUseBenefitActivity.class,
				new Intent(context(), IxdeDorUseBenefitActivity.class).putExtra("", banks())).setup().get();
		// waitFor never fails by itself. After about 15 s the assertions below report a missing
		// answer.
		waitFor(() -> !activity.bankCode.isEmpty());
		assertEquals("011", activity.bankCode);
		// Index 1 is "011" in banks(), its second entry.
		assertEquals(1, activity.selectedIndex);

		AtomicReference<Object> answer = new AtomicReference<>();
		UseCardBenefitResult result = new BCJsonParser().parsingMyBenefitInfo(answer(new DataControlHttpExecutor()
				.requestIxdeDorUseMyBenefit(activity, "", "011", "202611", answer::set, null), answer));
		// 5 % of the two counted November uses: 625 on 12,500 and 2,400 on 48,000. The cancelled
		// use adds nothing.
		assertEquals(625 + 2400, result.trcDetail.saleDc);
	}

	@Test
	public void benefitDetailListsEachUseOfTheChosenMonth() throws Exception {
		IxdeDorUseBenefitDetailActivity activity = Robolectric.buildActivity(IxdeDorUseBenefitDetailActivity.class,
				new Intent(context(), IxdeDorUseBenefitDetailActivity.class).putExtra("", banks())).setup().get();
		waitFor(() -> !activity.bankCode.isEmpty()); // this month's answer taken
		// The screen's first answer covers this month, so November is asked for explicitly and the
		// details are checked only after that answer.
		IxdeDorUseBenefitDetailActivity.requestInquiry(activity, IxdeDorUseBenefitDetailActivity.getInquiryKey(activity), "202611");
		waitFor(() -> activity.details.size() == 2);
		// The first detail is the 625 discount, which is also part of the sum checked in the
		// benefit test.
		assertEquals("625", activity.details.get(0).serviceAmt);
		assertEquals(2, activity.adapter.getItemCount());
	}

	/**
	 * The order matters: index 0 is "020" and index 1 is "011". The tests here and MyTagTest
	 * depend on those positions. Each call builds a new list.
	 */
	public static ArrayList<rBankResult> banks() {
		ArrayList<rBankResult> banks = new ArrayList<>();
		for (String[] bank : new String[][] {{"020", "Woori"}, {"011", "Nonghyup"}}) {
			rBankResult result = new rBankResult();
			result.bankNo = bank[0];
			result.bankNm = bank[1];
			banks.add(result);
		}
		return banks;
	}

	/**
	 * Polls up to 300 times at 50 ms, idling the main looper each time so posted callbacks run. It
	 * returns quietly on timeout.
	 */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
