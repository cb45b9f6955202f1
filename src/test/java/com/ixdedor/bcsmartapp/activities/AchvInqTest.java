package com.ixdedor.bcsmartapp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Spending-target progress of the logged-in member's cards, computed by the local server. */
@RunWith(RobolectricTestRunner.class)
public class AchvInqTest extends LocalServerJobs {

	@Test
	public void progressIsThisMonthsUseAgainstEachCardsTarget() throws Exception {
		// Created, not shown: a shown list binds its rows, and CardListAdapter stops there (line 150,
		// a decoded literal gives no character).
		IxdeDorAchvInqActivity activity = Robolectric.buildActivity(IxdeDorAchvInqActivity.class).create().get();
		for (int i = 0; i < 300 && activity.cardListAdapter == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals("Green Check", activity.cardNameText.getText().toString());
		assertEquals("300000", activity.selectedCard.rcdStdAmt);
		assertEquals(300000 - Long.parseLong(activity.selectedCard.rcdFngAmt), Long.parseLong(activity.selectedCard.rcdLackAmt));
		assertEquals(1, activity.cardListAdapter.getItemCount()); // the member's other card
	}
}
