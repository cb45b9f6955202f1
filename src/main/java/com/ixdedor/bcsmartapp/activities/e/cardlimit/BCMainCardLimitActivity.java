/*
 * Shows the card limits of one payment bank picked from a list passed in by the caller. onCreate
 * binds the views and click listeners, then setupViews checks a service flag, sets the Smart ARS
 * business-hours state and panel visibility, reads the bank list and selected index from the
 * intent, and sends the limit request. The request runs asynchronously with completion and failure
 * listeners, and invokeResult hands a result to onResultReceived, which fills the header texts and
 * three recycler lists. bankList and bankIndex are shared by the request, the result display and
 * the bank dialog, so both must be set before requestCardLimit runs.
 */
package com.ixdedor.bcsmartapp.activities.e.cardlimit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rMapResult;
import com.ixdedor.bcsmartapp.smartars.IVRManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.ZipScanner;
import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.ServiceChecker;
import app.ui.RandomSource2;
import app.ui.CardLimitClickListener4;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.UseDetailAdapter;
import app.ui.CardLimitClickListener5;
import app.ui.CardLimitClickListener6;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.BankCardListDialog;
import app.ui.SeededRandom;
import app.ui.CardLimitClickListener7;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.SlideInLayoutListener2;
import app.ui.CardLimitResultListener;
import app.ui.CardLimitClickListener9;
import app.ui.PcgRandom;
import app.ui.CardLimitCompletionListener;
import app.ui.MainCardLimitTouchListener;
import app.ui.PrefsStore;
import app.ui.CardLimitFailureListener;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;
import app.ui.FinishOnClickListener6;

@Deprecated
public class BCMainCardLimitActivity extends BCBaseActivity {

    /**
     * Replaced in setupViews by the intent extra; the request, the result display and the bank
     * dialog all read the entry at bankIndex, so the list must be non-null and hold that index.
     */
    public ArrayList<rBankResult> bankList = new ArrayList<>();

    /**
     * Zero here and zero as the getIntExtra default, so a caller that passes no index gets the
     * first bank.
     */
    public int bankIndex = 0;

    public TextView bankNameText, payDateText, limitText, useText;
    public ImageView bankLogo;

    /**
     * Filled once in the constructor with the same three strings as listTiltes but in a separate
     * array; the total list's adapter gets this one, the short and foreign lists get listTiltes.
     */
    public String[] totalTiltes;
    public String[] listTiltes;
    public RecyclerView totalLimitList, shortLimitList, foreignLimitList;
    public RecyclerView.LayoutManager totalLayoutManager, shortLayoutManager, foreignLayoutManager;

    /**
     * Recomputed from the clock on each setupViews call; callSmartArs reads it to choose between
     * placing the call and showing the closed-hours message.
     */
    public boolean isBisiness;

    public ImageView sArsToggleBtn;
    public LinearLayout sArsLl;
    ScrollView scrollView;
    ImageView connectIcon;

    /**
     * Runs before onCreate, so the title arrays are ready by the time onResultReceived builds the
     * adapters.
     */
    public BCMainCardLimitActivity() {
        // column titles are decoded at runtime
        short firstKey = (short) (RandomSource2.nextInt() ^ 0x7bbb);
        short firstOffset = (short) (RandomSource2.nextInt() ^ 0x6e66);
        // The array is sized to the source's char count, which is always enough because every code
        // point takes at least one char; firstLength then counts the slots actually filled.
        int[] firstCodes = new int["".length()];
        StringCharIterator firstChars = new StringCharIterator("");
        int firstLength = 0;
        while (firstChars.hasNext()) {
            int codePoint = firstChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each position gets its own shift: the key plus the index is subtracted and the
            // offset is added, so equal characters at different positions map to different
            // results.
            firstCodes[firstLength] = transform.encode(transform.decode(codePoint) - (firstKey + firstLength) + firstOffset);
            firstLength++;
        }
        // The three strings go into both arrays in the same order, so both row groups use the same
        // labels.
        String[] listTitles = new String[3];
        String[] totalTitles = new String[3];
        String firstTitle = totalTitles[0] = new String(firstCodes, 0, firstLength);
        String secondTitle = totalTitles[1] = CryptoUtil3.decode("", (short) (RandomSource.nextInt() ^ 0x2805));
        String thirdTitle = totalTitles[2] = PlatformUtils.decode("",
                (short) (PcgRandom.nextInt() ^ 0xffffc7b5), (short) (PcgRandom.nextInt() ^ 0xffff8bfe));
        listTitles[0] = firstTitle;
        listTitles[1] = secondTitle;
        listTitles[2] = thirdTitle;
        totalTiltes = totalTitles;
        listTiltes = listTitles;
        isBisiness = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated first, or every findViewById below returns null.
        setContentView(R.layout.activity_bc_card_limit);
        //동적 레이아웃 구성.
        totalLimitList = (RecyclerView) findViewById(R.id.CARDLIMIT_LV_TOTAL);
        shortLimitList = (RecyclerView) findViewById(R.id.CARDLIMIT_LV_SHOT);
        foreignLimitList = (RecyclerView) findViewById(R.id.CARDLIMIT_LV_FOREIGN);

        bankLogo = (ImageView) findViewById(R.id.CARDLIMIT_IV_BANKLOGO);
        bankNameText = (TextView) findViewById(R.id.CARDLIMIT_TV_BANKNAME);
        payDateText = (TextView) findViewById(R.id.CARDLIMIT_TV_PAYDATE);
        limitText = (TextView) findViewById(R.id.CARDLIMIT_TV_LIMIT);
        useText = (TextView) findViewById(R.id.CARDLIMIT_TV_USE);

        sArsToggleBtn = (ImageView) findViewById(R.id.SMARTARS_CONNECT);
        sArsLl = (LinearLayout) findViewById(R.id.SMARTARS_ZONE);

        //listeners
        findViewById(R.id.CARDLIMIT_LL_CARDZONE).setOnTouchListener(new MainCardLimitTouchListener(this));
        findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new CardLimitClickListener6(this));
        findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new CardLimitClickListener5(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new CardLimitClickListener9(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CardLimitClickListener7(this));

        // Runs last because it uses sArsToggleBtn and sArsLl, which are bound just above.
        setupViews();
    }

    void setupViews() {
        // When the flag is set the screen closes before reading any extra or sending a request.
        if (ServiceChecker.serviceDisabled) {
            finish();
            return;
        }

        String talkTime = "";
        Date currentTime = new Date();
        // The current time is formatted with a pattern built at runtime, and the result is read as
        // a number below.
        SimpleDateFormat timeFormat = new SimpleDateFormat(ArchiveChecker.decodeDatePattern("", (short) (LongSlotStore.cachedInt() ^ 0xffff9130), (short) (LongSlotStore.cachedInt() ^ 0xffff8e9b)));

        talkTime = timeFormat.format(currentTime).toString();
        // Only values from 9 through 17 count as business hours: 8 and 18 both fall to the else
        // branch. Text that is not a plain integer makes parseInt throw NumberFormatException.
        if ((Integer.parseInt(talkTime) > 8) && ((Integer.parseInt(talkTime) < 18))) {
            isBisiness = true;
            sArsToggleBtn.setImageResource(R.drawable.tab_time_on);
        } else {
            isBisiness = false;
            sArsToggleBtn.setImageResource(R.drawable.tab_time_off);
        }

        // Registered on every setupViews call and given this activity, so the listener can see the
        // toggle's laid-out size.
        sArsToggleBtn.getViewTreeObserver().addOnGlobalLayoutListener(new SlideInLayoutListener2(this));

        // preference key that controls the Smart ARS zone
        short prefKey = (short) (BitStateHolder.stateValue() ^ 0xca7);
        int[] prefCodes = new int["".length()];
        StringCharIterator prefChars = new StringCharIterator("");
        int prefLength = 0;
        while (prefChars.hasNext()) {
            int codePoint = prefChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int decoded = transform.decode(codePoint);
            short[] keys = ShortLookupTable.keys;
            // In Java + binds tighter than ^, so the table entry is XORed with (prefKey +
            // prefLength), not (entry ^ prefKey) + prefLength.
            prefCodes[prefLength] = transform.encode(decoded - (keys[prefLength % keys.length] ^ prefKey + prefLength));
            prefLength++;
        }
        // The stored boolean decides the Smart ARS zone's visibility; GONE also frees its layout
        // space.
        if (PrefsStore.getBoolean3(this, new String(prefCodes, 0, prefLength)))
            sArsLl.setVisibility(View.VISIBLE);
        else
            sArsLl.setVisibility(View.GONE);

        setTitle(ReflectHelper.resolveTitle("", (short) (SeededRandom.nextInt() ^ 0x128a), (short) (SeededRandom.nextInt() ^ 0x2257)));

        // extra key of the bank list
        short listKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffef69);
        int[] listCodes = new int["".length()];
        StringCharIterator listChars = new StringCharIterator("");
        int listLength = 0;
        while (listChars.hasNext()) {
            int codePoint = listChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            listCodes[listLength] = transform.encode(transform.decode(codePoint) - (listKey + listKey + listLength));
            listLength++;
        }
        // getSerializableExtra returns null when the key is absent, and requestCardLimit's
        // bankList.get would then throw.
        bankList = (ArrayList<rBankResult>) getIntent().getSerializableExtra(new String(listCodes, 0, listLength));

        // extra key of the selected bank index
        short indexKey = (short) (RandomSource3.nextInt2() ^ 0xffffb14a);
        short indexStep = (short) (RandomSource3.nextInt2() ^ 0xffffc115);
        int[] indexCodes = new int["".length()];
        StringCharIterator indexChars = new StringCharIterator("");
        int indexLength = 0;
        while (indexChars.hasNext()) {
            int codePoint = indexChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int decoded = transform.decode(codePoint);
            short[] keys = ShortLookupTable.keys;
            // Precedence again: the multiply runs first, then the add, then the XOR, giving entry
            // ^ ((indexLength * indexStep) + indexKey).
            indexCodes[indexLength] = transform.encode(decoded - (keys[indexLength % keys.length] ^ indexLength * indexStep + indexKey));
            indexLength++;
        }
        // Defaults to 0 when the extra is missing; a value outside bankList's range makes
        // bankList.get throw in requestCardLimit.
        bankIndex = getIntent().getIntExtra(new String(indexCodes, 0, indexLength), 0);

        // Any throwable from the request, checked or not, is passed through rethrow, so it reaches
        // the caller unwrapped.
        try {
            // the reflective call's names are stripped: its target is the card limit request
            requestCardLimit();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Fills the screen from two sources: the header uses the bank entry at bankIndex, and the
     * three lists use the fields of the given result.
     */
    private void onResultReceived(final rMapResult result) {
        //1. Bank 로고 설정
        Glide.with(this).load(URLManager.getPrefix() + bankList.get(bankIndex).bankImg).transform(new CircleCrop()).into(bankLogo);

        //2., 3 . 결제 은행사 명, 결제일.
        bankNameText.setText(bankList.get(bankIndex).bankNm);
        String payDatePrefix = CryptoUtil.decodeShifted("", (short) (LongSlotStore.cachedInt() ^ 0xfffff5de), (short) (LongSlotStore.cachedInt() ^ 0xffff8865));
        // The pay date text is built as prefix, then the entry's payDate, then a suffix built
        // below.
        StringBuilder payDateBuilder = new StringBuilder(payDatePrefix).append(bankList.get(bankIndex).payDate);
        short suffixKey = (short) (SeedGenerator.getIntSeed() ^ 0xffff9db6);
        short suffixStep = (short) (SeedGenerator.getIntSeed() ^ 0xffffa78e);
        int[] suffixCodes = new int["".length()];
        StringCharIterator suffixChars = new StringCharIterator("");
        int suffixLength = 0;
        while (suffixChars.hasNext()) {
            int codePoint = suffixChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Here (suffixLength * suffixStep) is XORed with suffixKey and the result is added,
            // where the other loops subtract.
            suffixCodes[suffixLength] = transform.encode((suffixLength * suffixStep ^ suffixKey) + transform.decode(codePoint));
            suffixLength++;
        }
        payDateText.setText(payDateBuilder.append(new String(suffixCodes, 0, suffixLength)).toString());

        //4. 금액 설정
        Object[] limitArgs = {Long.parseLong(bankList.get(bankIndex).RETVAL2)};
        short formatKey = (short) (BitStateHolder.stateValue() ^ 0x3de6);
        int[] formatCodes = new int["".length()];
        StringCharIterator formatChars = new StringCharIterator("");
        int formatLength = 0;
        while (formatChars.hasNext()) {
            int codePoint = formatChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            formatCodes[formatLength] = transform.encode(transform.decode(codePoint) - (formatKey + formatLength));
            formatLength++;
        }
        // This one pattern formats every amount on the screen, and each call passes it a single
        // long.
        String amountFormat = new String(formatCodes, 0, formatLength);
        limitText.setText(String.format(amountFormat, limitArgs));
        useText.setText(String.format(amountFormat, Long.parseLong(bankList.get(bankIndex).RETVAL1)));

        //5. recyclerview 생성.
        List<String> totalCardInfos = new ArrayList<>();
        String firstAmount = String.format(amountFormat, Long.parseLong(result.RETVAL1));
        // The same unit is appended to every total and short entry.
        String unit = CryptoUtil.decodeOffset("", (short) (RandomSource.nextInt() ^ 0x8ce), (short) (RandomSource.nextInt() ^ 0x7724));
        totalCardInfos.add(firstAmount + unit);
        totalCardInfos.add(String.format(amountFormat, Long.parseLong(result.RETVAL4)) + unit);
        totalCardInfos.add(String.format(amountFormat, Long.parseLong(result.RETVAL7)) + unit);

        List<String> shortCardInfos = new ArrayList<>();
        shortCardInfos.add(String.format(amountFormat, Long.parseLong(result.RETVAL2)) + unit);
        shortCardInfos.add(String.format(amountFormat, Long.parseLong(result.RETVAL5)) + unit);
        shortCardInfos.add(String.format(amountFormat, Long.parseLong(result.RETVAL8)) + unit);

        List<String> foreignCardInfos = new ArrayList<>();
        // value that marks a foreign limit without an amount
        short markerKey = (short) (RandomSource3.nextInt2() ^ 0xffffd725);
        int[] markerCodes = new int["".length()];
        StringCharIterator markerChars = new StringCharIterator("");
        int markerLength = 0;
        while (markerChars.hasNext()) {
            int codePoint = markerChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            markerCodes[markerLength] = transform.encode(markerKey + markerLength + transform.decode(codePoint));
            markerLength++;
        }
        String emptyMarker = new String(markerCodes, 0, markerLength);
        // The marker is compared before any parsing, so a foreign field holding it is shown as the
        // replacement text and never reaches parseLong; a null field makes equals throw
        // NullPointerException.
        boolean firstIsEmpty = result.RETVAL3.equals(emptyMarker);
        short hiddenKey = (short) (BitStateHolder.stateValue() ^ 0x5fc8);
        int[] hiddenCodes = new int["".length()];
        StringCharIterator hiddenChars = new StringCharIterator("");
        int hiddenLength = 0;
        while (hiddenChars.hasNext()) {
            int codePoint = hiddenChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            hiddenCodes[hiddenLength] = transform.encode(hiddenKey + hiddenKey + hiddenLength + transform.decode(codePoint));
            hiddenLength++;
        }
        String hidden = new String(hiddenCodes, 0, hiddenLength);
        // Foreign amounts get their own unit rather than the one used for the total and short
        // entries.
        String foreignUnit = ReflectionUtil.transformText("", (short) (LongSlotStore.cachedInt() ^ 0xffff8f61));
        if (firstIsEmpty)
            foreignCardInfos.add(hidden);
        else
            foreignCardInfos.add(String.format(amountFormat, Long.parseLong(result.RETVAL3)) + foreignUnit);

        if (result.RETVAL6.equals(emptyMarker))
            foreignCardInfos.add(hidden);
        else
            foreignCardInfos.add(String.format(amountFormat, Long.parseLong(result.RETVAL6)) + foreignUnit);

        if (result.RETVAL9.equals(emptyMarker))
            foreignCardInfos.add(hidden);
        else
            foreignCardInfos.add(String.format(amountFormat, Long.parseLong(result.RETVAL9)) + foreignUnit);

        // Each adapter gets three amounts and three titles, so the list and title counts match.
        totalLimitList.setAdapter(new UseDetailAdapter(totalCardInfos, totalTiltes));
        totalLimitList.setHasFixedSize(true);
        totalLayoutManager = new LinearLayoutManager(this);
        totalLimitList.setLayoutManager(totalLayoutManager);
        // With nested scrolling off the list does not scroll on its own, and the enclosing layout
        // handles scrolling.
        totalLimitList.setNestedScrollingEnabled(false);

        shortLimitList.setAdapter(new UseDetailAdapter(shortCardInfos, listTiltes));
        shortLayoutManager = new LinearLayoutManager(this);
        shortLimitList.setHasFixedSize(true);
        shortLimitList.setLayoutManager(shortLayoutManager);
        shortLimitList.setNestedScrollingEnabled(false);

        foreignLimitList.setAdapter(new UseDetailAdapter(foreignCardInfos, listTiltes));
        foreignLayoutManager = new LinearLayoutManager(this);
        foreignLimitList.setHasFixedSize(true);
        foreignLimitList.setLayoutManager(foreignLayoutManager);
        foreignLimitList.setNestedScrollingEnabled(false);
    }


    /**
     * Opens the bank picker dialog unless the service flag closes the screen first; the flag is
     * checked after the two helper calls run.
     */
    public void showLimitDetail() {
        TaskRunner2.run();
        ZipScanner.scan();
        if (ServiceChecker.serviceDisabled) {
            finish();
            return;
        }

        // The flag is set before the dialog is shown, so repeated taps return early until
        // something clears it again.
        if (dialogShown) return;
        dialogShown = true;

        // The dialog gets the shared list and current index plus three listeners, each holding
        // this activity.
        new BankCardListDialog(this, bankList, bankIndex, new CardLimitResultListener(this), new FinishOnClickListener6(this), new CardLimitClickListener4(this)).show();
    }

    /**
     * Public so code outside this class can reset it once the dialog is dismissed.
     */
    public boolean dialogShown = false;

    @Override
    public void finish() {
        // Each finish, including the ones from the service-flag checks and goHome, plays the
        // right-slide transition.
        super.finish();
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    /**
     * Shows progress, then queues one limit request for the bank at bankIndex and starts the
     * queued commands asynchronously.
     */
    private void requestCardLimit() {
        showProgress(this);

        // The bank number, name and pay date all come from the same entry; the completion and
        // failure listeners each get this activity so they can report back to it.
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestgetAppCardLimitInq(this, ApkVerifier.decodeTwoKeys("", (short) (RandomSource.nextInt() ^ 0x9db), (short) (RandomSource.nextInt() ^ 0x79b2)), bankList.get(bankIndex).bankNo
                , bankList.get(bankIndex).bankNm, bankList.get(bankIndex).payDate, new CardLimitCompletionListener(this), new CardLimitFailureListener(this)));

        // Queuing comes first, so the async run that starts here picks up the request just added.
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    /**
     * Starts true, and each onCloseClicked call flips it after choosing the slide direction.
     */
    public boolean isOpen = true;

    void onCloseClicked() {
        if (isOpen) {
            // When open, the zone slides back to its laid-out position at offset 0.
            sArsLl.animate().translationX(0);
            isOpen = !isOpen;
        } else {
            // When closed, the zone slides right by the toggle button's current width.
            sArsLl.animate().translationX(sArsToggleBtn.getWidth());
            isOpen = !isOpen;
        }
    }

    void callSmartArs() {
        if (isBisiness) {
            // Only during the 9 to 17 window set in setupViews; otherwise the closed-hours string
            // is shown.
            IVRManager.getInstance(this).callToAsCenter(this);
        } else {
            DialogHelper.showMessage(this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
        }
    }

    void goBack() {
        finish();
    }

    void goHome() {
        // The caller receives result code 1090 before the screen closes.
        setResult(1090);
        finish();
    }

    // starts an intent whose data is a decoded prefix followed by the given value
    void startIntentWithData(String data) {
        // The intent action is built with a shift of three times the key plus the position.
        short actionKey = (short) (RandomSource3.nextInt2() ^ 0xffffe6db);
        int[] actionCodes = new int["".length()];
        StringCharIterator actionChars = new StringCharIterator("");
        int actionLength = 0;
        while (actionChars.hasNext()) {
            int codePoint = actionChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            actionCodes[actionLength] = transform.encode(transform.decode(codePoint) - (actionKey + actionKey + actionKey + actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);
        Intent intent = new Intent(action);
        short prefixKey = (short) (SeededRandom.nextInt() ^ 0x3212);
        int[] prefixCodes = new int["".length()];
        StringCharIterator prefixChars = new StringCharIterator("");
        int prefixLength = 0;
        while (prefixChars.hasNext()) {
            int codePoint = prefixChars.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // The parentheses make the shift (prefixKey ^ prefixLength), and it is added to each
            // decoded value.
            prefixCodes[prefixLength] = transform.encode((prefixKey ^ prefixLength) + transform.decode(codePoint));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        // The data URI is the built prefix followed directly by the given text, with no separator.
        intent.setData(Uri.parse(new StringBuilder(prefix).append(data).toString()));
        // Exceptions from the helper are swallowed so they cannot stop the intent from starting.
        try {
            TaskRunner2.run();
        } catch (Exception e) {
            // ignored
        }
        // startActivity throws ActivityNotFoundException when no installed activity handles the
        // action.
        startActivity(intent);
    }

    /**
     * These four View handlers each forward to one package-private method: the zone toggle, the
     * Smart ARS call, back and home.
     */
    public void onZoneClicked(View v) {
        onCloseClicked();
    }

    public void onCallClicked(View v) {
        callSmartArs();
    }

    public void onBackClicked(View v) {
        goBack();
    }

    public void onTopRightClicked(View v) {
        goHome();
    }

    /**
     * Static entry point that runs the limit request for the given activity and rethrows any
     * failure unchecked.
     */
    public static void invokeVoid(BCMainCardLimitActivity activity) {
        try {
            short classKey = (short) (PcgRandom.nextInt() ^ 0xffff8417);
            int[] classCodes = new int["".length()];
            StringCharIterator classChars = new StringCharIterator("");
            int classLength = 0;
            while (classChars.hasNext()) {
                int codePoint = classChars.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                int decoded = transform.decode(codePoint);
                short[] keys = ShortLookupTable.keys;
                classCodes[classLength] = transform.encode((keys[classLength % keys.length] ^ classKey + classKey + classLength) + decoded);
                classLength++;
            }
            // the reflective call's names are stripped: its target is the card limit request
            activity.requestCardLimit();
        } catch (Throwable localThrowable) {
            throw rethrow(localThrowable);
        }
    }

    /**
     * Static entry point that hands a result to the given activity's onResultReceived, so code
     * outside the class can reach that private method.
     */
    public static void invokeResult(BCMainCardLimitActivity activity, rMapResult result) {
        try {
            // the reflective call's names are stripped: its target is the limit detail display
            activity.onResultReceived(result);
        } catch (Throwable localThrowable) {
            throw rethrow(localThrowable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
