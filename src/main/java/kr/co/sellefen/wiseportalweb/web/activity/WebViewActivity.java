/*
 * Hosts a full-screen MediaWebView that loads a URL handed over in the launching intent, and
 * normally lives only while a phone call is active. onCreate runs its exit checks first: relaunch
 * from recents, and no active call unless execute_type is "11". Only then does it build the web
 * view, load the URL, register two receivers and apply rotation and back-button settings.
 * callReceiver closes the task once the call goes idle, and updateReceiver swaps in a new page.
 * The registration flags tell onDestroy which receivers to release.
 */
package kr.co.sellefen.wiseportalweb.web.activity;

import app.log.Logger2;

import app.device.DeviceInfo;
import app.webview.MediaWebView;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.sellefen.wiseportalweb.common.SiteConfig;
import kr.co.sellefen.wiseportalweb.common.WMCommonUtil;

public class WebViewActivity extends AppCompatActivity {
	private WebView mWebView;

	/**
	 * Static and shared by all instances: onResume sets it true and onPause sets it false.
	 */
	public static boolean isForeground;

	private Activity mActivity;

	/**
	 * Closes the whole task when a PHONE_STATE broadcast reports the idle state, so the page goes
	 * away when the call ends; ringing, off-hook or an empty state leave it open.
	 */
	public BroadcastReceiver callReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String state = bundle.getString(TelephonyManager.EXTRA_STATE);

            if(TextUtils.isEmpty(state)) {
                return;
            }

            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                finishAndRemoveTask();
            }
		}
	};

	/**
	 * Registered as not exported, so it hears only ACTION_UPDATE_WEBVIEW broadcasts from within
	 * the app. It loads their accessURL extra, and a missing or empty URL keeps the current page.
	 */
	public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				Logger2.logDebug("refreshReceiver");

				if(mWebView != null){
					String targetUrl = intent.getStringExtra("accessURL");

					if(!TextUtils.isEmpty(targetUrl)) {
						mWebView.loadUrl(targetUrl);
					}
				}
			}catch (Exception e) {
				Logger2.logException(e);
			}
		}
	};

	/**
	 * Set only when the matching register call ran, so onDestroy never unregisters a receiver that
	 * onCreate skipped, either in survey mode or after an early finish.
	 */
	private boolean isRegisterCallReceiver = false;
	private boolean isRegisterUpdateReceiver = false;

	private boolean isFixRotate = false;
	private boolean isBackButtonEnable = false;

	/**
	 * Steps back through the web view's own history; with no history the press is only logged and
	 * the activity stays open.
	 */
	private void historyBack(){

		if(mWebView != null){
			if(mWebView.canGoBack()) {
				mWebView.goBack();
			}else{
				Logger2.logDebug("history is empty");
			}
		}
		else{
			Logger2.logDebug("");
		}
	}

	/**
	 * True only when the intent's execute_type extra is exactly "11"; a missing intent or extra
	 * gives false.
	 */
	private boolean isSurvey() {
		Intent intent = getIntent();
		String executeType = null;

		if (intent == null) {
			return false;
		}

		executeType = intent.getStringExtra("execute_type");

		if ("11".equals(executeType)) {
			Logger2.logDebug("It's surveyType");
			return true;
		}

		return false;
	}

	private void registerCallReceiver(){

		if(isSurvey()) {
			Logger2.logDebug("don't need registerCallReceiver. It's normal type");

		} else {
			IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
			registerReceiver(callReceiver, intentFilter);
			isRegisterCallReceiver = true;
		}
	}

	private void registerUpdateReceiver(){
		IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_WEBVIEW");
		registerReceiver(updateReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
		isRegisterUpdateReceiver = true;
	}

	private void unregisterCallReceiver(){
		if(isRegisterCallReceiver){
			unregisterReceiver(callReceiver);
		}
	}

	private void unregisterUpdateReceiver(){
		if(isRegisterUpdateReceiver){
			unregisterReceiver(updateReceiver);
		}
	}

	private void urlSetting(){

		Intent intent = getIntent();

		if(intent != null){
			String targetUrl = intent.getStringExtra("accessURL");
			String httpMethod = intent.getStringExtra("httpMethod");

			if(httpMethod.equalsIgnoreCase("GET")){
				mWebView.loadUrl(targetUrl);
			}
			else if(httpMethod.equalsIgnoreCase("POST")){
				try{

					Pattern compile = Pattern.compile("^(https?://.+)\\?(.*)");
					Matcher matcher = compile.matcher(targetUrl);

					if(matcher.find()){
						Logger2.logDebug("match");
						Logger2.logDebug("match all:" + matcher.group(0));
						Logger2.logDebug("url:" + matcher.group(1));
						Logger2.logDebug("parameter:" + matcher.group(2));

						String url = matcher.group(1);
						String postParam = matcher.group(2);

						mWebView.postUrl(url, postParam.getBytes());
					}else{
						mWebView.postUrl(targetUrl, "".getBytes());
					}
				}catch(Throwable t){
					t.printStackTrace();
				}
			}
		}
	}

	private boolean wasLaunchedFromRecent() {
		return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (mWebView != null && mWebView instanceof MediaWebView) {
			MediaWebView mediaWebView = (MediaWebView) mWebView;
			if (mediaWebView.filePathCallback != null) {
				Intent result = (intent != null) ? intent : new Intent();
				if (result.getData() == null) {
					result.setData(mediaWebView.cameraImageUri);
				}
				mediaWebView.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, result));
				mediaWebView.filePathCallback = null;
			}
		}
	}

	@Override
	public void onBackPressed() {
		if(isBackButtonEnable) {
			historyBack();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;

		// cancel notification
		final NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(1082);

        Logger2.logDebug("isFromRecent:" + wasLaunchedFromRecent());
        // Exit checks come before the web view exists; returning here leaves mWebView null and no
        // receivers registered, which the null checks and flags elsewhere rely on.
        if(wasLaunchedFromRecent()){
            finishAndRemoveTask();
            return;
        }

        if(isSurvey()) {
            Logger2.logDebug("survey type pass call state check");

        } else {
            if(!DeviceInfo.isInCall(mActivity)){
                finishAndRemoveTask();
                return;
            }
        }

		// The URL is loaded before the receivers are registered, so an update broadcast always
		// finds a created web view.
		mWebView = new MediaWebView(mActivity);
		setContentView(mWebView);

		urlSetting();
		registerCallReceiver();
		registerUpdateReceiver();

		// Vibrates only on a fresh start, not when the activity is recreated from saved state.
		if(savedInstanceState == null){
			WMCommonUtil.vibrate(mActivity);
		}

		isFixRotate = SiteConfig.getInstance().isFixRotate(mActivity);
		isBackButtonEnable = SiteConfig.getInstance().isBackButtonEnable(mActivity);

		if(isFixRotate){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger2.logDebug("onDestroy");
		unregisterCallReceiver();
		unregisterUpdateReceiver();

		if(mWebView != null){
			mWebView.destroy();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger2.logDebug("onNewIntent");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger2.logDebug("onPause");

		// Pauses the web view's processing and drops its focus; onResume reverses both.
		if(mWebView != null){
			mWebView.onPause();
			mWebView.clearFocus();
			Logger2.logDebug("mWebView onPause");
		}

		isForeground = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Runtime permission answers are forwarded to MediaWebView, which issued the requests.
		if(mWebView != null && mWebView instanceof MediaWebView){
			((MediaWebView)mWebView).onPermissionResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.logDebug("onResume");

		if(mWebView != null){
			mWebView.onResume();
			mWebView.requestFocus();
			Logger2.logDebug("mWebView onResume");
		}

		isForeground = true;
	}

}
