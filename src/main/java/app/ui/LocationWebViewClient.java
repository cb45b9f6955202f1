/*
 * Keeps navigation inside the WebView and syncs cookies after each page load.
 * shouldOverrideUrlLoading and onPageFinished pass fixed codes into one switch. Remainder 4 loads
 * the URL in the same view and returns true; remainder 3 runs the base onPageFinished and then
 * CookieSyncManager.sync.
 */
package app.ui;

import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;

public class LocationWebViewClient extends WebViewClient {
	
	final BCLocationActivity activity;

	private LocationWebViewClient(BCLocationActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The second argument is never read; it only gives this public constructor a signature
	 * distinct from the private one.
	 */
	public LocationWebViewClient(BCLocationActivity activity, EmptyMarker4 arg1) {
		this(activity);
	}

	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 4:{
			WebView view = (WebView)args[0];
			String url = (String)args[1];
			// Returning true tells WebView that the host handled the URL, so the load happens only
			// through this loadUrl call.
			view.loadUrl(url);
			return true;
		}
		case 3: {
			WebView view = (WebView)args[0];
			String url = (String)args[1];
			super.onPageFinished(view, url);
			CookieSyncManager.getInstance().sync();
			return null;
		}
		default:{
			return null;
		}
		}
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		 dispatch(64496, view, url);
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, java.lang.String url) {
		return (Boolean) dispatch(163717, view, url);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
