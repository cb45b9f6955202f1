/*
 * Handles incoming push broadcasts. All of the work sits in one private dispatch method, and
 * onReceive, processIntent, handleRegistration, handleTokenRefresh and invoke each forward to it
 * with a fixed id, whose remainder against a seed-derived divisor picks a case. The cases post a
 * notification and vibrate for a received message, record a push id, update a stored preference
 * value, and route a broadcast by its action. One branch of that routing holds a static partial
 * wake lock around processIntent, which re-enters dispatch. Text values such as log lines, extra
 * keys, service names and URIs are rebuilt at run time from a source string and short keys taken
 * from the seed classes.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.smartars.IVRManager;
import com.tms.sdk.push.PushReceiver;

import java.util.Calendar;

import app.ui.AppUtils;
import app.ui.BaseSeed;
import app.ui.CharTransform;
import app.ui.CodePointIterator;
import app.ui.DebugLog;
import app.ui.FieldDecoder;
import app.ui.KeyDecoder;
import app.ui.KeySeed;
import app.ui.LabelDecoder;
import app.ui.MaskSeed;
import app.ui.MessageDecoder;
import app.ui.MixSeed;
import app.ui.NameDecoder;
import app.ui.OffsetSeed;
import app.ui.PadSeed;
import app.ui.PathDecoder;
import app.ui.PmsReceiptDatabase;
import app.ui.SaltSeed;
import app.ui.ShiftSeed;
import app.ui.SessionState;
import app.ui.ShortLookupTable;
import app.ui.TextDecoder;
import app.ui.TokenDecoder;
import app.ui.ValueDecoder;

/**
 * PMS 데이터 수신
 */
@Deprecated
public class BCC2DMReceiver extends PushReceiver {

	public static final int DEFAULT_VALUE = 1;
	/**
	 * Shared by every instance. It is created the first time the action-routing case needs it and
	 * then reused, so later broadcasts acquire and release the same lock object.
	 */
	public static PowerManager.WakeLock wakeLock;
	/**
	 * These four constants are each built once in the static block below from keys mixed out of
	 * seed values and fixed constants.
	 */
	private static final String PACKAGE_KEY;
	public static final String EXTRA_KEY;
	public static final String CHANNEL_NAME;
	public static final String TITLE_SUFFIX;
	/**
	 * Written by the push-id case from an intent extra and read there for logging and for the
	 * re-registration check. The message case declares a local of the same name, so it neither
	 * reads nor writes this field.
	 */
	public String message;
	/**
	 * Reassigned from PmsReceiptDatabase.getInstance on each message that carries extras, just
	 * before the dated entry is saved.
	 */
	public PmsReceiptDatabase receiptDatabase;

	static {
		int seed = KeySeed.value();
		// (a | b) & (~a | ~b) is a XOR b, and the next form, ~x & m | ~m & x, is XOR again. So the
		// key is seed XOR constant XOR mask, cut to 16 bits by the short cast.
		int mixed = (seed | 0xa170839) & (~seed | ~169281593);
		int mask = MaskSeed.value();
		short key = (short) (~mixed & mask | ~mask & mixed);
		// The array is sized by the source's char count, which is never less than its code point
		// count, so writes stay in bounds. Only the first index entries become the string.
		int[] decoded = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharTransform transform = CharTransform.of(codePoint);
			// Each output value is the input's value plus key plus its position, so the same
			// character yields a different result at each index.
			decoded[index] = transform.fromValue(key + index + transform.toValue(codePoint));
			index++;
		}
		PACKAGE_KEY = new String(decoded, 0, index);

		int base2 = 0xbd20d1 ^ 0xbd1da3;
		int offset2 = OffsetSeed.value();
		short key2 = (short) (~base2 & offset2 | ~offset2 & base2);
		int[] decoded2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int index2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.next();
			CharTransform transform = CharTransform.of(codePoint);
			// Here the key is added twice, plus the position.
			decoded2[index2] = transform.fromValue(key2 + key2 + index2 + transform.toValue(codePoint));
			// 비트 연산으로 index2 에 1 을 더한다
			int carry = 1;
			// Worked example: index2 = 3 with carry 1 gives sum 2 and carry 2, then sum 0 and
			// carry 4, then sum 4 and carry 0. The loop ends with index2 = 4.
			while (carry != 0) {
				int sum = index2 ^ carry;
				carry = (index2 & carry) << 1;
				index2 = sum;
			}
		}
		EXTRA_KEY = new String(decoded2, 0, index2);

		int shift3 = ShiftSeed.value();
		int base3 = 0x42c82166 ^ 0x16cce1e5;
		// Same XOR identity as above, applied to the shift seed and the folded constant.
		int mixed3 = (shift3 | base3) & (~shift3 | ~base3);
		int salt3 = SaltSeed.value();
		short key3 = (short) (~mixed3 & salt3 | ~salt3 & mixed3);
		int[] decoded3 = new int["".length()];
		CodePointIterator iterator3 = new CodePointIterator("");
		int index3 = 0;
		while (iterator3.hasNext()) {
			int codePoint = iterator3.next();
			CharTransform transform = CharTransform.of(codePoint);
			int value = transform.toValue(codePoint);
			// sum starts at 2 * key3, and the carry loop below adds key3 once more using only XOR,
			// AND and shift. The result is 3 * key3 in wrapping int arithmetic, and the loop ends
			// within 32 rounds as the carry shifts out.
			int sum = key3 + key3;
			int carry = key3;
			while (carry != 0) {
				int next = sum ^ carry;
				carry = (sum & carry) << 1;
				sum = next;
			}
			int total = sum + index3;
			// (t & v) + (t | v) equals t + v, because the AND counts bits set in both operands and
			// the OR counts every set bit once. For example, t = 5 and v = 3 give 1 + 7 = 8.
			decoded3[index3] = transform.fromValue((total & value) + (total | value));
			index3++;
		}
		CHANNEL_NAME = new String(decoded3, 0, index3);

		int mask4 = MaskSeed.value();
		int first4 = ~1506216243 & mask4 | ~mask4 & 0x59c70933;
		int second4 = ~-747043909 & 0x2c86ae71 | ~747023985 & 0xd37903bb;
		int shiftA = ShiftSeed.value();
		int shiftB = ShiftSeed.value();
		// Both keys passed to PathDecoder are a seed read XORed with a mixed constant, written in
		// the two XOR forms used above.
		TITLE_SUFFIX = PathDecoder.decode("",
				(short) ((shiftA | first4) & (~shiftA | ~first4)), (short) (~second4 & shiftB | ~shiftB & second4));
	}

	// actionId 를 나눈 나머지로 실행할 처리를 고른다
	private Object dispatch(int actionId, Object... args) {
		// The divisor is a constant XORed with OffsetSeed's value, so which case an id reaches
		// depends on that seed. Any other remainder, including a negative one from a negative id,
		// falls to default.
		switch (actionId % (0x5a775ccf ^ OffsetSeed.value())) {
			case 1: {
				// Message case: args must hold a Context followed by an Intent.
				Context context = (Context) args[0];
				Intent intent = (Intent) args[1];
				short logKey = (short) (SaltSeed.value() ^ 0x4ae7);
				int[] logChars = new int["".length()];
				CodePointIterator logIterator = new CodePointIterator("");
				int logIndex = 0;
				while (logIterator.hasNext()) {
					int codePoint = logIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Each character is shifted down by twice the key plus its position.
					logChars[logIndex] = transform.fromValue(transform.toValue(codePoint) - (logKey + logKey + logIndex));
					logIndex++;
				}
				DebugLog.log(new String(logChars, 0, logIndex));
				// A push without extras stops here, before the receipt database is touched.
				if (intent.getExtras() == null) {
					break;
				}

				receiptDatabase = PmsReceiptDatabase.getInstance(context);

				// 마지막 데이터 삭제(2개월전껏)
				Calendar cal = Calendar.getInstance();
				// Calendar is lenient by default, so subtracting two months from January or
				// February rolls into the year before. A day the target month lacks rolls forward:
				// the 30th of April becomes February 30, which reads back as early March.
				cal.set(Calendar.MONTH,
						cal.get(Calendar.MONTH) - 2);
				StringBuilder dateBuilder = new StringBuilder().append(cal.get(Calendar.YEAR)).append("");
				Object[] monthArgs = {cal.get(Calendar.MONTH)};
				short formatKey = (short) (KeySeed.value() ^ 0xffffba08);
				short formatStep = (short) (KeySeed.value() ^ 0xffffa384);
				int[] formatChars = new int["".length()];
				CodePointIterator formatIterator = new CodePointIterator("");
				int formatIndex = 0;
				while (formatIterator.hasNext()) {
					int codePoint = formatIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					int value = transform.toValue(codePoint);
					short[] table = ShortLookupTable.table;
					// ^ binds looser than * and +, so each character loses table[i % length] XOR
					// (i * step + key). The table index wraps, so the table's length only sets the
					// cycle.
					formatChars[formatIndex] = transform.fromValue(value - (table[formatIndex % table.length] ^ formatIndex * formatStep + formatKey));
					formatIndex++;
				}
				String dateFormat = new String(formatChars, 0, formatIndex);
				// The same decoded format string is applied to both the month number and the day
				// of month.
				String strDt = dateBuilder.append(String.format(dateFormat, monthArgs)).append("")
						.append(String.format(dateFormat, Integer.valueOf(cal.get(Calendar.DATE)))).toString();

				receiptDatabase.saveMessage(strDt);

				String message;
				String mToken;
				// Message text and token are read only when this extra is present. Otherwise both
				// stay null, which makes bToken false and skips the message notification below.
				if (intent.getExtras().getString(NameDecoder.decode("", (short) (PadSeed.value() ^ 0x79d8)))
						!= null) {
					Bundle extras = intent.getExtras();
					short messageKey = (short) (MaskSeed.value() ^ 0xffffdfb4);
					short messageStep = (short) (MaskSeed.value() ^ 0xffffd81d);
					int[] messageChars = new int["".length()];
					CodePointIterator messageIterator = new CodePointIterator("");
					int messageIndex = 0;
					while (messageIterator.hasNext()) {
						int codePoint = messageIterator.next();
						CharTransform transform = CharTransform.of(codePoint);
						// (i * step) XOR key is subtracted from each character; * binds tighter
						// than ^.
						messageChars[messageIndex] = transform.fromValue(transform.toValue(codePoint) - (messageIndex * messageStep ^ messageKey));
						messageIndex++;
					}
					message = extras.getString(new String(messageChars, 0, messageIndex));
					mToken = intent.getExtras()
							.getString(FieldDecoder.decode("", (short) (KeySeed.value() ^ 0xfffff938)));
				} else {
					message = null;
					mToken = null;
				}
				// Calling equals on the decoded value lets a null token yield false instead of
				// throwing.
				boolean bToken = TokenDecoder.decode("", (short) (OffsetSeed.value() ^ 0x2b27)).equals(mToken);

				short vibratorKey = (short) (KeySeed.value() ^ 0xffffa613);
				int[] vibratorChars = new int["".length()];
				CodePointIterator vibratorIterator = new CodePointIterator("");
				int vibratorIndex = 0;
				while (vibratorIterator.hasNext()) {
					int codePoint = vibratorIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Each character loses key XOR its position.
					vibratorChars[vibratorIndex] = transform.fromValue(transform.toValue(codePoint) - (vibratorKey ^ vibratorIndex));
					vibratorIndex++;
				}
				String vibratorSvc = new String(vibratorChars, 0, vibratorIndex);

				short titleKey = (short) (KeySeed.value() ^ 0xffff98bc);
				short titleOffset = (short) (KeySeed.value() ^ 0xffffd2c4);
				int[] titleChars = new int["".length()];
				CodePointIterator titleIterator = new CodePointIterator("");
				int titleIndex = 0;
				while (titleIterator.hasNext()) {
					int codePoint = titleIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Each character gains key plus position, minus the offset.
					titleChars[titleIndex] = transform.fromValue(titleKey + titleIndex + transform.toValue(codePoint) - titleOffset);
					titleIndex++;
				}
				String notiTitle = new String(titleChars, 0, titleIndex);

				short actionKey = (short) (SaltSeed.value() ^ 0xdce);
				short actionStep = (short) (SaltSeed.value() ^ 0x3800);
				int[] actionChars = new int["".length()];
				CodePointIterator actionIterator = new CodePointIterator("");
				int actionIndex = 0;
				while (actionIterator.hasNext()) {
					int codePoint = actionIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					int value = transform.toValue(codePoint);
					short[] table = ShortLookupTable.table;
					// Each character value gains table[i % length] XOR (2 * key + i * step).
					actionChars[actionIndex] = transform.fromValue((table[actionIndex % table.length] ^ actionKey + actionKey + actionIndex * actionStep) + value);
					actionIndex++;
				}
				String mThread1 = new String(actionChars, 0, actionIndex);

				String notificationSvc = KeyDecoder.decode("", (short) (MaskSeed.value() ^ 0xfffff26e),
						(short) (MaskSeed.value() ^ 0xffff91d3));

				// A matching token takes its own path and always ends the case at the break below,
				// whether or not a notification was posted.
				if (bToken) {
					// The notification and vibration happen only when the chat room activity
					// reports it is not available.
					if (!((BCChatRoomActivity) BCChatRoomActivity.currentActivity).isAvailable()) {
						NotificationManager nNM = (NotificationManager) context.getSystemService(notificationSvc);
						Intent nIntent = new Intent(mThread1);
						nIntent.setData(Uri.parse(PathDecoder.decode("",
								(short) (MaskSeed.value() ^ 0xffffffb0))));
						// FLAG_IMMUTABLE stops whoever fires the PendingIntent from filling in the
						// wrapped intent. With request code 0, an equal intent maps to the same
						// PendingIntent.
						PendingIntent nPendingIntent = PendingIntent.getActivity(context, 0, nIntent, PendingIntent.FLAG_IMMUTABLE);
						Notification nNoti = new Notification.Builder(context)
						.setContentIntent(nPendingIntent)
						.setSmallIcon(R.drawable.launcher_icon_240)
						.setContentTitle(notiTitle)
						.setContentText(TextDecoder.decode("",
								(short) (OffsetSeed.value() ^ 0x34da), (short) (OffsetSeed.value() ^ 0x2adf)))
						.setTicker(ValueDecoder.decode("",
								(short) (MixSeed.value() ^ 0xffff8745))).build();
						// 0x10 is Notification.FLAG_AUTO_CANCEL, so tapping the notification
						// dismisses it.
						nNoti.flags = 0x00000010;
						// Both paths post under id 1, so each new notification replaces the one
						// shown before.
						nNM.notify(0x00000001, nNoti);
						nNoti.defaults = 0x00000002;
						Vibrator mVibrator = (Vibrator) context.getSystemService(vibratorSvc);
						// Vibrates for 1000 ms through the Vibrator service, separately from the
						// notification itself.
						mVibrator.vibrate(1000L);
					}
					break;
				}

				// Without message text, no notification is posted.
				if (message != null) {
					NotificationManager nNM = (NotificationManager) context.getSystemService(notificationSvc);
					Intent nIntent = new Intent();

					//Check defaultIntent
					if (SessionState.getInstance().getStatusText().equals(KeyDecoder.decode("", (short) (MixSeed.value() ^ 0xfffff229)))) {
						nIntent = new Intent(context, BCIntroActivity.class);
						// SINGLE_TOP with CLEAR_TOP reuses an existing intro activity and drops
						// those above it. NEW_TASK is required when starting an activity from a
						// non-activity context.
						nIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

						short extraKey = (short) (MaskSeed.value() ^ 0xffffe0cf);
						int[] extraChars = new int["".length()];
						CodePointIterator extraIterator = new CodePointIterator("");
						int extraIndex = 0;
						while (extraIterator.hasNext()) {
							int codePoint = extraIterator.next();
							CharTransform transform = CharTransform.of(codePoint);
							// Each character gains three times the key plus its position.
							extraChars[extraIndex] = transform.fromValue(extraKey + extraKey + extraKey + extraIndex + transform.toValue(codePoint));
							extraIndex++;
						}
						String nFromNoti = new String(extraChars, 0, extraIndex);

						nIntent.putExtra(nFromNoti, true);
					}
					else if (SessionState.getInstance().getStatusText()
							.equals(PathDecoder.decode("", (short) (MaskSeed.value() ^ 0xfffffeaf),
									(short) (MaskSeed.value() ^ 0xffffab50)))) {
						nIntent = new Intent(context, BCPushActivity.class);
						nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					else {
						String statusText = SessionState.getInstance().getStatusText();
						short statusKey = (short) (MixSeed.value() ^ 0xffffec22);
						int[] statusChars = new int["".length()];
						CodePointIterator statusIterator = new CodePointIterator("");
						int statusIndex = 0;
						while (statusIterator.hasNext()) {
							int codePoint = statusIterator.next();
							CharTransform transform = CharTransform.of(codePoint);
							int value = transform.toValue(codePoint);
							short[] table = ShortLookupTable.table;
							// table[i % length] XOR (key + i) is subtracted from each character.
							statusChars[statusIndex] = transform.fromValue(value - (table[statusIndex % table.length] ^ statusKey + statusIndex));
							statusIndex++;
						}
						if (statusText.equals(new String(statusChars, 0, statusIndex))) {
							nIntent = new Intent(mThread1);
							nIntent.setData(Uri.parse(LabelDecoder.decode("",
									(short) (MaskSeed.value() ^ 0xffff8dab),
									(short) (MaskSeed.value() ^ 0xfffffa2d))));
						}
					}

					PendingIntent nPendingIntent = PendingIntent.getActivity(context, 0, nIntent, PendingIntent.FLAG_IMMUTABLE);

					Notification nNoti = new Notification.Builder(context)
					.setContentIntent(nPendingIntent)
					.setSmallIcon(R.drawable.launcher_icon_240)
					.setContentTitle(notiTitle)
					.setContentText(MessageDecoder.decode("",
							(short) (PadSeed.value() ^ 0x4ad6)))
					.setTicker(ValueDecoder.decode("",
							(short) (MaskSeed.value() ^ 0xffffa7ae), (short) (MaskSeed.value() ^ 0xffffa69c)))
					.build();

					nNoti.flags = 0x00000010;
					nNM.notify(0x00000001, nNoti);
					nNoti.defaults = 0x00000002;

					Vibrator mVibrator = (Vibrator) context.getSystemService(vibratorSvc);
					mVibrator.vibrate(1000L);
				}
				break;
			}
			// Push-id case: the extra read here is both stored through AppUtils and kept in the
			// message field for the logs and checks below.
			case 6: {
				Context context = (Context) args[0];
				Intent intent = (Intent) args[1];
				DebugLog.logStep(LabelDecoder.decode(" ", (short) (PadSeed.value() ^ 0x372e)));
				AppUtils.storePushId(message = intent.getStringExtra(LabelDecoder.decode("",
						(short) (MaskSeed.value() ^ 0xffffd7d8), (short) (MaskSeed.value() ^ 0xfffff3a6))));

				short idLogKey = (short) (PadSeed.value() ^ 0x5809);
				int[] idLogChars = new int["".length()];
				CodePointIterator idLogIterator = new CodePointIterator("");
				int idLogIndex = 0;
				while (idLogIterator.hasNext()) {
					int codePoint = idLogIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Each character is shifted down by twice the key plus its position.
					idLogChars[idLogIndex] = transform.fromValue(transform.toValue(codePoint) - (idLogKey + idLogKey + idLogIndex));
					idLogIndex++;
				}
				String idLogPrefix = new String(idLogChars, 0, idLogIndex);
				DebugLog.logDetail(new StringBuilder(idLogPrefix).append(message).toString());
				String stepPrefix = ValueDecoder.decode("", (short) (SaltSeed.value() ^ 0x657b),
						(short) (SaltSeed.value() ^ 0x4004));
				DebugLog.logStep(new StringBuilder(stepPrefix).append(message).toString());

				short extraKey = (short) (ShiftSeed.value() ^ 0xffffbe0d);
				int[] extraChars = new int["".length()];
				CodePointIterator extraIterator = new CodePointIterator("");
				int extraIndex = 0;
				while (extraIterator.hasNext()) {
					int codePoint = extraIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					int value = transform.toValue(codePoint);
					short[] table = ShortLookupTable.table;
					// Each character value gains table[i % length] XOR (2 * key + i).
					extraChars[extraIndex] = transform.fromValue((table[extraIndex % table.length] ^ extraKey + extraKey + extraIndex) + value);
					extraIndex++;
				}
				String firstExtra = new String(extraChars, 0, extraIndex);
				// At most one of the two extras is logged, and the first takes precedence. The IVR
				// flag is set only when neither extra is present and the stored id is non-null.
				if (intent.getStringExtra(firstExtra) != null) {
					short firstLogKey = (short) (MaskSeed.value() ^ 0xffff8b5d);
					short firstLogStep = (short) (MaskSeed.value() ^ 0xffffb83f);
					int[] firstLogChars = new int["".length()];
					CodePointIterator firstLogIterator = new CodePointIterator("");
					int firstLogIndex = 0;
					while (firstLogIterator.hasNext()) {
						int codePoint = firstLogIterator.next();
						CharTransform transform = CharTransform.of(codePoint);
						firstLogChars[firstLogIndex] = transform.fromValue(transform.toValue(codePoint) - (firstLogIndex * firstLogStep ^ firstLogKey));
						firstLogIndex++;
					}
					String firstLogPrefix = new String(firstLogChars, 0, firstLogIndex);
					DebugLog.logDetail(new StringBuilder(firstLogPrefix).append(intent.getStringExtra(firstExtra)).toString());
				} else {
					String secondExtra = FieldDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffc9e0));
					if (intent.getStringExtra(secondExtra) != null) {
						short secondLogKey = (short) (PadSeed.value() ^ 0x7230);
						int[] secondLogChars = new int["".length()];
						CodePointIterator secondLogIterator = new CodePointIterator("");
						int secondLogIndex = 0;
						while (secondLogIterator.hasNext()) {
							int codePoint = secondLogIterator.next();
							CharTransform transform = CharTransform.of(codePoint);
							secondLogChars[secondLogIndex] = transform.fromValue((secondLogKey ^ secondLogIndex) + transform.toValue(codePoint));
							secondLogIndex++;
						}
						String secondLogPrefix = new String(secondLogChars, 0, secondLogIndex);
						DebugLog.logDetail(new StringBuilder(secondLogPrefix).append(intent.getStringExtra(secondExtra)).toString());
					} else if (message != null) {
						DebugLog.logDetail(MessageDecoder.unscramble("",
								(short) (PadSeed.value() ^ 0x5b12)));
						// Sets the IVR manager's registration flag to true for this context.
						IVRManager.getInstance(context).setNeedIVR_registerGcmId(true);
					}
				}

				short endKey = (short) (KeySeed.value() ^ 0xfffffb69);
				short endOffset = (short) (KeySeed.value() ^ 0xffffc233);
				int[] endChars = new int["".length()];
				CodePointIterator endIterator = new CodePointIterator("");
				int endIndex = 0;
				while (endIterator.hasNext()) {
					int codePoint = endIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					endChars[endIndex] = transform.fromValue(endKey + endIndex + transform.toValue(codePoint) - endOffset);
					endIndex++;
				}
				DebugLog.logStep(new String(endChars, 0, endIndex));
				break;
			}
			// Preference case: reads a string under a decoded key from a private preferences file
			// and overwrites it with a decoded target value when the two differ. The value is
			// logged before and after.
			case 7: {
				Context context = (Context) args[0];
				DebugLog.logStep(TextDecoder.unscramble("", (short) (SaltSeed.value() ^ 0x340c),
						(short) (SaltSeed.value() ^ 0x65bc)));

				short prefKey = (short) (KeySeed.value() ^ 0xffffbe77);
				short prefStep = (short) (KeySeed.value() ^ 0xffff8afe);
				int[] prefChars = new int["".length()];
				CodePointIterator prefIterator = new CodePointIterator("");
				int prefIndex = 0;
				while (prefIterator.hasNext()) {
					int codePoint = prefIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Each character gains (i * step) XOR key.
					prefChars[prefIndex] = transform.fromValue((prefIndex * prefStep ^ prefKey) + transform.toValue(codePoint));
					prefIndex++;
				}
				// MODE_PRIVATE limits the preferences file to this app.
				SharedPreferences pref = context.getSharedPreferences(new String(prefChars, 0, prefIndex), Context.MODE_PRIVATE);

				short beforeKey = (short) (OffsetSeed.value() ^ 0x7baa);
				int[] beforeChars = new int["".length()];
				CodePointIterator beforeIterator = new CodePointIterator("");
				int beforeIndex = 0;
				while (beforeIterator.hasNext()) {
					int codePoint = beforeIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					beforeChars[beforeIndex] = transform.fromValue(transform.toValue(codePoint) - (beforeKey + beforeIndex));
					beforeIndex++;
				}
				String beforePrefix = new String(beforeChars, 0, beforeIndex);
				StringBuilder beforeBuilder = new StringBuilder(beforePrefix);
				String Pref_BadgeCount_KEY = TextDecoder.decode("",
						(short) (KeySeed.value() ^ 0xffff9350), (short) (KeySeed.value() ^ 0xffffa501));
				DebugLog.logStep(beforeBuilder.append(pref.getString(Pref_BadgeCount_KEY, "")).toString());

				// A missing key reads back as the given default.
				String tag = pref.getString(Pref_BadgeCount_KEY, "");
				String newTag = ValueDecoder.decode("",
						(short) (BaseSeed.value() ^ 0x30fe));
				if (!tag.equals(newTag)) {
					DebugLog.logStep(KeyDecoder.decode("",
							(short) (ShiftSeed.value() ^ 0xffffdea9)));
					SharedPreferences.Editor edit = pref.edit();
					edit.putString(Pref_BadgeCount_KEY, newTag);
					// commit writes synchronously and returns whether the write succeeded, and
					// that result chooses the log line.
					if (edit.commit()) {
						short savedKey = (short) (MaskSeed.value() ^ 0xfffffbad);
						int[] savedChars = new int["".length()];
						CodePointIterator savedIterator = new CodePointIterator("");
						int savedIndex = 0;
						while (savedIterator.hasNext()) {
							int codePoint = savedIterator.next();
							CharTransform transform = CharTransform.of(codePoint);
							savedChars[savedIndex] = transform.fromValue(savedKey + savedKey + savedKey + savedIndex + transform.toValue(codePoint));
							savedIndex++;
						}
						DebugLog.logStep(new String(savedChars, 0, savedIndex));
					} else {
						DebugLog.logStep(PathDecoder.decode("",
								(short) (BaseSeed.value() ^ 0x4ba6), (short) (BaseSeed.value() ^ 0x786)));
					}
				}

				String afterPrefix = LabelDecoder.decode("",
						(short) (OffsetSeed.value() ^ 0x153f));
				// Reading again after the commit shows the stored value, so the two log lines
				// bracket the change.
				DebugLog.logStep(new StringBuilder(afterPrefix).append(pref.getString(Pref_BadgeCount_KEY, "")).toString());

				short endKey = (short) (OffsetSeed.value() ^ 0x4f7d);
				short endOffset = (short) (OffsetSeed.value() ^ 0x3e12);
				int[] endChars = new int["".length()];
				CodePointIterator endIterator = new CodePointIterator("");
				int endIndex = 0;
				while (endIterator.hasNext()) {
					int codePoint = endIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Each character loses key plus position and gains the offset.
					endChars[endIndex] = transform.fromValue(transform.toValue(codePoint) - (endKey + endIndex) + endOffset);
					endIndex++;
				}
				DebugLog.logStep(new String(endChars, 0, endIndex));
				break;
			}
			// Action-routing case: the intent's action is compared with two decoded action names
			// in turn. An action matching neither gets only the start and end log lines.
			case 8: {
				Context context = (Context) args[0];
				Intent intent = (Intent) args[1];
				DebugLog.logStep(NameDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffeba9)));

				short startKey = (short) (MixSeed.value() ^ 0xffffb935);
				short startStep = (short) (MixSeed.value() ^ 0xffffd5f5);
				int[] startChars = new int["".length()];
				CodePointIterator startIterator = new CodePointIterator("");
				int startIndex = 0;
				while (startIterator.hasNext()) {
					int codePoint = startIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					startChars[startIndex] = transform.fromValue(transform.toValue(codePoint) - (startIndex * startStep ^ startKey));
					startIndex++;
				}
				DebugLog.log(new String(startChars, 0, startIndex));

				// The action must be non-null here, since equals is called on it.
				String action = intent.getAction();
				short registerKey = (short) (OffsetSeed.value() ^ 0x5b68);
				int[] registerChars = new int["".length()];
				CodePointIterator registerIterator = new CodePointIterator("");
				int registerIndex = 0;
				while (registerIterator.hasNext()) {
					int codePoint = registerIterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					registerChars[registerIndex] = transform.fromValue(transform.toValue(codePoint) - (registerKey + registerKey + registerKey + registerIndex));
					registerIndex++;
				}
				if (action.equals(new String(registerChars, 0, registerIndex))) {
					// handleRegistration sends the same context and intent back into dispatch
					// under another id.
					handleRegistration(context, intent);
				} else {
					String receiveAction = intent.getAction();
					short receiveKey = (short) (MaskSeed.value() ^ 0xffffea5f);
					int[] receiveChars = new int["".length()];
					CodePointIterator receiveIterator = new CodePointIterator("");
					int receiveIndex = 0;
					while (receiveIterator.hasNext()) {
						int codePoint = receiveIterator.next();
						CharTransform transform = CharTransform.of(codePoint);
						receiveChars[receiveIndex] = transform.fromValue((receiveKey ^ receiveIndex) + transform.toValue(codePoint));
						receiveIndex++;
					}
					if (receiveAction.equals(new String(receiveChars, 0, receiveIndex))) {
						short prefixKey = (short) (MaskSeed.value() ^ 0xfffff2dd);
						int[] prefixChars = new int["".length()];
						CodePointIterator prefixIterator = new CodePointIterator("");
						int prefixIndex = 0;
						while (prefixIterator.hasNext()) {
							int codePoint = prefixIterator.next();
							CharTransform transform = CharTransform.of(codePoint);
							prefixChars[prefixIndex] = transform.fromValue(transform.toValue(codePoint) - (prefixKey ^ prefixIndex));
							prefixIndex++;
						}
						String logPrefix = new String(prefixChars, 0, prefixIndex);
						StringBuilder logBuilder = new StringBuilder(logPrefix);

						short extraKey = (short) (OffsetSeed.value() ^ 0x4058);
						short extraOffset = (short) (OffsetSeed.value() ^ 0x78d1);
						int[] extraChars = new int["".length()];
						CodePointIterator extraIterator = new CodePointIterator("");
						int extraIndex = 0;
						while (extraIterator.hasNext()) {
							int codePoint = extraIterator.next();
							CharTransform transform = CharTransform.of(codePoint);
							extraChars[extraIndex] = transform.fromValue(extraKey + extraIndex + transform.toValue(codePoint) - extraOffset);
							extraIndex++;
						}
						DebugLog.log(logBuilder.append(intent.getStringExtra(new String(extraChars, 0, extraIndex))).toString());

						// Created once per process and kept in the static field. PARTIAL_WAKE_LOCK
						// keeps the CPU running even if the screen turns off.
						if (wakeLock == null) {
							PowerManager pm = (PowerManager) context.getSystemService(TextDecoder.unscramble("",
									(short) (BaseSeed.value() ^ 0x28f6), (short) (BaseSeed.value() ^ 0x4e93)));
							short tagKey = (short) (ShiftSeed.value() ^ 0xffffde74);
							short tagStep = (short) (ShiftSeed.value() ^ 0xffffb301);
							int[] tagChars = new int["".length()];
							CodePointIterator tagIterator = new CodePointIterator("");
							int tagIndex = 0;
							while (tagIterator.hasNext()) {
								int codePoint = tagIterator.next();
								CharTransform transform = CharTransform.of(codePoint);
								tagChars[tagIndex] = transform.fromValue((tagIndex * tagStep ^ tagKey) + transform.toValue(codePoint));
								tagIndex++;
							}
							wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, new String(tagChars, 0, tagIndex));
						}

						// The lock is held only around the processIntent call, which runs dispatch
						// again under its own id.
						wakeLock.acquire();
						processIntent(context, intent);
						wakeLock.release();
					}
				}
				DebugLog.logStep(PathDecoder.decode("", (short) (PadSeed.value() ^ 0x5bf8)));
				break;
			}
			default:
				// Unknown remainders return null. Every handled case also ends by returning null,
				// so callers of invoke always receive null.
				return null;
		}
		return null;
	}

	private void handleTokenRefresh(Context context) {
		// Passes only a Context, so the args array reaching dispatch has a single element.
		dispatch(223252, context);
	}

	private void handleRegistration(Context context, Intent intent) {
		dispatch(188524, context, intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The system's broadcast entry point; all handling happens inside dispatch.
		dispatch(109150, context, intent);
	}

	public Object invoke(int actionId, Object... args) {
		// The varargs array is forwarded as the same array, so any id and argument list can reach
		// dispatch.
		return dispatch(actionId, args);
	}

	public void processIntent(Context context, Intent intent) {
		// Called from the action-routing case while the wake lock is held.
		dispatch(183558, context, intent);
	}
}
