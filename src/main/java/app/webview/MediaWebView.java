/*
 * Extends WebView so page content can reach the device camera, microphone, location, file picking
 * and downloads. initSettings wires the page and chrome clients, a JavaScript bridge and a
 * download listener. Each entry point either acts at once when the runtime permission is already
 * held, or requests it with a code from 1001 to 1009 and parks its state in the public fields. The
 * host activity must forward its permission results to onPermissionResult, which resumes the
 * parked flow for that code. Captured media is written to a per-app directory through a
 * FileProvider URI kept in cameraImageUri, and downloads run through DownloadManager with a
 * receiver that reports completion.
 */
package app.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.sellefen.android.R;
import kr.co.sellefen.wiseportalweb.common.WMCommonUtil;

import app.device.DeviceInfo;
import app.log.Logger2;
import app.ui.TaskRunner2;

public class MediaWebView extends WebView {
	/**
	 * Logs a constant flag and then hands every URL to WebView unchanged.
	 */
	@Override
	public void loadUrl(String url) {
		Logger2.logDebug("isHostValid:" + true);
		super.loadUrl(url);
	}

	@Override
	public void postUrl(String url, byte[] postData) {
		Logger2.logDebug("isHostValid:" + true);
		super.postUrl(url, postData);
	}
	
	/**
	 * Set from the constructor's context in initSettings and used for every permission check,
	 * intent launch and string lookup.
	 */
	public Activity activity = null;
	/**
	 * Held between a geolocation prompt and request code 1006, so the later answer can be given
	 * for pendingOrigin.
	 */
	public GeolocationPermissions.Callback geoCallback;
	public String pendingOrigin = "";
	/**
	 * Only one file chooser callback is kept at a time. Passing null to it reports a cancel to the
	 * page; onShowFileChooser does this for any older callback before storing the new one.
	 */
	public ValueCallback<Uri[]> filePathCallback;
	/**
	 * Shared by codes 1008 and 1009, and overwritten by each new web permission request.
	 */
	public PermissionRequest permissionRequest;
	/**
	 * Points at the target file of the most recent capture intent, because every
	 * createCaptureIntent or getAudioRecordIntent call overwrites it. Building image and then
	 * video intents together leaves the video URI here.
	 */
	public Uri cameraImageUri;
	public DownloadManager downloadManager;

	public BrowserWebViewClient pageClient;

	public MediaWebView(Context context) {
		super(context);
		initSettings(context);
	}
	
	/**
	 * Registered in startDownload and unregistered on the first broadcast it receives, so each
	 * enqueue shows one message, prefixed by the chosen file name in downloadInfo.extra.
	 */
	public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger2.logDebug("onDownloadComplete");
			activity.unregisterReceiver(this);
			
			Snackbar snackbar = Snackbar.make(MediaWebView.this, downloadInfo.extra + activity.getString(R.string.download_complete), Snackbar.LENGTH_INDEFINITE);
			snackbar.setAction(activity.getString(R.string.ok), new DismissClickListener(MediaWebView.this, snackbar));
			// Calling setDuration after make replaces the indefinite length, so the message hides
			// after 4000 ms unless it is dismissed first.
			snackbar.setDuration(4000);
			snackbar.show();
		}
	};
	
    /**
     * Holds the last download's details: scheme stores the URL, host the user agent, params the
     * content disposition, url the MIME type, and extra the chosen file name.
     */
    public AppLinkParams downloadInfo;
	
    public static interface PageChangeListener {
		public void onPageChanged(String url);
	}
	
	/**
	 * Stores the listener on the page client; if pageClient is null, the listener is dropped.
	 */
	public void setPageChangeListener(PageChangeListener historyListener) {
		if (pageClient != null) {
			pageClient.historyListener = historyListener;
		}
	}
	
	/**
	 * The request code selects which parked flow to resume. For single-permission codes, only
	 * grantResults[0] is checked, and an empty result array counts as denied.
	 */
	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		Intent intent = null;
		switch (requestCode) {
		// Camera granted for capture-only image input opens the camera directly. On denial the
		// file callback gets null, which releases the page's pending input.
		case 1001:
		{
			boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
			if (isGranted) {
				intent = createCaptureIntent("image/*");
				try {
					// TaskRunner2.prepare runs before each activity launch here, and any exception
					// it throws is ignored so the launch still happens.
					TaskRunner2.prepare();
				} catch (Exception ex) {}
				activity.startActivityForResult(intent, 1001);
			} else {
				Logger2.logDebug("check permission");
				if (filePathCallback != null) {
					filePathCallback.onReceiveValue(null);
					filePathCallback = null;
				}
			}
		}
		break;
		case 1002:
		{
			boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
			if (isGranted) {
				intent = createCaptureIntent("video/*");
				try {
					TaskRunner2.prepare();
				} catch (Exception ex) {}
				activity.startActivityForResult(intent, 1002);
			} else {
				Logger2.logDebug("check permission");
				if (filePathCallback != null) {
					filePathCallback.onReceiveValue(null);
					filePathCallback = null;
				}
			}
		}
		break;
		// Codes 1003 and 1004 always open a chooser. It includes the camera intent when granted
		// and no extra intent when denied, so a denial still lets the user pick a stored file.
		case 1003:
		{
			boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
			if (isGranted) {
				intent = createCaptureIntent("image/*");
				Intent chooserIntent = createChooserIntent("image/*", intent);
				try {
					TaskRunner2.prepare();
				} catch (Exception ex) {}
				activity.startActivityForResult(chooserIntent, 1003);
			} else {
				// Passing null as the varargs array makes intents null inside createChooserIntent,
				// so no initial intents are attached.
				intent = createChooserIntent("image/*", null);
				try {
					TaskRunner2.prepare();
				} catch (Exception ex) {}
				activity.startActivityForResult(intent, 1003);
			}
		}
		break;
		case 1004:
		{
			boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
			if (isGranted) {
				intent = createCaptureIntent("video/*");
				Intent chooserIntent = createChooserIntent("video/*", intent);
				try {
					TaskRunner2.prepare();
				} catch (Exception ex) {}
				activity.startActivityForResult(chooserIntent, 1004);
			} else {
				intent = createChooserIntent("video/*", null);
				try {
					TaskRunner2.prepare();
				} catch (Exception ex) {}
				activity.startActivityForResult(intent, 1004);
			}
		}
		break;
		case 1005:
					
		// A granted CAMERA adds image and video capture and ends the loop; a granted RECORD_AUDIO
		// sets an audio intent only if the camera has not matched first. Example: both granted for
		// {CAMERA, RECORD_AUDIO} gives just the two camera intents, because the break stops the
		// loop at index 0.
		if (grantResults.length > 0) {
			Intent[] list = null;
			for(int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					if (permissions[i].equals(Manifest.permission.CAMERA)) {
						Intent ilist1 = createCaptureIntent("image/*");
						Intent ilist2 = createCaptureIntent("video/*");
						list = new Intent[] {ilist1, ilist2};
						break;
					}else if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
						Intent ilist1 = getAudioRecordIntent();
						list = new Intent[] {ilist1};
					}
				}
			}
			// If nothing was granted, list stays null and the chooser offers only stored files.
			intent = createChooserIntent("*/*", list);
			try {
				TaskRunner2.prepare();
			} catch (Exception ex) {}
			activity.startActivityForResult(intent, 1005);
		}
		break;
		case 1006:
		// Answers the origin saved by onGeolocationPermissionsShowPrompt. The retain flag is
		// false, so WebView does not remember the decision.
		boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		if (isGranted) {
			if (geoCallback != null) {
				geoCallback.invoke(pendingOrigin, true, false);
			}
		} else {
			if (geoCallback != null) {
				geoCallback.invoke(pendingOrigin, false, false);
			}
		}
		break;
		case 1007:
		// When storage access is granted, this starts the download prepared by the download
		// listener; on denial nothing is enqueued.
		isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		if (isGranted) {
			startDownload();
		}
		break;
		case 1008:
		case 1009:
		// Camera (1008) and audio (1009) share this branch. Both settle the stored web request as
		// a whole, granting every resource it asked for or denying it.
		isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		if (isGranted) {
			permissionRequest.grant(permissionRequest.getResources());
		} else {
			permissionRequest.deny();
		}
		break;
		}
	}
	
	/**
	 * Runs once from the constructor. The cast makes an Activity context a precondition; any other
	 * Context throws ClassCastException here.
	 */
	public final void initSettings(Context context) {
		activity = (Activity)context;
		LinearLayout.LayoutParams lpms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0);
		setLayoutParams(lpms);

		pageClient = new BrowserWebViewClient();
		setWebViewClient(pageClient);

		ChromeClient chrome = new ChromeClient();
		setWebChromeClient(chrome);

		getSettings().setJavaScriptEnabled(true);
		// Lets pages start audio or video playback without a user tap.
		getSettings().setMediaPlaybackRequiresUserGesture(false);
		getSettings().setDomStorageEnabled(true);

		getSettings().setUseWideViewPort(true);
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
		getSettings().setDisplayZoomControls(false);
		
        getSettings().setAllowFileAccess(true);

		// Appends a client marker and WMCommonUtil's library version to the default user agent
		// string.
		getSettings().setUserAgentString(getSettings().getUserAgentString() + " SMART_IVR_Client/" + WMCommonUtil.getLibraryVersion());
		Logger2.logDebug("userAgent:" + getSettings().getUserAgentString());
		
		// Pins text scaling at 100%, so the system font size setting does not resize page text.
		getSettings().setTextZoom(100);
		
		clearHistory();
		
		CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
	
		// Exposes WebAppInterface to page scripts as the global object WebViewHandler.
		addJavascriptInterface(new WebAppInterface(context, this), "WebViewHandler");

		setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {

				Logger2.logDebug("url:" + url);
				Logger2.logDebug("userAgent:" + userAgent);
				Logger2.logDebug("contentDisposition:" + contentDisposition);
				Logger2.logDebug("mimetype:" + mimetype);
				Logger2.logDebug("contentLength:" + contentLength);

		        // downloadInfo is created once and overwritten on each download, so a second
		        // download started before the first is enqueued replaces the saved details.
		        if (downloadInfo == null)
		        	downloadInfo = new AppLinkParams();

		        downloadInfo.scheme = url;
		        downloadInfo.host = userAgent;
		        downloadInfo.params = contentDisposition;
		        downloadInfo.url = mimetype;

				// The name is the text after the last slash, including any query string. Example:
				// with report.pdf and report(1).pdf already in Downloads, baseName is report and
				// extension is .pdf. The loop tries number 1, then 2, and settles on
				// report(2).pdf.
				String fileName = url.substring(url.lastIndexOf("/") + 1);
				int dotIndex = fileName.lastIndexOf(".");
				String baseName = dotIndex < 0 ? fileName : fileName.substring(0, dotIndex);
				String extension = dotIndex < 0 ? "" : fileName.substring(dotIndex);
				int number = 1;

				File downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				File file = new File(downloadPath.getAbsolutePath(), DeviceInfo.getFileName(fileName));

				// pick a name that does not collide with an existing download
				while (file.exists()) {
					fileName = baseName + "(" + number + ")" + extension;
					file = new File(downloadPath.getAbsolutePath(), DeviceInfo.getFileName(fileName));
					number++;
				}
				// Only the bare name is saved here; startDownload places it under the public
				// Downloads directory.
				downloadInfo.extra = fileName;
				try {
					// Without storage permission, the download waits for request code 1007.
					// Exceptions from the permission helpers are only logged.
					if (!DeviceInfo.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						DeviceInfo.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1007);
					} else {
						startDownload();
					}
				} catch (Exception ex) {
					Logger2.log(3, ex, null);
				}
			}
		});
	}

	public class ChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Logger2.logDebug("alert:" + message);
			// Returning false leaves the alert to WebView's default handling; the message is also
			// logged.
			return false;
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			super.onGeolocationPermissionsHidePrompt();
			Logger2.logDebug("onGeolocationPermissionsHidePrompt");
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
			Logger2.logDebug("onGeolocationPermissionsShowPrompt");

			// Origin and callback are saved before the check, so onPermissionResult can answer the
			// same origin after code 1006.
			pendingOrigin = origin;
			geoCallback = callback;
			if (DeviceInfo.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
				geoCallback.invoke(pendingOrigin, true, false);
			} else {
				DeviceInfo.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, 1006);
			}
		}

		@SuppressLint("NewApi")
		@Override
		public void onPermissionRequest(final PermissionRequest request) {
			// Checks and grants run on the UI thread. The flags live in the Runnable so the loop
			// can set them.
			activity.runOnUiThread(new Runnable() {
				public boolean hasVideo = false;
		        public boolean hasAudio = false;
		        @Override
		        public void run() {
		            for (String r : request.getResources()) {
		                Logger2.logDebug("item:" + r);
		                if ("android.webkit.resource.VIDEO_CAPTURE".equals(r)) {
		                    hasVideo = true;
		                }
		                if ("android.webkit.resource.AUDIO_CAPTURE".equals(r)) {
		                    hasAudio = true;
		                }
		            }

		            Logger2.logDebug("request.getOrigin().toString():" + request.getOrigin().toString());

			                // Each permission already held grants every requested resource at
			                // once. A missing one is requested with 1008 or 1009, and the stored
			                // request is then settled in onPermissionResult.
			                if (hasVideo) {
			                	if (!DeviceInfo.hasPermission(activity, Manifest.permission.CAMERA)) {
			                		permissionRequest = request;
			                		DeviceInfo.requestPermission(activity, Manifest.permission.CAMERA, 1008);
			                	} else {
					                permissionRequest = request;
					                request.grant(request.getResources());
			                	}
			                }
			                if (hasAudio) {
			                	if (!DeviceInfo.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
			                		permissionRequest = request;
			                		DeviceInfo.requestPermission(activity, Manifest.permission.RECORD_AUDIO, 1009);
			                	} else {
					                permissionRequest = request;
					                request.grant(request.getResources());
			                	}
			                }
		        }
		    });
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			Logger2.logDebug("onShowFileChooser");

			// Any earlier callback is answered with null before being replaced, so no page input
			// is left waiting.
			if (MediaWebView.this.filePathCallback != null) {
				MediaWebView.this.filePathCallback.onReceiveValue(null);
				MediaWebView.this.filePathCallback = null;
			}
			MediaWebView.this.filePathCallback = filePathCallback;

			boolean isCapture = fileChooserParams.isCaptureEnabled();
			Logger2.logDebug("isCapture:" + isCapture);

			String acceptType = "";
			String[] acceptTypes = fileChooserParams.getAcceptTypes();
			if (acceptTypes != null) {
				for (String s : acceptTypes) {
					if (s.startsWith("image")) {
						acceptType = "image/*";
					} else if (s.startsWith("video")) {
						acceptType = "video/*";
					}
				}
			}

			Logger2.logDebug("acceptType:" + acceptType);

			// For a single media type, capture mode opens the camera alone (1001 or 1002).
			// Otherwise it opens a chooser with the camera offered as an extra (1003 or 1004).
			if (isVideoType(MediaWebView.this, acceptType) || isImageType(MediaWebView.this, acceptType) ) {
				if (isCapture) {
					if (!DeviceInfo.hasPermission(activity, Manifest.permission.CAMERA)) {
						if (isImageType(MediaWebView.this, acceptType)) {
							DeviceInfo.requestPermission(activity, Manifest.permission.CAMERA, 1001);
						} else if (isVideoType(MediaWebView.this, acceptType)) {
							DeviceInfo.requestPermission(activity, Manifest.permission.CAMERA, 1002);
						}
					} else {
						Intent intent = createCaptureIntent(acceptType);
						if (isImageType(MediaWebView.this, acceptType)) {
							try {
								TaskRunner2.prepare();
							} catch (Exception ex) {}
							activity.startActivityForResult(intent, 1001);
						} else if (isVideoType(MediaWebView.this, acceptType)) {
							try {
								TaskRunner2.prepare();
							} catch (Exception ex) {}
							activity.startActivityForResult(intent, 1002);
						}
					}
				} else {
					if (!DeviceInfo.hasPermission(activity, Manifest.permission.CAMERA)) {
						if (isImageType(MediaWebView.this, acceptType)) {
							DeviceInfo.requestPermission(activity, Manifest.permission.CAMERA, 1003);
						} else if (isVideoType(MediaWebView.this, acceptType)) {
							DeviceInfo.requestPermission(activity, Manifest.permission.CAMERA, 1004);
						}
					} else {
						Intent intent = createCaptureIntent(acceptType);
						Intent chooserIntent = createChooserIntent(acceptType, intent);
						if (isImageType(MediaWebView.this, acceptType)) {
							try {
								TaskRunner2.prepare();
							} catch (Exception ex) {}
							activity.startActivityForResult(chooserIntent, 1003);
						} else if (isVideoType(MediaWebView.this, acceptType)) {
							try {
								TaskRunner2.prepare();
							} catch (Exception ex) {}
							activity.startActivityForResult(chooserIntent, 1004);
						}
					}
				}
			} else {
				// Any other accept type takes the direct path only when camera and audio are both
				// held. If either is missing, both are requested together under 1005.
				if (!DeviceInfo.hasPermissions(activity, new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})) {
					ActivityCompat.requestPermissions(activity, new String[] {
						Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO }, 1005);
				} else {
					ArrayList<Intent> list = new ArrayList<Intent>();
					if (DeviceInfo.hasPermission(activity, Manifest.permission.CAMERA)) {
						Intent imageIntent = createCaptureIntent("image/*");
						Intent videoIntent = createCaptureIntent("video/*");
						list.add(imageIntent);
						list.add(videoIntent);
					}
					if (DeviceInfo.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
						Intent audioIntent = audioIntentFor(MediaWebView.this);
						list.add(audioIntent);
					}
					Intent[] ilist = new Intent[list.size()];
					ilist = list.toArray(ilist);

					Intent intent = null;
					// toArray never returns null, so both branches build a chooser; an empty array
					// still gives a plain file picker.
					if ((ilist != null) & (ilist.length > 0)) {
						intent = createChooserIntent("*/*", ilist);
					} else {
						intent = createChooserIntent("*/*", new Intent[] {});
					}
					try {
						TaskRunner2.prepare();
					} catch (Exception ex) {}
					activity.startActivityForResult(intent, 1005);
				}
			}
			// Returning true tells WebView the app handles the chooser and will invoke the
			// callback.
			return true;
		}
	}
	
	public static boolean isVideoType(MediaWebView mediaWebView, String s) {
		return "video/*".equals(s);
	}

	public static boolean isImageType(MediaWebView mediaWebView, String s) {
		return "image/*".equals(s);
	}
	
	/**
	 * Static route to the private getAudioRecordIntent, used from the inner chrome client.
	 */
	public static Intent audioIntentFor(MediaWebView mediaWebView) {
		return mediaWebView.getAudioRecordIntent();
	}

	/**
	 * Builds a sound-recorder intent whose EXTRA_OUTPUT points at a new AUD_ file under the app's
	 * files directory, and records that URI in cameraImageUri.
	 */
	private Intent getAudioRecordIntent() {
		Intent cameraIntent = new Intent();
		cameraIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		File mediaPath = new File(activity.getFilesDir(), "smartars");
		if (!mediaPath.exists()) {
			try {
				mediaPath.mkdirs();
			} catch (Exception ex) {
				Logger2.logException(ex);
			}
		}
		String name = createFileName("audio");
		File mediaFile = new File(mediaPath, DeviceInfo.getFileName(name));

		// The authority is the package name plus a fixed suffix; getUriForFile throws unless a
		// FileProvider with that authority is declared.
		cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".smartars.fileprovider", mediaFile);
		Logger2.logDebug("cameraImageUri: " + cameraImageUri);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		return cameraIntent;
	}

	public final Intent createCaptureIntent(String mimeType) {
		Intent cameraIntent = new Intent();
		if ("image/*".equals(mimeType)) {
			cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		} else if ("video/*".equals(mimeType)) {
			cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		}
		File mediaPath = new File(activity.getFilesDir(), "smartars");
		if (!mediaPath.exists()) {
			try {
				mediaPath.mkdirs();
			} catch (Exception ex) {
				Logger2.logException(ex);
			}
		}
		String name = createFileName(mimeType);
		File mediaFile = new File(mediaPath, DeviceInfo.getFileName(name));

		cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".smartars.fileprovider", mediaFile);
		Logger2.logDebug("cameraImageUri: " + cameraImageUri);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		return cameraIntent;
	}
	
	/**
	 * Timestamps have one-second resolution, so two calls for the same type within one second
	 * produce the same name. mimeType must not be null: after the two equals checks fail,
	 * mimeType.equals is called on it.
	 */
	public final String createFileName(String mimeType) {
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd_HHmmss");
		if ("image/*".equals(mimeType)) {
			return "IMG_" + dateFormat2.format(new Date()) + ".jpg";
		} else if ("video/*".equals(mimeType)) {
			return "VID_" + dateFormat2.format(new Date()) + ".mp4";
		} else if (mimeType.equals("audio")) {
			return "AUD_" + dateFormat2.format(new Date()) + ".m4a";
		}

		return "";
	}

	/**
	 * Wraps an ACTION_GET_CONTENT picker for the given type in a system chooser. The extra intents
	 * are listed beside the picker.
	 */
	public final Intent createChooserIntent(String mimeType, Intent... intents) {
		Intent chooserIntent;
		chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
		chooserIntent.addCategory(Intent.CATEGORY_DEFAULT);
		chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
		chooserIntent.setType(mimeType);

		Intent i = Intent.createChooser(chooserIntent, activity.getString(R.string.please_choose));
		if (intents != null) {
			i.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
		}
		return i;
	}
	
	/**
	 * Does nothing until the download listener has filled downloadInfo.
	 */
	public final void startDownload() {
		if (downloadInfo != null) {
			Snackbar.make(this, activity.getString(R.string.download_start), Snackbar.LENGTH_INDEFINITE).setDuration(4000).show();
			DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(downloadInfo.scheme));
			mRequest.setMimeType(downloadInfo.url);
			mRequest.addRequestHeader("Setting-Agent", downloadInfo.host);
			mRequest.setDescription("Downloading file");
			// Strips an inline filename prefix and all quotes. Example: inline; filename="a.pdf"
			// becomes a.pdf, while attachment; filename="a.pdf" keeps its prefix and becomes
			// attachment; filename=a.pdf.
			mRequest.setTitle(downloadInfo.params.replace("inline; filename=", "").replaceAll("\"", ""));
			mRequest.allowScanningByMediaScanner();
			mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// Saves under the name chosen by the collision loop, so an existing file is not
			// overwritten.
			mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadInfo.extra);
			downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
			downloadManager.enqueue(mRequest);
			// The receiver is registered after enqueue and removes itself on the first completion
			// broadcast.
			activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
	}
}
