package com.ixdedor.bcsmartapp.activities.a.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.common.control.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tms.sdk.api.request.NewMsg;
import com.tms.sdk.bean.APIResult;
import com.tms.sdk.bean.Msg;

import java.util.ArrayList;

import app.ui.NewMsgResponseHandler;
import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.ServiceChecker;
import app.ui.MyBcTabPagerAdapter;
import app.ui.MainCountDownTimer;
import app.ui.RandomSource2;
import app.ui.MainActivityRequestListener;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.MainActivityClickListener;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.LoginConfirmListener2;
import app.ui.LoginConfirmListener;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.MessageDialog;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.TaskRunner2;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.PrefsStore;
import app.ui.MainActivityClickListener2;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;
import app.ui.MainActivityCompletionListener;

public class BCMainActivityNew extends BCBaseActivity {

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;


    public BCMainActivityNew  mainInstance;
    public CustomViewPager viewPager;
    public TextView pushCountView;
    public Context appContext;


    private  final String mTag = ReflectionUtil.transformText("", (short) (RandomSource2.nextInt() ^ 0x6dfb));

    @Override
    protected void onResume(){
        dispatch(416759);
    }

    private void setupViewPager() {
        dispatch(337376);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bc_main_new);

        // 메시지 정보를 표시할 인스턴스.
        pushCountView = (TextView)findViewById(R.id.tv_menu_nav_push_count);
        findViewById(R.id.ll_my_bc_main_nav_left).setOnClickListener(new MainActivityClickListener(this));
        findViewById(R.id.rl_menu_all).setOnClickListener(new MainActivityClickListener2(this));

        appContext=getBaseContext();
        mainInstance=BCMainActivityNew.this;
        BCApplication.instance().mBCMainActivity=BCMainActivityNew.this;

        if(ServiceChecker.disabled){
            finish();
            return;
        }
        BCApplication.instance().mTimer = new MainCountDownTimer(this, 1, 1000);
        BCApplication.instance().mTimer.start();

        // 난독화된 로그 문자열 복원
        short logSeed = (short) (LongSlotStore.getValue() ^ 0xffffd309);
        int[] logChars = new int["".length()];
        StringCharIterator logIt = new StringCharIterator("");
        int logLen = 0;
        while (logIt.hasNext()) {
            int c = logIt.next();
            CharTransform codec = CharTransform.of(c);
            logChars[logLen] = codec.charOf(logSeed + logSeed + logSeed + logLen + codec.codeOf(c));
            logLen++;
        }
        DebugLog.log(new String(logChars, 0, logLen));
        BCApplication.instance().setSessionTimer();

        if(!isSendArxanValue105){
            TamperNoneDetected();
        }
        initViews();

        setupLayout();
    }

    @Override
    protected void onPause() {
        dispatch(129020);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch(426677, requestCode, resultCode, data);
    }

    void handleMyBcMenuResult(int resultCode, Intent data) {
        dispatch(34750, resultCode, data);
    }

    public void openMyBcMenu() {
        dispatch(391943);
    }

    private void initViews() {
        dispatch(411792);
    }

    public void setTabMargins(TabLayout tabLayout, int firstTabMarginPx, int lastTabMarginPx) {
        dispatch(238154, tabLayout, firstTabMarginPx, lastTabMarginPx);
    }

    private void applyMargins(ViewGroup.MarginLayoutParams params, int start, int end) {
        dispatch(436598, params, start, end);
    }

    public void onMenuClick(View v) {
        dispatch(287759, v);
    }

    @Override
    public void onBackPressed() {
        dispatch(436600);
    }

    // Shows or closes the progress of the tabs' web pages.
    public void setLoading(boolean show) {
        if (show) {
            showProgress(this);
        } else {
            closeProgress();
        }
    }

    public void applyFlag(boolean isScrollEnable) {
        dispatch(54596, isScrollEnable);


    }

    void onNavLeftClick() {
        dispatch(173654);
    }

    void setupLayout() {
        dispatch(292716);
    }

    public void onViewClick(View view) {
        dispatch(426666, view);
    }

    public void onMsgResult(APIResult result, ArrayList msgList) {
        dispatch(372097, result, msgList);
    }

    void onMessageBoxClick() {
        dispatch(208380);
    }

    public Object invokeOp(int op, Object... args) {
        return dispatch(op, args);
    }

    private Object dispatch(int opcode, Object... args) {

        int op = opcode % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (op) {
            case 17: {
                openMyBcMenu();
                FragmentManager sectionsPagerAdapter = getSupportFragmentManager();
                MyBcTabPagerAdapter sectionsPagerAdapter1 = new MyBcTabPagerAdapter(this, sectionsPagerAdapter);
                viewPager = findViewById(R.id.my_bc_main_view_pager);
                viewPager.setAdapter(sectionsPagerAdapter1);

                viewPager.setOffscreenPageLimit(2);

                final TabLayout tabLayout_new = findViewById(R.id.my_bc_main_tabs);
                tabLayout_new.setupWithViewPager(viewPager);
                setTabMargins(tabLayout_new,0,70);
                break;
            }

            case 18: {
                Context context = appContext;
                Intent intent = new Intent(context, BCMainWebViewActivity.class);
                intent.putExtra(CipherUtil.decodeString("", (short) (SeededRandom.nextInt() ^ 0xb79), (short) (SeededRandom.nextInt() ^ 0x4b6b)),
                        ArchiveChecker.decodeText("", (short) (SeededRandom.nextInt() ^ 0x6b40)));
                try {
                    TaskRunner2.runOp2();
                } catch (Exception e) {
                    ;
                }
                startActivity(intent);

                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            }

            case 19: {

                Analytics.trackState(CryptoUtil.decodeCharSubtract("", (short) (BitStateHolder.getState() ^ 0x6e34), (short) (BitStateHolder.getState() ^ 0x5b0)), null);


                BCMainActivityNew activity = mainInstance;

                Intent intent = new Intent(activity, MyBcMenuActivity.class);
                try {
                    TaskRunner2.runOp2();
                } catch (Exception e) {
                    ;
                }

                startActivityForResult(intent, 0x26B3);
                overridePendingTransition(R.anim.anim_messege_in, R.anim.anim_page_out_right);
                break;
            }
            case 20: {
                View v = (View) args[0];

                onMessageBoxClick();
                break;
            }
            case 21: {
                View v = (View) args[0];

                onNavLeftClick();
                break;
            }
            case 22: {
                APIResult result = (APIResult) args[0];
                ArrayList msgList = (ArrayList) args[1];

                boolean success = result.isSuccess();

                // 건수 저장 키 복원
                short keySeed = (short) (SeedGenerator.nextInt() ^ 0xffffe974);
                int[] keyChars = new int["".length()];
                StringCharIterator keyIt = new StringCharIterator("");
                int keyLen = 0;
                while (keyIt.hasNext()) {
                    int c = keyIt.next();
                    CharTransform codec = CharTransform.of(c);
                    keyChars[keyLen] = codec.charOf(keySeed + keyLen + codec.codeOf(c));
                    keyLen++;
                }
                String PUSH_NEW_MSG_COUNT = new String(keyChars, 0, keyLen);

                if (success)  // 응답이 정상인 경우
                {
                    int newMsgCount;

                    // 등록된 Push 메시지가 1건이라도 있는 경우 ...
                    if (msgList.size() > 0) {
                        newMsgCount = 0;
                        Msg msg;

                        // 읽지 않은 메시지 건수를 구한다.
                        for (int i = 0; i < msgList.size(); i++) {
                            msg = (Msg) msgList.get(i);
                            String readYn = msg.readYn;

                            // 비교 문자열 복원
                            short readSeed = (short) (RandomSource.nextInt() ^ 0x5c6b);
                            int[] readChars = new int["".length()];
                            StringCharIterator readIt = new StringCharIterator("");
                            int readLen = 0;
                            while (readIt.hasNext()) {
                                int c = readIt.next();
                                CharTransform codec = CharTransform.of(c);
                                readChars[readLen] = codec.charOf(readSeed + readSeed + readLen + codec.codeOf(c));
                                readLen++;
                            }

                            if (!readYn.equalsIgnoreCase(new String(readChars, 0, readLen)))
                            {
                                ++newMsgCount;
                            }
                        }
                    }
                    // 등록된 Push 메시지가 없는 경우 ...
                    else {
                        newMsgCount = 0;    // 읽지 않은 메시지 건수를 0건으로 설정한다.
                    }

                    // 읽지 않은 메시지가 있는 경우 ...
                    if (newMsgCount != 0) {
                        // Push 메시지 건수를 표시한다.
                        pushCountView.setVisibility(View.VISIBLE);
                        String newMsgCount_str = Integer.toString(newMsgCount);
                        PrefsStore.putString(appContext, PUSH_NEW_MSG_COUNT, newMsgCount_str);

                        pushCountView.setText(newMsgCount_str);
                    }
                    // 읽지 않은 메시지가 없는 경우 ...
                    else {
                        PrefsStore.putString(appContext, PUSH_NEW_MSG_COUNT, "");

                        pushCountView.setVisibility(View.GONE);
                    }
                } else  // 응답이 정상이 아닌 경우
                {
                    // 읽지 않은 메시지 건수를 제거한다.
                    PrefsStore.putString(appContext, PUSH_NEW_MSG_COUNT, "");

                    pushCountView.setVisibility(View.GONE);
                }
                break;
            }
            case 23: {
                ((Integer) args[0]).intValue();
                Intent requestData = (Intent) args[1];

                // 건수 저장 키 복원
                short keySeed = (short) (RandomSource2.nextInt() ^ 0x5ab8);
                short keyOffset = (short) (RandomSource2.nextInt() ^ 0x49d3);
                int[] keyChars = new int["".length()];
                StringCharIterator keyIt = new StringCharIterator("");
                int keyLen = 0;
                while (keyIt.hasNext()) {
                    int c = keyIt.next();
                    CharTransform codec = CharTransform.of(c);
                    keyChars[keyLen] = codec.charOf(keySeed + keyLen + codec.codeOf(c) + keyOffset);
                    keyLen++;
                }
                String countValue = PrefsStore.getString(this, new String(keyChars, 0, keyLen));

                if (!TextUtils.isEmpty(countValue) && TextUtils.isDigitsOnly(countValue)) {
                    int i = Integer.parseInt(countValue);
                    if (i > 0) {
                        pushCountView.setVisibility(View.VISIBLE);
                        pushCountView.setText(String.valueOf(i));
                    } else {
                        pushCountView.setVisibility(View.GONE);
                    }
                } else {
                    pushCountView.setVisibility(View.GONE);
                }
                break;
            }
            case 24: {
                pushCountView.setVisibility(View.GONE);
                NewMsg newMsg = new NewMsg(this);
                NewMsgResponseHandler responseHandler = new NewMsgResponseHandler(this);
                newMsg.request(CryptoUtil3.decryptNestedSwap("", (short) (RandomSource3.nextInt() ^ 0xffffcaff)), responseHandler);
                break;
            }
            case 25: {
                boolean isScrollEnable = (boolean)args[0];
                if (isScrollEnable) {

                    // flag가 true일 때 스크롤 활성화

                    viewPager.reset();

                } else {
                    // flag가 false일 때 스크롤 비활성화
                    viewPager.release();

                }
                break;
            }
            case 26: {
                TabLayout tabLayout = (TabLayout) args[0];
                int firstTabMarginPx = (int) args[1];
                int lastTabMarginPx = (int) args[2];
                View tabStrip = tabLayout.getChildAt(0);
                if (tabStrip instanceof ViewGroup) {
                    ViewGroup tabStripGroup = (ViewGroup) tabStrip;
                    int tabCount = tabStripGroup.getChildCount();

                    for (int i = 0; i < tabCount; i++) {
                        View tab = tabStripGroup.getChildAt(i);
                        // 패딩과 최소 너비를 리셋
                        tab.setMinimumWidth(0);
                        tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());

                        ViewGroup.LayoutParams layoutParams = tab.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;

                            if (i == 0) { // 첫 번째 탭
                                applyMargins(marginParams, firstTabMarginPx, lastTabMarginPx);
                            } else if (i == tabCount - 1) { // 마지막 탭
                                applyMargins(marginParams, lastTabMarginPx, firstTabMarginPx);
                            } else { // 중간 탭
                                applyMargins(marginParams, lastTabMarginPx, lastTabMarginPx);
                            }
                        }
                    }
                    // 변경된 레이아웃을 갱신
                    tabLayout.requestLayout();
                }
                break;
            }
            case 28: {
                // 로그 접두 문자열 복원
                short prefixSeed = (short) (PcgRandom.nextInt() ^ 0xffffd409);
                short prefixOffset = (short) (PcgRandom.nextInt() ^ 0xffff9163);
                int[] prefixChars = new int["".length()];
                StringCharIterator prefixIt = new StringCharIterator("");
                int prefixLen = 0;
                while (prefixIt.hasNext()) {
                    int c = prefixIt.next();
                    CharTransform codec = CharTransform.of(c);
                    prefixChars[prefixLen] = codec.charOf(prefixSeed + prefixLen + codec.codeOf(c) + prefixOffset);
                    prefixLen++;
                }
                String prefix = new String(prefixChars, 0, prefixLen);
                StringBuilder builder = new StringBuilder(prefix);
                Context applicationContext = getApplicationContext();

                // 플래그 저장 키 복원
                short keySeed = (short) (PcgRandom.nextInt() ^ 0xffffdfbb);
                int[] keyChars = new int["".length()];
                StringCharIterator keyIt = new StringCharIterator("");
                int keyLen = 0;
                while (keyIt.hasNext()) {
                    int c = keyIt.next();
                    CharTransform codec = CharTransform.of(c);
                    int code = codec.codeOf(c);
                    short[] table = ShortLookupTable.table;
                    keyChars[keyLen] = codec.charOf(code - (table[keyLen % table.length] ^ keySeed + keyLen));
                    keyLen++;
                }
                String flagKey = new String(keyChars, 0, keyLen);
                DebugLog.log(builder.append(PrefsStore.getBoolean(applicationContext, flagKey)).toString());
                if (PrefsStore.getBoolean(getApplicationContext(), flagKey)) {
                    break;
                }
                PrefsStore.putBoolean(getApplicationContext(), flagKey, true);

                // 로그 문자열 복원
                short msgSeed = (short) (RandomSource.nextInt() ^ 0x5565);
                short msgOffset = (short) (RandomSource.nextInt() ^ 0x374b);
                int[] msgChars = new int["".length()];
                StringCharIterator msgIt = new StringCharIterator("");
                int msgLen = 0;
                while (msgIt.hasNext()) {
                    int c = msgIt.next();
                    CharTransform codec = CharTransform.of(c);
                    msgChars[msgLen] = codec.charOf(codec.codeOf(c) - (msgSeed + msgLen) + msgOffset);
                    msgLen++;
                }
                String message = new String(msgChars, 0, msgLen);
                DebugLog.log(new StringBuilder(message).append(PrefsStore.getBoolean(getApplicationContext(), flagKey)).toString());
                break;
            }
            case 29: {
                // 상태 저장 키 복원
                short keySeed = (short) (RandomSource2.nextInt() ^ 0x6e27);
                int[] keyChars = new int["".length()];
                StringCharIterator keyIt = new StringCharIterator("");
                int keyLen = 0;
                while (keyIt.hasNext()) {
                    int c = keyIt.next();
                    CharTransform codec = CharTransform.of(c);
                    keyChars[keyLen] = codec.charOf(codec.codeOf(c) - (keySeed + keySeed + keyLen));
                    keyLen++;
                }
                String stateKey = new String(keyChars, 0, keyLen);
                String stateValue = PrefsStore.getString(this, stateKey);

                // 첫 번째 비교 값 복원
                short firstSeed = (short) (RandomSource2.nextInt() ^ 0x223a);
                short firstFactor = (short) (RandomSource2.nextInt() ^ 0x51cb);
                int[] firstChars = new int["".length()];
                StringCharIterator firstIt = new StringCharIterator("");
                int firstLen = 0;
                while (firstIt.hasNext()) {
                    int c = firstIt.next();
                    CharTransform codec = CharTransform.of(c);
                    int code = codec.codeOf(c);
                    short[] table = ShortLookupTable.table;
                    firstChars[firstLen] = codec.charOf(code - (table[firstLen % table.length] ^ firstLen * firstFactor + firstSeed));
                    firstLen++;
                }
                if (stateValue.equals(new String(firstChars, 0, firstLen))) {
                    String title = ReflectionUtil.decodeText("", (short) (RandomSource2.nextInt() ^ 0x76f5));
                    String content = ReflectionUtils.decryptBytes("", (short) (PcgRandom.nextInt() ^ 0xffff9baf),
                            (short) (PcgRandom.nextInt() ^ 0xffffceb4));
                    LoginConfirmListener confirmListener = new LoginConfirmListener(this);

                    // 버튼 문자열 복원
                    short buttonSeed = (short) (LongSlotStore.getValue() ^ 0xffffd007);
                    int[] buttonChars = new int["".length()];
                    StringCharIterator buttonIt = new StringCharIterator("");
                    int buttonLen = 0;
                    while (buttonIt.hasNext()) {
                        int c = buttonIt.next();
                        CharTransform codec = CharTransform.of(c);
                        buttonChars[buttonLen] = codec.charOf(codec.codeOf(c) - (buttonSeed + buttonSeed + buttonSeed + buttonLen));
                        buttonLen++;
                    }
                    MessageDialog.showDialog(this, "", title, content, confirmListener, new String(buttonChars, 0, buttonLen),
                            new MainActivityRequestListener(this)).show();
                } else {
                    // 두 번째 비교 값 복원
                    short secondSeed = (short) (PcgRandom.nextInt() ^ 0xffffc563);
                    int[] secondChars = new int["".length()];
                    StringCharIterator secondIt = new StringCharIterator("");
                    int secondLen = 0;
                    while (secondIt.hasNext()) {
                        int c = secondIt.next();
                        CharTransform codec = CharTransform.of(c);
                        secondChars[secondLen] = codec.charOf((secondSeed ^ secondLen) + codec.codeOf(c));
                        secondLen++;
                    }
                    if (stateValue.equals(new String(secondChars, 0, secondLen))) {
                        // 제목 문자열 복원
                        short titleSeed = (short) (BitStateHolder.getState() ^ 0x5686);
                        int[] titleChars = new int["".length()];
                        StringCharIterator titleIt = new StringCharIterator("");
                        int titleLen = 0;
                        while (titleIt.hasNext()) {
                            int c = titleIt.next();
                            CharTransform codec = CharTransform.of(c);
                            titleChars[titleLen] = codec.charOf(codec.codeOf(c) - (titleSeed ^ titleLen));
                            titleLen++;
                        }
                        String title = new String(titleChars, 0, titleLen);
                        String content = ApkVerifier.decryptBase64("", (short) (RandomSource3.nextInt() ^ 0xffffea6f),
                                (short) (RandomSource3.nextInt() ^ 0xffffdde4));
                        LoginConfirmListener2 confirmListener = new LoginConfirmListener2(this);

                        // 버튼 문자열 복원
                        short buttonSeed = (short) (PcgRandom.nextInt() ^ 0xffff8569);
                        short buttonFactor = (short) (PcgRandom.nextInt() ^ 0xffffedc6);
                        int[] buttonChars = new int["".length()];
                        StringCharIterator buttonIt = new StringCharIterator("");
                        int buttonLen = 0;
                        while (buttonIt.hasNext()) {
                            int c = buttonIt.next();
                            CharTransform codec = CharTransform.of(c);
                            int code = codec.codeOf(c);
                            short[] table = ShortLookupTable.table;
                            buttonChars[buttonLen] = codec.charOf((table[buttonLen % table.length] ^ buttonSeed + buttonSeed + buttonLen * buttonFactor) + code);
                            buttonLen++;
                        }
                        MessageDialog.showDialog(this, "", title, content, confirmListener, new String(buttonChars, 0, buttonLen),
                                new MainActivityCompletionListener(this)).show();
                    }
                }
                PrefsStore.putString(this, stateKey, "");
                break;
            }
            case 30: {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) args[0];
                int start = (int) args[1];
                int end = (int) args[2];

                params.setMarginStart(start);
                params.setMarginEnd(end);
                params.leftMargin = start;
                params.rightMargin = end;
                break;
            }
            case 31: {
                int requestCode = (int) args[0];
                int resultCode = (int) args[1];
                Intent data = (Intent) args[2];
                if (requestCode == 9907) {
                    handleMyBcMenuResult(resultCode, data);
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
            case 32: {
                ((CloseWarningFooter) findViewById(R.id.close_text_view)).closeWithConfirm(this);
                break;
            }
            case 34: {
                super.onPause();
                Config.pauseCollectingLifecycleData();
                break;
            }
            case 35: {
                super.onResume();
                DebugLog.log(ReflectHelper.decodeString("", (short) (SeedGenerator.nextInt() ^ 0xffff876b)));
                Config.collectLifecycleData();

                SessionState sessionState = SessionState.getInstance();

                // 토큰 문자열 복원
                short tokenSeed = (short) (RandomSource3.nextInt() ^ 0xffff91da);
                short tokenOffset = (short) (RandomSource3.nextInt() ^ 0xffffc8d1);
                int[] tokenChars = new int["".length()];
                StringCharIterator tokenIt = new StringCharIterator("");
                int tokenLen = 0;
                while (tokenIt.hasNext()) {
                    int c = tokenIt.next();
                    CharTransform codec = CharTransform.of(c);
                    tokenChars[tokenLen] = codec.charOf(codec.codeOf(c) - (tokenSeed + tokenLen) + tokenOffset);
                    tokenLen++;
                }
                sessionState.setToken(new String(tokenChars, 0, tokenLen));
                break;
            }

            default: {
                return super.dispatchUiCall(op, args);
            }
        }
        return null;
    }

}
