/*
 * Forwards WebView download requests to BCMainWebViewSecureActivity.onDownloadRequested with all
 * five values unchanged. onDownloadStart packs them into the argument array with a fixed code,
 * boxing the content length as a Long. Only a remainder of 2898 under the runtime key unpacks and
 * forwards them.
 */
package app.ui;

import android.webkit.DownloadListener;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;

public final class WebViewDownloadListener implements DownloadListener {
	public final BCMainWebViewSecureActivity activity;
	
	public WebViewDownloadListener(BCMainWebViewSecureActivity activity) {
		this.activity = activity;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2898: {
			String url = (String)args[0];
			String userAgent = (String)args[1];
			String contentDisposition = (String)args[2];
			String mimetype = (String)args[3];
			// args[4] must be a Long; an Integer or other boxed type throws ClassCastException, so
			// callers of call must box the length as a long.
			long contentlength = (Long)args[4];
			activity.onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentlength);
			return null;			
		}
		default: {
			return null;
		}
		}		
	}	

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentlength) {
		dispatch(330324, url, userAgent,
				 contentDisposition, mimetype, contentlength);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
