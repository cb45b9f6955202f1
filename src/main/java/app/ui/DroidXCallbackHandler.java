/*
 * Reacts to DroidX engine callbacks by chaining engine steps and turning result codes into
 * dialogs, toasts, a result screen or a notification. When AppPreferenceStore's enabled flag is
 * set, a zero result from initialization starts runUpdate, callbackUpdate then starts
 * runRootingCheck, and a zero rooting status starts runMalwareScan. Failure codes are appended to
 * a message that goes either to DroidXAlertDialog through showMessage or to a Toast. Scan results
 * arrive as a map, are packed into a Bundle, and are sent to DroidXServiceListDel, which opens
 * directly in the foreground and through NotificationHelper in the background. All UI work goes
 * through the one stored application context.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.droidx.DroidXAlertDialog;
import com.ixdedor.bcsmartapp.droidx.DroidXServiceListDel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class DroidXCallbackHandler implements DroidXCallbackListenerV2 {

	public Context appContext;
	public DroidXCallbackHandler(Context context) {
		// Keeps the application context rather than the caller's, so a handler built from an
		// Activity does not hold that Activity; every Toast, dialog and launch below uses it.
		appContext = context.getApplicationContext();
	}


	// DroidXAlertDialog 화면으로 메시지 표시
	private void showMessage(String message) {
		// Wraps the message in an extra for DroidXAlertDialog and starts that screen through a
		// PendingIntent, so it can be raised from the application context rather than an Activity.
		Context context = appContext;
		Intent intent = new Intent(context, DroidXAlertDialog.class);
		intent.putExtra(TextDecoder.decodeWithKeys("", (short) (MaskSeed.value() ^ 0xfffff092), (short) (MaskSeed.value() ^ 0xfffff5c7)), message);
		// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; FLAG_ONE_SHOT
		// lets this intent be sent only once, with request code 0 on every call.
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		try {
			// If the PendingIntent was canceled, the catch below only builds text and reads the
			// exception message, so the dialog is not shown and the caller carries on normally.
			pendingIntent.send();
		} catch (PendingIntent.CanceledException e) {
			// 로그 메시지 복호화 (출력되지 않음)
			short key = (short) (BaseSeed.value() ^ 0x4772);
			// Builds a string one code point at a time: codes is sized to the source length, each
			// code point's CharMapper index is shifted, and length counts only the slots written,
			// so new String(codes, 0, length) uses exactly those.
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				int index = mapper.toIndex(codePoint);
				short[] keys = KeyTable.KEYS;
				// Since + binds tighter than ^, the shift is keys[i % keys.length] ^ (key + i); at
				// position 2 it is keys[2 % n] ^ (key + 2), with the KeyTable entries reused in a
				// cycle.
				codes[length] = mapper.fromIndex(index - (keys[length % keys.length] ^ key + length));
				length++;
			}
			new String(codes, 0, length);
			e.getMessage();
		}
	}

	/**
	 * First step of the chain: a resultCode of 0 from initialization leads to the engine update
	 * when the feature is enabled.
	 */
	@Override
	public void callbackInit(int resultCode) {
		// 로그 메시지 생성 (출력되지 않음)
		short key = (short) (OffsetSeed.value() ^ 0x448f);
		short offset = (short) (OffsetSeed.value() ^ 0x1d1e);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + length) + offset);
			length++;
		}
		String call = new String(codes, 0, length);
		new StringBuilder(call).append(resultCode).toString();
		LabelDecoder.decodeWithKey("", (short) (ShiftSeed.value() ^ 0x3345));
		// The enabled flag decides whether results drive further engine steps or only produce a
		// message to the user.
		if (AppPreferenceStore.getInstance().enabled) {
			if (resultCode == 0) {
				DroidXLibraryManager.getInstance().runUpdate();
				return;
			}
			// Any nonzero init code is appended to the localized no-certification text, e.g. code
			// 3 gives that text followed by "3".
			showMessage(appContext.getString(R.string.dx_noti_no_certification) + resultCode);
			return;
		}
		// With the feature disabled, a message is shown for every resultCode, including 0.
		String message = CryptoUtil.decodeShifted("", (short) (ShiftSeed.value() ^ 0x5b4c), (short) (ShiftSeed.value() ^ 0x1ca6));
		showMessage(new StringBuilder(message).append(resultCode).toString());
	}

	/**
	 * Reports update-engine information; it shows nothing and starts nothing itself.
	 */
	@Override
	public void measureUpdateEngine(String info) {
		// 로그 메시지 생성 (출력되지 않음)
		String message = appContext.getString(R.string.dx_update_percent) + info;
		LogDecoder.decodeWithKeys("", (short) (MaskSeed.value() ^ 0xffffb7c2), (short) (MaskSeed.value() ^ 0xffffdf5d));
	}

	/**
	 * Progress is only folded into text here; no progress UI is updated.
	 */
	@Override
	public void updateProgress(int progressPercent, String info) {
		// 로그 메시지 생성 (출력되지 않음)
		String prefix = TextDecoder.decodeWithKey("", (short) (XorSeed.value() ^ 0xffffde3b));
		new StringBuilder(prefix).append(info)
				.append(PrefixDecoder.decodeMixed("", (short) (MaskSeed.value() ^ 0xffffbfa4), (short) (MaskSeed.value() ^ 0xffff8cd7))).append(progressPercent).toString();
		short key = (short) (ShiftSeed.value() ^ 0x2f0c);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			// The shift here grows by one per position: key + i is added to each code point's
			// index.
			codes[length] = mapper.fromIndex(key + length + mapper.toIndex(codePoint));
			length++;
		}
		new String(codes, 0, length);
	}

	/**
	 * Second step of the chain: when enabled, the rooting check starts whatever resultCode the
	 * update returned.
	 */
	@Override
	public void callbackUpdate(int resultCode) {
		// 로그 메시지 생성 (출력되지 않음)
		short key = (short) (IntSeed.value() ^ 0xffffdf57);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			// The parentheses make this a subtraction of key XOR position, not key minus position.
			codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (key ^ length));
			length++;
		}
		String prefix = new String(codes, 0, length);
		new StringBuilder(prefix).append(resultCode).toString();
		NoticeDecoder.decodeWithKeys("", (short) (BaseSeed.value() ^ 0x439f), (short) (BaseSeed.value() ^ 0x2eff));
		if (AppPreferenceStore.getInstance().enabled) {
			DroidXLibraryManager.getInstance().runRootingCheck();
			return;
		}
		// With the feature disabled, the update result is only reported in a long Toast.
		Context context = appContext;
		short toastKey = (short) (MaskSeed.value() ^ 0xffffefc0);
		short toastStep = (short) (MaskSeed.value() ^ 0xffffd013);
		int[] toastCodes = new int["".length()];
		CodePointCursor toastCursor = new CodePointCursor("");
		int toastLength = 0;
		while (toastCursor.hasNext()) {
			int codePoint = toastCursor.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			int index = mapper.toIndex(codePoint);
			short[] keys = KeyTable.KEYS;
			// Because + binds before ^, the shift is keys[i % n] ^ (2 * toastKey + i * toastStep),
			// added to the index afterwards.
			toastCodes[toastLength] = mapper.fromIndex((keys[toastLength % keys.length] ^ toastKey + toastKey + toastLength * toastStep) + index);
			toastLength++;
		}
		String text = new String(toastCodes, 0, toastLength);
		Toast.makeText(context, new StringBuilder(text).append(resultCode).toString(), Toast.LENGTH_LONG).show();
	}

	/**
	 * Real-time malware results are turned into text only; no dialog, Toast or engine call
	 * follows.
	 */
	@Override
	public void callbackRealTimeMalware(int resultCode) {
		// 로그 메시지 생성 (출력되지 않음)
		short key = (short) (KeySeed.value() ^ 0xfffffdd1);
		short offset = (short) (KeySeed.value() ^ 0xfffffd8e);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			codes[length] = mapper.fromIndex(key + length + mapper.toIndex(codePoint) + offset);
			length++;
		}
		String prefix = new String(codes, 0, length);
		new StringBuilder(prefix).append(resultCode).toString();
		StatusDecoder.decodeWithKey("", (short) (IntSeed.value() ^ 0xffffe41b));
	}

	/**
	 * Reports a malware scan status; only failures reach the user.
	 */
	@Override
	public void callbackMalware(int resultCode) {
		// 로그 메시지 생성 (출력되지 않음)
		short key = (short) (XorSeed.value() ^ 0xffffe5cd);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			int index = mapper.toIndex(codePoint);
			short[] keys = KeyTable.KEYS;
			codes[length] = mapper.fromIndex((keys[length % keys.length] ^ key + key + length) + index);
			length++;
		}
		String prefix = new String(codes, 0, length);
		new StringBuilder(prefix).append(resultCode).toString();
		MessageDecoder.decodeWithKeys("", (short) (ShiftSeed.value() ^ 0xd12), (short) (ShiftSeed.value() ^ 0x549d));
		// Only negative codes show the dialog; zero and positive codes end after the text is
		// built.
		if (resultCode < 0) {
			short messageKey = (short) (ShiftSeed.value() ^ 0x59e5);
			int[] messageCodes = new int["".length()];
			CodePointCursor messageCursor = new CodePointCursor("");
			int messageLength = 0;
			while (messageCursor.hasNext()) {
				int codePoint = messageCursor.next();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				// The subtracted shift is three times messageKey plus the position.
				messageCodes[messageLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (messageKey + messageKey + messageKey + messageLength));
				messageLength++;
			}
			String message = new String(messageCodes, 0, messageLength);
			showMessage(new StringBuilder(message).append(resultCode).toString());
		}
	}

	/**
	 * Receives the final scan outcome: resultValue selects error handling, and lstResult holds one
	 * ScanResult per detected item.
	 */
	@Override
	public void callbackMalwareResult(int resultCode, int resultValue, Map lstResult) {
		// 로그 메시지 생성 (출력되지 않음)
		short key = (short) (MaskSeed.value() ^ 0xffffa9d5);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			codes[length] = mapper.fromIndex((key ^ length) + mapper.toIndex(codePoint));
			length++;
		}
		String prefix = new String(codes, 0, length);
		// resultCode only goes into this text; branching below depends on resultValue and the map
		// size.
		StringBuilder builder = new StringBuilder(prefix).append(resultCode);
		short separatorKey = (short) (SaltSeed.value() ^ 0x5389);
		int[] separatorCodes = new int["".length()];
		CodePointCursor separatorCursor = new CodePointCursor("");
		int separatorLength = 0;
		while (separatorCursor.hasNext()) {
			int codePoint = separatorCursor.next();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			separatorCodes[separatorLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (separatorKey ^ separatorLength));
			separatorLength++;
		}
		// The same separator is reused between the summary numbers and between each entry's path,
		// package and result code.
		String separator = new String(separatorCodes, 0, separatorLength);
		builder.append(separator).append(resultValue).append(separator).append(lstResult.size()).toString();
		NoticeDecoder.decodeWithKeys("", (short) (SaltSeed.value() ^ 0x51a9), (short) (SaltSeed.value() ^ 0x4db0));
		// For negative resultValue, -100 gives a long Toast and every other negative value the
		// alert dialog; both return before any result is looked at.
		if (resultValue < 0) {
			if (resultValue == -100) {
				Context context = appContext;
				String text = PrefixDecoder.decodeWithKeys("", (short) (BaseSeed.value() ^ 0x3422), (short) (BaseSeed.value() ^ 0xb57));
				Toast.makeText(context, new StringBuilder(text).append(resultValue).toString(), Toast.LENGTH_LONG).show();
				return;
			}
			String text = LogDecoder.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffdbd0), (short) (KeySeed.value() ^ 0xffffd417));
			showMessage(new StringBuilder(text).append(resultValue).toString());
			return;
		}
		// A non-negative resultValue with an empty map ends here with nothing shown.
		if (lstResult.size() > 0) {
			Bundle bundle = new Bundle();
			// lstResult must be a non-null HashMap with String keys and ScanResult values,
			// otherwise the size call or the casts throw.
			for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) lstResult).entrySet()) {
				ScanResult rst = (ScanResult) entry.getValue();

				// Each map key becomes the Bundle key for its ScanResult, so the receiving screen
				// can read entries under the same keys.
				bundle.putSerializable((String) entry.getKey(), rst);
				// 로그 메시지 생성 (출력되지 않음)
				short entryKey = (short) (IntSeed.value() ^ 0xffffc724);
				int[] entryCodes = new int["".length()];
				CodePointCursor entryCursor = new CodePointCursor("");
				int entryLength = 0;
				while (entryCursor.hasNext()) {
					int codePoint = entryCursor.next();
					CharMapper mapper = CharMapper.forCodePoint(codePoint);
					entryCodes[entryLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (entryKey + entryLength));
					entryLength++;
				}
				String entryPrefix = new String(entryCodes, 0, entryLength);
				new StringBuilder(entryPrefix).append(rst.getTargetPath()).append(separator)
						.append(rst.getPackageName()).append(separator).append(rst.getResultCode()).toString();
			}

			// The result screen gets resultValue under one extra and the Bundle of ScanResults
			// under another.
			Intent intent = new Intent(appContext, DroidXServiceListDel.class);
			short extraKey = (short) (KeySeed.value() ^ 0xffffb359);
			short extraOffset = (short) (KeySeed.value() ^ 0xffffac6d);
			int[] extraCodes = new int["".length()];
			CodePointCursor extraCursor = new CodePointCursor("");
			int extraLength = 0;
			while (extraCursor.hasNext()) {
				int codePoint = extraCursor.next();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				extraCodes[extraLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (extraKey + extraLength) - extraOffset);
				extraLength++;
			}
			intent.putExtra(new String(extraCodes, 0, extraLength), resultValue);
			intent.putExtra(CryptoUtil.decodeShiftedPair("", (short) (ShiftSeed.value() ^ 0x1b66)), bundle);
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
			// context; CLEAR_TOP and SINGLE_TOP reuse an existing DroidXServiceListDel instead of
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

			// In the foreground the result screen opens at once; in the background the same intent
			// is handed to a notification instead.
			if (!BCApplication.IS_APP_BACKGROUND) {
				Context context = appContext;
				try {
					// Any exception from the pre-launch hook is swallowed so that startActivity
					// still runs.
					LaunchHook.beforeLaunch();
				} catch (Exception e) {}
				context.startActivity(intent);
				return;
			}
			// 백그라운드에서는 알림으로 표시
			short titleKey = (short) (ShiftSeed.value() ^ 0x6fc9);
			int[] titleCodes = new int["".length()];
			CodePointCursor titleCursor = new CodePointCursor("");
			int titleLength = 0;
			while (titleCursor.hasNext()) {
				int codePoint = titleCursor.next();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				titleCodes[titleLength] = mapper.fromIndex(titleKey + titleKey + titleLength + mapper.toIndex(codePoint));
				titleLength++;
			}
			String title = new String(titleCodes, 0, titleLength);
			String text = TitleDecoder.decodeWithKey("", (short) (SaltSeed.value() ^ 0x41f6));
			NotificationHelper notificationHelper = new NotificationHelper(appContext, intent, title, text);
			notificationHelper.post();
		}
	}

	/**
	 * Deprecated callback kept only to satisfy the listener interface; the body is intentionally
	 * empty.
	 */
	@Override
	@Deprecated
	public void callbackDetailMalware(int id) {
		// 처리하지 않음
	}

	/**
	 * Third step of the chain: a zero rooting status leads to the malware scan when enabled.
	 */
	@Override
	public void callbackRoot(int rootingStatus) {
		// 로그 메시지 생성 (출력되지 않음)
		String prefix = StatusDecoder.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffba35), (short) (KeySeed.value() ^ 0xffff80b8));
		StringBuilder builder = new StringBuilder(prefix).append(rootingStatus)
				.append(LabelDecoder.decodeWithKey("", (short) (BaseSeed.value() ^ 0x735f)));
		// Keeps only the bits of 0x2403, e.g. a status of 5 (binary 101) becomes 1 and 0x2407
		// becomes 0x2403.
		int maskedStatus = rootingStatus & 0x2403;
		builder.append(maskedStatus).toString();
		CryptoUtil.decodeShifted("", (short) (XorSeed.value() ^ 0xffffa8cd), (short) (XorSeed.value() ^ 0xffff867e));
		// Negative statuses are errors: -100 gives a long Toast and other negative values the
		// alert dialog, before the enabled flag is checked.
		if (rootingStatus < 0) {
			if (rootingStatus == -100) {
				Context context = appContext;
				String text = TitleDecoder.decodeShifted("", (short) (ShiftSeed.value() ^ 0x32e3));
				Toast.makeText(context, new StringBuilder(text).append(rootingStatus).toString(), Toast.LENGTH_LONG).show();
				return;
			}
			String text = MessageDecoder.decodeWithKeys("", (short) (XorSeed.value() ^ 0xffffb0c7), (short) (XorSeed.value() ^ 0xffff8857));
			showMessage(new StringBuilder(text).append(rootingStatus).toString());
			return;
		}
		// When enabled, only status 0 continues to runMalwareScan; any positive status is shown in
		// the dialog instead.
		if (AppPreferenceStore.getInstance().enabled) {
			if (rootingStatus == 0) {
				DroidXLibraryManager.getInstance().runMalwareScan();
				return;
			}
			String text = MessageDecoder.decodeWithKey("", (short) (MaskSeed.value() ^ 0xffffd3c9));
			showMessage(new StringBuilder(text).append(rootingStatus).toString());
			return;
		}
		// With the feature disabled, the running flag chooses whether the short Toast shows the
		// masked status or the raw one.
		boolean maskCodes = AppPreferenceStore.getInstance().running;
		String text = NoticeDecoder.decodeWithKey("", (short) (SaltSeed.value() ^ 0x6b43));
		if (maskCodes) {
			Toast.makeText(appContext.getApplicationContext(), new StringBuilder(text).append(maskedStatus).toString(), Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(appContext.getApplicationContext(), new StringBuilder(text).append(rootingStatus).toString(), Toast.LENGTH_SHORT).show();
	}

}
