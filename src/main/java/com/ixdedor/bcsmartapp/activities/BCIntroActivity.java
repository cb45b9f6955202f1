package com.ixdedor.bcsmartapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.common.notice.BCNotice;
import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

import net.melvivio.droidx3.addon.DroidXAddOnManager;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.ActivityCompletionListener2;
import app.ui.BCIntroFailureListener;
import app.ui.DebugLog;
import app.ui.DroidXCallbackHandler;
import app.ui.IntroAddOnListener;
import app.ui.IntroCompletionListener;
import app.ui.IntroDialogClickListener;
import app.ui.IntroFailureListener2;
import app.ui.IntroHandler;
import app.ui.IntroNoticeHandler;
import app.ui.IntroRunnable2;
import app.ui.IntroSchedulerTask;
import app.ui.IntroStartRunnable;
import app.ui.PushTokenListener;
import app.ui.ReceiptHelper;
import app.ui.SessionState;

/**
 * 앱 시작 화면(런처).
 * 푸시 토큰 -> 서버의 공지/버전 확인 -> 권한 확인 -> 로그인 화면, 자동 로그인이면 메인 화면으로 이동한다.
 * 단계는 IntroHandler 메시지로 진행한다:
 * 1000 푸시 토큰, 1001 공지, 1002 업데이트, 1003 로그인, 1004 공지 단계 종료(응답이 없으면 오류 팝업),
 * 1005 팝업 노출, 1006 상태 초기화 후 로그인, 1007 종료.
 */
public class BCIntroActivity extends BCBaseActivity {

    /** BCNoticeActivity 요청 코드 (IntroNoticeHandler가 같은 값으로 띄운다) */
    private static final int REQUEST_NOTICE = 2;
    /**
     * onActivityResult tells the permission screen apart from the notice screen by this shared
     * code.
     */
    private static final int REQUEST_PERMISSION = BCPermissionCheckActivity.PERMISSION_REQUEST_CODE;
    /**
     * Minimum time the blank splash stays up before IntroRunnable2 runs.
     */
    private static final long SPLASH_DELAY_MS = 1000L;

    /** 로그인 배너 (종료 안내 화면이 읽는다) */
    public static ArrayList<LoginBannerResult> loginBanners = new ArrayList<>();

    /**
     * The context is kept for use outside the activity's own methods.
     */
    public Context context;
    public RequestManager glideRequests;
    public DroidXAddOnManager addOnManager;

    /**
     * Every step message runs on the main looper, so handlers may touch views.
     */
    private Handler handler;
    private IntroNoticeHandler noticeHandler;
    /**
     * Stays null until setDataControlManager is called; processRequest uses the singleton and does
     * not set it.
     */
    private DataControlManager dataControlManager;
    /** 서버의 공지/버전 응답, 응답이 없으면 null */
    private BCNoticeModel noticeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        context = this;
        glideRequests = Glide.with(this);
        // The handler is bound to the main looper, not the calling thread's, so the step codes in
        // the class comment run on the UI thread.
        handler = new IntroHandler(this, Looper.getMainLooper());
        noticeHandler = new IntroNoticeHandler(this);

        // DroidX 엔진 원격 점검
        addOnManager = new DroidXAddOnManager(new IntroAddOnListener(this));
        addOnManager.initialize(getApplicationContext());

        // DroidX 엔진 시작: 초기화, 업데이트, 루팅 점검, 악성코드 검사 결과는 DroidXCallbackHandler로
        DroidXLibraryManager libraryManager = ReceiptHelper.libraryManager();
        libraryManager.setDXCallbackListener(new DroidXCallbackHandler(this));
        libraryManager.startService();

        // 푸시 토큰을 푸시 SDK에 등록
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener(this));

        // The step chain does not start from onCreate itself; it begins after the splash delay.
        handler.postDelayed(new IntroRunnable2(this), SPLASH_DELAY_MS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Notice screen: OK goes on to the permission check, any other result ends the app.
        if (requestCode == REQUEST_NOTICE) {
            if (resultCode == RESULT_OK) {
                checkPermissions();
            } else {
                handler.sendEmptyMessage(1007);
            }
        } else if (requestCode == REQUEST_PERMISSION) {
            // Only the settings result code restarts the flow through 1006; a cancel or any other
            // code ends it.
            if (resultCode == BCPermissionCheckActivity.PERMISSION_SETTINGS_REQUEST_CODE) {
                handler.sendEmptyMessage(1006);
            } else {
                handler.sendEmptyMessage(1007);
            }
        }
    }

    /** 스플래시 노출 후 시작 */
    public void onSplashFinished() {
        // Progress is shown here; each later branch must close it before showing a dialog or
        // leaving the screen.
        showProgress(this);
        handler.sendEmptyMessage(1000);
    }

    public static Handler getHandler(BCIntroActivity activity) {
        return activity.handler;
    }

    /** 다시 시작 (오류 팝업의 재시도) */
    public static void restartIntro(BCIntroActivity activity) {
        // The old model must be cleared first, or 1004 would skip the error popup and go to the
        // permission check.
        activity.resetState();
        activity.showProgress(activity);
        activity.handler.sendEmptyMessage(1000);
    }

    public void resetState() {
        noticeModel = null;
        // Queued requests are dropped only when a manager has been handed in.
        if (dataControlManager != null) {
            dataControlManager.removeAllSchedule();
        }
    }

    public void setDataControlManager(DataControlManager manager) {
        dataControlManager = manager;
    }

    /**
     * 푸시 토큰 단계 이후: 메인으로 가는 다음 단계인 서버의 공지/버전 확인과 로그인 배너를 요청한다
     */
    public static void goToMain(BCIntroActivity activity) {
        activity.processRequest();
    }

    private void processRequest() {
        String noticeUrl = URLManager.getNoticeUrl();
        DataControlManager manager = DataControlManager.getInstance();
        // The notice request is queued before the banner request; both go to one scheduler.
        manager.addSchedule(new DataControlHttpExecutor().GET(this, noticeUrl,
                new IntroCompletionListener(this, noticeUrl), new IntroFailureListener2(this, noticeUrl)));
        manager.addSchedule(new DataControlHttpExecutor().GET(this, URLManager.getBannerUrl(),
                new ActivityCompletionListener2(this), new BCIntroFailureListener(this)));
        // Posting runs the scheduler after the current step message is handled, not inside it.
        handler.post(new IntroSchedulerTask(this));
    }

    /** 공지/버전 응답 */
    public void onIntroDataLoaded(String key, Object response) {
        try {
            // Any parse failure clears the model and sends 1004; with a null model that shows the
            // error popup.
            noticeModel = new ObjectMapper().readValue(response.toString(), BCNoticeModel.class);
        } catch (Exception e) {
            DebugLog.logException(key, e);
            noticeModel = null;
            handler.sendEmptyMessage(1004);
            return;
        }
        // The title logo is preloaded before the notice or update popup needs it.
        noticeHandler.preloadTitleLogo(noticeModel);
        // A required update takes priority over any notice.
        handler.sendEmptyMessage(BCNotice.isUpdateRequired(this, noticeModel) ? 1002 : 1001);
    }

    public void handleRequestResult(boolean closeProgress, String tag, Object result) {
        if (closeProgress) {
            closeProgress();
        }
        // Parsing and the step message happen whether or not progress was closed.
        onIntroDataLoaded(tag, result);
    }

    /** 공지/버전 요청 실패 */
    public void logFailure(String tag, Object result, Object error) {
        DebugLog.log(tag + " " + result + " " + error);
        // Clearing the model is what makes 1004 show the error popup rather than go on.
        noticeModel = null;
        handler.sendEmptyMessage(1004);
    }

    /** 로그인 배너 응답: 배너 목록(응답의 배열 항목) */
    public void onLoadCompleted(Object result) {
        // Every top-level key whose value is an array adds its items; other keys are skipped. For
        // example, {"a":[x,y],"b":"z"} gives 2 banners.
        ArrayList<LoginBannerResult> banners = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result.toString());
            ObjectMapper parser = new ObjectMapper();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                JSONArray array = json.optJSONArray(keys.next());
                for (int i = 0; array != null && i < array.length(); i++) {
                    banners.add(parser.readValue(array.get(i).toString(), LoginBannerResult.class));
                }
            }
        } catch (Exception e) {
            // One bad item drops the whole list; nothing partly parsed is kept.
            handleFailure(result, e);
            return;
        }
        // Both static fields get the same list object, so a change through either one is seen by
        // both.
        java.util.Collections.sort(banners, new app.ui.BannerRowComparator(this));
        loginBanners = BCLoginAcitivty.banners = banners;
    }

    /** 로그인 배너 요청 실패: 배너 없이 진행 */
    public void handleFailure(Object result, Object error) {
        DebugLog.log(result + " " + error);
        // A failure leaves an empty list, not the old one and not null, so readers can iterate
        // without a check.
        loginBanners = BCLoginAcitivty.banners = new ArrayList<>();
    }

    /** 1001: 공지 유형에 따라 공지 처리 */
    public static void showNoticeDialog(BCIntroActivity activity) {
        // Relies on a parsed model; IntroNoticeHandler picks the popup from the notice type.
        activity.noticeHandler.onNoticeResult(BCNotice.getNoticeType(activity.noticeModel), activity.noticeModel);
    }

    /** 1002: 강제 업데이트 팝업 */
    public static void showUpdateDialog(BCIntroActivity activity) {
        // The update popup is forced whatever notice type the model carries.
        activity.noticeHandler.onNoticeResult(BCNotice.NOTICE_UPDATE, activity.noticeModel);
    }

    /** 1004: 공지 단계 종료. 서버 응답이 없었으면 오류 팝업, 아니면 권한 확인 */
    public static void showErrorDialog(BCIntroActivity activity) {
        // A non-null model means the notice step succeeded, so the flow goes on to the permission
        // check.
        if (activity.noticeModel != null) {
            activity.checkPermissions();
            return;
        }
        // 1005 is handled after this method returns, so progress closes once the dialog is up.
        activity.handler.sendEmptyMessage(1005);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.response_msg_error_01);
        // The dialog cannot be cancelled, so the only way out is the OK button.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new IntroDialogClickListener(activity));
        builder.create().show();
    }

    /** 오류 팝업: 확인은 다시 시도, 그 외는 종료 */
    public void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the positive button retries, through IntroStartRunnable; any other button ends the
        // app.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            handler.post(new IntroStartRunnable(this));
        } else {
            handler.sendEmptyMessage(1007);
        }
    }

    /**
     * This only dismisses the dialog; the flow does not move on.
     */
    public static void onDialogButton(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** 1005: 팝업이 뜨면 로딩 표시를 닫는다 */
    public static void onDialogShown(BCIntroActivity activity) {
        activity.closeProgress();
    }

    private void checkPermissions() {
        // With every permission granted, the flow goes straight to the login step and skips the
        // permission screen.
        if (BCPermissionCheckActivity.hasAllPermissions(this)) {
            handler.sendEmptyMessage(1003);
            return;
        }
        // Progress is closed before the permission screen; onActivityResult picks the flow up
        // again.
        closeProgress();
        startActivityForResult(new Intent(this, BCPermissionCheckActivity.class), REQUEST_PERMISSION);
    }

    /** 1003: 로그인 세션이 있으면(자동 로그인) 메인 화면, 아니면 로그인 화면 */
    public static void requestLogin(BCIntroActivity activity) {
        activity.closeProgress();
        // A non-empty session token means auto-login to the main screen; a null or empty token
        // goes to login.
        Class<?> next = !TextUtils.isEmpty(SessionState.getInstance().getToken()) ? BCMainActivityNew.class : BCLoginAcitivty.class;
        Intent intent = new Intent(activity, next);
        // CLEAR_TOP and finish together keep the intro off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** 로그인 결과 안내 팝업의 선택 */
    public void handleLoginChoice(LoginResult loginResult, DialogInterface dialog, int which) {
        dialog.dismiss();
        DebugLog.log(loginResult.resultCd + " " + loginResult.resultMsg);
        // Positive goes on to login; any other button ends the app.
        handler.sendEmptyMessage(which == DialogInterface.BUTTON_POSITIVE ? 1003 : 1007);
    }

    /** 인증서 선택 팝업의 선택 */
    public void onDialogChoice(int[] codes, String[] certNames, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Negative button constants and indices past the end are not logged; the flow goes on to
        // login either way.
        if (which >= 0 && which < certNames.length) {
            DebugLog.log(certNames[which] + " " + codes[which]);
        }
        handler.sendEmptyMessage(1003);
    }

    /** 화면에 안내 문구 표시 */
    public static void handleIntroMessage(BCIntroActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /** 푸시 SDK 응답 */
    public static void logResponse(String api, JSONObject resultJson) {
        DebugLog.log(api + " " + resultJson);
    }
}
