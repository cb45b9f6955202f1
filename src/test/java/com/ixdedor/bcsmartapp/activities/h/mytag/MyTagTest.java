package com.ixdedor.bcsmartapp.activities.h.mytag;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.ui.MyTagBankCallbacks;

import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.ixdedor.bcsmartapp.activities.d.cardinq.BenefitJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My Tag benefits: the chosen bank's benefit answer from the local server. */
@RunWith(RobolectricTestRunner.class)
public class MyTagTest extends LocalServerJobs {

	@Test
	public void choosingABankAsksItsBenefits() throws Exception {
		// The bank list extra; the bank code extra shares its hidden (empty) key, so the first answer
		// stops in handleBenefitResult (bankCode null), and the user's bank choice goes on from there.
		BCMainMyTagActivity activity = Robolectric.buildActivity(BCMainMyTagActivity.class,
				new Intent(context(), BCMainMyTagActivity.class).putExtra("", BenefitJobsTest.banks())).setup().get();
		// Position 0 of banks() is "020". The wait ends once bankName is no longer empty, which
		// means the answer for that bank was handled.
		new MyTagBankCallbacks(activity).onSelected(0);
		BenefitJobsTest.waitFor(() -> !activity.bankName.isEmpty());
		assertEquals("020", activity.bankCode);
		assertEquals("Woori", activity.bankName);
	}
}
