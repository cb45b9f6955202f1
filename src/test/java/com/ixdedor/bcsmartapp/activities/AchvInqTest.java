package com.ixdedor.bcsmartapp.activities;

import static org.junit.Assert.assertEquals;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.d.cardinq.BenefitJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Spending-target progress of the logged-in member's cards, computed by the local server. */
@RunWith(RobolectricTestRunner.class)
public class AchvInqTest extends LocalServerJobs {

	@Test
	public void progressIsThisMonthsUseAgainstEachCardsTarget() throws Exception {
		IxdeDorAchvInqActivity activity = open();
		assertEquals("Green Check", activity.cardNameText.getText().toString());
		assertEquals("300000", activity.selectedCard.rcdStdAmt);
		// The lack is the target less this month's use. For example, a use of 120000 gives a lack
		// of 180000.
		assertEquals(300000 - Long.parseLong(activity.selectedCard.rcdFngAmt), Long.parseLong(activity.selectedCard.rcdLackAmt));
		assertEquals(1, activity.cardListAdapter.getItemCount()); // the member's other card

		// Its row's choice makes it the representative card. The answer's listener stops at its hidden key
		// (AchievementResponseListener) before it asks again: the screen opened again shows the choice.
		activity.cardListView.getChildAt(0).findViewById(R.id.ACHV_CB_MAINCARD).performClick();
		// The choice is sent on another thread, so an opening may still show the old card. The
		// loop tries at most five openings and stops at the first one that shows another name.
		for (int i = 0; i < 5 && activity.cardNameText.getText().toString().equals("Green Check"); i++) {
			activity = open();
		}
		assertEquals("Travel Plus", activity.cardNameText.getText().toString());
	}

	/**
	 * A new screen each time, which sends its own request. It returns once the adapter, set from
	 * the answer, exists.
	 */
	private static IxdeDorAchvInqActivity open() throws InterruptedException {
		IxdeDorAchvInqActivity activity = Robolectric.buildActivity(IxdeDorAchvInqActivity.class).setup().get();
		BenefitJobsTest.waitFor(() -> activity.cardListAdapter != null);
		return activity;
	}
}
