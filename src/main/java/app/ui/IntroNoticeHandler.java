/*
 * Turns notice results into actions for the intro screen: showing dialogs, launching the notice
 * screen, skipping ahead or shutting the app down. Every entry point hands dispatch an integer id
 * and an argument array, and dispatch picks a case from the id's remainder. The result case reads
 * a stored flag and timestamp and builds an Intent for BCNoticeActivity carrying the model.
 * Depending on messageId it then launches that Intent, shows a confirm or update dialog, or calls
 * the skip and dismiss callbacks. The dialog listeners call back into this handler, and proceed
 * feeds the model, flag, timestamp and Intent into the launch case.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.common.notice.BCNotice;
import com.ixdedor.bcsmartapp.common.notice.BCNoticeActivity;
import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.PrintStream;
import java.util.Calendar;

/**
 * Handles notice results and the related dialogs for {@link BCIntroActivity}.
 */
public class IntroNoticeHandler implements NoticeListCallbacks {

    /**
     * Host screen shared by every case: it supplies the Context, the Glide request manager and the
     * Handler, and it is the activity that starts and finishes other screens.
     */
    public final BCIntroActivity activity;

    public IntroNoticeHandler(BCIntroActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes its four values in the layout case 8 reads: model, flag, timestamp, then Intent. The
     * dialog and date-picker paths use it to continue after the user answers.
     */
    private void proceed(BCNoticeModel noticeModel, boolean day,
                         Long appStartCount, Intent noticeIntent) {
        dispatch(188526, noticeModel, day, appStartCount, noticeIntent);
    }

    // Every public entry point routes here by call id.
    private Object dispatch(int PID, Object... obj) {
        // The divisor is a constant XORed with DispatchKey.value(), so which case an id reaches
        // depends on that runtime value, not on the id alone. Every path returns null, so callers
        // cannot get a value back.
        switch (PID % (0x5a775ccf ^ DispatchKey.value())) {
            case 1: {
                // Warms Glide's disk cache with the transformed resource for titleLogoUrl_i. No
                // view is attached, so nothing is displayed here.
                BCNoticeModel noticeModel = (BCNoticeModel) obj[0];
                ((RequestBuilder) activity.glideRequests.load(noticeModel.titleLogoUrl_i).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .preload();
                break;
            }

            case 2: {
                // Layout is model, flag, timestamp, Intent, dialog. The dialog is dismissed before
                // proceed, so it is gone before the next screen starts.
                BCNoticeModel noticeModel = (BCNoticeModel) obj[0];
                boolean day = (Boolean) obj[1];
                Long appStartCount = (Long) obj[2];
                Intent noticeIntent = (Intent) obj[3];
                DialogInterface dialog = (DialogInterface) obj[4];
                dialog.dismiss();
                proceed(noticeModel, day, appStartCount, noticeIntent);
                break;
            }

            case 3: {
                // Reads the same layout onDateSet passes: model, flag, Intent, then the picker at
                // index 3, which is skipped, then year, zero-based month and day at indexes 4 to
                // 6.
                BCNoticeModel noticeModel = (BCNoticeModel) obj[0];
                boolean day = (Boolean) obj[1];
                Intent noticeIntent = (Intent) obj[2];
                int year = (Integer) obj[4];
                int month = (Integer) obj[5];
                int dayOfMonth = (Integer) obj[6];
                Calendar selected = Calendar.getInstance();
                // Only the date fields are replaced; the time of day stays the current time from
                // Calendar.getInstance(), so the stored millis carry today's clock time.
                selected.set(year, month, dayOfMonth);

                short logKey = (short) (MaskSource.nextInt() ^ 0xffffb49f);
                int[] logCodes = new int["".length()];
                CodePointIterator logIterator = new CodePointIterator("");
                int logCount = 0;
                while (logIterator.hasNext()) {
                    int codePoint = logIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    logCodes[logCount] = codec.fromValue(logKey + logCount + codec.toValue(codePoint));
                    logCount++;
                }
                String logPrefix = new String(logCodes, 0, logCount);
                // Logs how many days BCNotice.checkDays reports for the chosen date, so the effect
                // of the pick can be followed in the output.
                DebugLog.print(new StringBuilder(logPrefix)
                        .append(BCNotice.checkDays(Long.valueOf(selected.getTimeInMillis()))).toString());

                // Stores the chosen moment in preferences. The same millis go on to proceed as the
                // timestamp, so the launch path and later runs both use the picked date.
                PrefsStore.putLong(activity.context,
                        ShortKeyDecoder.decode("", (short) (MaskSource.nextInt() ^ 0xffff84cb)),
                        selected.getTimeInMillis());

                Context context = activity.context;
                String toastPrefix = ReflectionUtil.transformText("", (short) (BitStateHolder.currentState() ^ 0x1c85));
                StringBuilder toastBuilder = new StringBuilder(toastPrefix).append(year);
                String separator = TextTransformer.decodePair("", (short) (NoiseSource.nextInt() ^ 0xb5a),
                        (short) (NoiseSource.nextInt() ^ 0x9e2));
                // Month is zero-based in Calendar, so it is shown plus one: a pick in the last
                // month arrives as 11 and the toast shows 12, with the year first and the
                // separator between parts.
                Toast.makeText(context,
                        toastBuilder.append(separator).append(month + 1).append(separator).append(dayOfMonth).toString(),
                        Toast.LENGTH_LONG).show();

                proceed(noticeModel, day, selected.getTimeInMillis(), noticeIntent);
                break;
            }

            case 4: {
                // Same work as the dialog-dismiss case above; only the local variable is skipped.
                BCNoticeModel noticeModel = (BCNoticeModel) obj[0];
                boolean day = (Boolean) obj[1];
                Long appStartCount = (Long) obj[2];
                Intent noticeIntent = (Intent) obj[3];
                ((DialogInterface) obj[4]).dismiss();
                proceed(noticeModel, day, appStartCount, noticeIntent);
                break;
            }

            case 5: {
                // Layout matches onChangeDateClick: model, flag, Intent at index 2, timestamp at
                // index 3, dialog at index 4. The order differs from the dismiss cases, so
                // arguments must not be reordered.
                BCNoticeModel noticeModel = (BCNoticeModel) obj[0];
                boolean day = (Boolean) obj[1];
                Intent noticeIntent = (Intent) obj[2];
                Long appStartCount = (Long) obj[3];
                DialogInterface dialog = (DialogInterface) obj[4];
                dialog.dismiss();

                // The picker opens on today's year, month and day; the month stays zero-based, as
                // DatePickerDialog expects.
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);

                Context context = activity.context;
                // The set listener carries what the date case needs. The cancel listener also
                // carries the old timestamp, so cancelling continues with the existing value
                // instead of a new date.
                NoticeDateSetListener dateSetListener = new NoticeDateSetListener(this, noticeModel, day, noticeIntent);
                DatePickerDialog pickerDialog = new DatePickerDialog(context, dateSetListener, year, month, dayOfMonth);
                pickerDialog.setOnCancelListener(new NoticeCancelListener(this, noticeModel, day, appStartCount, noticeIntent));
                // Back presses and touches outside do nothing. The user has to pick a date or use
                // the dialog's own buttons, so the flow cannot stall with no listener run.
                pickerDialog.setCanceledOnTouchOutside(false);
                pickerDialog.setCancelable(false);
                pickerDialog.show();
                break;
            }

            case 6: {
                // Dismisses the prompt, opens the store page through BCNotice.goGooglePlay, then
                // calls onSkip so the intro goes on behind it.
                DialogInterface dialog = (DialogInterface) obj[0];
                dialog.dismiss();
                BCNotice.goGooglePlay(activity.context);
                onSkip();
                break;
            }

            case 8: {
                // Launches the notice screen for a result. The show-extra value depends on the
                // flag and on how recent the stored timestamp is.
                BCNoticeModel noticeModel = (BCNoticeModel) obj[0];
                boolean day = (Boolean) obj[1];
                Long appStartCount = (Long) obj[2];
                Intent noticeIntent = (Intent) obj[3];
                String showExtraKey = KeyDecoder.decodeKey("", (short) (RandomSource.nextInt() ^ 0x3613));

                // The inner branch runs only when the flag is set and fewer than 7 days have
                // passed. For example, 3 days with the flag on enters it; 7 days, or the flag off,
                // falls to the else branch and always sets the extra to true.
                if (day && BCNotice.checkDays(appStartCount) < 7L) {
                    String url = noticeModel.notice.url;
                    Context context = activity.context;
                    String urlKey = ApkVerifier.resolvePair("",
                            (short) (BitStateHolder.currentState() ^ 0x380a), (short) (BitStateHolder.currentState() ^ 0x37c));

                    // Compares the notice URL with the string saved under urlKey;
                    // noticeModel.notice.url must not be null here. A match means this notice was
                    // already recorded, so the screen is told not to show it.
                    if (url.equals(PrefsStore.getString(context, urlKey))) {
                        noticeIntent.putExtra(showExtraKey, false);
                    } else {
                        // A new URL: the extra is set to true, a boolean preference is cleared to
                        // false, and a long preference is reset to 0 below.
                        noticeIntent.putExtra(showExtraKey, true);
                        PrefsStore.putBoolean(activity.context,
                                PairDecoder.decode("",
                                        (short) (RandomSource.nextInt() ^ 0x31c2), (short) (RandomSource.nextInt() ^ 0x62a9)), false);

                        Context timeContext = activity.context;
                        short timeKeyBase = (short) (NoiseSource.nextInt() ^ 0x7c2b);
                        short timeKeyStep = (short) (NoiseSource.nextInt() ^ 0xc67);
                        int[] timeCodes = new int["".length()];
                        CodePointIterator timeIterator = new CodePointIterator("");
                        int timeCount = 0;
                        while (timeIterator.hasNext()) {
                            int codePoint = timeIterator.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            timeCodes[timeCount] = codec.fromValue((timeCount * timeKeyStep ^ timeKeyBase) + codec.toValue(codePoint));
                            timeCount++;
                        }
                        PrefsStore.putLong(timeContext, new String(timeCodes, 0, timeCount), 0L);

                        Context urlContext = activity.context;
                        short urlValueKey = (short) (PcgRandom.nextInt() ^ 0xffffb961);
                        int[] urlCodes = new int["".length()];
                        CodePointIterator urlIterator = new CodePointIterator("");
                        int urlCount = 0;
                        while (urlIterator.hasNext()) {
                            int codePoint = urlIterator.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            urlCodes[urlCount] = codec.fromValue(codec.toValue(codePoint) - (urlValueKey + urlCount));
                            urlCount++;
                        }
                        // Writes under the same urlKey that the comparison above reads, so the
                        // next call within the window compares against this stored value.
                        PrefsStore.putString(urlContext, urlKey, new String(urlCodes, 0, urlCount));
                    }
                } else {
                    noticeIntent.putExtra(showExtraKey, true);
                }

                short requestKeyBase = (short) (NoiseSource.nextInt() ^ 0x1aa);
                short requestKeyOffset = (short) (NoiseSource.nextInt() ^ 0x1760);
                int[] requestCodes = new int["".length()];
                CodePointIterator requestIterator = new CodePointIterator("");
                int requestCount = 0;
                while (requestIterator.hasNext()) {
                    int codePoint = requestIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    requestCodes[requestCount] = codec.fromValue(codec.toValue(codePoint) - (requestKeyBase + requestCount) - requestKeyOffset);
                    requestCount++;
                }
                // Adds an integer extra of 2, matching the request code 2 used when starting the
                // screen below.
                noticeIntent.putExtra(new String(requestCodes, 0, requestCount), 2);

                FragmentActivity hostActivity = activity;
                // Any exception from LaunchGuard.check is swallowed, so the activity is started
                // whatever the check does.
                try {
                    LaunchGuard.check();
                } catch (Exception e) {
                }
                // Request code 2 routes the finished screen's result back to the host's
                // onActivityResult under that code.
                hostActivity.startActivityForResult(noticeIntent, 2);
                break;
            }

            // These two remainders are accepted and do nothing.
            case 4952:
            case 4955:
                break;

            case 4954:
                // Clears scheduled network work and ReceiptHelper state before finishing, because
                // System.exit ends the process and nothing after it runs, including the break.
                DataControlManager.getInstance().removeAllSchedule();
                ReceiptHelper.resetState();
                activity.finish();
                System.exit(0);
                break;

            case 4956: {
                // Posts message 1004 to the host's Handler; what happens next is decided by that
                // Handler, not by this class.
                BCIntroActivity.getHandler(activity).sendEmptyMessage(1004);
                break;
            }

            case 4960: {
                // Layout is the one onNoticeResult passes: the message id first, then the model.
                int messageId = (Integer) obj[0];
                BCNoticeModel noticeModel = (BCNoticeModel) obj[1];

                PrintStream out = System.out;
                short logKey = (short) (SeededRandom.nextInt() ^ 0xe36);
                int[] logCodes = new int["".length()];
                CodePointIterator logIterator = new CodePointIterator("");
                int logCount = 0;
                while (logIterator.hasNext()) {
                    int codePoint = logIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = KeyTable.VALUES;
                    logCodes[logCount] = codec.fromValue(value - (table[logCount % table.length] ^ logKey + logCount));
                    logCount++;
                }
                String logPrefix = new String(logCodes, 0, logCount);
                out.println(new StringBuilder(logPrefix).append(messageId)
                        .append(SuffixDecoder.decode("", (short) (PcgRandom.nextInt() ^ 0xffff9aff),
                                (short) (PcgRandom.nextInt() ^ 0xffffd8ad))).toString());

                // The logo URL is used only when it is non-empty and matches Patterns.WEB_URL. It
                // is then kept in SessionState and handed to a Runnable on the UI thread, since
                // views may only be touched there.
                if (!TextUtils.isEmpty(noticeModel.titleLogoUrl_i) && Patterns.WEB_URL.matcher(noticeModel.titleLogoUrl_i).matches()) {
                    SessionState.getInstance().statusText = noticeModel.titleLogoUrl_i;

                    activity.runOnUiThread(new NoticeRunnable(this, noticeModel));
                }

                Context context = activity.context;
                short dayKey = (short) (SeededRandom.nextInt() ^ 0x5857);
                int[] dayCodes = new int["".length()];
                CodePointIterator dayIterator = new CodePointIterator("");
                int dayCount = 0;
                while (dayIterator.hasNext()) {
                    int codePoint = dayIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    dayCodes[dayCount] = codec.fromValue(codec.toValue(codePoint) - (dayKey + dayKey + dayCount));
                    dayCount++;
                }
                // Loads the stored flag and timestamp that the dialog and launch paths below pass
                // on.
                boolean day = PrefsStore.getBoolean(context, new String(dayCodes, 0, dayCount));
                Long appStartCount = PrefsStore.getLong(activity.context,
                        OffsetDecoder.decode("",
                                (short) (RandomSource.nextInt() ^ 0x6ab2), (short) (RandomSource.nextInt() ^ 0x5d45)));

                Intent iAddBCSmartActivity = new Intent(activity.context, BCNoticeActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing BCNoticeActivity: activities above
                // it are removed, and if it is on top it receives the Intent through onNewIntent
                // instead of being recreated.
                iAddBCSmartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                iAddBCSmartActivity.putExtra(ReflectionUtil.transformTextShifted("", (short) (BitStateHolder.currentState() ^ 0xdc)), noticeModel);

                // These strings are resolved once before the switch because several branches share
                // them.
                String posBtnText = CardTextResolver.resolveWithKeys("", (short) (SeededRandom.nextInt() ^ 0x21f1), (short) (SeededRandom.nextInt() ^ 0x3364));
                String evtId = CardTextResolver.resolveWithKey("", (short) (SeedGenerator.getIntSeed() ^ 0xffffcf7e));
                String showMsg = ApkVerifier.resolveSingle("", (short) (BitStateHolder.currentState() ^ 0x71b4));

                // Ids -2, -1, 0 and 6 count as dismissal. Ids 1, 3 and 4 open the notice screen
                // and close the intro. Id 2 may ask for confirmation, id 5 shows the update
                // prompt, ids 7 and 8 skip, and any other id does nothing.
                switch (messageId) {

                    case -2:
                    case -1:
                    case 0:
                    case 6:
                        onNoticeDismissed();

                        break;

                    case 1:
                        // The show flag is false and the event id equals the message id (1 here).
                        // The intro finishes after starting the screen, so back does not return to
                        // it.
                        iAddBCSmartActivity.putExtra(showMsg, false);
                        iAddBCSmartActivity.putExtra(evtId, 1);
                        try {
                            LaunchGuard.check();
                        } catch (Exception e) {
                        }
                        activity.startActivity(iAddBCSmartActivity);
                        activity.finish();

                        break;

                    case 2:
                        // When SessionState.isVerified() is false, no dialog is shown and the flow
                        // goes straight to proceed with the stored flag and timestamp.
                        if (SessionState.isVerified()) {
                            Calendar cfmTime = Calendar.getInstance();
                            // The timestamp is turned into a date for the message: year, then
                            // month plus one, then day, joined by the separator built below.
                            cfmTime.setTimeInMillis(appStartCount);

                            String msgPrefix = KeyDecoder.decodeKey("", (short) (RandomSource.nextInt() ^ 0x179));
                            StringBuilder msgBuilder = new StringBuilder(msgPrefix).append(day);

                            short yearKeyBase = (short) (PcgRandom.nextInt() ^ 0xffff8896);
                            short yearKeyOffset = (short) (PcgRandom.nextInt() ^ 0xffffe467);
                            int[] yearCodes = new int["".length()];
                            CodePointIterator yearIterator = new CodePointIterator("");
                            int yearCount = 0;
                            while (yearIterator.hasNext()) {
                                int codePoint = yearIterator.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                yearCodes[yearCount] = codec.fromValue(yearKeyBase + yearCount + codec.toValue(codePoint) - yearKeyOffset);
                                yearCount++;
                            }
                            StringBuilder yearBuilder = msgBuilder.append(new String(yearCodes, 0, yearCount)).append(cfmTime.get(Calendar.YEAR));

                            short sepKey = (short) (SeededRandom.nextInt() ^ 0x7eda);
                            short sepStep = (short) (SeededRandom.nextInt() ^ 0x7d4a);
                            int[] sepCodes = new int["".length()];
                            CodePointIterator sepIterator = new CodePointIterator("");
                            int sepCount = 0;
                            while (sepIterator.hasNext()) {
                                int codePoint = sepIterator.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int value = codec.toValue(codePoint);
                                short[] table = KeyTable.VALUES;
                                sepCodes[sepCount] = codec.fromValue((table[sepCount % table.length] ^ sepKey + sepKey + sepCount * sepStep) + value);
                                sepCount++;
                            }
                            String dateSeparator = new String(sepCodes, 0, sepCount);
                            StringBuilder dateBuilder = yearBuilder.append(dateSeparator).append(cfmTime.get(Calendar.MONTH) + 1).append(dateSeparator)
                                    .append(cfmTime.get(Calendar.DAY_OF_MONTH));

                            short suffixBase = (short) (BitStateHolder.currentState() ^ 0x6a62);
                            short suffixStep = (short) (BitStateHolder.currentState() ^ 0x7360);
                            int[] suffixCodes = new int["".length()];
                            CodePointIterator suffixIterator = new CodePointIterator("");
                            int suffixCount = 0;
                            while (suffixIterator.hasNext()) {
                                int codePoint = suffixIterator.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                suffixCodes[suffixCount] = codec.fromValue((suffixCount * suffixStep ^ suffixBase) + codec.toValue(codePoint));
                                suffixCount++;
                            }
                            String msg = dateBuilder.append(new String(suffixCodes, 0, suffixCount)).toString();

                            AlertDialog.Builder vaildDlgBuilder = new AlertDialog.Builder(activity.context);

                            vaildDlgBuilder.setTitle(TextTransformer.decodeSingle("", (short) (BitStateHolder.currentState() ^ 0x361d)));
                            // Not cancelable, so only a button can close it. The positive button
                            // continues with the stored timestamp through NoticeClickListener3.
                            vaildDlgBuilder.setCancelable(false);
                            vaildDlgBuilder.setMessage(msg);
                            vaildDlgBuilder.setPositiveButton(posBtnText, new NoticeClickListener3(this, noticeModel, day, appStartCount, iAddBCSmartActivity));

                            // The second button exists only when the flag is set, so without the
                            // flag the user can only confirm.
                            if (day) {
                                // This listener gets the Intent before the timestamp, the order
                                // onChangeDateClick takes, unlike the positive listener, which
                                // gets the timestamp first.
                                NoticeDialogClickListener2 li = new NoticeDialogClickListener2(this, noticeModel, day, iAddBCSmartActivity, appStartCount);
                                short negKeyBase = (short) (RandomSource.nextInt() ^ 0x531b);
                                short negKeyOffset = (short) (RandomSource.nextInt() ^ 0x3121);
                                int[] negCodes = new int["".length()];
                                CodePointIterator negIterator = new CodePointIterator("");
                                int negCount = 0;
                                while (negIterator.hasNext()) {
                                    int codePoint = negIterator.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    negCodes[negCount] = codec.fromValue(codec.toValue(codePoint) - (negKeyBase + negCount) - negKeyOffset);
                                    negCount++;
                                }
                                String negBtnText = new String(negCodes, 0, negCount);

                                vaildDlgBuilder.setNegativeButton(negBtnText, li);
                            }

                            vaildDlgBuilder.create().show();
                        } else {
                            proceed(noticeModel, day, appStartCount, iAddBCSmartActivity);
                        }

                        break;

                    case 3:
                        // Same as id 1, with event id 3.
                        iAddBCSmartActivity.putExtra(showMsg, false);
                        iAddBCSmartActivity.putExtra(evtId, 3);
                        try {
                            LaunchGuard.check();
                        } catch (Exception e) {
                        }
                        activity.startActivity(iAddBCSmartActivity);
                        activity.finish();

                        break;

                    case 4:
                        // Same as id 1, with event id 4.
                        iAddBCSmartActivity.putExtra(showMsg, false);
                        iAddBCSmartActivity.putExtra(evtId, 4);
                        try {
                            LaunchGuard.check();
                        } catch (Exception e) {
                        }
                        activity.startActivity(iAddBCSmartActivity);
                        activity.finish();

                        break;

                    case 5: {
                        // Uses the server's notice text when it is non-empty. Null or empty falls
                        // back to the built-in update message, since TextUtils.isEmpty treats both
                        // as empty. version_check itself must not be null.
                        String updateNoti = TextUtils.isEmpty(noticeModel.version_check.noti_text) ? activity.getString(R.string.emregency_update_msg) : noticeModel.version_check.noti_text;

                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity.context);

                        builder.setTitle(com.tms.sdk.R.string.app_name);
                        builder.setMessage(updateNoti);
                        // Not cancelable, so the positive button, handled by
                        // DialogChoiceClickListener through this handler, is the only way out.
                        builder.setCancelable(false);
                        builder.setPositiveButton(posBtnText, new DialogChoiceClickListener(this));

                        builder.create().show();

                        break;
                    }

                    case 7:
                    case 8:
                        // Ids 7 and 8 both skip the notice and go on with the intro.
                        onSkip();

                        break;

                    default:
                        break;
                }
                break;
            }

            default:
                // Remainders with no case return null and do nothing.
                return null;
        }
        return null;
    }

    @Override
    public Object invoke(int id, Object... args) {
        // Raw entry point for callers holding an id. Arguments are not checked, so an array that
        // does not match the chosen case's layout fails with a ClassCastException or
        // ArrayIndexOutOfBoundsException inside that case.
        return dispatch(id, args);
    }

    public void onUpdateClick(DialogInterface dialog, int which) {
        // Passes the dialog and the pressed button index under a fixed id.
        dispatch(84343, dialog, which);
    }

    public void onDatePickerCancel(BCNoticeModel noticeModel, boolean day, Long appStartCount, Intent noticeIntent, DialogInterface dialog) {
        // Argument order must stay as the cancel path reads it: model, flag, timestamp, Intent,
        // dialog.
        dispatch(411767, noticeModel, day, appStartCount, noticeIntent, dialog);
    }

    public void onDateSet(BCNoticeModel noticeModel, boolean day, Intent noticeIntent, DatePicker picker, int year, int month, int dayOfMonth) {
        // Forwards the picker and the zero-based month unchanged; the +1 is applied only when text
        // is shown.
        dispatch(481220, noticeModel, day, noticeIntent, picker, year, month, dayOfMonth);
    }

    public void onConfirmClick(BCNoticeModel noticeModel, boolean day, Long appStartCount, Intent noticeIntent, DialogInterface dialog, int which) {
        // Passes the stored timestamp ahead of the Intent, the same order proceed uses.
        dispatch(54573, noticeModel, day, appStartCount, noticeIntent, dialog, which);
    }

    @Override
    public void onProceed() {
        // Takes no arguments, so whichever case this id reaches must not read the array.
        dispatch(381988);
    }

    @Override
    public void onSkip() {
        dispatch(426639);
    }

    @Override
    public void onNoticeShown() {
        dispatch(69448);
    }

    @Override
    public void onNoticeDismissed() {
        dispatch(14878);
    }

    public void onChangeDateClick(BCNoticeModel noticeModel, boolean day, Intent noticeIntent, Long appStartCount, DialogInterface dialog, int which) {
        // Places the Intent before the timestamp, the layout the date-picker case reads.
        dispatch(446495, noticeModel, day, noticeIntent, appStartCount, dialog, which);
    }

    @Override
    public void onNoticeResult(int messageId, BCNoticeModel noticeModel) {
        // The message id goes first in the array because the result case reads it at index 0.
        dispatch(416723, messageId, noticeModel);
    }

    public void preloadTitleLogo(BCNoticeModel noticeModel) {
        // Only the model is passed; the Glide preload needs nothing else.
        dispatch(124026, noticeModel);
    }
}
