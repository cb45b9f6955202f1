/*
 * Shows a card's usage records and pages through server results for one of three request types
 * kept in mode (700001, 700002 or 700003). Nearly every method is a thin wrapper that passes a
 * fixed integer id and its arguments to dispatch or dispatchStatic. There the id, reduced modulo a
 * divisor built from a key source, selects a case; dispatch falls through to dispatchOther and
 * then to the base class. onCreate binds the views and then calls initViews, so the view fields
 * are set before any case uses them. Request cases show progress, queue a DataControlHttpExecutor
 * call and run the queue asynchronously. Result cases fill the shared RecyclerView or the empty
 * layout and store the next-page cursor, appending instead while loadingMore is set.
 */
package com.ixdedor.bcsmartapp.activities.d.cardinq;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransDetailUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult2;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import java.util.ArrayList;
import java.util.List;
import app.ui.BitStateHolder;
import app.ui.BankInquiryDialog;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.ApkVerifier;
import app.ui.RandomSource3;
import app.ui.ReflectionUtils;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TransDetailAdapter;
import app.ui.UseInfoAdapter2;
import app.ui.UseInfoAdapter4;
import app.ui.UseInfoDetailAdapter;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoListResult;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import app.ui.DispatchKey;
import app.ui.StringCipher;
import app.ui.CharShiftCodec;
import app.ui.RollingSeed;
import app.ui.SeedGenerator;
import app.ui.TextDecoder;
import app.ui.NameDecoder;
import app.ui.KeyProvider;
import app.ui.StringUnmasker;
import app.ui.MaskedString;
import app.ui.ObfuscatedText;
import app.ui.RandomSource;
import app.ui.CachedSeed;
import app.ui.EncodedName;
import app.ui.MixedSeed;
import app.ui.CipherText;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseDataResult;
import com.ixdedor.bcsmartapp.smartars.IVRManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.ui.AppUtils;
import app.ui.ArchiveChecker;
import app.ui.IxdeDorUseInfoDialogClickListener;
import app.ui.CardSelectDialogListener;
import app.ui.CardUseInfoCallback;
import app.ui.CardUseInfoClickListener3;
import app.ui.CardUseInfoClickListener4;
import app.ui.CardUseInfoCloseListener;
import app.ui.CardUseInfoDialogClickListener;
import app.ui.CardUseInfoDialogListener;
import app.ui.CardUseInfoFailureListener;
import app.ui.CardUseInfoFailureListener2;
import app.ui.CardUseInfoFailureListener3;
import app.ui.CardUseInfoHandler;
import app.ui.CardUseInfoListener;
import app.ui.CardUseInfoScrollListener;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.DialogHelper;
import app.ui.LongSlotStore;
import app.ui.PrefsStore;
import app.ui.RandomSource2;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.SettingInfoResultListener;
import app.ui.TransDetailFailureListener;
import app.ui.TranslateOnLayoutListener;
import app.ui.UseInfoClickListener2;
import app.ui.UseInfoClickListener4;
import app.ui.UseInfoCompletionListener2;
import app.ui.UseInfoCompletionListener3;
import app.ui.UseInfoCompletionListener4;
import app.ui.UseInfoDetailListener;
import app.ui.UseInfoFailureListener;
import app.ui.UseInfoFailureListener2;
import app.ui.UseInfoFailureListener3;
import app.ui.UseInfoListener;
import app.ui.UseInfoLoadListener;
import app.ui.UseInfoResultListener;
import app.ui.UseInqFailureListener2;
import android.os.Bundle;
import app.ui.UseInfoTouchListener;
import app.ui.CardUseInfoClickListener;
import app.ui.CardUseInfoClickListener5;
import app.ui.CardUseInfoTouchListener;
import app.ui.UseInfoClickListener3;
import app.ui.UseInfoClickListener5;
import app.ui.CardUseInfoClickListener6;
import app.ui.CardUseInfoClickListener7;

/**
 * Listener objects throughout are built with a reference to this activity, and the shared state
 * lives in its fields. bankList and selectedIndex together pick the current bank entry, and most
 * result and request cases read bankList.get(selectedIndex). selectedIndex must therefore be a
 * valid index into bankList before those cases run, or get throws IndexOutOfBoundsException.
 */
public class IxdeDorUseInfoActivity extends BCBaseActivity {

    /**
     * Shared list for all request types. Each first-page result case installs a new adapter on it,
     * one of UseInfoAdapter2, UseInfoAdapter4, UseInfoDetailAdapter or TransDetailAdapter, and
     * shows or hides it against emptyLayout.
     */
    public RecyclerView recyclerView;
    public TextView infoTitle;
    public RelativeLayout titleLayout;
    public TextView infoText;
    public String accountName;
    /**
     * Total amount line. Depending on the page type, it gets a formatted bank total, a formatted
     * server sum or a fixed text when no total is present.
     */
    public TextView amountText;
    /**
     * Count line, built as a prefix, a number and a suffix. The number is the page's row count for
     * detail rows, the server's totalCount for card-use rows, and the first row's totalCnt for
     * transaction rows.
     */
    public TextView countText;
    public TextView dateText;
    public UseInfoDetailAdapter detailAdapter;
    public ImageView arrowIcon;
    /**
     * Message shown inside emptyLayout whenever a first page comes back with no rows. Each page
     * type sets its own fixed text.
     */
    public TextView emptyMessageView;
    public RelativeLayout bottomLayout;
    public RelativeLayout filterLayout;
    public ImageView toggleIcon;
    public LinearLayoutManager layoutManager;
    /**
     * Subtitle under the bank header. The card-use request sets it from resultCode, and the
     * transaction request sets it to a fixed text.
     */
    public TextView subtitleText;
    public UseInfoAdapter2 detailHolder;
    public RelativeLayout footerLayout;
    public ImageView closeIcon;
    /**
     * Empty-state area. Its visibility is always set opposite to recyclerView's in the result
     * cases, so only one of the two shows at a time.
     */
    public RelativeLayout emptyLayout;
    public TextView noticeText;
    public LinearLayout summaryLayout;
    public RelativeLayout contentLayout;
    public LinearLayout detailLayout;
    /**
     * Shows the chosen period in mode 700003, taken from dialogItems by the one-based period
     * extra.
     */
    public TextView periodText;
    public UseInfoAdapter4 progressOwner;
    public TextView merchantText;
    ImageView statusIcon;
    public int currentPosition;
    /**
     * Cleared to "" when a card-use page arrives.
     */
    public TextView balanceText;
    public RelativeLayout headerLayout;
    public TransDetailAdapter transAdapter;

    /**
     * Both dates are read from intent extras in the 700002 setup and passed unchanged to the
     * reflective request calls there.
     */
    public String startDate = "";
    public String endDate = "";
    public String cardNo = "";
    public String cardName = "";
    public String cardType = "";
    /**
     * Starts as "". In bank selection for mode 700002, "" picks the five-argument request and any
     * other value adds itself as a sixth argument. It is also handed to each new UseInfoAdapter4.
     */
    public String resultCode = "";
    public String extraInfo = "";

    /**
     * Replaced wholesale in the mode setup by a serializable intent extra. Until then the list is
     * empty, and any bankList.get(selectedIndex) before that throws IndexOutOfBoundsException.
     */
    public ArrayList<rBankResult> bankList = new ArrayList<rBankResult>();


    /**
     * Source of the card chooser. Each entry's cardNm becomes one dialog item, placed after a
     * fixed first entry.
     */
    public ArrayList<UseCardResult> cardList = new ArrayList<UseCardResult>();

    ArrayList<String> tagList = new ArrayList<>();

    public boolean loaded = false;
    public boolean visible = true;
    public boolean refreshing = false;

    /**
     * The BankInquiryDialog currently built by one of the two bank-dialog cases. The back-press
     * case dismisses it and sets this field back to null.
     */
    public BankInquiryDialog dialog = null;

    /**
     * Six labels built once in the constructor. One chooser dialog uses them as its items. The
     * 700003 setup maps the one-based period extra onto them, so period "1" shows dialogItems[0]
     * and "6" shows dialogItems[5].
     */
    public final String[] dialogItems;

    /**
     * Six labels built in the constructor in the same way as dialogItems.
     */
    public final String[] bankCodes;

    /**
     * Paging cursors. After a first page or an appended page, the result cases copy NextKey and
     * SeData (pNextKey for transactions) from the response into these holders. The next-page
     * request cases read NextKey and SeData from the result object passed to them.
     */
    public UseInfoDetailResult2 useInfoDetailResult2;
    public UseInfoDetailResult useInfoDetailResult;
    public TransDetailUseResult transDetailUseResult;
    public SettingInfoDetailResult settingInfoDetailResult;
    public String selectedValue;

    /**
     * Builds both label tables and the cursor holders before any lifecycle method runs. Each
     * inline label walks a source string with StringCharIterator and sends every code through
     * CharTransform with an offset made from a short key and the character's position. It then
     * keeps only as many characters as were written. The output array is sized by the source
     * length, so the writes never run past it.
     */
    public IxdeDorUseInfoActivity() {
        // Decode the entries of both label tables
        short seed0 = (short) (SeededRandom.nextInt() ^ 0xfffff265);
        // Each key is an int from a key source, XORed with a constant and narrowed to short, so
        // only the low 16 bits remain. For instance, an int of 0x12345678 keeps 0x5678. step0 is a
        // second offset applied equally at every position.
        short step0 = (short) (SeededRandom.nextInt() ^ 0xffff9e93);
        int[] chars0 = new int["".length()];
        StringCharIterator iterator0 = new StringCharIterator("");
        int count0 = 0;
        while (iterator0.hasNext()) {
            int ch = iterator0.next();
            CharTransform transform = CharTransform.of(ch);
            // Each code is lowered by seed0 plus its position and raised by step0. At position 2
            // the new code is decode(ch) - seed0 - 2 + step0, so the same source character comes
            // out differently at different positions.
            chars0[count0] = transform.encode(transform.decode(ch) - (seed0 + count0) + step0);
            count0++;
        }
        // The String constructor takes only the first count0 entries, the ones the loop actually
        // wrote.
        String label0 = new String(chars0, 0, count0);

        short seed1 = (short) (BitStateHolder.nextState() ^ 0x520c);
        int[] chars1 = new int["".length()];
        StringCharIterator iterator1 = new StringCharIterator("");
        int count1 = 0;
        while (iterator1.hasNext()) {
            int ch = iterator1.next();
            CharTransform transform = CharTransform.of(ch);
            // The key is doubled here: position n subtracts 2 * seed1 + n from the code.
            chars1[count1] = transform.encode(transform.decode(ch) - (seed1 + seed1 + count1));
            count1++;
        }
        String label1 = new String(chars1, 0, count1);

        // The third label comes from PlatformUtils.decodeName with two narrowed keys instead of an
        // inline loop.
        String label2 = PlatformUtils.decodeName("", (short) (BitStateHolder.nextState() ^ 0x2c02),
                (short) (BitStateHolder.nextState() ^ 0x3a4));

        short seed3 = (short) (RandomSource3.nextInt() ^ 0x394f);
        int[] chars3 = new int["".length()];
        StringCharIterator iterator3 = new StringCharIterator("");
        int count3 = 0;
        while (iterator3.hasNext()) {
            int ch = iterator3.next();
            CharTransform transform = CharTransform.of(ch);
            int decoded = transform.decode(ch);
            short[] table = ShortLookupTable.table;
            // The offset mixes in ShortLookupTable.table, indexed by position modulo the table
            // length so it wraps for long strings. Because + binds tighter than ^, this is
            // table[i] ^ (2 * seed3 + i), and that value is added to the code.
            chars3[count3] = transform.encode((table[count3 % table.length] ^ seed3 + seed3 + count3) + decoded);
            count3++;
        }
        String label3 = new String(chars3, 0, count3);

        short seed4 = (short) (PcgRandom.nextInt() ^ 0xffffa4ab);
        short step4 = (short) (PcgRandom.nextInt() ^ 0xffff9e6c);
        int[] chars4 = new int["".length()];
        StringCharIterator iterator4 = new StringCharIterator("");
        int count4 = 0;
        while (iterator4.hasNext()) {
            int ch = iterator4.next();
            CharTransform transform = CharTransform.of(ch);
            // Precedence groups the offset as (count4 * step4) ^ seed4, so position 0 subtracts
            // seed4 alone and later positions mix in multiples of step4.
            chars4[count4] = transform.encode(transform.decode(ch) - (count4 * step4 ^ seed4));
            count4++;
        }
        // dialogItems holds exactly six entries in this order. The period lookup in the 700003
        // setup depends on both the order and the count. The sixth entry comes from
        // ReflectionUtils.resolveText.
        dialogItems = new String[]{label0, label1, label2, label3, new String(chars4, 0, count4),
                ReflectionUtils.resolveText("", (short) (BitStateHolder.nextState() ^ 0x48af))};

        // bankCodes is filled the same way, mixing helper calls with inline loops that each use
        // their own key source.
        String labelB0 = ApkVerifier.decodeOne("", (short) (PcgRandom.nextInt() ^ 0xfffffaa4));

        short seedB1 = (short) (RandomSource3.nextInt() ^ 0x39dc);
        int[] charsB1 = new int["".length()];
        StringCharIterator iteratorB1 = new StringCharIterator("");
        int countB1 = 0;
        while (iteratorB1.hasNext()) {
            int ch = iteratorB1.next();
            CharTransform transform = CharTransform.of(ch);
            // seedB1 ^ countB1 flips the low bits of the key by position; position 3, for example,
            // subtracts seedB1 ^ 3.
            charsB1[countB1] = transform.encode(transform.decode(ch) - (seedB1 ^ countB1));
            countB1++;
        }
        String labelB1 = new String(charsB1, 0, countB1);

        // Two narrowed keys from PcgRandom go to ApkVerifier.decodeTwoKeys for the third code
        // label.
        String labelB2 = ApkVerifier.decodeTwoKeys("", (short) (PcgRandom.nextInt() ^ 0xffff877c),
                (short) (PcgRandom.nextInt() ^ 0xfffffe11));

        short seedB3 = (short) (RandomSource3.nextInt() ^ 0x1bf8);
        short stepB3 = (short) (RandomSource3.nextInt() ^ 0x71c2);
        int[] charsB3 = new int["".length()];
        StringCharIterator iteratorB3 = new StringCharIterator("");
        int countB3 = 0;
        while (iteratorB3.hasNext()) {
            int ch = iteratorB3.next();
            CharTransform transform = CharTransform.of(ch);
            int decoded = transform.decode(ch);
            short[] table = ShortLookupTable.table;
            // As with label3, the table entry is XORed with the whole sum 2 * seedB3 + countB3 *
            // stepB3, because + and * bind tighter than ^.
            charsB3[countB3] = transform.encode((table[countB3 % table.length] ^ seedB3 + seedB3 + countB3 * stepB3) + decoded);
            countB3++;
        }
        String labelB3 = new String(charsB3, 0, countB3);

        String labelB4 = CipherUtil.decodeString("", (short) (BitStateHolder.nextState() ^ 0x2430),
                (short) (BitStateHolder.nextState() ^ 0x76bb));

        short seedB5 = (short) (PcgRandom.nextInt() ^ 0xffffa5b7);
        int[] charsB5 = new int["".length()];
        StringCharIterator iteratorB5 = new StringCharIterator("");
        int countB5 = 0;
        while (iteratorB5.hasNext()) {
            int ch = iteratorB5.next();
            CharTransform transform = CharTransform.of(ch);
            // Position n subtracts seedB5 + n, the plainest of the offsets.
            charsB5[countB5] = transform.encode(transform.decode(ch) - (seedB5 + countB5));
            countB5++;
        }
        bankCodes = new String[]{labelB0, labelB1, labelB2, labelB3, labelB4, new String(charsB5, 0, countB5)};

        // The cursor holders start as fresh objects. The result cases overwrite their NextKey,
        // SeData and pNextKey after each page, and the cases that read mode and cursors assume
        // these are non-null.
        useInfoDetailResult2 = new UseInfoDetailResult2();
        useInfoDetailResult = new UseInfoDetailResult();
        transDetailUseResult = new TransDetailUseResult();
        settingInfoDetailResult = new SettingInfoDetailResult();
        selectedValue = "";
    }

    /**
     * Forwards a page of UseInfoDetailListResult rows and its cursor result. The receiving case
     * reads os[0] as the list and os[1] as the result, so the argument order must stay as written.
     */
    private void showUseInfo(List<UseInfoDetailListResult> detailList, UseInfoDetailResult listInfo) {
        dispatch(406885, detailList, listInfo);
    }

    /**
     * Static entry point for callers that hold the activity. dispatchStatic casts args[0] to the
     * activity type, so the activity must come first.
     */
    public static void openDetail(IxdeDorUseInfoActivity activity, List detailList, UseInfoDetailResult listInfo) {
        dispatchStatic(193536, activity, detailList, listInfo);
    }

    /**
     * Passes six strings after the activity. The string cases read arguments only by position, so
     * these six must stay in this order.
     */
    public static void openSummary(IxdeDorUseInfoActivity activity, String cardNo, String cardName, String startDate, String endDate, String amountText,
            String accountName) {
        dispatchStatic(357256, activity, cardNo, cardName, startDate, endDate, amountText, accountName);
    }

    public ImageView logoImage;
    public String lastDate = "";
    public String lastType = "";
    /**
     * The setting-list result case parses this with Integer.parseInt, so it must hold an integer
     * string by then. The default null throws NumberFormatException.
     */
    public String amountValue;

    // Resolves the target class, parameter types and method name at runtime and invokes it reflectively.
    public static Object dispatchStatic(int code, Object... args) {
        // Every failure reaches the single catch at the end and is rethrown unchanged through
        // rethrow$. That includes ClassNotFoundException, NoSuchMethodException and whatever an
        // invoked method throws, so callers see the original exception type even though nothing is
        // declared.
        try {
            Integer ret = null;
            // The divisor is 0x5a775ccf XORed with DispatchKey.value(), so which case an id
            // reaches depends on that value at call time. ret stays null in every case except the
            // one that reads mode.
            switch (code % (0x5a775ccf ^ DispatchKey.value())) {
                // Calls requestUseInfo on the activity directly. args[1] must be an Integer:
                // another type throws ClassCastException, and a null throws NullPointerException
                // when it is unboxed.
                case 35 -> ((IxdeDorUseInfoActivity) args[0]).requestUseInfo((Integer) args[1]);
                // Takes the activity and six strings. It builds the owning class name, six
                // parameter types and a method name with character-mapping loops, then invokes
                // that method on the activity with the strings in their original order.
                case 36 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    String parameter = (String) args[1];
                    String url = (String) args[2];
                    String requestNo = (String) args[3];
                    String action = (String) args[4];
                    String trCode = (String) args[5];
                    String errTr = (String) args[6];
                    short ownerKey = (short) (SeededRandom.nextInt() ^ 0x52dc);
                    short ownerKey2 = (short) (SeededRandom.nextInt() ^ 0x544b);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Two keys are used here: each code drops ownerKey plus its position, then
                        // drops ownerKey2 as well.
                        ownerChars[ownerLen] = transform.fromCode(transform.toCode(ch) - (ownerKey + ownerLen) - ownerKey2);
                        ownerLen++;
                    }
                    // Class.forName throws ClassNotFoundException if the built name matches no
                    // loadable class. That exception goes to the outer catch.
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    // The parameter types are filled one slot at a time. getDeclaredMethod needs
                    // the exact types in declaration order, or it throws NoSuchMethodException.
                    Class[] params = new Class[6];
                    short type0Key = (short) (RandomSource.nextInt() ^ 0xffff99f6);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type0Chars[type0Len] = transform.fromCode(type0Key + type0Len + transform.toCode(ch));
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    short type1Key = (short) (SeedGenerator.getIntSeed() ^ 0xffffe981);
                    int[] type1Chars = new int["".length()];
                    StringCharIterator type1It = new StringCharIterator("");
                    int type1Len = 0;
                    while (type1It.hasNext()) {
                        int ch = type1It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // The key is added twice along with the position, so position n adds 2 *
                        // type1Key + n.
                        type1Chars[type1Len] = transform.fromCode(type1Key + type1Key + type1Len + transform.toCode(ch));
                        type1Len++;
                    }
                    params[1] = Class.forName(new String(type1Chars, 0, type1Len));
                    params[2] = Class.forName(StringUnmasker.decode("",
                            (short) (CachedSeed.value() ^ 0xffffa81c)));
                    short type3Key = (short) (CachedSeed.value() ^ 0xffffad2e);
                    short type3Key2 = (short) (CachedSeed.value() ^ 0xffffb9f4);
                    int[] type3Chars = new int["".length()];
                    StringCharIterator type3It = new StringCharIterator("");
                    int type3Len = 0;
                    while (type3It.hasNext()) {
                        int ch = type3It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type3Chars[type3Len] = transform.fromCode(type3Key + type3Len + transform.toCode(ch) + type3Key2);
                        type3Len++;
                    }
                    params[3] = Class.forName(new String(type3Chars, 0, type3Len));
                    short type4Key = (short) (CachedSeed.value() ^ 0xffffdcd5);
                    int[] type4Chars = new int["".length()];
                    StringCharIterator type4It = new StringCharIterator("");
                    int type4Len = 0;
                    while (type4It.hasNext()) {
                        int ch = type4It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        // The table entry is XORed with type4Key + type4Len and the result is
                        // subtracted, so the table index and the key both move with the position.
                        type4Chars[type4Len] = transform.fromCode(decoded - (table[type4Len % table.length] ^ type4Key + type4Len));
                        type4Len++;
                    }
                    params[4] = Class.forName(new String(type4Chars, 0, type4Len));
                    short type5Key = (short) (SeededRandom.nextInt() ^ 0x31a5);
                    short type5Key2 = (short) (SeededRandom.nextInt() ^ 0x62e5);
                    int[] type5Chars = new int["".length()];
                    StringCharIterator type5It = new StringCharIterator("");
                    int type5Len = 0;
                    while (type5It.hasNext()) {
                        int ch = type5It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type5Chars[type5Len] = transform.fromCode(transform.toCode(ch) - (type5Key + type5Len) + type5Key2);
                        type5Len++;
                    }
                    params[5] = Class.forName(new String(type5Chars, 0, type5Len));
                    // The values are listed in the same order as the parameter types they must
                    // match.
                    Object[] pars = new Object[]{parameter, url, requestNo, action, trCode, errTr};
                    short nameKey = (short) (BitStateHolder.nextState() ^ 0x2542);
                    int[] nameChars = new int["".length()];
                    StringCharIterator nameIt = new StringCharIterator("");
                    int nameLen = 0;
                    while (nameIt.hasNext()) {
                        int ch = nameIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        nameChars[nameLen] = transform.fromCode(transform.toCode(ch) - (nameKey + nameKey + nameLen));
                        nameLen++;
                    }
                    // getDeclaredMethod finds methods declared on that class itself, private ones
                    // included, but not inherited ones.
                    Method method = clazz.getDeclaredMethod(new String(nameChars, 0, nameLen), params);
                    try {
                        // setAccessible(true) allows a private target to be invoked from this
                        // static context.
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        // invoke wraps anything the target throws in InvocationTargetException.
                        // Throwing the cause instead hands the caller the original exception.
                        throw ite.getCause();
                    }
                }
                // Invokes a two-parameter method with a List and a UseInfoDetailResult. The class
                // and method names come from helper calls, and the parameter types come from
                // inline loops.
                case 57 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    List list = (List) args[1];
                    UseInfoDetailResult result = (UseInfoDetailResult) args[2];
                    Class<?> clazz = Class.forName(ObfuscatedText.decodeWithOffset("",
                            (short) (RandomSource.nextInt() ^ 0xffffa211), (short) (RandomSource.nextInt() ^ 0xfffffcc0)));
                    Class[] params = new Class[2];
                    short type0Key = (short) (SeedGenerator.getIntSeed() ^ 0xffffed45);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        // Precedence: the table entry is XORed with 2 * type0Key + type0Len, and
                        // that value is added to the code.
                        type0Chars[type0Len] = transform.fromCode((table[type0Len % table.length] ^ type0Key + type0Key + type0Len) + decoded);
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    short type1Key = (short) (RandomSource.nextInt() ^ 0xffff9513);
                    short type1Key2 = (short) (RandomSource.nextInt() ^ 0xffffed6b);
                    int[] type1Chars = new int["".length()];
                    StringCharIterator type1It = new StringCharIterator("");
                    int type1Len = 0;
                    while (type1It.hasNext()) {
                        int ch = type1It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // (type1Len * type1Key2) ^ type1Key is subtracted, so position 0 subtracts
                        // type1Key alone.
                        type1Chars[type1Len] = transform.fromCode(transform.toCode(ch) - (type1Len * type1Key2 ^ type1Key));
                        type1Len++;
                    }
                    params[1] = Class.forName(new String(type1Chars, 0, type1Len));
                    Object[] pars = new Object[]{list, result};
                    Method method = clazz.getDeclaredMethod(EncodedName.decode("",
                            (short) (RollingSeed.current() ^ 0x19a9)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // Same two-argument shape as the previous case, but for an ArrayList and a
                // UseInfoDetailResult2.
                case 58 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    ArrayList list = (ArrayList) args[1];
                    UseInfoDetailResult2 result = (UseInfoDetailResult2) args[2];
                    short ownerKey = (short) (SeededRandom.nextInt() ^ 0x70a1);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // (ownerKey ^ ownerLen) is added at each position.
                        ownerChars[ownerLen] = transform.fromCode((ownerKey ^ ownerLen) + transform.toCode(ch));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[2];
                    short type0Key = (short) (RandomSource.nextInt() ^ 0xffffb8c4);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type0Chars[type0Len] = transform.fromCode(transform.toCode(ch) - (type0Key ^ type0Len));
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    short type1Key = (short) (CachedSeed.value() ^ 0xffffd613);
                    short type1Key2 = (short) (CachedSeed.value() ^ 0xfffffee6);
                    int[] type1Chars = new int["".length()];
                    StringCharIterator type1It = new StringCharIterator("");
                    int type1Len = 0;
                    while (type1It.hasNext()) {
                        int ch = type1It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // The code gains type1Key and its position, then loses type1Key2.
                        type1Chars[type1Len] = transform.fromCode(type1Key + type1Len + transform.toCode(ch) - type1Key2);
                        type1Len++;
                    }
                    params[1] = Class.forName(new String(type1Chars, 0, type1Len));
                    Object[] pars = new Object[]{list, result};
                    Method method = clazz.getDeclaredMethod(StringCipher.decode("",
                            (short) (RollingSeed.current() ^ 0x260f), (short) (RollingSeed.current() ^ 0x7436)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // Invokes a one-parameter method that receives the list as its only argument.
                case 59 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    List list = (List) args[1];
                    short ownerKey = (short) (CachedSeed.value() ^ 0xffffd2c2);
                    short ownerKey2 = (short) (CachedSeed.value() ^ 0xffff931e);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Precedence makes the added offset (ownerLen * ownerKey2) ^ ownerKey.
                        ownerChars[ownerLen] = transform.fromCode((ownerLen * ownerKey2 ^ ownerKey) + transform.toCode(ch));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[]{Class.forName(CipherText.decode("",
                            (short) (BitStateHolder.nextState() ^ 0x58e1)))};
                    Object[] pars = new Object[]{list};
                    Method method = clazz.getDeclaredMethod(StringCipher.unscramble("",
                            (short) (CachedSeed.value() ^ 0xffff9cff), (short) (CachedSeed.value() ^ 0xffffd9b6)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // Takes five strings after the activity and invokes a five-parameter method. A
                // sixth string is neither read nor passed.
                case 60 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    String parameter = (String) args[1];
                    String url = (String) args[2];
                    String requestNo = (String) args[3];
                    String action = (String) args[4];
                    String trCode = (String) args[5];
                    short ownerKey = (short) (CachedSeed.value() ^ 0xffffaaae);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode(ownerKey + ownerLen + transform.toCode(ch));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[5];
                    short type0Key = (short) (RandomSource.nextInt() ^ 0xffff8692);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type0Chars[type0Len] = transform.fromCode(type0Key + type0Key + type0Len + transform.toCode(ch));
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    short type1Key = (short) (MixedSeed.value() ^ 0xffffdfea);
                    int[] type1Chars = new int["".length()];
                    StringCharIterator type1It = new StringCharIterator("");
                    int type1Len = 0;
                    while (type1It.hasNext()) {
                        int ch = type1It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Three copies of the key plus the position are added to each code.
                        type1Chars[type1Len] = transform.fromCode(type1Key + type1Key + type1Key + type1Len + transform.toCode(ch));
                        type1Len++;
                    }
                    params[1] = Class.forName(new String(type1Chars, 0, type1Len));
                    params[2] = Class.forName(CipherText.decodeWithOffset("",
                            (short) (BitStateHolder.nextState() ^ 0x6c76), (short) (BitStateHolder.nextState() ^ 0x63ba)));
                    params[3] = Class.forName(CharShiftCodec.decode("",
                            (short) (BitStateHolder.nextState() ^ 0x400e)));
                    short type4Key = (short) (SeededRandom.nextInt() ^ 0x769e);
                    short type4Key2 = (short) (SeededRandom.nextInt() ^ 0x362f);
                    int[] type4Chars = new int["".length()];
                    StringCharIterator type4It = new StringCharIterator("");
                    int type4Len = 0;
                    while (type4It.hasNext()) {
                        int ch = type4It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type4Chars[type4Len] = transform.fromCode(transform.toCode(ch) - (type4Key + type4Len) + type4Key2);
                        type4Len++;
                    }
                    params[4] = Class.forName(new String(type4Chars, 0, type4Len));
                    Object[] pars = new Object[]{parameter, url, requestNo, action, trCode};
                    Method method = clazz.getDeclaredMethod(TextDecoder.decode("",
                            (short) (KeyProvider.nextKey() ^ 0xb00)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // Another five-string call. It differs from the previous one only in how the names
                // and types are built.
                case 61 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    String parameter = (String) args[1];
                    String url = (String) args[2];
                    String requestNo = (String) args[3];
                    String action = (String) args[4];
                    String trCode = (String) args[5];
                    short ownerKey = (short) (RandomSource.nextInt() ^ 0xffff91c8);
                    short ownerKey2 = (short) (RandomSource.nextInt() ^ 0xffffd42c);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        // table[i] is XORed with i * ownerKey2 + ownerKey, and the result is
                        // subtracted from the code.
                        ownerChars[ownerLen] = transform.fromCode(decoded - (table[ownerLen % table.length] ^ ownerLen * ownerKey2 + ownerKey));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[5];
                    params[0] = Class.forName(StringUnmasker.unscramble("",
                            (short) (CachedSeed.value() ^ 0xffffd82a)));
                    params[1] = Class.forName(EncodedName.decodeWithOffset("",
                            (short) (CachedSeed.value() ^ 0xffffa806), (short) (CachedSeed.value() ^ 0xffffb928)));
                    params[2] = Class.forName(EncodedName.decode("",
                            (short) (MixedSeed.value() ^ 0xffff8815)));
                    params[3] = Class.forName(MaskedString.decode("",
                            (short) (SeededRandom.nextInt() ^ 0x2399)));
                    short type4Key = (short) (BitStateHolder.nextState() ^ 0x7dad);
                    int[] type4Chars = new int["".length()];
                    StringCharIterator type4It = new StringCharIterator("");
                    int type4Len = 0;
                    while (type4It.hasNext()) {
                        int ch = type4It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type4Chars[type4Len] = transform.fromCode(transform.toCode(ch) - (type4Key ^ type4Len));
                        type4Len++;
                    }
                    params[4] = Class.forName(new String(type4Chars, 0, type4Len));
                    Object[] pars = new Object[]{parameter, url, requestNo, action, trCode};
                    Method method = clazz.getDeclaredMethod(MaskedString.decodeWithOffset("",
                            (short) (RollingSeed.current() ^ 0x2052), (short) (RollingSeed.current() ^ 0x3ae)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // The only case that sets ret. getMode unboxes the returned value, so if the
                // getMode id lands on any other case, the null result throws NullPointerException
                // there.
                case 62 -> ret = ((IxdeDorUseInfoActivity) args[0]).mode;
                // Invokes a method that takes one UseInfoDetailResult.
                case 63 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    UseInfoDetailResult detailInfo = (UseInfoDetailResult) args[1];
                    Class<?> clazz = Class.forName(StringCipher.decode("",
                            (short) (CachedSeed.value() ^ 0xffffafa2), (short) (CachedSeed.value() ^ 0xffffdb7a)));
                    Class[] params = new Class[]{Class.forName(NameDecoder.decodeWithOffset("",
                            (short) (RollingSeed.current() ^ 0x6741), (short) (RollingSeed.current() ^ 0x652d)))};
                    Object[] pars = new Object[]{detailInfo};
                    Method method = clazz.getDeclaredMethod(CipherText.decode("",
                            (short) (BitStateHolder.nextState() ^ 0xde9)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // Same seven-argument shape as the first six-string case, with its class, types
                // and method name built through different helpers.
                case 64 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    String parameter = (String) args[1];
                    String url = (String) args[2];
                    String requestNo = (String) args[3];
                    String action = (String) args[4];
                    String trCode = (String) args[5];
                    String errTr = (String) args[6];
                    short ownerKey = (short) (MixedSeed.value() ^ 0xffff8aa9);
                    short ownerKey2 = (short) (MixedSeed.value() ^ 0xffffee49);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode(transform.toCode(ch) - (ownerKey + ownerLen) - ownerKey2);
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[6];
                    params[0] = Class.forName(ObfuscatedText.decode("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffffa1af)));
                    params[1] = Class.forName(NameDecoder.decode("",
                            (short) (RandomSource.nextInt() ^ 0xffffd361)));
                    short type2Key = (short) (KeyProvider.nextKey() ^ 0x5ec7);
                    int[] type2Chars = new int["".length()];
                    StringCharIterator type2It = new StringCharIterator("");
                    int type2Len = 0;
                    while (type2It.hasNext()) {
                        int ch = type2It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Three copies of type2Key plus the position are added to each code.
                        type2Chars[type2Len] = transform.fromCode(type2Key + type2Key + type2Key + type2Len + transform.toCode(ch));
                        type2Len++;
                    }
                    params[2] = Class.forName(new String(type2Chars, 0, type2Len));
                    params[3] = Class.forName(CipherText.decodeWithOffset("",
                            (short) (MixedSeed.value() ^ 0xfffff1d2), (short) (MixedSeed.value() ^ 0xffffbf93)));
                    short type4Key = (short) (KeyProvider.nextKey() ^ 0x6904);
                    int[] type4Chars = new int["".length()];
                    StringCharIterator type4It = new StringCharIterator("");
                    int type4Len = 0;
                    while (type4It.hasNext()) {
                        int ch = type4It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        type4Chars[type4Len] = transform.fromCode(decoded - (table[type4Len % table.length] ^ type4Key + type4Len));
                        type4Len++;
                    }
                    params[4] = Class.forName(new String(type4Chars, 0, type4Len));
                    params[5] = Class.forName(CharShiftCodec.decodeWithOffset("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffff98b3), (short) (SeedGenerator.getIntSeed() ^ 0xffff8e35)));
                    Object[] pars = new Object[]{parameter, url, requestNo, action, trCode, errTr};
                    Method method = clazz.getDeclaredMethod(TextDecoder.decode("",
                            (short) (RandomSource.nextInt() ^ 0xfffff7f3)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // Passes a UseInfoDetailResult2 and a title string to a two-parameter method, in
                // that order.
                case 65 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    UseInfoDetailResult2 detailInfo = (UseInfoDetailResult2) args[1];
                    String listTitle = (String) args[2];
                    Class<?> clazz = Class.forName(ObfuscatedText.decodeWithOffset("",
                            (short) (CachedSeed.value() ^ 0xffff9161), (short) (CachedSeed.value() ^ 0xffff8ece)));
                    Class[] params = new Class[2];
                    short type0Key = (short) (KeyProvider.nextKey() ^ 0x54ec);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        type0Chars[type0Len] = transform.fromCode((table[type0Len % table.length] ^ type0Key + type0Key + type0Len) + decoded);
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    params[1] = Class.forName(EncodedName.decodeWithOffset("",
                            (short) (SeededRandom.nextInt() ^ 0x19dd), (short) (SeededRandom.nextInt() ^ 0x7453)));
                    Object[] pars = new Object[]{detailInfo, listTitle};
                    Method method = clazz.getDeclaredMethod(EncodedName.decode("",
                            (short) (MixedSeed.value() ^ 0xffffa0d1)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // Passes one SettingInfoDetailResult to a one-parameter method.
                case 66 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    SettingInfoDetailResult item = (SettingInfoDetailResult) args[1];
                    short ownerKey = (short) (MixedSeed.value() ^ 0xffffa350);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode((ownerKey ^ ownerLen) + transform.toCode(ch));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[]{Class.forName(TextDecoder.unscramble("",
                            (short) (MixedSeed.value() ^ 0xfffff4f5)))};
                    Object[] pars = new Object[]{item};
                    Method method = clazz.getDeclaredMethod(MaskedString.decodeWithOffset("",
                            (short) (RollingSeed.current() ^ 0x4f96), (short) (RollingSeed.current() ^ 0x74e6)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // Passes a SettingInfoListResult and a SettingInfoDetailResult in that order.
                case 67 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    SettingInfoListResult result = (SettingInfoListResult) args[1];
                    SettingInfoDetailResult item = (SettingInfoDetailResult) args[2];
                    short ownerKey = (short) (KeyProvider.nextKey() ^ 0x3823);
                    short ownerKey2 = (short) (KeyProvider.nextKey() ^ 0x7d3);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        // The added offset is table[i] ^ (2 * ownerKey + i * ownerKey2), by the
                        // same precedence as the others.
                        ownerChars[ownerLen] = transform.fromCode((table[ownerLen % table.length] ^ ownerKey + ownerKey + ownerLen * ownerKey2) + decoded);
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[]{Class.forName(NameDecoder.decodeWithOffset("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffffed97), (short) (SeedGenerator.getIntSeed() ^ 0xffffa5e5))),
                            Class.forName(CipherText.decode("",
                                    (short) (BitStateHolder.nextState() ^ 0x1fa8)))};
                    Object[] pars = new Object[]{result, item};
                    short nameKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffb58c);
                    short nameKey2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffbaa1);
                    int[] nameChars = new int["".length()];
                    StringCharIterator nameIt = new StringCharIterator("");
                    int nameLen = 0;
                    while (nameIt.hasNext()) {
                        int ch = nameIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // The method-name code drops nameKey plus its position, then drops
                        // nameKey2.
                        nameChars[nameLen] = transform.fromCode(transform.toCode(ch) - (nameKey + nameLen) - nameKey2);
                        nameLen++;
                    }
                    Method method = clazz.getDeclaredMethod(new String(nameChars, 0, nameLen), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                // An id that matches no case returns null and changes nothing.
                default -> {
                    return null;
                }
            }
            // Cases other than the mode read leave the switch with ret still null.
            return ret;
        } catch (Throwable t) {
            // rethrow$ always throws, so this throw never completes. It lets flow analysis treat
            // the catch block as ending the method.
            throw rethrow$(t);
        }
    }

    /**
     * Forwards five strings to dispatch; the receiving case reads them as os[0] to os[4] in this
     * order.
     */
    private void relayStrings(String parameter, String url, String requestNo, String action, String p) {
        dispatch(312622, parameter, url, requestNo, action, p);
    }

    /**
     * Bank logo in the card-use header. The card-use and transaction requests load the selected
     * entry's bankImg into it with a circle crop.
     */
    public ImageView bankImage;
    public TextView bankNoText;
    public RelativeLayout resultLayout;
    /**
     * Connect button of the slide-out panel. The init case sets its on or off drawable from the
     * current hour, and the toggle case slides the panel by its width.
     */
    public ImageView timeIcon;
    public TextView bankNameText;
    public ImageView bankLogo;
    /**
     * Panel whose visibility is set at init from a stored boolean and whose horizontal position
     * the toggle case animates.
     */
    public LinearLayout slideLayout;
    /**
     * Total shown beside the bank. Depending on the page type, it gets the selected bank's
     * formatted totalPay, the parsed amountValue, a first row's rounded totalAmt or a fixed text.
     */
    public TextView totalPayText;
    /**
     * Adapter for UseDataResult pages. A first page replaces it, and appended pages add rows to
     * it.
     */
    public UseInfoAdapter4 adapter;
    public TextView bankText;
    /**
     * Request values. bankNo is refreshed from the selected entry in the 700002 paths. These
     * fields are copied into locals and passed to the reflective request calls when a bank is
     * picked or a mode starts.
     */
    public String bankNo = "";
    public String userId = "";
    public String dataKey = "";
    public String payCode = "";
    public String salesNo = "";
    public String extraValue = "";
    /**
     * Index into bankList. It is read from an int extra (default 0) at setup and overwritten on
     * bank selection before the mode's request runs.
     */
    public int selectedIndex = 0;
    /**
     * When true, the result cases append the incoming rows to the current adapter and then clear
     * it. When false, they install a new adapter instead.
     */
    public boolean loadingMore = false;
    /**
     * Flipped on each toggle. While it is true, the next toggle moves the panel to translationX 0.
     */
    public boolean panelOpen = true;
    /**
     * Set during init from the current hour and read by the call case. It is not recomputed there,
     * so it reflects the hour at init.
     */
    public boolean businessHours = false;

    // Handles the member calls routed here by id; ids not handled here go to the base class.
    private Object dispatchOther(int id, Object... args) throws Throwable {
        // The id has already been reduced once in dispatch. It is reduced again here with a fresh
        // RandomSource2.nextInt(), and that caseId, not the original id, goes to the base class
        // when nothing matches.
        int caseId = id % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (caseId) {
            // Init sequence: time icon, panel visibility, title, mode, the handler for that mode,
            // then RecyclerView setup. The handler therefore runs before the layout manager and
            // scroll listener are attached.
            case 17:
                {
                    Date date = new Date();
                    String pattern = CryptoUtil3.decode("", (short) (RandomSource3.nextInt() ^ 0xfffff911));
                    // The current time is formatted with a pattern from a helper and parsed as an
                    // int. Text that is not a plain integer throws NumberFormatException.
                    int hour = Integer.parseInt(new SimpleDateFormat(pattern).format(date).toString());
                    // Only hours strictly between 8 and 18 count as open: 8 and 18 give the off
                    // icon, while 9 and 17 give the on icon.
                    if (hour > 8 && hour < 18) {
                        businessHours = true;
                        timeIcon.setImageResource(R.drawable.tab_time_on);
                    } else {
                        businessHours = false;
                        timeIcon.setImageResource(R.drawable.tab_time_off);
                    }
                    // The listener is called on global layout passes of this view tree, after
                    // views have their measured sizes.
                    timeIcon.getViewTreeObserver().addOnGlobalLayoutListener(new TranslateOnLayoutListener(this));
                    // Panel visibility follows a stored boolean read through PrefsStore under a
                    // key from a helper.
                    if (PrefsStore.getBoolean3(this,
                            ApkVerifier.decodePair("", (short) (RandomSource2.nextInt() ^ 0x2670),
                            (short) (RandomSource2.nextInt() ^ 0x4ea)))) {
                        slideLayout.setVisibility(View.VISIBLE);
                    } else {
                        slideLayout.setVisibility(View.GONE);
                    }
                    // The title comes from a string extra; if the extra is missing, getStringExtra
                    // returns null.
                    setTitle(getIntent()
                            .getStringExtra(CryptoUtil.decode("", (short) (RandomSource.nextInt() ^ 0x985),
                            (short) (RandomSource.nextInt() ^ 0x7c7f))));
                    Intent intent = getIntent();
                    short key = (short) (RandomSource.nextInt() ^ 0x155e);
                    short step = (short) (RandomSource.nextInt() ^ 0x103d);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode((length * step ^ key) + transform.toCode(ch));
                        length++;
                    }
                    // mode comes from an int extra with 0 as the default, so a missing extra
                    // leaves a value that matches none of the 700001 to 700003 branches.
                    int type = mode = intent.getIntExtra(new String(codes, 0, length), 0);
                    // Runs the handler for the request type, looked up by name.
                    Class<?> targetClass = Class.forName(ArchiveChecker.decode("",
                            (short) (PcgRandom.nextInt() ^ 0xffffff57)));
                    // The handler takes one int parameter, so mode is boxed into params and
                    // unboxed again by invoke.
                    Class[] paramTypes = {int.class};
                    Object[] params = {type};
                    short key2 = (short) (SeededRandom.nextInt() ^ 0x61f3);
                    short step2 = (short) (SeededRandom.nextInt() ^ 0x67ad);
                    int[] codes2 = new int["".length()];
                    StringCharIterator iterator2 = new StringCharIterator("");
                    int length2 = 0;
                    while (iterator2.hasNext()) {
                        int ch = iterator2.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes2[length2] = transform.fromCode(transform.toCode(ch) - (key2 + length2) - step2);
                        length2++;
                    }
                    Method method = targetClass.getDeclaredMethod(new String(codes2, 0, length2), paramTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(this, params);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // setHasFixedSize tells RecyclerView that changes to its items do not change
                    // its own size. Nested scrolling is turned off so the list does not pass
                    // scrolls to a scrolling parent.
                    recyclerView.setHasFixedSize(true);
                    LinearLayoutManager manager = layoutManager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setNestedScrollingEnabled(false);
                    // CardUseInfoScrollListener is given this activity and is notified of list
                    // scroll events.
                    recyclerView.addOnScrollListener(new CardUseInfoScrollListener(this));
                    break;
                }
            // finish() here is this class's override, which routes back through dispatch rather
            // than calling Activity.finish directly.
            case 18:
                finish();
                break;
            case 19:
                // Result code 1090 is set for the caller before the activity closes.
                setResult(1090);
                finish();
                break;
            // Builds a card chooser: slot 0 holds a fixed first entry and slot i + 1 holds
            // cardList.get(i).cardNm, so two cards give three items.
            case 20:
                {
                    String[] items = new String[cardList.size() + 1];
                    int next;
                    for (int index = 0; index < cardList.size(); index = next) {
                        // items[0] is written only on the loop's first pass, ahead of the first
                        // card name.
                        if (index == 0) {
                            short key = (short) (RandomSource.nextInt() ^ 0x5f15);
                            int[] codes = new int["".length()];
                            StringCharIterator iterator = new StringCharIterator("");
                            int length = 0;
                            while (iterator.hasNext()) {
                                int ch = iterator.next();
                                CharTransform transform = CharTransform.of(ch);
                                codes[length] = transform.fromCode(key + length + transform.toCode(ch));
                                length++;
                            }
                            items[0] = new String(codes, 0, length);
                        }
                        next = index + 1;
                        items[next] = cardList.get(index).cardNm;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    short key = (short) (SeedGenerator.nextInt() ^ 0xffff9863);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode(key + key + length + transform.toCode(ch));
                        length++;
                    }
                    // setItems hands the tapped position in this combined array to
                    // CardSelectDialogListener. Position 0 is the fixed entry and position 1 is
                    // the first card.
                    builder.setTitle(new String(codes, 0, length)).setItems(items, new CardSelectDialogListener(this)).show();
                    break;
                }
            // A three-item chooser with labels built here. CardUseInfoDialogListener receives the
            // same items array the dialog shows, so positions and labels line up.
            case 21:
                {
                    String secondItem = ReflectionUtil.decode("", (short) (BitStateHolder.currentState() ^ 0x7f3f));
                    short key = (short) (RandomSource2.nextInt() ^ 0x7152);
                    short step = (short) (RandomSource2.nextInt() ^ 0x61ab);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode(key + length + transform.toCode(ch) + step);
                        length++;
                    }
                    String thirdItem = new String(codes, 0, length);
                    short key2 = (short) (RandomSource.nextInt() ^ 0x136b);
                    int[] codes2 = new int["".length()];
                    StringCharIterator iterator2 = new StringCharIterator("");
                    int length2 = 0;
                    while (iterator2.hasNext()) {
                        int ch = iterator2.next();
                        CharTransform transform = CharTransform.of(ch);
                        int code = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        codes2[length2] = transform.fromCode(code - (table[length2 % table.length] ^ key2 + length2));
                        length2++;
                    }
                    // Dialog order: the locally built first entry, then secondItem, then
                    // thirdItem.
                    String[] items = {new String(codes2, 0, length2), secondItem, thirdItem};
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    short key3 = (short) (RandomSource.nextInt() ^ 0x41f5);
                    short step3 = (short) (RandomSource.nextInt() ^ 0x7a0d);
                    int[] codes3 = new int["".length()];
                    StringCharIterator iterator3 = new StringCharIterator("");
                    int length3 = 0;
                    while (iterator3.hasNext()) {
                        int ch = iterator3.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes3[length3] = transform.fromCode(transform.toCode(ch) - (key3 + length3) + step3);
                        length3++;
                    }
                    builder.setTitle(new String(codes3, 0, length3)).setItems(items, new CardUseInfoDialogListener(this, items)).show();
                    break;
                }
            // Shows dialogItems as a chooser; the listener receives the tapped position, 0 to 5,
            // into that array.
            case 22:
                {
                    new AlertDialog.Builder(this)
                            .setTitle(CryptoUtil3.decode("",
                            (short) (LongSlotStore.cachedInt() ^ 0xffffc52c))).setItems(dialogItems, new IxdeDorUseInfoDialogClickListener(this)).show();
                    break;
                }
            // Places the call to the centre only inside business hours; otherwise it shows the
            // resource message.
            case 23:
                if (businessHours) {
                    IVRManager.getInstance(this).callToAsCenter(this);
                    break;
                }
                DialogHelper.showMessage(this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
                break;
            // Slides the panel. When panelOpen is true it moves to translationX 0; otherwise it
            // moves right by the icon's width. Either way the flag flips.
            case 24:
                {
                    if (panelOpen) {
                        slideLayout.animate().translationX(0.0F);
                        // ^= true toggles the boolean, the same as panelOpen = !panelOpen.
                        panelOpen ^= true;
                        break;
                    }
                    slideLayout.animate().translationX(timeIcon.getWidth());
                    panelOpen ^= true;
                    break;
                }
            // The click cases share one shape: args[0] must exist and be a View for the cast, and
            // the case then delegates to a no-argument method.
            case 25:
                {
                    // The cast throws ClassCastException for a non-View and
                    // ArrayIndexOutOfBoundsException when no argument was passed.
                    View view = (View) args[0];
                    onSmartArsClose();
                    break;
                }
            case 26:
                {
                    View view = (View) args[0];
                    clearBank();
                    break;
                }
            case 27:
                {
                    View view = (View) args[0];
                    updateSelector();
                    break;
                }
            case 28:
                {
                    View view = (View) args[0];
                    resetLayout();
                    break;
                }
            case 29:
                {
                    View view = (View) args[0];
                    hideNoData();
                    break;
                }
            case 30:
                {
                    View view = (View) args[0];
                    refreshAll();
                    break;
                }
            case 31:
                {
                    View view = (View) args[0];
                    updateSmartArs();
                    break;
                }
            // BankInquiryDialog.closing is a static flag shared by every instance. While it is
            // true, this case only logs the flag and opens nothing.
            case 32:
                {
                    if (BankInquiryDialog.closing) {
                        short key = (short) (RandomSource2.nextInt() ^ 0x3cee);
                        short step = (short) (RandomSource2.nextInt() ^ 0x433e);
                        int[] codes = new int[""
                                .length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int ch = iterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes[length] = transform.fromCode(transform.toCode(ch) - (length * step ^ key));
                            length++;
                        }
                        String prefix = new String(codes, 0, length);
                        DebugLog.logMessage(new StringBuilder(prefix).append(BankInquiryDialog.closing).toString());
                        break;
                    }
                    // The flag is set before the dialog is built, so a second request that arrives
                    // before the flag is reset is turned away by the check above.
                    BankInquiryDialog.closing = true;
                    int type = mode;
                    // Modes 700003 and 700001 use the same bank list and index but different
                    // listener triples. Each triple is passed in the order the dialog constructor
                    // expects.
                    if (type == 700003) {
                        ArrayList<rBankResult> banks = bankList;
                        int index = selectedIndex;
                        CardUseInfoListener cardUseInfoListener = new CardUseInfoListener(this);
                        UseInfoClickListener4 useInfoClickListener4 = new UseInfoClickListener4(this);
                        CardUseInfoClickListener4 cardUseInfoClickListener4 = new CardUseInfoClickListener4(this);
                        (dialog = new BankInquiryDialog(this, 700003, banks, index, cardUseInfoListener,
                                useInfoClickListener4, cardUseInfoClickListener4)).show();
                        break;
                    }
                    if (type == 700001) {
                        ArrayList<rBankResult> banks = bankList;
                        int index = selectedIndex;
                        CardUseInfoCallback cardUseInfoCallback = new CardUseInfoCallback(this);
                        CardUseInfoClickListener3 cardUseInfoClickListener3 = new CardUseInfoClickListener3(this);
                        UseInfoClickListener2 useInfoClickListener2 = new UseInfoClickListener2(this);
                        (dialog = new BankInquiryDialog(this, 700001, banks, index, cardUseInfoCallback,
                                cardUseInfoClickListener3, useInfoClickListener2)).show();
                    }
                    break;
                }
            // Same guard as the previous case, but it always builds the 700002 dialog with its own
            // listener triple.
            case 33:
                {
                    if (BankInquiryDialog.closing) {
                        short key = (short) (BitStateHolder.currentState() ^ 0xf84);
                        int[] codes = new int[""
                                .length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int ch = iterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes[length] = transform.fromCode(transform.toCode(ch) - (key + key + key + length));
                            length++;
                        }
                        String prefix = new String(codes, 0, length);
                        DebugLog.logMessage(new StringBuilder(prefix).append(BankInquiryDialog.closing).toString());
                        break;
                    }
                    BankInquiryDialog.closing = true;
                    ArrayList<rBankResult> banks = bankList;
                    int index = selectedIndex;
                    CardUseInfoHandler cardUseInfoHandler = new CardUseInfoHandler(this);
                    CardUseInfoDialogClickListener cardUseInfoDialogClickListener = new CardUseInfoDialogClickListener(this);
                    CardUseInfoCloseListener cardUseInfoCloseListener = new CardUseInfoCloseListener(this);
                    BankInquiryDialog inquiryDialog = dialog = new BankInquiryDialog(this, 700002, banks, index,
                            cardUseInfoHandler, cardUseInfoDialogClickListener, cardUseInfoCloseListener);
                    // If show() throws IllegalArgumentException, the case ends without a dialog on
                    // screen, while dialog still refers to the new instance.
                    try {
                        inquiryDialog.show();
                        break;
                    } catch (IllegalArgumentException exception) {
                        exception.getStackTrace();
                        break;
                    }
                }
            // Loads the statement for the selected bank: logo and name, formatted totalPay,
            // cleaned NhNo and NHYN values, then an asynchronous request.
            case 68:
                {
                    showProgress(this);
                    // The image URL is the base URL followed by the entry's bankImg; CircleCrop
                    // makes the logo round.
                    Glide.with(this).load(URLManager.getBaseUrl() + bankList.get(selectedIndex).bankImg)
                            .transform(new CircleCrop()).into(bankLogo);
                    bankText.setText(bankList.get(selectedIndex).bankNm);
                    TextView view = totalPayText;
                    // totalPay must be an integer string; Integer.parseInt rejects anything else
                    // with NumberFormatException, for example a decimal such as "12.5".
                    Object[] formatArgs = {Integer.parseInt(bankList.get(selectedIndex).totalPay)};
                    short key = (short) (SeededRandom.nextInt() ^ 0x1305);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode(key + length + transform.toCode(ch));
                        length++;
                    }
                    view.setText(String.format(new String(codes, 0, length), formatArgs));
                    Intent intent = getIntent();
                    short key2 = (short) (PcgRandom.nextInt() ^ 0xffffe125);
                    int[] codes2 = new int["".length()];
                    StringCharIterator iterator2 = new StringCharIterator("");
                    int length2 = 0;
                    while (iterator2.hasNext()) {
                        int ch = iterator2.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes2[length2] = transform.fromCode(key2 + key2 + length2 + transform.toCode(ch));
                        length2++;
                    }
                    // A string extra from the intent is passed to the request as its last string
                    // argument; it is null if missing.
                    String stringExtra = intent.getStringExtra(new String(codes2, 0, length2));
                    String nhNo = bankList.get(selectedIndex).NhNo;
                    short key3 = (short) (LongSlotStore.cachedInt() ^ 0xffff93ed);
                    int[] codes3 = new int["".length()];
                    StringCharIterator iterator3 = new StringCharIterator("");
                    int length3 = 0;
                    while (iterator3.hasNext()) {
                        int ch = iterator3.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes3[length3] = transform.fromCode(key3 + key3 + key3 + length3 + transform.toCode(ch));
                        length3++;
                    }
                    String placeholder = new String(codes3, 0, length3);
                    // NhNo and NHYN are changed in place on the shared list entry. A null or
                    // placeholder value becomes "", so later requests for the same entry also send
                    // "".
                    if (nhNo == null || bankList.get(selectedIndex).NhNo.equals(placeholder)) {
                        bankList.get(selectedIndex).NhNo = "";
                    }
                    if (bankList.get(selectedIndex).NHYN == null || bankList.get(selectedIndex).NHYN.equals(placeholder)) {
                        bankList.get(selectedIndex).NHYN = "";
                    }
                    // Requests go through the DataControlManager singleton: addSchedule queues the
                    // executor's request, and runScheduledCommandOnAsync then runs the queue off
                    // the calling thread. The listener pair is handed to the executor with the
                    // request.
                    DataControlManager.getInstance()
                            .addSchedule(new DataControlHttpExecutor()
                            .requestUseInfoStatement(this,
                            ArchiveChecker.decodePair("", (short) (RandomSource3.nextInt() ^ 0xffffab38),
                            (short) (RandomSource3.nextInt() ^ 0xffffd525)), "", bankList.get(selectedIndex).MbCd,
                            bankList.get(selectedIndex).payDate, bankList.get(selectedIndex).salesNo, "", "",
                            bankList.get(selectedIndex).bankNm, bankList.get(selectedIndex).NhNo,
                            bankList.get(selectedIndex).NHYN, stringExtra, new UseInfoCompletionListener3(this),
                            new UseInfoFailureListener2(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
            // Next page of the statement: sends the NextKey and SeData from the given result and
            // gives the same result object to UseInfoDetailListener.
            case 69:
                {
                    UseInfoDetailResult result = (UseInfoDetailResult) args[0];
                    showProgress(this);
                    DataControlManager instance = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    short key = (short) (SeededRandom.nextInt() ^ 0x7ab9);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        int code = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        codes[length] = transform.fromCode(code - (table[length % table.length] ^ key + length));
                        length++;
                    }
                    instance.addSchedule(executor.requestUseInfoStatement(this, new String(codes, 0, length), "", "", "", "",
                            result.NextKey, result.SeData, "", "", "", "", new UseInfoDetailListener(this, result),
                            new CardUseInfoFailureListener2(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
            // First card-use page for a bank. It fills the header from the selected entry, picks
            // the subtitle by comparing resultCode with a fixed value, and requests the list.
            case 75:
                {
                    String bankNo = (String) args[0];
                    String resultCode = (String) args[1];
                    String userId = (String) args[2];
                    String dataKey = (String) args[3];
                    String payCode = (String) args[4];
                    String extraValue = (String) args[5];
                    showProgress(this);
                    bankNameText.setText(bankList.get(selectedIndex).bankNm);
                    Glide.with(this).load(URLManager.getBaseUrl() + bankList.get(selectedIndex).bankImg)
                            .transform(new CircleCrop()).into(bankImage);
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffffafee);
                    short step = (short) (LongSlotStore.cachedInt() ^ 0xffffc0ac);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode(transform.toCode(ch) - (key + length) + step);
                        length++;
                    }
                    // resultCode must be non-null here, since equals is called on it.
                    if (resultCode.equals(new String(codes, 0, length))) {
                        subtitleText.setText(CryptoUtil3.decode("", (short) (LongSlotStore.cachedInt() ^ 0xffffd3f2)));
                    } else {
                        TextView view = subtitleText;
                        short key2 = (short) (BitStateHolder.currentState() ^ 0x3efa);
                        short step2 = (short) (BitStateHolder.currentState() ^ 0x5265);
                        int[] codes2 = new int["".length()];
                        StringCharIterator iterator2 = new StringCharIterator("");
                        int length2 = 0;
                        while (iterator2.hasNext()) {
                            int ch = iterator2.next();
                            CharTransform transform = CharTransform.of(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            codes2[length2] = transform.fromCode(code - (table[length2 % table.length] ^ length2 * step2 + key2));
                            length2++;
                        }
                        view.setText(new String(codes2, 0, length2));
                    }
                    // The executor receives these values in a different order from this case's
                    // own: dataKey comes after payCode and extraValue.
                    DataControlManager.getInstance()
                            .addSchedule(new DataControlHttpExecutor()
                            .requestCardUseList(this, ReflectionUtil.decode("", (short) (LongSlotStore.cachedInt() ^ 0xffff970d)),
                            bankNo, resultCode, userId, payCode, extraValue, dataKey, "", "", "",
                            new UseInfoResultListener(this, resultCode), new CardUseInfoFailureListener(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
            // Next card-use page. It sends resultCode and the result's NextKey and SeData with the
            // other fields blank, and hands resultCode and the result to UseInfoListener.
            case 76:
                {
                    UseInfoDetailResult2 result = (UseInfoDetailResult2) args[0];
                    String resultCode = (String) args[1];
                    showProgress(this);
                    DataControlManager instance = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    short key = (short) (RandomSource.nextInt() ^ 0x1dd1);
                    short step = (short) (RandomSource.nextInt() ^ 0x21da);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode(transform.toCode(ch) - (length * step ^ key));
                        length++;
                    }
                    instance.addSchedule(executor.requestCardUseList(this, new String(codes, 0, length), "", resultCode,
                            "", "", "", "", result.NextKey, result.SeData, "",
                            new UseInfoListener(this, resultCode, result), new UseInfoFailureListener(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
            // Next setting-info page using the result's NextKey and SeData; the result also goes
            // to SettingInfoResultListener.
            case 77:
                {
                    SettingInfoDetailResult result = (SettingInfoDetailResult) args[0];
                    showProgress(this);
                    DataControlManager.getInstance()
                            .addSchedule(new DataControlHttpExecutor()
                            .requestSettingInfoDetail(this,
                            ReflectionUtils.decode("", (short) (BitStateHolder.currentState() ^ 0x176)), "", "", "",
                            "", "", result.NextKey, result.SeData, new SettingInfoResultListener(this, result),
                            new TransDetailFailureListener(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
            // First setting-info request for the selected bank, with the header name and logo
            // refreshed before the request.
            case 78:
                {
                    String bankNo = (String) args[0];
                    String userId = (String) args[1];
                    String dataKey = (String) args[2];
                    String payCode = (String) args[3];
                    String extraValue = (String) args[4];
                    short key = (short) (SeededRandom.nextInt() ^ 0x4e1b);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode((key ^ length) + transform.toCode(ch));
                        length++;
                    }
                    String defaultValue = new String(codes, 0, length);
                    // extraValue is swapped between two fixed values before it is sent. The first
                    // fixed value goes out as the second, the second goes out as the first, and
                    // any other value goes unchanged. A null extraValue throws
                    // NullPointerException.
                    boolean equals = extraValue.equals(defaultValue);
                    String value = CryptoUtil3.decode("", (short) (RandomSource3.nextInt() ^ 0xffffb71d));
                    if (!equals) {
                        if (extraValue.equals(value)) {
                            value = defaultValue;
                        } else {
                            value = extraValue;
                        }
                    }
                    showProgress(this);
                    bankText.setText(bankList.get(selectedIndex).bankNm);
                    Glide.with(this).load(URLManager.getBaseUrl() + bankList.get(selectedIndex).bankImg)
                            .transform(new CircleCrop()).into(bankLogo);
                    DataControlManager.getInstance()
                            .addSchedule(new DataControlHttpExecutor()
                            .requestSettingInfoDetail(this,
                            ApkVerifier.decodePair("", (short) (RandomSource2.nextInt() ^ 0x6d08),
                            (short) (RandomSource2.nextInt() ^ 0x5b89)), bankNo, userId, dataKey, payCode, value, "", "",
                            new UseInfoCompletionListener2(this), new CardUseInfoFailureListener3(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
            // First transaction-list request. The subtitle gets a fixed text, and the request
            // carries userId, bankUserNo, bankNm, salesNo and payDate in the executor's order.
            case 79:
                {
                    String userId = (String) args[0];
                    String bankUserNo = (String) args[1];
                    String payDate = (String) args[2];
                    String bankNm = (String) args[3];
                    String salesNo = (String) args[4];
                    showProgress(this);
                    bankNameText.setText(bankList.get(selectedIndex).bankNm);
                    Glide.with(this).load(URLManager.getBaseUrl() + bankList.get(selectedIndex).bankImg)
                            .transform(new CircleCrop()).into(bankImage);
                    subtitleText.setText(CryptoUtil.decode("", (short) (RandomSource3.nextInt() ^ 0xffffb6a7),
                            (short) (RandomSource3.nextInt() ^ 0xffffbbca)));
                    DataControlManager instance = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    short key = (short) (PcgRandom.nextInt() ^ 0xffff83d3);
                    short step = (short) (PcgRandom.nextInt() ^ 0xffffa4d4);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode((length * step ^ key) + transform.toCode(ch));
                        length++;
                    }
                    instance.addSchedule(executor.requestCardUseTransList(this, new String(codes, 0, length), userId, "",
                            bankUserNo, bankNm, salesNo, payDate, "", "", "", new UseInfoLoadListener(this),
                            new UseInqFailureListener2(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
            // Same transaction-list request with extraValue added after payDate and a different
            // listener pair.
            case 80:
                {
                    String userId = (String) args[0];
                    String bankUserNo = (String) args[1];
                    String payDate = (String) args[2];
                    String bankNm = (String) args[3];
                    String salesNo = (String) args[4];
                    String extraValue = (String) args[5];
                    showProgress(this);
                    DataControlManager instance = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    short key = (short) (BitStateHolder.currentState() ^ 0x4620);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode(transform.toCode(ch) - (key + length));
                        length++;
                    }
                    instance.addSchedule(executor.requestCardUseTransList(this, new String(codes, 0, length), userId, "",
                            bankUserNo, bankNm, salesNo, payDate, extraValue, "", "", new UseInfoCompletionListener4(this),
                            new UseInfoFailureListener3(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
            // Bank selection: the index is stored first, and the request for the current mode then
            // runs by reflection. For 700002 the bank number is first refreshed from the new
            // entry.
            case 81:
                {
                    int index = (Integer) args[0];
                    selectedIndex = index;
                    int type = mode;
                    if (type == 700003) {
                        String currentUserId = userId;
                        // Values are copied into locals before the call: bank fields come from the
                        // newly selected entry, and userId and salesNo come from this activity's
                        // fields.
                        String bankUserNo = bankList.get(index).bankUserNo;
                        String payDate = bankList.get(selectedIndex).payDate;
                        String bankNm = bankList.get(selectedIndex).bankNm;
                        String currentSalesNo = salesNo;
                        Class<?> targetClass = Class.forName(CryptoUtil.decrypt("",
                                (short) (BitStateHolder.currentState() ^ 0x5be7), (short) (BitStateHolder.currentState() ^ 0x48ae)));
                        Class[] paramTypes = new Class[5];
                        paramTypes[0] = Class.forName(PlatformUtils.decode("",
                                (short) (SeededRandom.nextInt() ^ 0x4fc9)));
                        short key = (short) (LongSlotStore.cachedInt() ^ 0xfffffd7d);
                        int[] codes = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int ch = iterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes[length] = transform.fromCode(key + key + length + transform.toCode(ch));
                            length++;
                        }
                        paramTypes[1] = Class.forName(new String(codes, 0, length));
                        short key2 = (short) (BitStateHolder.currentState() ^ 0x2aff);
                        int[] codes2 = new int["".length()];
                        StringCharIterator iterator2 = new StringCharIterator("");
                        int length2 = 0;
                        while (iterator2.hasNext()) {
                            int ch = iterator2.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes2[length2] = transform.fromCode(key2 + key2 + key2 + length2 + transform.toCode(ch));
                            length2++;
                        }
                        paramTypes[2] = Class.forName(new String(codes2, 0, length2));
                        short key3 = (short) (RandomSource.nextInt() ^ 0x1658);
                        short step3 = (short) (RandomSource.nextInt() ^ 0x25d);
                        int[] codes3 = new int["".length()];
                        StringCharIterator iterator3 = new StringCharIterator("");
                        int length3 = 0;
                        while (iterator3.hasNext()) {
                            int ch = iterator3.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes3[length3] = transform.fromCode(key3 + length3 + transform.toCode(ch) + step3);
                            length3++;
                        }
                        paramTypes[3] = Class.forName(new String(codes3, 0, length3));
                        short key4 = (short) (BitStateHolder.currentState() ^ 0x2dff);
                        int[] codes4 = new int["".length()];
                        StringCharIterator iterator4 = new StringCharIterator("");
                        int length4 = 0;
                        while (iterator4.hasNext()) {
                            int ch = iterator4.next();
                            CharTransform transform = CharTransform.of(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            codes4[length4] = transform.fromCode(code - (table[length4 % table.length] ^ key4 + length4));
                            length4++;
                        }
                        paramTypes[4] = Class.forName(new String(codes4, 0, length4));
                        Object[] params = {currentUserId, bankUserNo, payDate, bankNm, currentSalesNo};
                        Method method = targetClass.getDeclaredMethod(ReflectHelper.decode("",
                                (short) (RandomSource3.nextInt() ^ 0xfffffd9a), (short) (RandomSource3.nextInt() ^ 0xffff9fb9)), paramTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(this, params);
                            break;
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    // Mode 700001 runs a no-argument handler by reflection.
                    if (type == 700001) {
                        Class<?> targetClass = Class.forName(CryptoUtil3.decode("",
                                (short) (PcgRandom.nextInt() ^ 0xffffe862)));
                        Class[] paramTypes = new Class[0];
                        Object[] params = new Object[0];
                        Method method = targetClass.getDeclaredMethod(PlatformUtils.decodePair("",
                                (short) (SeededRandom.nextInt() ^ 0x34a5), (short) (SeededRandom.nextInt() ^ 0x64aa)), paramTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(this, params);
                            break;
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    // For mode 700002, an empty resultCode picks the five-argument call. Any other
                    // value adds resultCode as a sixth argument after bankNo.
                    if (type == 700002) {
                        bankNo = bankList.get(index).bankNo;
                        // resultCode starts as "", so the five-argument path runs until something
                        // assigns a value.
                        if (resultCode.equals("")) {
                            String currentBankNo = bankNo;
                            String currentUserId = userId;
                            String currentDataKey = dataKey;
                            String currentPayCode = payCode;
                            String currentExtraValue = extraValue;
                            Class<?> targetClass = Class.forName(ReflectionUtil.decode("",
                                    (short) (PcgRandom.nextInt() ^ 0xffffe676)));
                            Class[] paramTypes = new Class[5];
                            short key = (short) (LongSlotStore.cachedInt() ^ 0xffff9c6f);
                            short step = (short) (LongSlotStore.cachedInt() ^ 0xffffb732);
                            int[] codes = new int["".length()];
                            StringCharIterator iterator = new StringCharIterator("");
                            int length = 0;
                            while (iterator.hasNext()) {
                                int ch = iterator.next();
                                CharTransform transform = CharTransform.of(ch);
                                codes[length] = transform.fromCode(transform.toCode(ch) - (length * step ^ key));
                                length++;
                            }
                            paramTypes[0] = Class.forName(new String(codes, 0, length));
                            short key2 = (short) (RandomSource.nextInt() ^ 0x1030);
                            int[] codes2 = new int["".length()];
                            StringCharIterator iterator2 = new StringCharIterator("");
                            int length2 = 0;
                            while (iterator2.hasNext()) {
                                int ch = iterator2.next();
                                CharTransform transform = CharTransform.of(ch);
                                codes2[length2] = transform.fromCode(transform.toCode(ch) - (key2 + key2 + key2 + length2));
                                length2++;
                            }
                            paramTypes[1] = Class.forName(new String(codes2, 0, length2));
                            paramTypes[2] = Class.forName(ApkVerifier.decode("",
                                    (short) (SeededRandom.nextInt() ^ 0x5bb3)));
                            short key3 = (short) (RandomSource3.nextInt() ^ 0xffff9180);
                            int[] codes3 = new int["".length()];
                            StringCharIterator iterator3 = new StringCharIterator("");
                            int length3 = 0;
                            while (iterator3.hasNext()) {
                                int ch = iterator3.next();
                                CharTransform transform = CharTransform.of(ch);
                                codes3[length3] = transform.fromCode(transform.toCode(ch) - (key3 ^ length3));
                                length3++;
                            }
                            paramTypes[3] = Class.forName(new String(codes3, 0, length3));
                            short key4 = (short) (SeededRandom.nextInt() ^ 0x6976);
                            short step4 = (short) (SeededRandom.nextInt() ^ 0x475a);
                            int[] codes4 = new int["".length()];
                            StringCharIterator iterator4 = new StringCharIterator("");
                            int length4 = 0;
                            while (iterator4.hasNext()) {
                                int ch = iterator4.next();
                                CharTransform transform = CharTransform.of(ch);
                                codes4[length4] = transform.fromCode(key4 + length4 + transform.toCode(ch) - step4);
                                length4++;
                            }
                            paramTypes[4] = Class.forName(new String(codes4, 0, length4));
                            Object[] params = {currentBankNo, currentUserId, currentDataKey, currentPayCode, currentExtraValue};
                            short key5 = (short) (LongSlotStore.cachedInt() ^ 0xffffc5e6);
                            short step5 = (short) (LongSlotStore.cachedInt() ^ 0xffffbab9);
                            int[] codes5 = new int["".length()];
                            StringCharIterator iterator5 = new StringCharIterator("");
                            int length5 = 0;
                            while (iterator5.hasNext()) {
                                int ch = iterator5.next();
                                CharTransform transform = CharTransform.of(ch);
                                int code = transform.toCode(ch);
                                short[] table = ShortLookupTable.values;
                                codes5[length5] = transform.fromCode((table[length5 % table.length] ^ key5 + key5 + length5 * step5) + code);
                                length5++;
                            }
                            Method method = targetClass.getDeclaredMethod(new String(codes5, 0, length5), paramTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(this, params);
                                break;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        String currentBankNo = bankNo;
                        String currentResultCode = resultCode;
                        String currentUserId = userId;
                        String currentDataKey = dataKey;
                        String currentPayCode = payCode;
                        String currentExtraValue = extraValue;
                        short key = (short) (RandomSource.nextInt() ^ 0x5028);
                        short step = (short) (RandomSource.nextInt() ^ 0x7b11);
                        int[] codes = new int[""
                                .length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int ch = iterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes[length] = transform.fromCode((length * step ^ key) + transform.toCode(ch));
                            length++;
                        }
                        Class<?> targetClass = Class.forName(new String(codes, 0, length));
                        Class[] paramTypes = new Class[6];
                        short key2 = (short) (RandomSource.nextInt() ^ 0x1452);
                        int[] codes2 = new int["".length()];
                        StringCharIterator iterator2 = new StringCharIterator("");
                        int length2 = 0;
                        while (iterator2.hasNext()) {
                            int ch = iterator2.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes2[length2] = transform.fromCode(transform.toCode(ch) - (key2 + length2));
                            length2++;
                        }
                        paramTypes[0] = Class.forName(new String(codes2, 0, length2));
                        paramTypes[1] = Class.forName(CryptoUtil.decrypt("",
                                (short) (LongSlotStore.cachedInt() ^ 0xfffff7c1), (short) (LongSlotStore.cachedInt() ^ 0xffff9010)));
                        paramTypes[2] = Class.forName(PlatformUtils.decode("",
                                (short) (SeededRandom.nextInt() ^ 0x6ac6)));
                        paramTypes[3] = Class.forName(CipherUtil.decode("",
                                (short) (RandomSource3.nextInt() ^ 0xffff9bb6)));
                        short key3 = (short) (SeededRandom.nextInt() ^ 0x176);
                        int[] codes3 = new int["".length()];
                        StringCharIterator iterator3 = new StringCharIterator("");
                        int length3 = 0;
                        while (iterator3.hasNext()) {
                            int ch = iterator3.next();
                            CharTransform transform = CharTransform.of(ch);
                            codes3[length3] = transform.fromCode(key3 + key3 + key3 + length3 + transform.toCode(ch));
                            length3++;
                        }
                        paramTypes[4] = Class.forName(new String(codes3, 0, length3));
                        paramTypes[5] = Class.forName(ArchiveChecker.decodePair("",
                                (short) (BitStateHolder.currentState() ^ 0x4a97), (short) (BitStateHolder.currentState() ^ 0x388a)));
                        // The arguments follow the six parameter types in order: bankNo,
                        // resultCode, userId, dataKey, payCode, extraValue.
                        Object[] params = {currentBankNo, currentResultCode, currentUserId, currentDataKey, currentPayCode,
                                currentExtraValue};
                        short key4 = (short) (RandomSource2.nextInt() ^ 0x29b6);
                        int[] codes4 = new int["".length()];
                        StringCharIterator iterator4 = new StringCharIterator("");
                        int length4 = 0;
                        while (iterator4.hasNext()) {
                            int ch = iterator4.next();
                            CharTransform transform = CharTransform.of(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            codes4[length4] = transform.fromCode(code - (table[length4 % table.length] ^ key4 + length4));
                            length4++;
                        }
                        Method method = targetClass.getDeclaredMethod(new String(codes4, 0, length4), paramTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(this, params);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    break;
                }
            // Handles a page of UseDataResult rows: append, first page or empty, then the count
            // and amount lines.
            case 82:
                {
                    ArrayList list = (ArrayList) args[0];
                    UseInfoDetailResult2 result = (UseInfoDetailResult2) args[1];
                    // Append path: rows go onto the existing adapter and the cursor advances. The
                    // page must hold at least one row, because the next key is read from
                    // list.get(0).
                    if (loadingMore) {
                        for (int i = 0; i < list.size(); i++) {
                            adapter.addItem((UseDataResult) list.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        loadingMore = false;
                        useInfoDetailResult2.SeData = result.SeData;
                        useInfoDetailResult2.NextKey = ((UseDataResult) list.get(0)).nextKey;
                        break;
                    }
                    // The empty layout is shown first and is hidden again only when totalCount is
                    // present and differs from the fixed no-count text.
                    emptyLayout.setVisibility(View.VISIBLE);
                    String totalCount = result.totalCount;
                    short key = (short) (SeededRandom.nextInt() ^ 0x59ed);
                    short step = (short) (SeededRandom.nextInt() ^ 0x42e9);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode(transform.toCode(ch) - (key + length) + step);
                        length++;
                    }
                    String noCount = new String(codes, 0, length);
                    // A null totalCount takes the empty branch. A non-null one is compared with
                    // noCount, which is reused below as the amount text when totalSum is null.
                    if (totalCount != null && !result.totalCount.equals(noCount)) {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        String code = resultCode;
                        // A new UseInfoAdapter4 replaces any earlier one and is given resultCode
                        // along with the rows.
                        UseInfoAdapter4 newAdapter = adapter = new UseInfoAdapter4(list, this, code);
                        recyclerView.setAdapter(newAdapter);
                        adapter.notifyDataSetChanged();
                        useInfoDetailResult2.SeData = result.SeData;
                        useInfoDetailResult2.NextKey = ((UseDataResult) list.get(0)).nextKey;
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        emptyMessageView.setText(CryptoUtil3.decode("",
                                (short) (PcgRandom.nextInt() ^ 0xffffc3f8)));
                    }
                    // A missing totalCount gets a fixed count line; otherwise the line is a
                    // prefix, the server's totalCount and a suffix.
                    if (result.totalCount == null) {
                        TextView view = countText;
                        short key2 = (short) (RandomSource.nextInt() ^ 0x488c);
                        short step2 = (short) (RandomSource.nextInt() ^ 0x7600);
                        int[] codes2 = new int["".length()];
                        StringCharIterator iterator2 = new StringCharIterator("");
                        int length2 = 0;
                        while (iterator2.hasNext()) {
                            int ch = iterator2.next();
                            CharTransform transform = CharTransform.of(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            codes2[length2] = transform.fromCode(code - (table[length2 % table.length] ^ length2 * step2 + key2));
                            length2++;
                        }
                        view.setText(new String(codes2, 0, length2));
                    } else {
                        TextView view = countText;
                        short key2 = (short) (PcgRandom.nextInt() ^ 0xffffd0c1);
                        int[] codes2 = new int["".length()];
                        StringCharIterator iterator2 = new StringCharIterator("");
                        int length2 = 0;
                        while (iterator2.hasNext()) {
                            int ch = iterator2.next();
                            CharTransform transform = CharTransform.of(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            codes2[length2] = transform.fromCode((table[length2 % table.length] ^ key2 + key2 + length2) + code);
                            length2++;
                        }
                        String prefix = new String(codes2, 0, length2);
                        view.setText(new StringBuilder(prefix).append(result.totalCount)
                                .append(ReflectionUtils.decodePair("", (short) (BitStateHolder.currentState() ^ 0x6780),
                                (short) (BitStateHolder.currentState() ^ 0x4d24))).toString());
                    }
                    // A null totalSum reuses the no-count text; otherwise the sum is passed
                    // through AppUtils.formatAmount.
                    if (result.totalSum == null) {
                        amountText.setText(noCount);
                    } else {
                        amountText.setText(AppUtils.formatAmount(result.totalSum));
                    }
                    // The bank title and balance lines are blanked for this page type.
                    bankText.setText("");
                    balanceText.setText("");
                    break;
                }
            // Calls Activity.finish directly, bypassing this class's override, then applies the
            // exit animation, which overridePendingTransition expects right after finish.
            case 87:
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            // Back handling: the base back action runs first, then any open bank dialog is
            // dismissed and forgotten, log lines are written, and finish() routes through
            // dispatch.
            case 88:
                {
                    super.onBackPressed();
                    // The dialog is dismissed here because a dialog still showing when its
                    // activity goes away triggers a leaked-window error on Android.
                    BankInquiryDialog currentDialog = dialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                        dialog = null;
                        DebugLog.logMessage(PlatformUtils.decodePair("",
                                (short) (LongSlotStore.cachedInt() ^ 0xfffff18f), (short) (LongSlotStore.cachedInt() ^ 0xffffa8a6)));
                    }
                    short key = (short) (SeededRandom.nextInt() ^ 0x1099);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        int code = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        codes[length] = transform.fromCode((table[length % table.length] ^ key + key + length) + code);
                        length++;
                    }
                    DebugLog.logMessage(new String(codes, 0, length));
                    finish();
                    break;
                }
            // Unmatched ids go to the base class with the already reduced caseId.
            default:
                return super.dispatchUiCall(caseId, args);
        }
        return null;
    }

    /**
     * Forwards one UseInfoDetailResult as os[0].
     */
    private void showDetailResult(UseInfoDetailResult detailResult) {
        dispatch(431676, detailResult);
    }

    /**
     * Passes the literal id 82. Whether it reaches case 82 depends on both divisors, here and in
     * dispatchOther, having a magnitude larger than 82.
     */
    private void showUseInfo(ArrayList<UseDataResult> list, UseInfoDetailResult2 detailResult) {
        dispatch(82, list, detailResult);
    }

    /**
     * Forwards one SettingInfoDetailResult as os[0].
     */
    private void showSettingDetail(SettingInfoDetailResult detailResult) {
        dispatch(352308, detailResult);
    }

    /**
     * Forwards the picked index boxed as an Integer; the receiving case unboxes it.
     */
    private void selectBank(int index) {
        dispatch(183643, index);
    }

    /**
     * The list result goes first and the detail result second, matching the casts in the receiving
     * case.
     */
    private void showSettingList(SettingInfoListResult infoListResult, SettingInfoDetailResult infoDetailResult) {
        dispatch(377120, infoListResult, infoDetailResult);
    }

    /**
     * Six strings follow the activity in the order bankNo, resultCode, userId, dataKey, payCode,
     * extraValue, the order the six-string reflective cases pass them on.
     */
    public static void requestUseInfoWithResult(IxdeDorUseInfoActivity activity, String bankNo, String resultCode, String userId,
            String dataKey, String payCode, String extraValue) {
        dispatchStatic(466370, activity, bankNo, resultCode, userId, dataKey, payCode, extraValue);
    }

    /**
     * Overload taking a UseInfoDetailResult2 and a string; the two arguments follow the activity
     * in that order.
     */
    public static void openDetail(IxdeDorUseInfoActivity activity, UseInfoDetailResult2 detailInfo, String resultCode) {
        dispatchStatic(129051, activity, detailInfo, resultCode);
    }

    /**
     * The 700003 setup calls this with selectedIndex as its argument.
     */
    private void requestUseInfo(int type) {
        dispatch(119145, type);
    }

    /**
     * Date selector row, shown only in mode 700003.
     */
    public RelativeLayout dateSelectLayout;
    /**
     * Pay-date line, built from the selected entry's payDate split into year, month and day parts.
     */
    public TextView payDateText;
    /**
     * Shows the division type in mode 700002; one of three texts is set according to divisionFlag.
     */
    public TextView typeText;
    public UseInfoAdapter2 useInfoAdapter;
    public RelativeLayout infoLayout;
    public ImageView selectImage;
    public TransDetailAdapter transDetailAdapter;
    public RelativeLayout selectCardLayout;
    public RelativeLayout headLayout;
    public RelativeLayout cardInfoLayout;
    public RelativeLayout itemSelectLayout;
    /**
     * Adapter for setting-info rows, replaced on a first page and appended to while loadingMore is
     * set.
     */
    public UseInfoDetailAdapter settingInfoAdapter;
    /**
     * Card code read from a string extra in modes 700002 and 700003 and passed to the reflective
     * requests in 700002.
     */
    public String cardCode = "";
    public String periodCode = "";
    /**
     * Read from a string extra in mode 700002; its value decides which of three request calls
     * runs, and two of them also receive it.
     */
    public String divisionFlag = "";
    public String requestDate = "";

    // Dispatches by case number; cases not handled here go on to dispatchOther.
    private Object dispatch(int i, Object... os) {
        // Any Throwable from a case or from dispatchOther is caught once here and rethrown
        // unchecked, so the void wrappers need no throws clause.
        try {
            // The divisor comes from RandomSource2.nextInt(); dispatchOther reduces the result
            // again with a fresh call.
            int caseNo = i % (0x5a775ccf ^ RandomSource2.nextInt());
            switch (caseNo) {
                // Handles a page of UseInfoDetailListResult rows for the selected bank: append,
                // empty or first page, then the count and pay-date lines.
                case 83:
                    {
                        List list = (List) os[0];
                        UseInfoDetailResult result = (UseInfoDetailResult) os[1];
                        // The append path needs a non-empty page, since the next key comes from
                        // list.get(0).
                        if (loadingMore) {
                            for (int index = 0; index < list.size(); index++) {
                                useInfoAdapter.addItem((UseInfoDetailListResult) list.get(index));
                            }
                            useInfoAdapter.notifyDataSetChanged();
                            loadingMore = false;
                            useInfoDetailResult.NextKey = ((UseInfoDetailListResult) list.get(0)).nextKey;
                            useInfoDetailResult.SeData = result.SeData;
                            break;
                        }
                        // On an empty first page, totalPayText and amountText both get the same
                        // fixed text, and the cursor is left as it was.
                        if (list.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            emptyMessageView.setText(ReflectionUtils.decodeSingle("",
                                    (short) (BitStateHolder.stateValue() ^ 0x6aef)));
                            TextView view = totalPayText;
                            short key = (short) (RandomSource3.nextInt2() ^ 0xffff8405);
                            int[] codes = new int["".length()];
                            StringCharIterator chars = new StringCharIterator("");
                            int length = 0;
                            // Decode the obfuscated string character by character.
                            while (chars.hasNext()) {
                                int ch = chars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                codes[length] = transform.fromCode((key ^ length) + transform.toCode(ch));
                                length++;
                            }
                            String text = new String(codes, 0, length);
                            view.setText(text);
                            amountText.setText(text);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            rBankResult bank = bankList.get(selectedIndex);
                            // UseInfoAdapter2 is given the selected bank entry along with the
                            // rows.
                            UseInfoAdapter2 adapter = useInfoAdapter = new UseInfoAdapter2(list, this, bank);
                            recyclerView.setAdapter(adapter);
                            TextView view = totalPayText;
                            // The selected bank's totalPay is parsed and formatted with the same
                            // pattern for both total views; it must be an integer string.
                            Object[] formatArgs = {Integer.parseInt(bankList.get(selectedIndex).totalPay)};
                            String format = CryptoUtil3.decodeKey("", (short) (RandomSource2.nextInt() ^ 0x7b20));
                            view.setText(String.format(format, formatArgs));
                            amountText.setText(String.format(format, Integer.valueOf(Integer.parseInt(bankList.get(selectedIndex).totalPay))));
                            useInfoDetailResult.NextKey = ((UseInfoDetailListResult) list.get(0)).nextKey;
                            useInfoDetailResult.SeData = result.SeData;
                        }
                        TextView view = countText;
                        String prefix = ApkVerifier.decodePair("", (short) (PcgRandom.nextInt() ^ 0xffff915f),
                                (short) (PcgRandom.nextInt() ^ 0xffff8f84));
                        // The count shown is the number of rows in this page, not a server total.
                        view.setText(new StringBuilder(prefix).append(list.size())
                                .append(CryptoUtil.decode("", (short) (SeededRandom.nextInt() ^ 0xd2f),
                                (short) (SeededRandom.nextInt() ^ 0x5ce9))).toString());
                        TextView dateView = payDateText;
                        short xorKey = (short) (SeededRandom.nextInt() ^ 0x861);
                        short stepKey = (short) (SeededRandom.nextInt() ^ 0x4008);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int length = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[length] = transform.fromCode((length * stepKey ^ xorKey) + transform.toCode(ch));
                            length++;
                        }
                        String datePrefix = new String(codes, 0, length);
                        // payDate must hold at least eight characters in yyyyMMdd order. For
                        // example, "12345678" yields 1234, 56 and 78 joined by the separator,
                        // while a shorter value throws StringIndexOutOfBoundsException.
                        StringBuilder builder = new StringBuilder(datePrefix).append(bankList.get(selectedIndex).payDate.substring(0, 4));
                        short separatorKey = (short) (PcgRandom.nextInt() ^ 0xffffd631);
                        int[] separatorCodes = new int["".length()];
                        StringCharIterator separatorChars = new StringCharIterator("");
                        int separatorLength = 0;
                        while (separatorChars.hasNext()) {
                            int ch = separatorChars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            separatorCodes[separatorLength] = transform.fromCode(transform.toCode(ch) - (separatorKey + separatorLength));
                            separatorLength++;
                        }
                        String separator = new String(separatorCodes, 0, separatorLength);
                        dateView.setText(builder.append(separator).append(bankList.get(selectedIndex).payDate.substring(4, 6)).append(separator)
                                .append(bankList.get(selectedIndex).payDate.substring(6, 8)).toString());
                        break;
                    }
                // Handles a setting-info page. Rows come from result.detList, the next key from
                // result.NextKey and SeData from the detail result.
                case 84:
                    {
                        SettingInfoListResult result = (SettingInfoListResult) os[0];
                        SettingInfoDetailResult detailResult = (SettingInfoDetailResult) os[1];
                        List<UseInfoDetailListResult> detList = result.detList;
                        // The append path expects detList to be non-null, since its size is read
                        // directly.
                        if (loadingMore) {
                            for (int index = 0; index < detList.size(); index++) {
                                settingInfoAdapter.addItem(detList.get(index));
                            }
                            settingInfoAdapter.notifyDataSetChanged();
                            loadingMore = false;
                            settingInfoDetailResult.SeData = detailResult.SeData;
                            settingInfoDetailResult.NextKey = result.NextKey;
                            break;
                        }
                        // A null or empty detList shows the empty layout and leaves the cursor
                        // unchanged.
                        if (result.detList != null && result.detList.size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            List<UseInfoDetailListResult> items = result.detList;
                            rBankResult bank = bankList.get(selectedIndex);
                            UseInfoDetailAdapter adapter = settingInfoAdapter = new UseInfoDetailAdapter(items, this, bank);
                            recyclerView.setAdapter(adapter);
                            emptyLayout.setVisibility(View.GONE);
                            settingInfoDetailResult.SeData = detailResult.SeData;
                            settingInfoDetailResult.NextKey = result.NextKey;
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            emptyMessageView.setText(CryptoUtil.decodeShifted("",
                                    (short) (PcgRandom.nextInt() ^ 0xffff8aef), (short) (PcgRandom.nextInt() ^ 0xffff945d)));
                        }
                        TextView view = amountText;
                        // amountText uses the selected bank's amt, while totalPayText uses the
                        // amountValue field; both go through Integer.parseInt.
                        Object[] formatArgs = {Integer.parseInt(bankList.get(selectedIndex).amt)};
                        short key = (short) (SeedGenerator.getIntSeed() ^ 0xffffd27f);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int length = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[length] = transform.fromCode(key + length + transform.toCode(ch));
                            length++;
                        }
                        String format = new String(codes, 0, length);
                        view.setText(String.format(format, formatArgs));
                        totalPayText.setText(String.format(format, Integer.valueOf(Integer.parseInt(amountValue))));
                        TextView dateView = payDateText;
                        short dateKey = (short) (RandomSource2.nextInt() ^ 0x2e05);
                        int[] dateCodes = new int["".length()];
                        StringCharIterator dateChars = new StringCharIterator("");
                        int dateLength = 0;
                        while (dateChars.hasNext()) {
                            int ch = dateChars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            dateCodes[dateLength] = transform.fromCode(dateKey + dateKey + dateLength + transform.toCode(ch));
                            dateLength++;
                        }
                        String datePrefix = new String(dateCodes, 0, dateLength);
                        // Same yyyyMMdd split as the detail page, with a separator from a helper.
                        StringBuilder builder = new StringBuilder(datePrefix).append(bankList.get(selectedIndex).payDate.substring(0, 4));
                        String separator = ReflectionUtil.transformText("", (short) (RandomSource2.nextInt() ^ 0x5f56));
                        dateView.setText(builder.append(separator).append(bankList.get(selectedIndex).payDate.substring(4, 6)).append(separator)
                                .append(bankList.get(selectedIndex).payDate.substring(6, 8)).toString());
                        break;
                    }
                // Handles a page of TransDetailUseResult rows; only pNextKey is kept as the
                // cursor.
                case 85:
                    {
                        List list = (List) os[0];
                        if (loadingMore) {
                            for (int index = 0; index < list.size(); index++) {
                                transDetailAdapter.addItem((TransDetailUseResult) list.get(index));
                            }
                            transDetailAdapter.notifyDataSetChanged();
                            loadingMore = false;
                            transDetailUseResult.pNextKey = ((TransDetailUseResult) list.get(0)).pNextKey;
                            break;
                        }
                        // An empty first page sets the empty texts and leaves before the count,
                        // amount and date work.
                        if (list.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            emptyMessageView.setText(ArchiveChecker.decodeWide("",
                                    (short) (PcgRandom.nextInt() ^ 0xfffff3f8), (short) (PcgRandom.nextInt() ^ 0xffffbe13)));
                            countText.setText(ReflectHelper.decodeString("", (short) (PcgRandom.nextInt() ^ 0xfffff4c8)));
                            TextView view = totalPayText;
                            short key = (short) (SeededRandom.nextInt() ^ 0x551);
                            short offset = (short) (SeededRandom.nextInt() ^ 0x708b);
                            int[] codes = new int["".length()];
                            StringCharIterator chars = new StringCharIterator("");
                            int length = 0;
                            while (chars.hasNext()) {
                                int ch = chars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                codes[length] = transform.fromCode(transform.toCode(ch) - (key + length) + offset);
                                length++;
                            }
                            view.setText(new String(codes, 0, length));
                            break;
                        }
                        // The cursor and both totals come from the first row: totalCnt for the
                        // count line and totalAmt for the amount.
                        transDetailUseResult.pNextKey = ((TransDetailUseResult) list.get(0)).pNextKey;
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        TransDetailAdapter adapter = transDetailAdapter = new TransDetailAdapter(list, this);
                        recyclerView.setAdapter(adapter);
                        TextView view = countText;
                        short key = (short) (BitStateHolder.stateValue() ^ 0x6786);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int length = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[length] = transform.fromCode(transform.toCode(ch) - (key + key + length));
                            length++;
                        }
                        String prefix = new String(codes, 0, length);
                        StringBuilder builder = new StringBuilder(prefix)
                                .append(((TransDetailUseResult) list.get(0)).totalCnt);
                        short addKey = (short) (RandomSource3.nextInt2() ^ 0xffffebb8);
                        short stepKey = (short) (RandomSource3.nextInt2() ^ 0xffffb767);
                        int[] suffixCodes = new int["".length()];
                        StringCharIterator suffixChars = new StringCharIterator("");
                        int suffixLength = 0;
                        while (suffixChars.hasNext()) {
                            int ch = suffixChars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            suffixCodes[suffixLength] = transform.fromCode(code - (table[suffixLength % table.length] ^ suffixLength * stepKey + addKey));
                            suffixLength++;
                        }
                        view.setText(builder.append(new String(suffixCodes, 0, suffixLength)).toString());
                        TextView amountView = totalPayText;
                        // totalAmt is parsed as a float and rounded to the nearest int: "1234.5"
                        // gives 1235 and "1234.4" gives 1234. A non-numeric value throws
                        // NumberFormatException.
                        Object[] formatArgs = {Math.round(Float.parseFloat(((TransDetailUseResult) list.get(0)).totalAmt))};
                        short formatKey = (short) (SeededRandom.nextInt() ^ 0x7857);
                        int[] formatCodes = new int["".length()];
                        StringCharIterator formatChars = new StringCharIterator("");
                        int formatLength = 0;
                        while (formatChars.hasNext()) {
                            int ch = formatChars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            formatCodes[formatLength] = transform.fromCode((table[formatLength % table.length] ^ formatKey + formatKey + formatLength) + code);
                            formatLength++;
                        }
                        amountView.setText(String.format(new String(formatCodes, 0, formatLength), formatArgs));
                        break;
                    }
                // Mode-specific setup: reads the bank list, the selected index and other extras
                // for the mode, sets which layouts show, and starts the matching request.
                case 86:
                    {
                        int intValue = (Integer) os[0];
                        // The two extra keys are computed once and shared by all three branches.
                        String indexExtraKey = ReflectionUtils.decodePair("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8094),
                                (short) (SeedGenerator.getIntSeed() ^ 0xffff9272));
                        String listExtraKey = ReflectionUtils.decodeSingle("", (short) (RandomSource.nextInt() ^ 0x68a0));
                        // Mode 700001 hides the selector, header and info areas, reads extraValue,
                        // and runs a no-argument handler.
                        if (intValue == 700001) {
                            selectCardLayout.setVisibility(View.GONE);
                            bankList = (ArrayList) getIntent().getSerializableExtra(listExtraKey);
                            selectedIndex = getIntent().getIntExtra(indexExtraKey, 0);
                            headLayout.setVisibility(View.GONE);
                            extraValue = getIntent()
                                    .getStringExtra(ApkVerifier.decodeSingleKey("",
                                    (short) (SeedGenerator.getIntSeed() ^ 0xffffba88)));
                            infoLayout.setVisibility(View.GONE);
                            Class<?> targetClass = Class.forName(CryptoUtil3.decodeKey("",
                                    (short) (RandomSource3.nextInt2() ^ 0xffffb085)));
                            Class[] paramTypes = new Class[0];
                            Object[] args = new Object[0];
                            short addKey = (short) (SeededRandom.nextInt() ^ 0x674b);
                            short subKey = (short) (SeededRandom.nextInt() ^ 0x17fe);
                            int[] codes = new int["".length()];
                            StringCharIterator chars = new StringCharIterator("");
                            int length = 0;
                            while (chars.hasNext()) {
                                int ch = chars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                codes[length] = transform.fromCode(addKey + length + transform.toCode(ch) - subKey);
                                length++;
                            }
                            // Calls the target method by reflection and rethrows what it throws.
                            Method declaredMethod = targetClass.getDeclaredMethod(new String(codes, 0, length), paramTypes);
                            try {
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(this, args);
                                break;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        // Mode 700002 shows the info area and item selector, hides the card area,
                        // and reads bankNo from the entry at the intent's index, which must be
                        // valid for that list.
                        if (intValue == 700002) {
                            infoLayout.setVisibility(View.VISIBLE);
                            itemSelectLayout.setVisibility(View.VISIBLE);
                            cardInfoLayout.setVisibility(View.GONE);
                            bankList = (ArrayList) getIntent().getSerializableExtra(listExtraKey);
                            int index = selectedIndex = getIntent().getIntExtra(indexExtraKey, 0);
                            bankNo = bankList.get(index).bankNo;
                            cardCode = getIntent()
                                    .getStringExtra(CryptoUtil.decode("",
                                    (short) (RandomSource3.nextInt2() ^ 0xfffff160), (short) (RandomSource3.nextInt2() ^ 0xffff8bd4)));
                            Intent intent = getIntent();
                            short startXorKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffdb5f);
                            short startStepKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffdcd2);
                            int[] startCodes = new int["".length()];
                            StringCharIterator startChars = new StringCharIterator("");
                            int startLength = 0;
                            while (startChars.hasNext()) {
                                int ch = startChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                startCodes[startLength] = transform.fromCode((startLength * startStepKey ^ startXorKey) + transform.toCode(ch));
                                startLength++;
                            }
                            startDate = intent.getStringExtra(new String(startCodes, 0, startLength));
                            Intent endIntent = getIntent();
                            short endKey = (short) (SeededRandom.nextInt() ^ 0x4ca2);
                            int[] endCodes = new int["".length()];
                            StringCharIterator endChars = new StringCharIterator("");
                            int endLength = 0;
                            while (endChars.hasNext()) {
                                int ch = endChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                endCodes[endLength] = transform.fromCode(transform.toCode(ch) - (endKey + endLength));
                                endLength++;
                            }
                            endDate = endIntent.getStringExtra(new String(endCodes, 0, endLength));
                            Intent flagIntent = getIntent();
                            short flagKey = (short) (PcgRandom.nextInt() ^ 0xffff8c0b);
                            short flagOffset = (short) (PcgRandom.nextInt() ^ 0xffff9f59);
                            int[] flagCodes = new int["".length()];
                            StringCharIterator flagChars = new StringCharIterator("");
                            int flagLength = 0;
                            while (flagChars.hasNext()) {
                                int ch = flagChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                flagCodes[flagLength] = transform.fromCode(transform.toCode(ch) - (flagKey + flagLength) - flagOffset);
                                flagLength++;
                            }
                            // divisionFlag must be present, since a null extra throws
                            // NullPointerException at equals. Two fixed values pick six-argument
                            // calls that include the flag, "" picks a five-argument call without
                            // it, and any other value starts nothing.
                            if ((divisionFlag = flagIntent.getStringExtra(new String(flagCodes, 0, flagLength)))
                                    .equals(PlatformUtils.decodeText("", (short) (SeedGenerator.getIntSeed() ^ 0xffffdff2)))) {
                                typeText.setText(CipherUtil.decode("", (short) (BitStateHolder.stateValue() ^ 0x37f2)));
                                String argBankNo = bankNo;
                                String argDivision = divisionFlag;
                                String argCardCode = cardCode;
                                String argStartDate = startDate;
                                String argEndDate = endDate;
                                String argRequestDate = requestDate;
                                short classKey = (short) (LongSlotStore.cachedInt() ^ 0xfffffced);
                                int[] classCodes = new int[""
                                        .length()];
                                StringCharIterator classChars = new StringCharIterator("");
                                int classLength = 0;
                                while (classChars.hasNext()) {
                                    int ch = classChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    classCodes[classLength] = transform.fromCode(classKey + classKey + classKey + classLength + transform.toCode(ch));
                                    classLength++;
                                }
                                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                                Class[] paramTypes = new Class[6];
                                short firstKey = (short) (RandomSource2.nextInt() ^ 0x47f1);
                                short firstOffset = (short) (RandomSource2.nextInt() ^ 0x7979);
                                int[] firstCodes = new int["".length()];
                                StringCharIterator firstChars = new StringCharIterator("");
                                int firstLength = 0;
                                while (firstChars.hasNext()) {
                                    int ch = firstChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    firstCodes[firstLength] = transform.fromCode(firstKey + firstLength + transform.toCode(ch) + firstOffset);
                                    firstLength++;
                                }
                                paramTypes[0] = Class.forName(new String(firstCodes, 0, firstLength));
                                paramTypes[1] = Class.forName(ReflectHelper.decodeString("",
                                        (short) (PcgRandom.nextInt() ^ 0xffffd9a0)));
                                paramTypes[2] = Class.forName(ReflectHelper.decodeRange("",
                                        (short) (RandomSource2.nextInt() ^ 0x6733), (short) (RandomSource2.nextInt() ^ 0x4115)));
                                paramTypes[3] = Class.forName(CryptoUtil3.decodeName("",
                                        (short) (SeededRandom.nextInt() ^ 0x1202)));
                                paramTypes[4] = Class.forName(PlatformUtils.decodeName("",
                                        (short) (LongSlotStore.cachedInt() ^ 0xffff98f1), (short) (LongSlotStore.cachedInt() ^ 0xffffc56c)));
                                short lastKey = (short) (LongSlotStore.cachedInt() ^ 0xffffe070);
                                int[] lastCodes = new int["".length()];
                                StringCharIterator lastChars = new StringCharIterator("");
                                int lastLength = 0;
                                while (lastChars.hasNext()) {
                                    int ch = lastChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    int code = transform.toCode(ch);
                                    short[] table = ShortLookupTable.values;
                                    lastCodes[lastLength] = transform.fromCode((table[lastLength % table.length] ^ lastKey + lastKey + lastLength) + code);
                                    lastLength++;
                                }
                                paramTypes[5] = Class.forName(new String(lastCodes, 0, lastLength));
                                // The six arguments follow the parameter types in order, with
                                // divisionFlag second.
                                Object[] args = {argBankNo, argDivision, argCardCode, argStartDate, argEndDate, argRequestDate};
                                Method declaredMethod = targetClass.getDeclaredMethod(ReflectionUtils.decodePair("",
                                        (short) (SeedGenerator.getIntSeed() ^ 0xfffffddb),
                                        (short) (SeedGenerator.getIntSeed() ^ 0xffffdeb3)), paramTypes);
                                try {
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(this, args);
                                    break;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                            if (divisionFlag.equals(ReflectionUtils.decodeSingle("", (short) (RandomSource3.nextInt2() ^ 0xfffffcc2)))) {
                                typeText.setText(ApkVerifier.decodeSingleKey("", (short) (BitStateHolder.stateValue() ^ 0x4bf6)));
                                String argBankNo = bankNo;
                                String argDivision = divisionFlag;
                                String argCardCode = cardCode;
                                String argStartDate = startDate;
                                String argEndDate = endDate;
                                String argRequestDate = requestDate;
                                short classKey = (short) (LongSlotStore.cachedInt() ^ 0xffff8457);
                                int[] classCodes = new int[""
                                        .length()];
                                StringCharIterator classChars = new StringCharIterator("");
                                int classLength = 0;
                                while (classChars.hasNext()) {
                                    int ch = classChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    classCodes[classLength] = transform.fromCode(transform.toCode(ch) - (classKey ^ classLength));
                                    classLength++;
                                }
                                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                                Class[] paramTypes = new Class[6];
                                short firstKey = (short) (RandomSource2.nextInt() ^ 0x6727);
                                short firstOffset = (short) (RandomSource2.nextInt() ^ 0x1e65);
                                int[] firstCodes = new int["".length()];
                                StringCharIterator firstChars = new StringCharIterator("");
                                int firstLength = 0;
                                while (firstChars.hasNext()) {
                                    int ch = firstChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    firstCodes[firstLength] = transform.fromCode(firstKey + firstLength + transform.toCode(ch) - firstOffset);
                                    firstLength++;
                                }
                                paramTypes[0] = Class.forName(new String(firstCodes, 0, firstLength));
                                paramTypes[1] = Class.forName(CryptoUtil.decode("",
                                        (short) (RandomSource2.nextInt() ^ 0x433), (short) (RandomSource2.nextInt() ^ 0x393a)));
                                short thirdXorKey = (short) (RandomSource3.nextInt2() ^ 0xffffd3c4);
                                short thirdStepKey = (short) (RandomSource3.nextInt2() ^ 0xffffe238);
                                int[] thirdCodes = new int["".length()];
                                StringCharIterator thirdChars = new StringCharIterator("");
                                int thirdLength = 0;
                                while (thirdChars.hasNext()) {
                                    int ch = thirdChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    thirdCodes[thirdLength] = transform.fromCode((thirdLength * thirdStepKey ^ thirdXorKey) + transform.toCode(ch));
                                    thirdLength++;
                                }
                                paramTypes[2] = Class.forName(new String(thirdCodes, 0, thirdLength));
                                paramTypes[3] = Class.forName(ArchiveChecker.decodeBlock("",
                                        (short) (SeededRandom.nextInt() ^ 0x7654)));
                                paramTypes[4] = Class.forName(CryptoUtil.decodeShifted("",
                                        (short) (RandomSource2.nextInt() ^ 0x3c2c), (short) (RandomSource2.nextInt() ^ 0x7042)));
                                paramTypes[5] = Class.forName(PlatformUtils.decodeText("",
                                        (short) (RandomSource.nextInt() ^ 0x7572)));
                                Object[] args = {argBankNo, argDivision, argCardCode, argStartDate, argEndDate, argRequestDate};
                                short methodKey = (short) (RandomSource2.nextInt() ^ 0x1338);
                                int[] methodCodes = new int["".length()];
                                StringCharIterator methodChars = new StringCharIterator("");
                                int methodLength = 0;
                                while (methodChars.hasNext()) {
                                    int ch = methodChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    methodCodes[methodLength] = transform.fromCode(methodKey + methodKey + methodLength + transform.toCode(ch));
                                    methodLength++;
                                }
                                Method declaredMethod = targetClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), paramTypes);
                                try {
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(this, args);
                                    break;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                            // With an empty flag the call leaves out the division argument and
                            // passes five values.
                            if (divisionFlag.equals("")) {
                                typeText.setText(ReflectionUtil.transformText("",
                                        (short) (SeedGenerator.getIntSeed() ^ 0xffffed63)));
                                String argBankNo = bankNo;
                                String argCardCode = cardCode;
                                String argStartDate = startDate;
                                String argEndDate = endDate;
                                String argRequestDate = requestDate;
                                short classKey = (short) (SeededRandom.nextInt() ^ 0x7731);
                                short classOffset = (short) (SeededRandom.nextInt() ^ 0x2ba4);
                                int[] classCodes = new int[""
                                        .length()];
                                StringCharIterator classChars = new StringCharIterator("");
                                int classLength = 0;
                                while (classChars.hasNext()) {
                                    int ch = classChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    classCodes[classLength] = transform.fromCode(classKey + classLength + transform.toCode(ch) + classOffset);
                                    classLength++;
                                }
                                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                                Class[] paramTypes = new Class[5];
                                paramTypes[0] = Class.forName(ReflectHelper.decodeString("",
                                        (short) (PcgRandom.nextInt() ^ 0xfffff69e)));
                                short secondKey = (short) (RandomSource2.nextInt() ^ 0x40ba);
                                short secondOffset = (short) (RandomSource2.nextInt() ^ 0x7006);
                                int[] secondCodes = new int["".length()];
                                StringCharIterator secondChars = new StringCharIterator("");
                                int secondLength = 0;
                                while (secondChars.hasNext()) {
                                    int ch = secondChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    secondCodes[secondLength] = transform.fromCode(transform.toCode(ch) - (secondKey + secondLength) + secondOffset);
                                    secondLength++;
                                }
                                paramTypes[1] = Class.forName(new String(secondCodes, 0, secondLength));
                                short thirdKey = (short) (LongSlotStore.cachedInt() ^ 0xffffd4e8);
                                int[] thirdCodes = new int["".length()];
                                StringCharIterator thirdChars = new StringCharIterator("");
                                int thirdLength = 0;
                                while (thirdChars.hasNext()) {
                                    int ch = thirdChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    thirdCodes[thirdLength] = transform.fromCode(transform.toCode(ch) - (thirdKey + thirdKey + thirdLength));
                                    thirdLength++;
                                }
                                paramTypes[2] = Class.forName(new String(thirdCodes, 0, thirdLength));
                                paramTypes[3] = Class.forName(PlatformUtils.decodeName("",
                                        (short) (BitStateHolder.stateValue() ^ 0x100c), (short) (BitStateHolder.stateValue() ^ 0x528f)));
                                paramTypes[4] = Class.forName(ReflectionUtil.transformTextShifted("",
                                        (short) (RandomSource2.nextInt() ^ 0x51ff)));
                                Object[] args = {argBankNo, argCardCode, argStartDate, argEndDate, argRequestDate};
                                short methodXorKey = (short) (RandomSource2.nextInt() ^ 0x3cc3);
                                short methodStepKey = (short) (RandomSource2.nextInt() ^ 0x3462);
                                int[] methodCodes = new int["".length()];
                                StringCharIterator methodChars = new StringCharIterator("");
                                int methodLength = 0;
                                while (methodChars.hasNext()) {
                                    int ch = methodChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    methodCodes[methodLength] = transform.fromCode(transform.toCode(ch) - (methodLength * methodStepKey ^ methodXorKey));
                                    methodLength++;
                                }
                                Method declaredMethod = targetClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), paramTypes);
                                try {
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(this, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                            break;
                        }
                        // Mode 700003 shows the date selector, hides the info and header areas,
                        // fills the period label and card code, then requests use info.
                        if (intValue == 700003) {
                            dateSelectLayout.setVisibility(View.VISIBLE);
                            infoLayout.setVisibility(View.GONE);
                            headLayout.setVisibility(View.GONE);
                            bankList = (ArrayList) getIntent().getSerializableExtra(listExtraKey);
                            selectedIndex = getIntent().getIntExtra(indexExtraKey, 0);
                            Intent intent = getIntent();
                            short periodKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffaa88);
                            int[] periodCodes = new int["".length()];
                            StringCharIterator periodChars = new StringCharIterator("");
                            int periodLength = 0;
                            while (periodChars.hasNext()) {
                                int ch = periodChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                periodCodes[periodLength] = transform.fromCode(transform.toCode(ch) - (periodKey + periodKey + periodKey + periodLength));
                                periodLength++;
                            }
                            String period = periodCode = intent.getStringExtra(new String(periodCodes, 0, periodLength));
                            // period is one-based: "1" shows dialogItems[0]. Values outside 1 to 6
                            // throw ArrayIndexOutOfBoundsException, and a null or non-numeric
                            // extra throws NumberFormatException.
                            periodText.setText(dialogItems[Integer.parseInt(period) - 1]);
                            Intent cardIntent = getIntent();
                            short cardKey = (short) (LongSlotStore.cachedInt() ^ 0xffffeb95);
                            int[] cardCodes = new int["".length()];
                            StringCharIterator cardChars = new StringCharIterator("");
                            int cardLength = 0;
                            while (cardChars.hasNext()) {
                                int ch = cardChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                cardCodes[cardLength] = transform.fromCode((cardKey ^ cardLength) + transform.toCode(ch));
                                cardLength++;
                            }
                            cardCode = cardIntent.getStringExtra(new String(cardCodes, 0, cardLength));
                            // requestUseInfo is given selectedIndex, read from the intent just
                            // above.
                            requestUseInfo(selectedIndex);
                        }
                        break;
                    }
                default:
                    // Ids not handled here continue with the already reduced caseNo.
                    return dispatchOther(caseNo, os);
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public TextView wonUnitText;
    public LinearLayout hideAreaLayout;
    /**
     * The request type (700001-700003), set from the intent in initViews; read from outside only
     * through getMode.
     */
    public int mode = 0;

    // All logic is routed through dispatch/dispatchStatic by an integer id.
    public static void onListLoaded(IxdeDorUseInfoActivity activity, List list) {
        // The activity goes first because dispatchStatic casts args[0] to it; the list follows.
        dispatchStatic(287797, activity, list);
    }

    public static void onDetailListLoaded(IxdeDorUseInfoActivity activity, ArrayList list, UseInfoDetailResult2 result) {
        // The ArrayList and its UseInfoDetailResult2 follow the activity in the order the
        // two-argument case casts them.
        dispatchStatic(481275, activity, list, result);
    }

    public static void onIndexSelected(IxdeDorUseInfoActivity activity, int i) {
        // i is boxed for the varargs call and unboxed by the receiving case.
        dispatchStatic(14918, activity, i);
    }

    public static void requestDetail(IxdeDorUseInfoActivity activity, String s, String s1, String s2, String s3, String s4) {
        // Five strings follow the activity and are read by position in the receiving case.
        dispatchStatic(332448, activity, s, s1, s2, s3, s4);
    }

    private void showTransList(List<TransDetailUseResult> list) {
        // Forwards one list of TransDetailUseResult rows as os[0].
        dispatch(322550, list);
    }

    public static void onSettingDetail(IxdeDorUseInfoActivity activity, SettingInfoDetailResult result) {
        // Forwards one SettingInfoDetailResult after the activity.
        dispatchStatic(431673, activity, result);
    }

    public static void requestSummary(IxdeDorUseInfoActivity activity, String s, String s1, String s2, String s3, String s4) {
        // Five strings after the activity, read by position.
        dispatchStatic(49670, activity, s, s1, s2, s3, s4);
    }

    public static void onSettingList(IxdeDorUseInfoActivity activity, SettingInfoListResult result,
            SettingInfoDetailResult result1) {
        // The list result comes before the detail result, matching the receiving case's casts.
        dispatchStatic(391986, activity, result, result1);
    }

    private void loadDetail(String s, String s1, String s2, String s3, String s4, String s5) {
        // Six strings forwarded as os[0] to os[5].
        dispatch(193559, s, s1, s2, s3, s4, s5);
    }

    private void showDetail(UseInfoDetailResult2 result, String s) {
        // The UseInfoDetailResult2 comes before the string.
        dispatch(79452, result, s);
    }

    private void loadSummary(String s, String s1, String s2, String s3, String s4, String s5) {
        // Six strings forwarded as os[0] to os[5].
        dispatch(183632, s, s1, s2, s3, s4, s5);
    }

    public static int getMode(IxdeDorUseInfoActivity activity) {
        // The result is cast to Integer and unboxed to int, so a null from dispatchStatic throws
        // NullPointerException here.
        return (Integer) dispatchStatic(69516, activity);
    }

    private void clearInfo() {
        // Sends no arguments, so the receiving case must not read os[0].
        dispatch(84405);
    }

    private void loadUseInfo(String s, String s1, String s2, String s3, String s4) {
        // Five strings forwarded as os[0] to os[4].
        dispatch(24883, s, s1, s2, s3, s4);
    }

    public static void onUseInfoDetail(IxdeDorUseInfoActivity activity, UseInfoDetailResult result) {
        // Forwards one UseInfoDetailResult after the activity.
        dispatchStatic(89361, activity, result);
    }

    @Override
    public void finish() {
        // Every finish() call, including those made inside the cases, goes through dispatch; only
        // super.finish() actually ends the activity.
        dispatch(342396);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through dispatch; the base back action runs only when a case calls
        // super.onBackPressed.
        dispatch(39776);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before findViewById, and initViews runs last because it uses
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_card_use_info);
        // Each view field is bound once here. The cases dereference them without null checks, so
        // an id missing from the layout fails later with NullPointerException.
        this.recyclerView = (RecyclerView) findViewById(R.id.USE_INFO_RV_LIST);
        this.selectCardLayout = (RelativeLayout) findViewById(R.id.USE_INFO_RL_SELETOR_ZONE);
        this.balanceText = (TextView) findViewById(R.id.USE_INFO_TV_SELETOR_WHAT);
        this.itemSelectLayout = (RelativeLayout) findViewById(R.id.USE_INFO_RL_SELETOR_ZONE2);
        this.subtitleText = (TextView) findViewById(R.id.USE_INFO_TV_SELETOR_WHAT2);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.USEINFO_NODATA);
        this.bankLogo = (ImageView) findViewById(R.id.USEINFO_IV_BANKLOGO);
        this.bankNameText = (TextView) findViewById(R.id.USEINFO_TV_BANKNM);
        this.bankText = (TextView) findViewById(R.id.USE_TV_TITLE);
        this.typeText = (TextView) findViewById(R.id.USE_TV_WON);
        this.bankImage = (ImageView) findViewById(R.id.USE_INFO_IV_BANKLOGO);
        this.infoLayout = (RelativeLayout) findViewById(R.id.USEINFO_RL_INFOZONE);
        this.cardInfoLayout = (RelativeLayout) findViewById(R.id.USE_INFO_BANK_ZONE);
        this.countText = (TextView) findViewById(R.id.USE_INFO_TV_TOTAL_COUNT);
        this.totalPayText = (TextView) findViewById(R.id.USE_INFO_TV_TOTAL_PAY);
        this.amountText = (TextView) findViewById(R.id.USE_TV_TOTAL);
        this.payDateText = (TextView) findViewById(R.id.USE_TV_PAYDATE);
        this.emptyMessageView = (TextView) findViewById(R.id.USEINFO_TV_NODATA);
        this.headLayout = (RelativeLayout) findViewById(R.id.USE_INFO_RR_FIXED);
        this.wonUnitText = (TextView) findViewById(R.id.useinf_tv_won);
        this.dateSelectLayout = (RelativeLayout) findViewById(R.id.USE_INFO_RL_SELETOR_ZONE3);
        this.periodText = (TextView) findViewById(R.id.USE_INFO_TV_SELETOR_WHAT3);
        this.hideAreaLayout = (LinearLayout) findViewById(R.id.ll_hide_area);
        this.timeIcon = (ImageView) findViewById(R.id.SMARTARS_CONNECT);
        this.slideLayout = (LinearLayout) findViewById(R.id.SMARTARS_ZONE);
        // Each listener is given this activity. They are attached to the panel's close and connect
        // buttons, the info and bank areas, the two top buttons and the three selector zones.
        this.findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new UseInfoClickListener3(this));
        this.findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new UseInfoClickListener5(this));
        this.findViewById(R.id.USEINFO_RL_INFOZONE).setOnTouchListener(new UseInfoTouchListener(this));
        this.findViewById(R.id.USE_INFO_BANK_ZONE).setOnTouchListener(new CardUseInfoTouchListener(this));
        this.findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new UseInfoClickListener4(this));
        this.findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CardUseInfoClickListener7(this));
        this.findViewById(R.id.USE_INFO_RL_SELETOR_ZONE).setOnClickListener(new CardUseInfoClickListener(this));
        this.findViewById(R.id.USE_INFO_RL_SELETOR_ZONE2).setOnClickListener(new CardUseInfoClickListener5(this));
        this.findViewById(R.id.USE_INFO_RL_SELETOR_ZONE3).setOnClickListener(new CardUseInfoClickListener6(this));
        // initViews dispatches the init id once the views and listeners are in place.
        this.initViews();
    }

    public void onCloseClick(View v) {
        // Forwards the clicked View as os[0].
        dispatch(9948, v);
    }

    @Override
    public Object dispatchUiCall(int id, Object... args) {
        // Routes base-class calls into this class's dispatch, so the same ids reach the cases
        // here; dispatchOther sends unmatched ids to the base version.
        return dispatch(id, args);
    }

    public void onSelectorClick(View v) {
        // Forwards the clicked View as os[0].
        dispatch(297688, v);
    }

    public void onInfoClick(View v) {
        // Forwards the clicked View as os[0].
        dispatch(4992, v);
    }

    public void onTopLeftClick(View v) {
        // Forwards the clicked View as os[0].
        dispatch(119091, v);
    }

    void updateSmartArs() {
        // Sends no arguments.
        dispatch(307603);
    }

    public void onBankClick(View v) {
        // Forwards the clicked View as os[0].
        dispatch(391949, v);
    }

    void updateSelector() {
        // Sends no arguments.
        dispatch(342327);
    }

    void initViews() {
        // Sends no arguments; onCreate calls it after binding views.
        dispatch(138925);
    }

    void resetLayout() {
        dispatch(317524);
    }

    void refreshAll() {
        dispatch(297682);
    }

    void hideNoData() {
        dispatch(337371);
    }

    public void onSelectorTwoClick() {
        dispatch(133979);
    }

    public void onTopRightClick() {
        dispatch(198473);
    }

    public void onRightClick(View v) {
        dispatch(411788, v);
    }

    void clearBank() {
        dispatch(153815);
    }

    void onSmartArsClose() {
        dispatch(332406);
    }

    public void onConnectClick(View v) {
        dispatch(44678, v);
    }

    /**
     * Generic rethrow: T is inferred as RuntimeException at each call site and the cast is erased,
     * so any Throwable, checked or not, is thrown unchanged without a throws clause at the caller.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
