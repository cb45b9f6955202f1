/*
 * Loads and shows a card's due-payment summary inside a host payment-amount activity, and lets the
 * user expand a usage-statement web page or open the card-limit screen. onCreate stores the
 * context and host activity, and onCreateView binds views and then calls afterViews, which relies
 * on both. afterViews sends the summary request for the host's member user. The success listener
 * parses the JSON, stores it on the host as mDueSummary, and fills the host's header views plus
 * two recycler lists owned by this fragment. Failures close the progress dialog and either show a
 * message or send the user back to login.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorPaymentAmountnewActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;
import com.ixdedor.bcsmartapp.vo.exec.due.summary.DueSummaryPayInfoListRecyclerAdapter;
import com.ixdedor.bcsmartapp.vo.exec.due.summary.DueSummaryResultListRecyclerAdapter;
import com.ixdedor.bcsmartapp.vo.exec.due.summary.ExecGetDueSummary;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.ui.BankIconResolver;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.DebugLog;
import app.ui.DelayHelper;
import app.ui.DialogHelper;
import app.ui.LongSlotStore;
import app.ui.PlatformUtils;
import app.ui.ReceiptHelper;
import app.ui.ReflectionUtil;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

public class TabDueSummaryFragment extends Fragment {
	/**
	 * Host activity, set in onCreate; the fragment reads its _mbUser and writes its mDueSummary,
	 * header views and progress dialog.
	 */
	public MyIxdeDorPaymentAmountnewActivity mActivity;
	public Context mContext;
	public RecyclerView rv_card_useage_list;
	public RecyclerView rv_card_payment_info_list;
	public TextView tv_card_payment_area;
	public LinearLayout ll_card_payment_area;
	public TextView tv_usage_statement;
	public ImageView iv_usage_statement;
	public WebView wv_usage_statement_desc;
	/**
	 * Starts false to match the collapsed web view; only clickUsageStatement flips it.
	 */
	public boolean isUsageStatementOpen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getContext();
		// The cast throws ClassCastException if the fragment is hosted by any other activity type.
		mActivity = (MyIxdeDorPaymentAmountnewActivity) getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_new_bc_card_payment_amount_summary,
				container, false);

		rv_card_useage_list = rootView.findViewById(R.id.rv_card_useage_list);
		rv_card_payment_info_list = rootView.findViewById(R.id.rv_card_payment_info_list);
		tv_card_payment_area = rootView.findViewById(R.id.tv_card_payment_area);
		ll_card_payment_area = rootView.findViewById(R.id.ll_card_payment_area);
		tv_usage_statement = rootView.findViewById(R.id.tv_usage_statement);
		iv_usage_statement = rootView.findViewById(R.id.iv_usage_statement);
		wv_usage_statement_desc = rootView.findViewById(R.id.wv_usage_statement_desc);

		View ll_usage_statement = rootView.findViewById(R.id.ll_usage_statement);
		ll_usage_statement.setOnClickListener(v -> {
			clickUsageStatement();
		});
		View ll_cardlimit = rootView.findViewById(R.id.ll_cardlimit);
		ll_cardlimit.setOnClickListener(v -> {
			clickCardLimit();
		});
		// Runs only after every view field is bound, because the request callbacks and the web
		// view setup use them.
		afterViews();
		return rootView;
	}

	void afterViews() {

		// The summary request is started before the web view is set up; its result arrives later
		// through the listeners in getDueSummary.
		getDueSummary(mActivity._mbUser);

		// JavaScript is enabled before loadUrl so the page's scripts can run; text zoom is pinned
		// at 100 percent so system font scaling does not resize the page.
		wv_usage_statement_desc.getSettings().setJavaScriptEnabled(true);
		wv_usage_statement_desc.loadUrl(URLManager.getUsageStatementUrl());
		wv_usage_statement_desc.getSettings().setTextZoom(100);
	}

	void clickCardLimit() {
		Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
		// The extra is stored under a key computed at runtime, so the receiving screen must
		// compute the same key to read it.
		String extraKey = ReflectionUtil.transformText("", (short) (LongSlotStore.cachedInt() ^ 0xffff8c64));

		// decode the extra value character by character
		short shift = (short) (SeedGenerator.getIntSeed() ^ 0xffffacdb);
		// Each output code is shift + offset + index + the input code. For example, if shift +
		// offset is 5, an input code of 100 becomes 105 at index 0 and 107 at index 2.
		short offset = (short) (SeedGenerator.getIntSeed() ^ 0xffffabe9);
		// One output code per input character; count tracks how many are filled for the String
		// constructor.
		int[] codes = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int ch = iterator.next();
			CharTransform transform = CharTransform.of(ch);
			codes[count] = transform.fromCode(shift + count + transform.toCode(ch) + offset);
			count++;
		}
		intent.putExtra(extraKey, new String(codes, 0, count));

		// Any exception from the pause is swallowed, so navigation still happens.
		try { DelayHelper.pause(); } catch (Exception e) { }

		startActivity(intent);
		// Slide animations are set right after startActivity so they apply to this transition.
		mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);

	}

	void clickUsageStatement() {
		// The current state is captured first so the branch below decides the toggle before the
		// flag changes.
		boolean isOpen = isUsageStatementOpen;

		// decode the label text character by character
		short seed = (short) (SeedGenerator.getIntSeed() ^ 0xffffd93d);
		int[] codes = new int["".length()];
		StringCharIterator iterator = new StringCharIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int ch = iterator.next();
			CharTransform transform = CharTransform.of(ch);
			int code = transform.toCode(ch);
			short[] table = ShortLookupTable.table;
			// Since + binds tighter than ^, this subtracts table[i] ^ (seed + count). For example,
			// table entry 3, seed 4 and count 1 give 3 ^ 5 = 6. The modulo reuses table entries
			// for inputs longer than the table.
			codes[count] = transform.fromCode(code - (table[count % table.length] ^ seed + count));
			count++;
		}
		String desc = new String(codes, 0, count);
		// Both branches set the same label; only the arrow icon, the web view visibility and the
		// flag differ.
		if (isOpen) {
			tv_usage_statement.setText(desc);
			iv_usage_statement.setImageResource(R.drawable.ic_new_bc_arrow_down_black);
			wv_usage_statement_desc.setVisibility(View.GONE);
			isUsageStatementOpen = false;
		} else {
			tv_usage_statement.setText(desc);
			iv_usage_statement.setImageResource(R.drawable.ic_new_bc_arrow_up_black);
			wv_usage_statement_desc.setVisibility(View.VISIBLE);
			isUsageStatementOpen = true;
		}
	}

	public void getDueSummary(String mbNo) {
		// The success, empty, error-marker and result-code paths all close this dialog. The
		// exception and failure paths close it only while the context is set and the host is
		// alive.
		mActivity.showProgress(mContext);

		DataControlManager.getInstance().addSchedule(
				new DataControlHttpExecutor().requestDueSummary(
						mContext,
						mbNo, new RequestCompletionListener() {
							@Override
							public void onDataControlCompleted(Object resultString) throws Exception {
								// An empty response shows a generic error dialog and is not
								// parsed.
								if (resultString.equals("")) {
									mActivity.closeProgress();
									DialogHelper.showMessage(mContext,
											getResources().getString(R.string.response_msg_error_01));
								} else {
									DebugLog.log(PlatformUtils.decodeFromTable("",
											(short) (SeedGenerator.getIntSeed() ^ 0xffff9936),
											(short) (SeedGenerator.getIntSeed() ^ 0xfffffe3c)) + resultString.toString());
									// A response containing this computed marker is treated as an
									// error and shown as a short toast instead of being parsed.
									if (resultString.toString().contains(CryptoUtil.decodeText("",
											(short) (SeededRandom.getSeed() ^ 0x5e2b)))) {
										mActivity.closeProgress();
										Toast.makeText(mContext, getResources().getString(R.string.response_msg_error_00), Toast.LENGTH_SHORT).show();
									} else {
										try {
											ObjectMapper obj = new ObjectMapper();
											// Jackson maps the JSON onto ExecGetDueSummary; a
											// parse error jumps to the catch below.
											mActivity.mDueSummary = obj.readValue(resultString.toString(), ExecGetDueSummary.class);
											// Only a matching result code fills the screen;
											// otherwise the server's resultMsg is shown.
											if (mActivity.mDueSummary.resultCode.equals(CipherUtil.decodeSimple("",
													(short) (SeedGenerator.getIntSeed() ^ 0xffffc827)))) {

												// These header views belong to the host activity,
												// not to this fragment's layout.
												mActivity.iv_selected_card_usege_logo.setImageResource(
														BankIconResolver.getBankIconRes(mActivity.mDueSummary.mbNo));
												mActivity.tv_selected_card_usege_name.setText(mActivity.mDueSummary.mbNm);
												mActivity.tv_selected_card_usege_month.setText(mActivity.mDueSummary.month);
												mActivity.tv_selected_card_usage_total.setText(mActivity.mDueSummary.baseSum);
												mActivity.tv_selected_card_usage_date.setText(mActivity.mDueSummary.payDate);
												mActivity.tv_selected_card_usage_account.setText(mActivity.mDueSummary.payAccount);

												rv_card_useage_list.setAdapter(new DueSummaryResultListRecyclerAdapter(mContext, mActivity.mDueSummary.resultList));
												rv_card_useage_list.setLayoutManager(new LinearLayoutManager(mContext));
												rv_card_useage_list.setItemAnimator(new DefaultItemAnimator());

												// An empty pay-info list hides both its title and
												// its container. A missing list throws inside the
												// try and ends in the catch.
												if (mActivity.mDueSummary.payInfoList.size() == 0) {
													tv_card_payment_area.setVisibility(View.GONE);
													ll_card_payment_area.setVisibility(View.GONE);
												} else {
													rv_card_payment_info_list.setAdapter(new DueSummaryPayInfoListRecyclerAdapter(mContext, mActivity.mDueSummary.payInfoList));
													rv_card_payment_info_list.setLayoutManager(new LinearLayoutManager(mContext));
													rv_card_payment_info_list.setItemAnimator(new DefaultItemAnimator());
												}

												mActivity.closeProgress();
											} else {
												mActivity.closeProgress();
												// The dialog is shown on the application's current
												// activity rather than on mContext.
												DialogHelper.showMessage(BCApplication.currentActivity(), mActivity.mDueSummary.resultMsg);
												return;
											}

										} catch (Exception e) {
											// Any exception from parsing or view filling logs the
											// user out. The liveness check stops a detached
											// fragment from touching a finished activity.
											if (mContext != null &&
													ReceiptHelper.isActivityAlive(mActivity)) {
												mActivity.closeProgress();
												BCApplication.instance().exitAndGoLogin(mContext);
											}
										}
									}
								}
							}
						}

						, new RequestFailureListener() {
							@Override
							public void onDataControlFailed(Object requestCode, Object error) {
								// A request failure is handled the same way as a parse exception:
								// close progress and go to login.
								if (mContext != null &&
										ReceiptHelper.isActivityAlive(mActivity)) {
									mActivity.closeProgress();
									BCApplication.instance().exitAndGoLogin(mContext);
								}
							}
						}));
		// Starts the scheduled commands, including the request queued above.
		DataControlManager.getInstance().runScheduledCommandOnAsync();
	}

}
