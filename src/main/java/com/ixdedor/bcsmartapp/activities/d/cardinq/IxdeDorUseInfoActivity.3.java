package com.ixdedor.bcsmartapp.activities.d.cardinq;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseDataResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult2;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.ixdedor.bcsmartapp.smartars.IVRManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.ui.ApkVerifier;
import app.ui.AppUtils;
import app.ui.ArchiveChecker;
import app.ui.IxdeDorUseInfoDialogClickListener;
import app.ui.BankInquiryDialog;
import app.ui.BitStateHolder;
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
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.DialogHelper;
import app.ui.LongSlotStore;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.PrefsStore;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.ReflectionUtils;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.SettingInfoResultListener;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TransDetailFailureListener;
import app.ui.TranslateOnLayoutListener;
import app.ui.UseInfoAdapter4;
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

public class IxdeDorUseInfoActivity extends BCBaseActivity {
    public RecyclerView recyclerView;
    public TextView emptyMessageView;
    public TextView amountText2;
    public TextView balanceText;
    public TextView merchantText;
    public ImageView bankImage;
    public TextView bankNoText;
    public RelativeLayout resultLayout;
    public RelativeLayout emptyLayout;
    public ImageView timeIcon;
    public LinearLayoutManager layoutManager;
    public TextView bankNameText;
    public ImageView bankLogo;
    public TextView subtitleText;
    public LinearLayout slideLayout;
    public TextView totalPayText;
    public UseInfoAdapter4 adapter;
    public TextView bankText;
    public int requestType;
    public TextView amountText;
    public String bankNo = "";
    public String userId = "";
    public String dataKey = "";
    public String payCode = "";
    public String salesNo = "";
    public String resultCode = "";
    public String extraValue = "";
    public ArrayList<rBankResult> bankList = new ArrayList<>();
    public int selectedIndex = 0;
    public ArrayList<UseCardResult> cardList = new ArrayList<>();
    public boolean loadingMore = false;
    public boolean panelOpen = true;
    public boolean businessHours = false;
    public BankInquiryDialog dialog = null;
    public final String[] dialogItems;
    public UseInfoDetailResult2 detailInfo;

    // Handles the member calls routed here by id; ids not handled here go to the base class.
    private Object handleMember(int id, Object... args) throws Throwable {
        int caseId = id % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (caseId) {
            case 17:
                {
                    Date date = new Date();
                    String pattern = CryptoUtil3.decrypt("", (short) (RandomSource3.nextInt() ^ 0xfffff911));
                    int hour = Integer.parseInt(new SimpleDateFormat(pattern).format(date).toString());
                    if (hour > 8 && hour < 18) {
                        businessHours = true;
                        timeIcon.setImageResource(R.drawable.tab_time_on);
                    } else {
                        businessHours = false;
                        timeIcon.setImageResource(R.drawable.tab_time_off);
                    }
                    timeIcon.getViewTreeObserver().addOnGlobalLayoutListener(new TranslateOnLayoutListener(this));
                    if (PrefsStore.getBoolean3(this,
                            ApkVerifier.decodePair("", (short) (RandomSource2.nextInt() ^ 0x2670),
                            (short) (RandomSource2.nextInt() ^ 0x4ea)))) {
                        slideLayout.setVisibility(View.VISIBLE);
                    } else {
                        slideLayout.setVisibility(View.GONE);
                    }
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
                    int type = requestType = intent.getIntExtra(new String(codes, 0, length), 0);
                    // Runs the handler for the request type, looked up by name.
                    Class<?> targetClass = Class.forName(ArchiveChecker.decode("",
                            (short) (PcgRandom.nextInt() ^ 0xffffff57)));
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
                    recyclerView.setHasFixedSize(true);
                    LinearLayoutManager manager = layoutManager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.addOnScrollListener(new CardUseInfoScrollListener(this));
                    break;
                }
            case 18:
                finish();
                break;
            case 19:
                setResult(1090);
                finish();
                break;
            case 20:
                {
                    String[] items = new String[cardList.size() + 1];
                    int next;
                    for (int index = 0; index < cardList.size(); index = next) {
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
                    builder.setTitle(new String(codes, 0, length)).setItems(items, new CardSelectDialogListener(this)).show();
                    break;
                }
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
                    builder.setTitle(new String(codes3, 0, length3)).setItems(items, new CardUseInfoDialogListener(this)).show();
                    break;
                }
            case 22:
                {
                    new AlertDialog.Builder(this)
                            .setTitle(CryptoUtil3.decode("",
                            (short) (LongSlotStore.readInt() ^ 0xffffc52c))).setItems(dialogItems, new IxdeDorUseInfoDialogClickListener(this)).show();
                    break;
                }
            case 23:
                if (businessHours) {
                    IVRManager.getInstance(this).callToAsCenter(this);
                    break;
                }
                DialogHelper.showMessage(this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
                break;
            case 24:
                {
                    if (panelOpen) {
                        slideLayout.animate().translationX(0.0F);
                        panelOpen ^= true;
                        break;
                    }
                    slideLayout.animate().translationX(timeIcon.getWidth());
                    panelOpen ^= true;
                    break;
                }
            case 25:
                {
                    View view = (View) args[0];
                    onTabClick();
                    break;
                }
            case 26:
                {
                    View view = (View) args[0];
                    onInfoClick();
                    break;
                }
            case 27:
                {
                    View view = (View) args[0];
                    onBankSwitch();
                    break;
                }
            case 28:
                {
                    View view = (View) args[0];
                    onSlideClick();
                    break;
                }
            case 29:
                {
                    View view = (View) args[0];
                    onHoursClick();
                    break;
                }
            case 30:
                {
                    View view = (View) args[0];
                    onCardClick();
                    break;
                }
            case 31:
                {
                    View view = (View) args[0];
                    onCallClick();
                    break;
                }
            case 32:
                {
                    if (BankInquiryDialog.shown) {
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
                        DebugLog.logMessage(new StringBuilder(prefix).append(BankInquiryDialog.shown).toString());
                        break;
                    }
                    BankInquiryDialog.shown = true;
                    int type = requestType;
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
            case 33:
                {
                    if (BankInquiryDialog.shown) {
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
                        DebugLog.logMessage(new StringBuilder(prefix).append(BankInquiryDialog.shown).toString());
                        break;
                    }
                    BankInquiryDialog.shown = true;
                    ArrayList<rBankResult> banks = bankList;
                    int index = selectedIndex;
                    CardUseInfoHandler cardUseInfoHandler = new CardUseInfoHandler(this);
                    CardUseInfoDialogClickListener cardUseInfoDialogClickListener = new CardUseInfoDialogClickListener(this);
                    CardUseInfoCloseListener cardUseInfoCloseListener = new CardUseInfoCloseListener(this);
                    BankInquiryDialog inquiryDialog = dialog = new BankInquiryDialog(this, 700002, banks, index,
                            cardUseInfoHandler, cardUseInfoDialogClickListener, cardUseInfoCloseListener);
                    try {
                        inquiryDialog.show();
                        break;
                    } catch (IllegalArgumentException exception) {
                        exception.getStackTrace();
                        break;
                    }
                }
            case 68:
                {
                    showProgress(this);
                    Glide.with(this).load(URLManager.getBaseUrl() + bankList.get(selectedIndex).bankImg)
                            .transform(new CircleCrop()).into(bankLogo);
                    bankText.setText(bankList.get(selectedIndex).bankNm);
                    TextView view = totalPayText;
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
                    String stringExtra = intent.getStringExtra(new String(codes2, 0, length2));
                    String nhNo = bankList.get(selectedIndex).NhNo;
                    short key3 = (short) (LongSlotStore.readInt() ^ 0xffff93ed);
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
                    if (nhNo == null || bankList.get(selectedIndex).NhNo.equals(placeholder)) {
                        bankList.get(selectedIndex).NhNo = "";
                    }
                    if (bankList.get(selectedIndex).NHYN == null || bankList.get(selectedIndex).NHYN.equals(placeholder)) {
                        bankList.get(selectedIndex).NHYN = "";
                    }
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
                    short key = (short) (LongSlotStore.readInt() ^ 0xffffafee);
                    short step = (short) (LongSlotStore.readInt() ^ 0xffffc0ac);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[length] = transform.fromCode(transform.toCode(ch) - (key + length) + step);
                        length++;
                    }
                    if (resultCode.equals(new String(codes, 0, length))) {
                        subtitleText.setText(CryptoUtil3.decode("", (short) (LongSlotStore.readInt() ^ 0xffffd3f2)));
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
                    DataControlManager.getInstance()
                            .addSchedule(new DataControlHttpExecutor()
                            .requestCardUseList(this, ReflectionUtil.decodeName("", (short) (LongSlotStore.readInt() ^ 0xffff970d)),
                            bankNo, resultCode, userId, payCode, extraValue, dataKey, "", "", "",
                            new UseInfoResultListener(this, resultCode), new CardUseInfoFailureListener(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();  //스마트 API 스케줄 서버통신 요청
                    break;
                }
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
                    boolean equals = extraValue.equals(defaultValue);
                    String value = CryptoUtil3.decrypt("", (short) (RandomSource3.nextInt() ^ 0xffffb71d));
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
            case 81:
                {
                    int index = (Integer) args[0];
                    selectedIndex = index;
                    int type = requestType;
                    if (type == 700003) {
                        String currentUserId = userId;
                        String bankUserNo = bankList.get(index).bankUserNo;
                        String payDate = bankList.get(selectedIndex).payDate;
                        String bankNm = bankList.get(selectedIndex).bankNm;
                        String currentSalesNo = salesNo;
                        Class<?> targetClass = Class.forName(CryptoUtil.decrypt("",
                                (short) (BitStateHolder.currentState() ^ 0x5be7), (short) (BitStateHolder.currentState() ^ 0x48ae)));
                        Class[] paramTypes = new Class[5];
                        paramTypes[0] = Class.forName(PlatformUtils.decode("",
                                (short) (SeededRandom.nextInt() ^ 0x4fc9)));
                        short key = (short) (LongSlotStore.readInt() ^ 0xfffffd7d);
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
                    if (type == 700002) {
                        bankNo = bankList.get(index).bankNo;
                        if (resultCode.equals("")) {
                            String currentBankNo = bankNo;
                            String currentUserId = userId;
                            String currentDataKey = dataKey;
                            String currentPayCode = payCode;
                            String currentExtraValue = extraValue;
                            Class<?> targetClass = Class.forName(ReflectionUtil.decodeName("",
                                    (short) (PcgRandom.nextInt() ^ 0xffffe676)));
                            Class[] paramTypes = new Class[5];
                            short key = (short) (LongSlotStore.readInt() ^ 0xffff9c6f);
                            short step = (short) (LongSlotStore.readInt() ^ 0xffffb732);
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
                            short key5 = (short) (LongSlotStore.readInt() ^ 0xffffc5e6);
                            short step5 = (short) (LongSlotStore.readInt() ^ 0xffffbab9);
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
                                (short) (LongSlotStore.readInt() ^ 0xfffff7c1), (short) (LongSlotStore.readInt() ^ 0xffff9010)));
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
            case 82:
                {
                    ArrayList list = (ArrayList) args[0];
                    UseInfoDetailResult2 result = (UseInfoDetailResult2) args[1];
                    if (loadingMore) {
                        for (int i = 0; i < list.size(); i++) {
                            adapter.addItem((UseDataResult) list.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        loadingMore = false;
                        detailInfo.SeData = result.SeData;
                        detailInfo.NextKey = ((UseDataResult) list.get(0)).nextKey;
                        break;
                    }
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
                    if (totalCount != null && !result.totalCount.equals(noCount)) {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        String code = resultCode;
                        UseInfoAdapter4 newAdapter = adapter = new UseInfoAdapter4(list, this, code);
                        recyclerView.setAdapter(newAdapter);
                        adapter.notifyDataSetChanged();
                        detailInfo.SeData = result.SeData;
                        detailInfo.NextKey = ((UseDataResult) list.get(0)).nextKey;
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        emptyMessageView.setText(CryptoUtil3.decode("",
                                (short) (PcgRandom.nextInt() ^ 0xffffc3f8)));
                    }
                    if (result.totalCount == null) {
                        TextView view = amountText2;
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
                        TextView view = amountText2;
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
                    if (result.totalSum == null) {
                        amountText.setText(noCount);
                    } else {
                        amountText.setText(AppUtils.formatAmount(result.totalSum));
                    }
                    bankText.setText("");
                    balanceText.setText("");
                    break;
                }
            case 87:
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            case 88:
                {
                    super.onBackPressed();
                    BankInquiryDialog currentDialog = dialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                        dialog = null;
                        DebugLog.logMessage(PlatformUtils.decodePair("",
                                (short) (LongSlotStore.readInt() ^ 0xfffff18f), (short) (LongSlotStore.readInt() ^ 0xffffa8a6)));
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
            default:
                return super.dispatchUiCall(caseId, args);
        }
        return null;
    }

    private void showDetailResult(UseInfoDetailResult detailResult) {
        dispatch(431676, detailResult);
    }

    private void showUseInfo(ArrayList<UseDataResult> list, UseInfoDetailResult2 detailResult) {
        dispatch(82, list, detailResult);
    }

    private void showSettingDetail(SettingInfoDetailResult detailResult) {
        dispatch(352308, detailResult);
    }

    private void selectBank(int index) {
        dispatch(183643, index);
    }

    private void showSettingList(SettingInfoListResult infoListResult, SettingInfoDetailResult infoDetailResult) {
        dispatch(377120, infoListResult, infoDetailResult);
    }

    public static void openSummary(IxdeDorUseInfoActivity activity, String bankNo, String resultCode, String userId,
            String dataKey, String payCode, String extraValue) {
        dispatchStatic(466370, activity, bankNo, resultCode, userId, dataKey, payCode, extraValue);
    }

    public static void openDetail(IxdeDorUseInfoActivity activity, UseInfoDetailResult2 detailInfo, String resultCode) {
        dispatchStatic(129051, activity, detailInfo, resultCode);
    }

    private void requestByType(int type) {
        dispatch(119145, type);
    }
}
