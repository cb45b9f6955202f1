/*
 * Shows the message box screen: a RecyclerView list of PlayBCData items gathered from a
 * new-message request and from the local receipt database, with three tabs and an empty-state
 * view. Each wrapper method passes a numeric id to dispatch (or dispatchStatic), which reduces the
 * id modulo a runtime-derived divisor and switches on the remainder; unmatched remainders go to
 * the base class through dispatchUiCall. The branches share pushItems, adapter, context and the
 * bound views, so onCreate must bind views and set context before setupViews runs. Listener
 * objects receive this activity and call back through the public methods and the static accessors.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCData;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCReceiptData;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.xml.result.PlayBCResult;
import com.ixdedor.bcsmartapp.network.xml.result.SmartBenefitResult;
import com.tms.sdk.api.request.NewMsg;
import com.tms.sdk.bean.APIResult;
import com.tms.sdk.bean.Msg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import app.ui.CryptoUtil;
import app.ui.PushRequestListener;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.PushProgressCallback;
import app.ui.SeedGenerator;
import app.ui.ServiceChecker;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.NoMessageClickListener;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.PushItemClickListener;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PushResultListener;
import app.ui.PlatformUtils;
import app.ui.AccessState;
import app.ui.TaskRunner2;
import app.ui.PushMessageAdapter;
import app.ui.PlayBCDataComparator;
import app.ui.PushFailureListener;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.PrefsStore;
import app.ui.PushSettingClickListener5;
import app.ui.PushMessageResponseListener;
import app.ui.PushFailureListener2;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.PmsReceiptDatabase;
import app.ui.PushSettingClickListener7;
import app.ui.ArchiveChecker;
import app.ui.PushCompletionListener;
import app.ui.PushFailureListener4;

/**
 * 메세지함
 */
public class BCPushActivity extends BCBaseActivity {
	/**
	 * Computed once when the class is initialised, from a seed value mixed with a constant mask.
	 */
	public static final String EMPTY_TEXT = CryptoUtil3.decodeValue("",
			(short) (SeedGenerator.getIntSeed() ^ (~-222030400 & 0xd3bc39c | ~222020508 & 0xf2c415c0)));
	/**
	 * Assigned to the activity itself in onCreate; every dispatch branch that builds intents,
	 * reads preferences or shows progress reads this field, so it is null until onCreate runs.
	 */
	public Context context;
	/**
	 * Stays null until the list is non-empty, and is replaced by a new adapter on each non-empty
	 * refresh; the empty-state branch checks it for null before notifying.
	 */
	public PushMessageAdapter adapter;

	/**
	 * Final, so the access checks in the setting and empty-state branches always see the DEFAULT
	 * state for this instance.
	 */
	public final AccessState accessState = AccessState.DEFAULT;
	/**
	 * When true, the receipt request builds a local PlayBCResult instead of scheduling a network
	 * call.
	 */
	public boolean localOnly = false;
	boolean hasCheckedAccess = false;

	public PmsReceiptDatabase dataStore;

	/**
	 * Backing list handed to PushMessageAdapter; branches clear it, append to it and sort it in
	 * place, so the adapter sees those changes.
	 */
	public ArrayList<PlayBCData> pushItems = new ArrayList<PlayBCData>();

	public TextView noMessageText;
	public RelativeLayout noMessageLayout;
	public RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;

	/**
	 * Disposed in its own dispatch branch; the adapter receives a separate PushProgressCallback
	 * instance.
	 */
	public PushProgressCallback progressCallback = new PushProgressCallback(this);

	TextView allTab;

	TextView receiptTab;

	TextView benefitTab;

	View underbar1;

	View underbar2;

	View underbar3;

	/**
	 * The static accessors let listener classes reach private members; each one forwards the
	 * activity as parameters[0] to dispatchStatic.
	 */
	public static Context accessContext(BCPushActivity activity) {
		return (Context) dispatchStatic(178629, activity);
	}

	public static void accessLoadMessages(BCPushActivity activity) {
		dispatchStatic(297690, activity);
	}

	private void requestReceiptList(String appDate) {
		dispatch(84394, appDate);
	}

	private void updateList() {
		dispatch(258032);
	}

	private void requestReceiptWithProgress() {
		dispatch(64527);
	}

	private void showReceipt(PlayBCResult result) {
		dispatch(416783, result);
	}

	public static PushMessageAdapter accessAdapter(BCPushActivity activity) {
		return (PushMessageAdapter) dispatchStatic(74446, activity);
	}

	private void loadMessages() {
		dispatch(138944);
	}

	// The action is chosen by the remainder of the method id.
	private Object dispatch(final int method, final Object... parameters) {
		final int action = method % (0x5a775ccf ^ RandomSource2.nextInt());

		switch (action) {
		case 17: {
			// When the service check has flagged the app, the activity closes before any database
			// or list setup, so none of the later fields are initialised.
			if (ServiceChecker.blocked) {
				finish();
				break;
			}
			SessionState.getInstance().logScreen(ReflectionUtil.decode("", (short) (SeededRandom.nextInt() ^ 0x686f)));
			// The receipt database is fetched here, so the receipt branch that calls insertReceipt
			// and loadReceipts needs this branch to have run first.
			dataStore = PmsReceiptDatabase.getInstance(context);
			recyclerView.setHasFixedSize(true);
			// The manager is kept in layoutManager as well as set on the view.
			LinearLayoutManager manager = layoutManager = new LinearLayoutManager(context);
			recyclerView.setLayoutManager(manager);
			recyclerView.setNestedScrollingEnabled(false);
			setTitle(ArchiveChecker.decodeWithKeys("",
					(short) (RandomSource2.nextInt() ^ 0x41d8), (short) (RandomSource2.nextInt() ^ 0x39ef)));
			// Refreshes the empty-state view once the list view is configured.
			updateNoMessageView();
			break;
		}
		case 18:
			// Result code 9909 is set before finishing; the same pair of calls appears in two
			// other branches.
			setResult(9909);
			finish();
			break;
		case 19: {
			Object lifeResult = parameters[0];
			closeProgress();
			DebugLog.logDebug(ReflectHelper.decodeSingle("", (short) (BitStateHolder.stateValue() ^ 0x52c)));
			// Only a benefit result whose name matches the decoded value stores a true flag in
			// preferences; other results only close progress and log.
			if (((SmartBenefitResult) lifeResult).benefitName.equals(ReflectHelper.decodePair("",
					(short) (RandomSource.nextInt() ^ 0x711), (short) (RandomSource.nextInt() ^ 0x300f)))) {
				PrefsStore.putBoolean2(getApplicationContext(),
						CryptoUtil3.decodeValue("", (short) (BitStateHolder.stateValue() ^ 0x30c6)), true);
			}
			break;
		}
		case 20: {
			Object benefitStatus = parameters[0];
			Object benefitPayload = parameters[1];
			closeProgress();
			DebugLog.logDebug(PlatformUtils.decodePair("", (short) (SeededRandom.nextInt() ^ 0x57bd),
					(short) (SeededRandom.nextInt() ^ 0x8bd)));
			break;
		}
		case 21: {
			// The three tab branches ignore the clicked view and call the matching tab method.
			final View allTabView = (View) parameters[0];
			onAllTab();
			break;
		}
		case 22: {
			final View buttonView1 = (View) parameters[0];
			onBenefitTab();
			break;
		}
		case 23: {
			final View buttonView = (View) parameters[0];
			onReceiptTab();
			break;
		}
		case 24: {
			final APIResult messageResult = (APIResult) parameters[0];
			final ArrayList messageList = (ArrayList) parameters[1];

			// On failure the list is left unchanged and only redrawn; on success with an empty
			// message list pushItems is also not cleared, so old items remain.
			if (messageResult.isSuccess()) {
				if (messageList.size() > 0) {
					pushItems.clear();

					// Each Msg is kept only if its appLink starts with one of two prefixes built
					// by the character loops; a link matching neither prefix is skipped by
					// continue.
					for (int index = 0; index < messageList.size(); index++) {
						Msg message = (Msg) messageList.get(index);
						String appLink = message.appLink;
						short key = (short) (RandomSource.nextInt() ^ 0x603e);
						int[] codes = new int["".length()];
						StringCharIterator iterator = new StringCharIterator("");
						int length = 0;
						while (iterator.hasNext()) {
							int ch = iterator.next();
							CharTransform transform = CharTransform.of(ch);
							int code = transform.defaultCase(ch);
							short[] table = ShortLookupTable.table;
							codes[length] = transform.toChar((table[length % table.length] ^ key + key + length) + code);
							length++;
						}
						if (!appLink.startsWith(new String(codes, 0, length))) {
							String otherLink = message.appLink;
							short firstKey = (short) (PcgRandom.nextInt() ^ 0xffff9e29);
							short secondKey = (short) (PcgRandom.nextInt() ^ 0xffffbdc8);
							int[] otherCodes = new int["".length()];
							StringCharIterator otherIterator = new StringCharIterator("");
							int otherLength = 0;
							while (otherIterator.hasNext()) {
								int ch = otherIterator.next();
								CharTransform transform = CharTransform.of(ch);
								otherCodes[otherLength] = transform
										.toChar(transform.defaultCase(ch) - (otherLength * secondKey ^ firstKey));
								otherLength++;
							}
							if (!otherLink.startsWith(new String(otherCodes, 0, otherLength))) {
								continue;
							}
						}
						// Copies the message fields into a PlayBCData in the order the constructor
						// takes them.
						PlayBCData item = new PlayBCData(message.id, message.userMsgId, message.msgGrpNm,
								message.appLink, message.iconName, message.msgId, message.pushTitle, message.pushMsg,
								message.msgText, message.map1, message.map2, message.map3, message.msgType,
								message.readYn, message.expireDate, message.regDate, message.msgGrpCd);

						pushItems.add(item);
					}
				}

				// Both the success and the failure path end in updateList, so the screen is
				// redrawn after every message response.
				updateList();
				break;
			}
			updateList();
			break;
		}
		case 25: {
			short logKey = (short) (BitStateHolder.stateValue() ^ 0x5ba0);
			int[] logCodes = new int["".length()];
			StringCharIterator logIterator = new StringCharIterator("");
			int logLength = 0;
			while (logIterator.hasNext()) {
				int ch = logIterator.next();
				CharTransform transform = CharTransform.of(ch);
				logCodes[logLength] = transform.toChar(transform.defaultCase(ch) - (logKey + logKey + logKey + logLength));
				logLength++;
			}
			DebugLog.logDebug(new String(logCodes, 0, logLength));

			AccessState currentState = accessState;
			AccessState restrictedState = AccessState.RESTRICTED;
			String restrictedKey = ApkVerifier.decodeSingle("", (short) (RandomSource2.nextInt() ^ 0x64da));
			// Opens BCPushSettingActivity with request code 10801 when the push setting for the
			// current access state is off; onActivityResult matches 10801 to refresh the
			// empty-state view.
			if (currentState == restrictedState && !PrefsStore.getBoolean3(context, restrictedKey)) {
				Intent settingIntent = new Intent(context, BCPushSettingActivity.class);
				try {
					// Any exception from TaskRunner2.run is swallowed so the setting screen still
					// opens.
					TaskRunner2.run();
				} catch (Exception ignoredExc) {
				}
				startActivityForResult(settingIntent, 10801);
				break;
			}

			AccessState stateToCheck = accessState;
			AccessState defaultState = AccessState.DEFAULT;
			short defaultKeySeed = (short) (RandomSource3.nextInt2() ^ 0xfffffa30);
			int[] defaultCodes = new int["".length()];
			StringCharIterator defaultIterator = new StringCharIterator("");
			int defaultLength = 0;
			while (defaultIterator.hasNext()) {
				int ch = defaultIterator.next();
				CharTransform transform = CharTransform.of(ch);
				defaultCodes[defaultLength] = transform.toChar(transform.defaultCase(ch) - (defaultKeySeed ^ defaultLength));
				defaultLength++;
			}
			String defaultKey = new String(defaultCodes, 0, defaultLength);
			if (stateToCheck == defaultState && !PrefsStore.getBoolean3(context, defaultKey)) {
				Intent defaultIntent = new Intent(context, BCPushSettingActivity.class);
				try {
					TaskRunner2.run();
				} catch (Exception ignoredExc) {
				}
				startActivityForResult(defaultIntent, 10801);
				break;
			}

			// In the LOCKED state the setting screen opens only when both preference flags are
			// off.
			if (accessState == AccessState.LOCKED && !PrefsStore.getBoolean3(context, restrictedKey)
					&& !PrefsStore.getBoolean3(context, defaultKey)) {
				Intent permissionIntent = new Intent(context, BCPushSettingActivity.class);
				try {
					TaskRunner2.run();
				} catch (Exception ignoredExc) {
				}
				startActivityForResult(permissionIntent, 10801);
			}
			break;
		}
		case 26:
			setResult(9909);
			finish();
			break;
		case 27:
			// Releases the callback held in the progressCallback field.
			progressCallback.dispose();
			break;
		case 34:
			// Shows a cancelable progress dialog, schedules a receipt request with result and
			// failure listeners bound to this activity, then starts the scheduled commands
			// asynchronously.
			showCancelabelProgress(this);
			DataControlManager.getInstance()
					.addSchedule(
							new DataControlHttpExecutor().requestMobilReceipt(this,
									PlatformUtils.decodePair("", (short) (RandomSource2.nextInt() ^ 0x3009),
											(short) (RandomSource2.nextInt() ^ 0x3135)),
									"", new PushResultListener(BCPushActivity.this),
									new PushFailureListener4(BCPushActivity.this)));
			DataControlManager.getInstance().runScheduledCommandOnAsync();
			break;
		case 35: {
			showProgress(context);
			// Clears pushItems before the date text is set, so receipts loaded later start from an
			// empty list.
			pushItems.clear();

			Context savedContext = context;
			short key = (short) (PcgRandom.nextInt() ^ 0xffff8102);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int ch = iterator.next();
				CharTransform transform = CharTransform.of(ch);
				int code = transform.defaultCase(ch);
				short[] table = ShortLookupTable.table;
				codes[length] = transform.toChar((table[length % table.length] ^ key + key + length) + code);
				length++;
			}
			String timeKey = new String(codes, 0, length);

			String time;
			// With no saved time under the computed preference key, a timestamp is built from the
			// current time moved back one month; otherwise the saved text is used as is.
			if (PrefsStore.getText(savedContext, timeKey).equals("")) {
				Calendar calendar = Calendar.getInstance();
				// Field 2 is Calendar.MONTH, so this subtracts one month; get(1) is YEAR, get(2)
				// is MONTH counted from 0, and 5, 11, 12 and 13 are DAY_OF_MONTH, HOUR_OF_DAY,
				// MINUTE and SECOND.
				calendar.add(2, -1);
				int year = calendar.get(1);
				Object[] monthArgs = { calendar.get(2) };

				String format = ReflectionUtils.decodePair("", (short) (RandomSource2.nextInt() ^ 0x199b),
						(short) (RandomSource2.nextInt() ^ 0x5728));

				// The year is appended unformatted, and each later field goes through the same
				// decoded format string, one String.format call per field.
				time = year + String.format(format, monthArgs)
						+ String.format(format, Integer.valueOf(calendar.get(5)))
						+ String.format(format, Integer.valueOf(calendar.get(11)))
						+ String.format(format, Integer.valueOf(calendar.get(12)))
						+ String.format(format, Integer.valueOf(calendar.get(13)));
			} else {
				time = PrefsStore.getText(context, timeKey);
			}

			setDateText(time);
			break;
		}
		case 36: {
			DataControlManager manager = DataControlManager.getInstance();
			DataControlHttpExecutor executor = new DataControlHttpExecutor();
			Context savedContext = context;
			short key = (short) (SeededRandom.nextInt() ^ 0x313);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int ch = iterator.next();
				CharTransform transform = CharTransform.of(ch);
				codes[length] = transform.toChar(transform.defaultCase(ch) - (key + key + key + length));
				length++;
			}
			// Schedules a receipt request whose completion and failure listeners call back into
			// this activity, then runs the schedule asynchronously.
			manager.addSchedule(executor.requestMobilReceipt(savedContext, new String(codes, 0, length), "",
					new PushCompletionListener(BCPushActivity.this), new PushFailureListener(BCPushActivity.this)));
			DataControlManager.getInstance().runScheduledCommandOnAsync();
			break;
		}
		case 57: {
			final String appDate = (String) parameters[0];

			// The network path returns right away; the request's listeners handle the result
			// later.
			if (!localOnly) {
				DataControlManager.getInstance()
						.addSchedule(new DataControlHttpExecutor().requestMobileReceipt(context, appDate,
								new PushRequestListener(BCPushActivity.this),
								new PushFailureListener2(BCPushActivity.this)));
				DataControlManager.getInstance().runScheduledCommandOnAsync();
				break;
			}
			// In local-only mode a receipt result is built with only a title, shown right away,
			// and the progress dialog is closed.
			final PlayBCResult localResult = new PlayBCResult();
			localResult.setPlayTitle(ApkVerifier.decodeSingle("", (short) (LongSlotStore.cachedInt() ^ 0xffffd05f)));
			showReceipt(localResult);
			closeProgress();
			break;
		}
		case 58: {
			final String catName = (String) parameters[0];

			// The category name parameter is not passed on; NewMsg reports its result to
			// PushMessageResponseListener.
			new NewMsg(BCPushActivity.this).request(new PushMessageResponseListener(BCPushActivity.this));
			break;
		}
		case 59: {
			PlayBCResult resultResult = (PlayBCResult) parameters[0];

			// A null result skips all database work, but the list is still redrawn below.
			if (resultResult != null) {
				try {
					// A missing play code is replaced before parsing, so parseInt does not get
					// null.
					if (resultResult.getPlayCode() == null) {
						short key = (short) (RandomSource3.nextInt2() ^ 0xfffffaa7);
						int[] codes = new int["".length()];
						StringCharIterator iterator = new StringCharIterator("");
						int length = 0;
						while (iterator.hasNext()) {
							int ch = iterator.next();
							CharTransform transform = CharTransform.of(ch);
							codes[length] = transform.toChar(transform.defaultCase(ch) - (key ^ length));
							length++;
						}
						resultResult.setPlayCode(new String(codes, 0, length));
					}

					// A code that parses to a value above zero stores the receipt title; a
					// non-numeric code throws NumberFormatException, caught below.
					if (Integer.parseInt(resultResult.getPlayCode()) > 0) {
						dataStore.insertReceipt(resultResult.getPlayTitle());
					}

					ArrayList<PlayBCData> tmpPushItems = dataStore.loadReceipts(ApkVerifier.decodePair("",
							(short) (LongSlotStore.cachedInt() ^ 0xfffff79f),
							(short) (LongSlotStore.cachedInt() ^ 0xffff8978)));

					// Loaded receipts are appended to pushItems without clearing it; only the
					// first receipt's key is saved to preferences.
					for (int index = 0; index < tmpPushItems.size(); index++) {
						PlayBCReceiptData item = (PlayBCReceiptData) tmpPushItems.get(index);

						if (index == 0) {
							PrefsStore.putText(context, CryptoUtil.decodePair("",
									(short) (PcgRandom.nextInt() ^ 0xffff82ca), (short) (PcgRandom.nextInt() ^ 0xffff9cb1)),
									item.getReceiptKey());
						}
						item.setReceiptKey(item.getReceiptKey());

						// Every loaded item gets the same decoded receipt value.
						item.setReceiptValue(CipherUtil.decodeString("", (short) (BitStateHolder.stateValue() ^ 0x7e14),
								(short) (BitStateHolder.stateValue() ^ 0x2932)));
						pushItems.add(item);
					}

				} catch (final Throwable e) {
					e.printStackTrace();
					closeProgress();
				}
			}

			updateList();
			break;
		}
		case 60: {
			// With no items the empty-state layout is shown and its text rebuilt; progress is
			// closed in both the empty and the filled path.
			if (pushItems.size() == 0) {
				noMessageLayout.setVisibility(View.VISIBLE);

				SpannableStringBuilder contentBuilder = new SpannableStringBuilder(
						ArchiveChecker.decodeWithKey("", (short) (RandomSource.nextInt() ^ 0x35c)));

				short firstKey = (short) (RandomSource3.nextInt2() ^ 0xffffb712);
				short secondKey = (short) (RandomSource3.nextInt2() ^ 0xffff93ef);
				int[] codes = new int["".length()];
				StringCharIterator iterator = new StringCharIterator("");
				int length = 0;
				while (iterator.hasNext()) {
					int ch = iterator.next();
					CharTransform transform = CharTransform.of(ch);
					codes[length] = transform.toChar(transform.defaultCase(ch) - (firstKey + length) - secondKey);
					length++;
				}
				String restrictedKey = new String(codes, 0, length);

				// The setting link is shown while the push setting of the current access state is off.
				boolean showSettingLink = true;
				// Same rules as the branch that opens the setting screen: the link stays when
				// RESTRICTED with the restricted flag off, DEFAULT with the default flag off, or
				// LOCKED with both flags off.
				if (accessState != AccessState.RESTRICTED || PrefsStore.getBoolean3(context, restrictedKey)) {
					String defaultKey = PlatformUtils.decodeSingle("", (short) (RandomSource2.nextInt() ^ 0x6463));
					if ((accessState != AccessState.DEFAULT || PrefsStore.getBoolean3(context, defaultKey))
							&& (accessState != AccessState.LOCKED || PrefsStore.getBoolean3(context, defaultKey)
									|| PrefsStore.getBoolean3(context, restrictedKey))) {
						showSettingLink = false;
					}
				}
				if (showSettingLink) {
					SpannableString spannableString = new SpannableString(
							CipherUtil.decodeSimple("", (short) (PcgRandom.nextInt() ^ 0xffffd855)));
					// -16776961 is 0xFF0000FF, opaque blue; the span and the underline cover the
					// whole appended link text.
					spannableString.setSpan(new ForegroundColorSpan(-16776961), 0, spannableString.length(), 0);
					spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
					contentBuilder.append(spannableString);
				}

				noMessageText.setText(contentBuilder);

				// The adapter is null if the list has never been filled, so the check prevents a
				// NullPointerException.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				closeProgress();
				break;
			}
			// Sorting happens in place on the list the new adapter wraps, so the adapter shows the
			// sorted order.
			Collections.sort(pushItems, new PlayBCDataComparator(BCPushActivity.this));
			noMessageLayout.setVisibility(View.GONE);

			// A new adapter is made for each non-empty refresh and set on the RecyclerView before
			// notifying.
			adapter = new PushMessageAdapter(pushItems, context, new PushItemClickListener(BCPushActivity.this),
					new PushProgressCallback(BCPushActivity.this));
			recyclerView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			closeProgress();
			break;
		}
		case 61:
			setResult(9909);
			// Calls super.finish directly because finish is overridden to route into dispatch;
			// calling finish here would go back through dispatch instead of closing the activity.
			super.finish();
			overridePendingTransition(R.anim.anim_page_out_left, R.anim.anim_messege_out);
			break;
		case 62: {
			final int requestCode = (Integer) parameters[0];
			final int resultCode = (Integer) parameters[1];
			// The base class sees the result first; result code 1090 closes this screen, and
			// request code 10801 from the setting screen refreshes the empty-state view.
			super.onActivityResult(requestCode, resultCode, (Intent) parameters[2]);

			if (resultCode == 1090) {
				finish();
				break;
			}
			if (requestCode == 10801) {
				updateNoMessageView();
			}
			break;
		}
		default:
			// Any remainder not handled here is forwarded with the reduced action, not the
			// original id.
			return super.dispatchUiCall(action, parameters);
		}
		return null;
	}

	private void updateNoMessageView() {
		dispatch(238163);
	}

	public static void accessShowReceipt(BCPushActivity activity, PlayBCResult result) {
		dispatchStatic(272887, activity, result);
	}

	private void setDateText(String time) {
		dispatch(99278, time);
	}

	/**
	 * Uses the same divisor as dispatch; a remainder outside the four accessor cases returns null
	 * without doing anything.
	 */
	public static Object dispatchStatic(int method, Object... parameters) {
		Object value = null;
		switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 30:
			((BCPushActivity) parameters[0]).loadMessages();
			break;
		case 31:
			value = ((BCPushActivity) parameters[0]).adapter;
			break;
		case 32:
			((BCPushActivity) parameters[0]).showReceipt((PlayBCResult) parameters[1]);
			break;
		case 33:
			value = ((BCPushActivity) parameters[0]).context;
			break;
		default:
			return null;
		}
		return value;
	}

	@Override
	public void finish() {
		dispatch(317565);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		dispatch(203463, requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound before setupViews runs, because the setup branch configures recyclerView
		// and the empty-state view.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bc_push);
		noMessageLayout = (RelativeLayout) findViewById(R.id.PUSH_RL_NOMESSAGE);
		recyclerView = (RecyclerView) findViewById(R.id.PUSH_RV_LIST);
		allTab = (TextView) findViewById(R.id.PUSH_TV_ALL);
		receiptTab = (TextView) findViewById(R.id.PUSH_TV_RECEIPT);
		benefitTab = (TextView) findViewById(R.id.PUSH_TV_BENEFIT);
		underbar1 = findViewById(R.id.PUSH_UNDERBAR1);
		underbar2 = findViewById(R.id.PUSH_UNDERBAR2);
		underbar3 = findViewById(R.id.PUSH_UNDERBAR3);

		noMessageText = (TextView) findViewById(R.id.PUSH_RL_NOMESSAGE_TEXTVIEW);

		// The top buttons and the empty-state text get listener objects that hold this activity
		// and call back into it.
		findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new PushSettingClickListener7(BCPushActivity.this));
		findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new PushSettingClickListener5(BCPushActivity.this));
		findViewById(R.id.PUSH_RL_NOMESSAGE_TEXTVIEW).setOnClickListener(new NoMessageClickListener(BCPushActivity.this));

		// context must be set before setupViews, since the setup branch reads it for the database
		// and layout manager.
		context = BCPushActivity.this;
		setupViews();
	}

	public void onAllTabClick(View view) {
		dispatch(461394, view);
	}

	/**
	 * Passes an arbitrary method id straight to dispatch, letting outside callers reach any
	 * branch.
	 */
	public Object onLifecycle(int method, Object... parameters) {
		return dispatch(method, parameters);
	}

	public void onReceiptTabClick(View view) {
		dispatch(69477, view);
	}

	/**
	 * Called by a failure listener; the branch only closes progress and logs, leaving status and
	 * payload unused.
	 */
	public void onBenefitFailure(Object status, Object payload) {
		dispatch(248070, status, payload);
	}

	public void onBenefitTabClick(View view) {
		dispatch(79398, view);
	}

	/**
	 * Declared to throw Exception, though the branch it reaches only casts, compares and writes a
	 * preference.
	 */
	public void onBenefitResult(Object result) throws Exception {
		dispatch(223264, result);
	}

	void setupViews() {
		dispatch(307599);
	}

	void onReceiptTab() {
		dispatch(282802);
	}

	void onAllTab() {
		dispatch(292725);
	}

	public void notifyProgress() {
		dispatch(168701);
	}

	void onBenefitTab() {
		dispatch(44667);
	}

	/**
	 * Called by the new-message response listener with the API result and the raw message list,
	 * which the branch filters into pushItems.
	 */
	public void onNewMsgResult(APIResult result, ArrayList list) {
		dispatch(377060, result, list);
	}
}
