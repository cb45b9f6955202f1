/*
 * Shows a notice page in a WebView and lets the user dismiss it, optionally with a "don't show
 * again" checkbox. setupNotice reads a serialized BCNoticeModel, an int notice type and a
 * checkbox-visibility flag from the launching Intent, then configures the WebView, the OK button
 * label and the checkbox row. The OK button's effect depends on the notice type: an update dialog
 * that opens the store and exits, returning RESULT_OK, or shutting the app down. Downloads started
 * by the page go to DownloadManager. Checkbox changes are written to PrefsStore. Intent keys,
 * header names and pref keys are all built at runtime by the same per-character transform loop.
 */
package com.ixdedor.bcsmartapp.common.notice;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CounterSource;
import app.ui.DebugLog;
import app.ui.KeyMask;
import app.ui.LabelDecoder;
import app.ui.MaskSource;
import app.ui.NoticeClickListener;
import app.ui.NoticeClickListener2;
import app.ui.NoticeDialogClickListener;
import app.ui.NoticeDownloadListener;
import app.ui.NoticeWebViewClient;
import app.ui.PrefsStore;
import app.ui.RandomSource;
import app.ui.ReceiptHelper;
import app.ui.ReflectHelper;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TextDecoder;
import app.ui.XorKey;

/**
 * onCreate must run before any other method here, because setupNotice and the click handlers use
 * the views it binds and the activityContext that setupNotice sets.
 */
public class BCNoticeActivity extends AppCompatActivity {
    /**
     * Final, so it is assigned exactly once, by the constructor's transform loop.
     */
    private final String key;
    /**
     * Filled from the launching Intent by setupNotice. setupNotice, handleOkButton and
     * saveCheckState read its notice and version_check fields.
     */
    public BCNoticeModel model;
    public LinearLayout checkBoxLayout;
    public CheckBox checkBox;
    public WebView webView;
    public Button okButton;
    /**
     * Read from the Intent with a default of 0. Only values 1 to 4 give the OK button an effect in
     * handleOkButton.
     */
    public int noticeType;
    /**
     * Set at the start of setupNotice. The dialog, store navigation and pref writes all use it, so
     * they depend on setupNotice having run.
     */
    public Context activityContext;

    /**
     * Each character of the source is mapped through the CharTransform chosen for it: converted to
     * a code, shifted by keySeed XOR its index, then converted back. For example, with keySeed 3
     * the character at index 1 is shifted by 3^1 = 2, so code 10 becomes 8.
     */
    public BCNoticeActivity() {
        // The cast to short keeps only the low 16 bits of the XOR result.
        short keySeed = (short) (SeedGenerator.seed() ^ 0x5189);
        // One slot per source character. keyLength counts the slots filled, so the String below
        // uses exactly those.
        int[] keyCodes = new int["".length()];
        StringCharIterator keyChars = new StringCharIterator("");
        int keyLength = 0;
        while (keyChars.hasNext()) {
            int ch = keyChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            keyCodes[keyLength] = transform.fromCode(transform.toCode(ch) - (keySeed ^ keyLength));
            keyLength++;
        }
        key = new String(keyCodes, 0, keyLength);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_notice);

        checkBoxLayout = (LinearLayout)findViewById(R.id.ll_checkBox);
        checkBox = (CheckBox)findViewById(R.id.checkBox);
        webView = (WebView)findViewById(R.id.wv_notice_area);
        okButton = (Button)findViewById(R.id.btn_notice_ok);

        findViewById(R.id.btn_notice_ok).setOnClickListener(new NoticeClickListener(this));
        findViewById(R.id.checkBox).setOnClickListener(new NoticeClickListener2(this));
        // Called last, after every view field is bound, because it dereferences webView, okButton
        // and checkBoxLayout.
        setupNotice();
    }

    /**
     * 정수 id로 화면 동작을 호출하는 진입점
     */
    public Object dispatch(int id, Object... args) {
        // The id is reduced modulo a runtime value before matching. Results 17 to 24 route to the
        // handlers, with args cast to the types each handler takes, so a wrong argument type
        // throws ClassCastException. Case 26 and the default do nothing. The return value is null
        // on every path.
        switch (id % (0x5a775ccf ^ RandomSource.next())) {
            case 17:
                setupNotice();
                break;
            case 18:
                saveCheckState((Boolean) args[0]);
                break;
            case 19:
                handleOkButton();
                break;
            case 20:
                exitApp();
                break;
            case 21:
                // args[4] must be a Long, because it is unboxed to the long parameter.
                onDownloadStart((String) args[0], (String) args[1], (String) args[2], (String) args[3], (Long) args[4]);
                break;
            case 22:
                onUpdateDialogClick((DialogInterface) args[0], (Integer) args[1]);
                break;
            case 23:
                onOkClick((View) args[0]);
                break;
            case 24:
                onCheckBoxClick((View) args[0]);
                break;
            case 26:
                break;
            default:
                return null;
        }
        return null;
    }

    /**
     * 앱 종료 처리
     */
    public void exitApp() {
        // 하위 데이터를 전부 삭제하고 종료한다
        DataControlManager.getInstance().removeAllSchedule();
        ReceiptHelper.resetState();

        finish();
        // This runs after finish() and terminates the whole process, so no later lifecycle
        // callbacks or code run.
        System.exit(0);
    }

    /**
     * 공지 플로우(Popup값에 따라 데이터 셋팅)
     */
    public void setupNotice() {
        // Assigned first so that the dialog and preference code in other methods has a context.
        activityContext = this;

        // 공지 모델 인텐트 키 디코딩
        Intent modelIntent = getIntent();
        short modelKeyA = (short) (RandomSource.next() ^ 0x5405);
        short modelKeyB = (short) (RandomSource.next() ^ 0x385a);
        int[] modelCodes = new int["".length()];
        StringCharIterator modelChars = new StringCharIterator("");
        int modelLength = 0;
        while (modelChars.hasNext()) {
            int ch = modelChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            // The shift for each character is keyA plus its index minus keyB, added to the
            // character's code.
            modelCodes[modelLength] = transform.fromCode(modelKeyA + modelLength + transform.toCode(ch) - modelKeyB);
            modelLength++;
        }
        // The cast requires the extra to be a BCNoticeModel. The Intent must carry it, because
        // model.notice is dereferenced further down.
        model = (BCNoticeModel) modelIntent.getSerializableExtra(new String(modelCodes, 0, modelLength));

        // 공지 유형 인텐트 키 디코딩
        Intent typeIntent = getIntent();
        short typeKeyA = (short) (RandomSource.next() ^ 0x352);
        short typeKeyB = (short) (RandomSource.next() ^ 0x2e07);
        int[] typeCodes = new int["".length()];
        StringCharIterator typeChars = new StringCharIterator("");
        int typeLength = 0;
        while (typeChars.hasNext()) {
            int ch = typeChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookupTable.VALUES;
            // Because + binds tighter than ^, this computes table[i % len] ^ (keyA + keyA +
            // i*keyB), then adds code. For example, with an entry of 5, keyA 1, keyB 2 and i 1,
            // the result is 5 ^ 4 = 1, so code grows by 1.
            typeCodes[typeLength] = transform.fromCode((table[typeLength % table.length] ^ typeKeyA + typeKeyA + typeLength * typeKeyB) + code);
            typeLength++;
        }
        // A missing extra gives 0, and 0 falls to the no-op default case in handleOkButton.
        noticeType = typeIntent.getIntExtra(new String(typeCodes, 0, typeLength), 0);

        // Clearing the cache here and using LOAD_NO_CACHE below makes each opening fetch the
        // notice page from the network.
        webView.clearCache(true);
        webView.bringToFront();

        webView.setInitialScale(100);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is switched on so the page's scripts run. The wide viewport together with the
        // initial scale of 100 fixes the page layout size.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);

        // The download listener is attached before loadUrl, so downloads the page starts are
        // routed to this activity.
        webView.setDownloadListener(new NoticeDownloadListener(this));
        webView.loadUrl(model.notice.url);
        webView.setWebViewClient(new NoticeWebViewClient(this, null));

        String useragent = webView.getSettings().getUserAgentString();
        // 유저에이전트 뒤에 붙일 문자열 디코딩
        short agentKeyA = (short) (KeyMask.value() ^ 0xffff91a0);
        short agentKeyB = (short) (KeyMask.value() ^ 0xffffb998);
        int[] agentCodes = new int["".length()];
        StringCharIterator agentChars = new StringCharIterator("");
        int agentLength = 0;
        while (agentChars.hasNext()) {
            int ch = agentChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            agentCodes[agentLength] = transform.fromCode((agentLength * agentKeyB ^ agentKeyA) + transform.toCode(ch));
            agentLength++;
        }
        // Appends a runtime-built suffix to the WebView's default agent. Later page requests from
        // this WebView send the extended string.
        webView.getSettings().setUserAgentString(useragent + new String(agentCodes, 0, agentLength));
        webView.getSettings().setTextZoom(100);  // 화면의 비율과 관계없이 100%의 텍스트 크기

        // 실행 여부 값에 따라 확인 버튼 문구 설정
        if ( model.notice.android_execute_yn.equalsIgnoreCase(CipherUtil.decrypt("", (short) (KeyMask.value() ^ 0xffffac00)))) {
            Button button = okButton;
            short buttonKeyA = (short) (RandomSource.next() ^ 0x54da);
            short buttonKeyB = (short) (RandomSource.next() ^ 0x4f8f);
            int[] buttonCodes = new int["".length()];
            StringCharIterator buttonChars = new StringCharIterator("");
            int buttonLength = 0;
            while (buttonChars.hasNext()) {
                int ch = buttonChars.next();
                CharTransform transform = CharTransform.forChar(ch);
                buttonCodes[buttonLength] = transform.fromCode(transform.toCode(ch) - (buttonKeyA + buttonLength) - buttonKeyB);
                buttonLength++;
            }
            button.setText(new String(buttonCodes, 0, buttonLength));
        }
        else if( model.notice.android_execute_yn.equalsIgnoreCase( ArchiveChecker.decodeHex("", (short) (KeyMask.value() ^ 0xffffc7d3)))){
            okButton.setText( TextDecoder.decode("", (short) (KeyMask.value() ^ 0xffffceb5)) );
        }

        // 체크박스 노출 여부 인텐트 키 디코딩
        Intent visibleIntent = getIntent();
        short visibleKey = (short) (XorKey.value() ^ 0xffffe410);
        int[] visibleCodes = new int["".length()];
        StringCharIterator visibleChars = new StringCharIterator("");
        int visibleLength = 0;
        while (visibleChars.hasNext()) {
            int ch = visibleChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            // The shift is three times visibleKey plus the index, added to the character's code.
            visibleCodes[visibleLength] = transform.fromCode(visibleKey + visibleKey + visibleKey + visibleLength + transform.toCode(ch));
            visibleLength++;
        }
        String showCheckBoxKey = new String(visibleCodes, 0, visibleLength);

        // 다시보지 않음 노출 여부
        if (visibleIntent.getBooleanExtra(showCheckBoxKey, true))
            checkBoxLayout.setVisibility(View.VISIBLE);
        else
            checkBoxLayout.setVisibility(View.GONE);

        if(getIntent().getBooleanExtra(showCheckBoxKey, true)) {
            checkBoxLayout.setVisibility(View.VISIBLE);
        } else {
            checkBoxLayout.setVisibility(View.GONE);
        }

        // 유형이 2이고 체크박스를 노출하지 않는 경우, 바로 결과를 돌려주고 종료한다
        if (noticeType == 2 && !getIntent().getBooleanExtra(showCheckBoxKey, true)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 웹뷰 다운로드 요청을 다운로드 매니저로 처리
     */
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The file name comes from the URL's last path segment when there is no
        // Content-Disposition. Otherwise it comes from the header with a runtime-built prefix
        // removed.
        Uri source = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(source);
        String fileName = "";
        if ( TextUtils.isEmpty(contentDisposition) ) {
            int cut = url.lastIndexOf('/')+1;
            if ( cut > 0 ) {
                fileName = url.substring(cut);
            }
        } else {
            // contentDisposition에서 제거할 접두 문자열 디코딩
            short prefixKey = (short) (XorKey.value() ^ 0xffffa1f3);
            int[] prefixCodes = new int["".length()];
            StringCharIterator prefixChars = new StringCharIterator("");
            int prefixLength = 0;
            while (prefixChars.hasNext()) {
                int ch = prefixChars.next();
                CharTransform transform = CharTransform.forChar(ch);
                prefixCodes[prefixLength] = transform.fromCode(transform.toCode(ch) - (prefixKey ^ prefixLength));
                prefixLength++;
            }
            // replace removes every occurrence of the prefix, not just a leading one.
            fileName = contentDisposition.replace( new String(prefixCodes, 0, prefixLength), "");
        }
        // Reduced to its base name so that setDestinationInExternalPublicDir below cannot be
        // handed a path that leaves the Downloads directory.
        fileName = toBaseFileName(fileName);

        // 쿠키, 유저에이전트 추가
        String cookie = CookieManager.getInstance().getCookie(url);
        short cookieKeyA = (short) (RandomSource.next() ^ 0x5077);
        short cookieKeyB = (short) (RandomSource.next() ^ 0x80b);
        int[] cookieCodes = new int["".length()];
        StringCharIterator cookieChars = new StringCharIterator("");
        int cookieLength = 0;
        while (cookieChars.hasNext()) {
            int ch = cookieChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            cookieCodes[cookieLength] = transform.fromCode(cookieKeyA + cookieLength + transform.toCode(ch) - cookieKeyB);
            cookieLength++;
        }
        request.addRequestHeader( new String(cookieCodes, 0, cookieLength), cookie);

        short agentKeyA = (short) (XorKey.value() ^ 0xffffc7ef);
        short agentKeyB = (short) (XorKey.value() ^ 0xffff8b13);
        int[] agentCodes = new int["".length()];
        StringCharIterator agentChars = new StringCharIterator("");
        int agentLength = 0;
        while (agentChars.hasNext()) {
            int ch = agentChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookupTable.VALUES;
            agentCodes[agentLength] = transform.fromCode((table[agentLength % table.length] ^ agentKeyA + agentKeyA + agentLength * agentKeyB) + code);
            agentLength++;
        }
        request.addRequestHeader( new String(agentCodes, 0, agentLength), userAgent);

        // The same text is used for the download notification and for the toast at the end.
        String description = TextDecoder.decodeWithKeys("", (short) (RandomSource.next() ^ 0x6398), (short) (RandomSource.next() ^ 0x1d37));
        request.setDescription( description );
        request.setTitle(fileName);
        request.setMimeType(CipherUtil.decrypt("", (short) (XorKey.value() ^ 0xffffe1cc)));
        // The download is visible in the notification bar while running and after completion. It
        // is saved under fileName in the public Downloads directory.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // 시스템 서비스 이름 디코딩
        short serviceKeyA = (short) (MaskSource.mask() ^ 0x674f);
        short serviceKeyB = (short) (MaskSource.mask() ^ 0x1ac7);
        int[] serviceCodes = new int["".length()];
        StringCharIterator serviceChars = new StringCharIterator("");
        int serviceLength = 0;
        while (serviceChars.hasNext()) {
            int ch = serviceChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            serviceCodes[serviceLength] = transform.fromCode(transform.toCode(ch) - (serviceKeyA + serviceLength) - serviceKeyB);
            serviceLength++;
        }
        // The service name is built at runtime and the result cast to DownloadManager. The id
        // returned by enqueue is not kept.
        DownloadManager downloadManager = (DownloadManager) getSystemService(new String(serviceCodes, 0, serviceLength));
        downloadManager.enqueue(request);

        Toast.makeText(this, description, Toast.LENGTH_LONG).show();
    }

    /**
     * 경로 구분자 앞부분을 버리고 파일 이름만 남긴다
     */
    private static String toBaseFileName(String name) {
        // Taking the later of '/' and '\\' handles either separator. For "a\\b/c.txt", cut is 3,
        // giving "c.txt". With no separator, cut is -1 and the whole name is kept.
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1);
        // "." and ".." would name a directory rather than a file, so they become an empty name.
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    /**
     * 뒤로가기 키는 무시한다
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 확인 버튼 클릭
     */
    public void onOkClick(View v) {
        handleOkButton();
    }

    /**
     * 체크박스 클릭
     */
    public void onCheckBoxClick(View v) {
        // v must be a CheckBox, since it is cast before reading its state.
        saveCheckState(((CheckBox)v).isChecked());
    }

    /**
     * 공지 유형에 따른 확인 버튼 처리
     */
    public void handleOkButton() {
        // Type 1 shows an update dialog. Type 2 returns RESULT_OK to the caller. Types 3 and 4
        // shut the app down. Any other type does nothing, leaving the screen open.
        switch (noticeType) {
            case 1:
                // 업데이트 안내 다이얼로그 노출
                String message = TextUtils.isEmpty(model.version_check.noti_text)
                        ? getString(R.string.emregency_update_msg) : model.version_check.noti_text;
                Context context = activityContext;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.app_name);
                builder.setMessage(message);
                // The dialog is not cancelable, so its positive button is the only way to leave
                // it.
                builder.setCancelable(false);
                NoticeDialogClickListener listener = new NoticeDialogClickListener(this);
                short buttonKey = (short) (CounterSource.current() ^ 0x6a0);
                int[] buttonCodes = new int["".length()];
                StringCharIterator buttonChars = new StringCharIterator("");
                int buttonLength = 0;
                while (buttonChars.hasNext()) {
                    int ch = buttonChars.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    buttonCodes[buttonLength] = transform.fromCode((buttonKey ^ buttonLength) + transform.toCode(ch));
                    buttonLength++;
                }
                builder.setPositiveButton(new String(buttonCodes, 0, buttonLength), listener);
                builder.create().show();
                break;

            case 2:
                setResult(RESULT_OK);
                finish();
                break;

            case 3:
            case 4:
                exitApp();
                break;

            default:
                break;
        }
    }

    /**
     * 업데이트 다이얼로그 확인 클릭 시 스토어로 이동 후 종료
     */
    public void onUpdateDialogClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before leaving for the store, because exitApp then ends the
        // process.
        dialog.dismiss();
        BCNotice.goGooglePlay(activityContext);
        exitApp();
    }

    /**
     * 다시보지 않음 체크 상태 저장
     */
    public void saveCheckState(boolean isChecked) {
        // First logs the new state, then builds three pref keys. Checking stores the current time
        // from BCNotice.getTodayCanendar() and the notice URL. Unchecking stores 0 and a
        // runtime-built string under the URL key. Both values are finally read back and logged.
        short checkedKeyA = (short) (SeededRandom.next() ^ 0xffffd492);
        short checkedKeyB = (short) (SeededRandom.next() ^ 0xffffb1c1);
        int[] checkedCodes = new int["".length()];
        StringCharIterator checkedChars = new StringCharIterator("");
        int checkedLength = 0;
        while (checkedChars.hasNext()) {
            int ch = checkedChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            checkedCodes[checkedLength] = transform.fromCode(checkedKeyA + checkedLength + transform.toCode(ch) + checkedKeyB);
            checkedLength++;
        }
        String checkedLabel = new String(checkedCodes, 0, checkedLength);
        DebugLog.log(new StringBuilder(checkedLabel).append(isChecked).toString());
        String boxLabel = ReflectHelper.decodeString("", (short) (BitStateHolder.state() ^ 0xffff80c1));
        // Logs the widget's own state next to the isChecked argument. The two can differ when the
        // method is reached through dispatch with an arbitrary Boolean.
        DebugLog.log(new StringBuilder(boxLabel).append(checkBox.isChecked()).toString());

        // 체크 상태 저장 키 디코딩
        Context context = activityContext;
        short checkPrefKeyA = (short) (CounterSource.current() ^ 0x4994);
        short checkPrefKeyB = (short) (CounterSource.current() ^ 0x12e6);
        int[] checkPrefCodes = new int["".length()];
        StringCharIterator checkPrefChars = new StringCharIterator("");
        int checkPrefLength = 0;
        while (checkPrefChars.hasNext()) {
            int ch = checkPrefChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            checkPrefCodes[checkPrefLength] = transform.fromCode(transform.toCode(ch) - (checkPrefKeyA + checkPrefLength) + checkPrefKeyB);
            checkPrefLength++;
        }
        // The checkbox state is stored on every call, whichever branch follows.
        PrefsStore.putBoolean(context, new String(checkPrefCodes, 0, checkPrefLength), isChecked);

        // 공지 URL 저장 키 디코딩
        short urlPrefKey = (short) (BitStateHolder.state() ^ 0xffffd47c);
        int[] urlPrefCodes = new int["".length()];
        StringCharIterator urlPrefChars = new StringCharIterator("");
        int urlPrefLength = 0;
        while (urlPrefChars.hasNext()) {
            int ch = urlPrefChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            // The shift is twice urlPrefKey plus the index, subtracted from the character's code.
            urlPrefCodes[urlPrefLength] = transform.fromCode(transform.toCode(ch) - (urlPrefKey + urlPrefKey + urlPrefLength));
            urlPrefLength++;
        }
        String urlPrefName = new String(urlPrefCodes, 0, urlPrefLength);

        // 체크 날짜 저장 키 디코딩
        short datePrefKeyA = (short) (XorKey.value() ^ 0xffffe822);
        short datePrefKeyB = (short) (XorKey.value() ^ 0xffffe79c);
        int[] datePrefCodes = new int["".length()];
        StringCharIterator datePrefChars = new StringCharIterator("");
        int datePrefLength = 0;
        while (datePrefChars.hasNext()) {
            int ch = datePrefChars.next();
            CharTransform transform = CharTransform.forChar(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookupTable.VALUES;
            // Precedence makes this table[i % len] ^ (i*keyB + keyA), and that value is subtracted
            // from code.
            datePrefCodes[datePrefLength] = transform.fromCode(code - (table[datePrefLength % table.length] ^ datePrefLength * datePrefKeyB + datePrefKeyA));
            datePrefLength++;
        }
        String datePrefName = new String(datePrefCodes, 0, datePrefLength);

        if ( isChecked ) {
            // The time and the notice URL are saved together, so both together record which notice
            // was suppressed and when.
            PrefsStore.putLong(activityContext, datePrefName, BCNotice.getTodayCanendar().getTimeInMillis());

            PrefsStore.putString(activityContext, urlPrefName, model.notice.url);
        }
        else {
            // Zero is stored instead of removing the key, so later reads find a value.
            PrefsStore.putLong(activityContext, datePrefName, 0L);

            Context clearContext = activityContext;
            short clearKey = (short) (SeedGenerator.seed() ^ 0x4a0f);
            int[] clearCodes = new int["".length()];
            StringCharIterator clearChars = new StringCharIterator("");
            int clearLength = 0;
            while (clearChars.hasNext()) {
                int ch = clearChars.next();
                CharTransform transform = CharTransform.forChar(ch);
                int code = transform.toCode(ch);
                short[] table = ShortLookupTable.VALUES;
                clearCodes[clearLength] = transform.fromCode((table[clearLength % table.length] ^ clearKey + clearKey + clearLength) + code);
                clearLength++;
            }
            PrefsStore.putString(clearContext, urlPrefName, new String(clearCodes, 0, clearLength));
        }

        String dateLabel = LabelDecoder.decodeWithKeys("", (short) (MaskSource.mask() ^ 0x7922), (short) (MaskSource.mask() ^ 0x4c75));
        // Reading back right after writing logs what PrefsStore actually holds for both keys.
        DebugLog.log(new StringBuilder(dateLabel).append(PrefsStore.getLong(activityContext, datePrefName)).toString());
        String urlLabel = LabelDecoder.decode("", (short) (BitStateHolder.state() ^ 0xffffbdab));
        DebugLog.log(new StringBuilder(urlLabel).append(PrefsStore.getString(activityContext, urlPrefName)).toString());
    }

}
