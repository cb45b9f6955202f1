/*
 * Click handler that dismisses the Snackbar given at construction whenever the view it is attached
 * to is tapped.
 */
package app.webview;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class DismissClickListener implements View.OnClickListener {

	public final Snackbar snackbar;
	public DismissClickListener(MediaWebView webViewEx, Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	@Override
	public void onClick(View v) {
		snackbar.dismiss();
	}
}
