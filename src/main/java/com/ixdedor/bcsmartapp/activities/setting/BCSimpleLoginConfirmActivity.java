/*
 * An Android screen that confirms simple login, either directly through the phone option or after
 * a certificate step. The phone path reads a boolean from the launching intent and opens the main
 * web view with that flag copied into the new intent. The certificate path opens the certificate
 * list with request code 0. When a certificate comes back, it queues an HTTP certification request
 * whose completion listener is built with this activity and the returned path.
 * completeCertification then opens either the PIN-change screen or the fingerprint screen,
 * depending on another launching-intent boolean.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.ui.LoginConfirmFailureListener;
import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SimpleLoginConfirmClickListener;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.LoginConfirmCompletionListener;
import app.ui.PcgRandom;
import app.ui.LoginConfirmClickListener;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.KeyTable;
import app.ui.SimpleLoginConfirmClickListener2;
import app.ui.SimpleLoginConfirmClickListener3;

public class BCSimpleLoginConfirmActivity extends BCBaseActivity {

	/**
	 * Assigned in onCreate before setupTitleAndInfo runs; that method writes into it, so the order
	 * of those two steps matters.
	 */
	public TextView infoText = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 matches the one openCertList uses. The result is used only when the
		// returned boolean extra is true; its string extra is passed on as the certificate path.
		if (requestCode == 0 && data != null) {
			if (data.getBooleanExtra(
					ReflectionUtils
							.decodeFlag(
									"",
									(short) (BitStateHolder.currentState() ^ 0x2f33),
									(short) (BitStateHolder.currentState() ^ 0x55d0)), false)) {
				String path = data
						.getStringExtra(ReflectionUtils
								.decodeKey(
										"",
										(short) (BitStateHolder.currentState() ^ 0x7554)));
				onCertResult(path);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bc_setting_simple_login_con);

		infoText = (TextView) findViewById(R.id.setting_simplelogin_info);

		// Each listener is given this activity, so it can act on the screen that registered it.
		findViewById(R.id.SIMPLE_RL_CERT).setOnClickListener(
				new SimpleLoginConfirmClickListener2(this));

		findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(
				new SimpleLoginConfirmClickListener3(this));

		findViewById(R.id.TOP_BT_LEFT).setOnClickListener(
				new SimpleLoginConfirmClickListener(this));

		findViewById(R.id.SIMPLE_RL_PHONE).setOnClickListener(
				new LoginConfirmClickListener(this));

		setupTitleAndInfo();
	}

	@Override
	public void finish() {

		super.finish();
		// Applied after every finish, so each way of leaving this screen gets this exit animation
		// unless another transition replaces it.
		overridePendingTransition(R.anim.anim_page_out_right,
				R.anim.anim_page_in_right);
	}

	public void onCertClick(View view) {

		openCertList();
	}

	private void onCertResult(String path) {
		showProgress(this);
		// Only URL encoding can throw here. In that case the request is never queued and the
		// progress indicator is closed at once.
		try {
			DataControlManager.getInstance().addSchedule(
					new DataControlHttpExecutor().requestCertCertification(
							this,
							path,
							"",
							URLEncoder.encode("", ApkVerifier.decodeTwoKeys("", (short) (SeededRandom.nextInt() ^ 0x64a8), (short) (SeededRandom.nextInt() ^ 0x1789))),
							CryptoUtil.decodeShifted("", (short) (SeededRandom.nextInt() ^ 0xe2b), (short) (SeededRandom.nextInt() ^ 0x2b65)),
							new LoginConfirmCompletionListener(
									this, path),
							new LoginConfirmFailureListener(
									this)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			closeProgress();
		}
		// Sits outside the try, so the scheduled command queue is run whether or not this request
		// was added.
		DataControlManager.getInstance().runScheduledCommandOnAsync();
	}

	/**
	 * Forwards to {@link #onCertificationComplete(String)}.
	 */
	public static void completeCertification(BCSimpleLoginConfirmActivity activity, String path) {
		activity.onCertificationComplete(path);
	}

	void onConfirmClick() {
		// Reads extras from the intent that launched this screen, not from any activity result.
		Intent data = this.getIntent();

		// Decode the flag key at runtime.
		short flagShift = (short) (PcgRandom.nextInt() ^ 0xffff93f4);
		short flagOffset = (short) (PcgRandom.nextInt() ^ 0xfffffcc3);
		// The buffer is sized in UTF-16 units while the iterator yields code points, so flagCount
		// can end up smaller; only the first flagCount slots become the string.
		int[] flagChars = new int["".length()];
		StringCharIterator flagIterator = new StringCharIterator("");
		int flagCount = 0;
		while (flagIterator.hasNext()) {
			int codePoint = flagIterator.next();
			CharTransform transform = CharTransform.of(codePoint);
			// Each character is decoded, shifted by flagShift, its index and flagOffset, then
			// re-encoded. At index 3, for example, the added offset is flagShift + 3 + flagOffset.
			flagChars[flagCount] = transform.encode(flagShift + flagCount + transform.decode(codePoint) + flagOffset);
			flagCount++;
		}
		String flagKey = new String(flagChars, 0, flagCount);
		boolean flag = data.getBooleanExtra(flagKey, false);

		String extraValue = ReflectHelper.decodeString("", (short) (SeededRandom.nextInt() ^ 0x29b));

		// Decode the extra key at runtime.
		short keyShift = (short) (PcgRandom.nextInt() ^ 0xffffae4a);
		short keyOffset = (short) (PcgRandom.nextInt() ^ 0xfffff60b);
		int[] keyChars = new int["".length()];
		StringCharIterator keyIterator = new StringCharIterator("");
		int keyCount = 0;
		while (keyIterator.hasNext()) {
			int codePoint = keyIterator.next();
			CharTransform transform = CharTransform.of(codePoint);
			// Mirrors the flag loop but subtracts keyShift plus the index before adding keyOffset.
			keyChars[keyCount] = transform.encode(transform.decode(codePoint) - (keyShift + keyCount) + keyOffset);
			keyCount++;
		}
		String extraKey = new String(keyChars, 0, keyCount);

		// Both branches send the same extraKey/extraValue pair to the web view. Only the true
		// branch also forwards the second boolean stored under passKey.
		if (flag) {
			Analytics.trackState(CryptoUtil3.decodeByKey("", (short) (SeededRandom.nextInt() ^ 0x24c4)), null);

			Intent intent = new Intent(this, BCMainWebViewActivity.class);
			intent.putExtra(extraKey, extraValue);

			intent.putExtra(flagKey, true);

			String passKey = PlatformUtils.decodeName("", (short) (SeedGenerator.getIntSeed() ^ 0xfffff80c), (short) (SeedGenerator.getIntSeed() ^ 0xffffd158));
			intent.putExtra(passKey, data.getBooleanExtra(passKey, false));

			try {
				// Any failure in the pending tasks is ignored, so navigation still happens.
				TaskRunner2.runPending();
			} catch (Exception e) {
			}
			startActivity(intent);
			overridePendingTransition(R.anim.anim_page_in_left,
					R.anim.anim_page_out_right);
			// Closing this screen keeps it out of the back stack once the web view opens.
			finish();
		} else {
			// Decode the tracking state name with the key table.
			short stateSeed = (short) (SeededRandom.nextInt() ^ 0x4b55);
			int[] stateChars = new int["".length()];
			StringCharIterator stateIterator = new StringCharIterator("");
			int stateCount = 0;
			while (stateIterator.hasNext()) {
				int codePoint = stateIterator.next();
				CharTransform transform = CharTransform.of(codePoint);
				int decoded = transform.decode(codePoint);
				short[] keys = KeyTable.keys;
				// Here + binds tighter than ^, so each step XORs the table entry with (2 *
				// stateSeed + stateCount). The table index wraps with the modulo: with 3 keys,
				// character 5 uses keys[2].
				stateChars[stateCount] = transform.encode((keys[stateCount % keys.length] ^ stateSeed + stateSeed + stateCount) + decoded);
				stateCount++;
			}
			Analytics.trackState(new String(stateChars, 0, stateCount), null);

			Intent intent = new Intent(this, BCMainWebViewActivity.class);
			intent.putExtra(extraKey, extraValue);

			// The flag is written explicitly as false, so the web view receives the key in both
			// branches.
			intent.putExtra(flagKey, false);

			try {
				TaskRunner2.runPending();
			} catch (Exception e) {
			}
			startActivity(intent);
			overridePendingTransition(R.anim.anim_page_in_left,
					R.anim.anim_page_out_right);
			finish();
		}
	}

	public void onPhoneClick(View view) {
		onConfirmClick();
	}

	private void onCertificationComplete(String path) {
		Intent data = this.getIntent();

		// Decode the flag key at runtime.
		short flagSeed = (short) (RandomSource2.nextInt() ^ 0x430e);
		short flagStep = (short) (RandomSource2.nextInt() ^ 0x1468);
		int[] flagChars = new int["".length()];
		StringCharIterator flagIterator = new StringCharIterator("");
		int flagCount = 0;
		while (flagIterator.hasNext()) {
			int codePoint = flagIterator.next();
			CharTransform transform = CharTransform.of(codePoint);
			// Multiplication happens before the XOR. Each character's offset is (index * flagStep)
			// XOR flagSeed, so index 0 gets just flagSeed.
			flagChars[flagCount] = transform.encode((flagCount * flagStep ^ flagSeed) + transform.decode(codePoint));
			flagCount++;
		}
		boolean usePin = data.getBooleanExtra(new String(flagChars, 0, flagCount), false);

		// Chooses the next setup screen: true opens PIN change, false opens fingerprint
		// registration.
		if (usePin) {
			// Decode the tracking state name at runtime.
			short stateShift = (short) (RandomSource3.nextInt() ^ 0xffffdacc);
			int[] stateChars = new int["".length()];
			StringCharIterator stateIterator = new StringCharIterator("");
			int stateCount = 0;
			while (stateIterator.hasNext()) {
				int codePoint = stateIterator.next();
				CharTransform transform = CharTransform.of(codePoint);
				// Subtracts a shift that grows by one per character: stateShift at index 0,
				// stateShift + 1 at index 1.
				stateChars[stateCount] = transform.encode(transform.decode(codePoint) - (stateShift + stateCount));
				stateCount++;
			}
			Analytics.trackState(new String(stateChars, 0, stateCount), null);

			Intent intent = new Intent(this, BCSimpleChangePinActivity.class);
			try {
				TaskRunner2.runPending();
			} catch (Exception e) {
			}
			// Request code 2001 is passed, but this activity finishes right after launching.
			startActivityForResult(intent, 2001);
			overridePendingTransition(R.anim.anim_page_in_left,
					R.anim.anim_page_out_right);
			finish();
		} else {
			Analytics.trackState(CryptoUtil.decodeMixed("", (short) (RandomSource.nextInt() ^ 0x35ca), (short) (RandomSource.nextInt() ^ 0x22de)), null);

			Intent intent = new Intent(this, BCSimpleFingerActivity.class);
			try {
				TaskRunner2.runPending();
			} catch (Exception e) {
			}
			startActivityForResult(intent, 2001);
			overridePendingTransition(R.anim.anim_page_in_left,
					R.anim.anim_page_out_right);
			finish();
		}

	}

	public void onLeftButtonClick(View view) {
		goBack();
	}

	void goBack() {
		finish();
	}

	public void onRightButtonClick(View view) {
		closeWithResult();
	}

	void closeWithResult() {
		// Result code 1090 tells the caller that the user closed through the right-hand top
		// button. goBack finishes with no result set.
		setResult(1090);
		finish();
	}

	void openCertList() {
		Intent intent = new Intent(this, BCCertListActivity.class);
		// The certificate list gets an integer extra of 0 in addition to request code 0.
		intent.putExtra(ReflectionUtil.transformText("", (short) (RandomSource.nextInt() ^ 0x20cc)), 0);
		try {
			TaskRunner2.runPending();
		} catch (Exception e) {
		}
		// Request code 0 is what onActivityResult checks before reading the certificate path.
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.anim_page_in_left,
				R.anim.anim_page_out_right);
	}

	void setupTitleAndInfo() {
		// Decode the screen title at runtime.
		short titleShift = (short) (LongSlotStore.currentValue() ^ 0xfffff86b);
		int[] titleChars = new int["".length()];
		StringCharIterator titleIterator = new StringCharIterator("");
		int titleCount = 0;
		while (titleIterator.hasNext()) {
			int codePoint = titleIterator.next();
			CharTransform transform = CharTransform.of(codePoint);
			// Each character is shifted by titleShift plus its index.
			titleChars[titleCount] = transform.encode(titleShift + titleCount + transform.decode(codePoint));
			titleCount++;
		}
		setTitle(new String(titleChars, 0, titleCount));
		// The info text is copied from a string extra of the launching intent.
		infoText.setText(getIntent().getStringExtra(CipherUtil.decodeSimple(
				"", (short) (RandomSource3.nextInt() ^ 0xffffd140))));
	}

}
