package com.ixdedor.bcsmartapp.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.ui.CardPaymentDetail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcRecentApprovalDetailsActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementReceiptActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVo;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.vo.exec.bill.detial.ExecGetBillDetail;
import com.ixdedor.bcsmartapp.vo.exec.bill.summary.ExecGetBillSummary;
import com.ixdedor.bcsmartapp.vo.exec.due.detial.ExecGetDueDetail;
import com.ixdedor.bcsmartapp.vo.exec.due.summary.ExecGetDueSummary;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Amount used per card, amount due, billing statement and the receipts. The screens' own answer
 * handlers stop at hidden strings (see the report), so each test opens the screen with the extras it
 * reads and then takes the same request's answer the way the screen takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest extends LocalServerJobs {

	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void amountUsedPerCardIsSummedByCardForTheChosenMonth() throws Exception {
		// the month extra's key is a hidden (empty) string
		MyBcListActivity activity = Robolectric.buildActivity(MyBcListActivity.class,
				new Intent(context(), MyBcListActivity.class).putExtra("", "202611")).setup().get();
		assertEquals("202611", activity.selectedMonth);

		AtomicReference<Object> answer = new AtomicReference<>();
		CardUseAmtVo amounts = mapper.readValue(answer(new DataControlHttpExecutor().requestCardUseAmtActn(activity,
				activity.selectedMonth, answer::set, null), answer), CardUseAmtVo.class);
		assertEquals("67800", amounts.baseSum);
		assertEquals("60500", amounts.billList.get(0).amt); // the cancelled 9,900 left out
		assertEquals("20261214", amounts.dueList.get(0).yyyyMMdd);
	}

	@Test
	public void amountDueListsTheLatestMonthAndItsUseReceipt() throws Exception {
		// The due screen's start stops at its member extra's key (see the report): the requests its
		// summary and details tabs send for member M0001, and the receipt screen of a use.
		AtomicReference<Object> summaryAnswer = new AtomicReference<>();
		ExecGetDueSummary summary = mapper.readValue(answer(new DataControlHttpExecutor().requestDueSummary(context(),
				"M0001", summaryAnswer::set, null), summaryAnswer), ExecGetDueSummary.class);
		assertEquals("19800", summary.baseSum);
		assertEquals("20270114", summary.payDate);

		AtomicReference<Object> detailAnswer = new AtomicReference<>();
		ExecGetDueDetail detail = mapper.readValue(answer(new DataControlHttpExecutor().requestDueDetail(context(),
				summary.mbUser, summary.yyyyMMdd, "", "", detailAnswer::set, null), detailAnswer), ExecGetDueDetail.class);
		assertEquals(2, detail.resultList.size());
		assertEquals(2, detail.flagList.size());

		MyIxdeDorUsageStatementReceiptActivity receipt = Robolectric.buildActivity(MyIxdeDorUsageStatementReceiptActivity.class,
				new Intent().putExtra("", receiptOf(context(), detail.resultList.get(0).storeNo, detail.resultList.get(0).store)))
				.setup().get();
		assertEquals("City Mart", receipt.storeView.getText().toString());
	}

	@Test
	public void billingStatementOfOneBankAndTheRecentApprovalReceipt() throws Exception {
		AtomicReference<Object> summaryAnswer = new AtomicReference<>();
		ExecGetBillSummary summary = mapper.readValue(answer(new DataControlHttpExecutor().requestBillSummary(context(),
				"202611", "011", "M0001", summaryAnswer::set, null), summaryAnswer), ExecGetBillSummary.class);
		assertEquals("60500", summary.baseSum);
		assertEquals("20261214", summary.payInfoList.get(0).date);

		AtomicReference<Object> detailAnswer = new AtomicReference<>();
		ExecGetBillDetail detail = mapper.readValue(answer(new DataControlHttpExecutor().requestBillDetail(context(),
				"202611", "011", "", "", "", "", "M0001", detailAnswer::set, null), detailAnswer), ExecGetBillDetail.class);
		assertEquals(2, detail.resultList.size());

		CardPaymentDetail item = receiptOf(context(), detail.resultList.get(0).storeNo, detail.resultList.get(0).store);
		assertEquals("1136", item.vat);
		MyBcRecentApprovalDetailsActivity approval = Robolectric.buildActivity(MyBcRecentApprovalDetailsActivity.class,
				new Intent().putExtra("", item)).setup().get();
		assertEquals("Corner Bakery", approval.storeName.getText().toString());
	}

	/** The receipt of a use by the key its list row carries, with the row's store as the screens add it. */
	private CardPaymentDetail receiptOf(android.content.Context context, String storeNo, String store) throws Exception {
		AtomicReference<Object> answer = new AtomicReference<>();
		CardPaymentDetail detail = mapper.readValue(answer(new DataControlHttpExecutor().requestCardAuthPag(context,
				storeNo, answer::set, null), answer), CardPaymentDetail.class);
		detail.store = store;
		return detail;
	}

	@Test
	public void bindingTheFlagListKeepsTheChosenFlagAsTitle() {
		com.ixdedor.bcsmartapp.fragments.main.mybc.TabDueDetailsFragment fragment =
				new com.ixdedor.bcsmartapp.fragments.main.mybc.TabDueDetailsFragment();
		fragment.tv_card_payment_details_list_select_title = new android.widget.TextView(context());
		fragment.mNowFlagName = "Domestic";
		java.util.ArrayList<com.ixdedor.bcsmartapp.vo.exec.due.detial.FlagList> flags = new java.util.ArrayList<>();
		for (String name : new String[] {"Domestic", "Overseas"}) {
			com.ixdedor.bcsmartapp.vo.exec.due.detial.FlagList flag = new com.ixdedor.bcsmartapp.vo.exec.due.detial.FlagList();
			flag.name = name;
			flags.add(flag);
		}
		com.ixdedor.bcsmartapp.vo.exec.bill.detial.BillDetailFlagListRecyclerAdapter adapter =
				new com.ixdedor.bcsmartapp.vo.exec.bill.detial.BillDetailFlagListRecyclerAdapter(context(), fragment, flags);
		android.widget.FrameLayout parent = new android.widget.FrameLayout(context());
		for (int i = 0; i < flags.size(); i++) {
			adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), i);
		}
		assertEquals("Domestic", fragment.tv_card_payment_details_list_select_title.getText().toString());
	}
}
