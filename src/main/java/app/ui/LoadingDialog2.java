/*
 * Loading dialog styled with R.style.loadingDialog whose content is one wrap-sized ProgressBar.
 * Every factory method ends in showDialogWithListener, which builds, configures and shows the
 * dialog at once. As a result, even createDialog returns a dialog that is already visible, and
 * callers must dismiss it themselves.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixdedor.bcsmartapp.R;

/**
 * 로딩 다이얼로그
 */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context, R.style.loadingDialog);
    }

    public static LoadingDialog2 showDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        return showDialogWithListener(context, title, message, indeterminate, cancelable, null);
    }

    public static LoadingDialog2 showDialogWithListener(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener listener) {
        LoadingDialog2 dialog = new LoadingDialog2(context);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        // A null listener, which the shorter factories pass, simply leaves no cancel callback.
        dialog.setOnCancelListener(listener);
        ProgressBar bar = new ProgressBar(context);
        // addContentView adds the bar alongside any existing content; no layout is set with
        // setContentView first.
        dialog.addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        return dialog;
    }

    public static LoadingDialog2 createDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        // Always non-cancelable, so the back key does not close the dialog.
        return showDialogWithListener(context, title, message, indeterminate, false, null);
    }

    public static LoadingDialog2 createSimpleDialog(Context context, CharSequence title, CharSequence message) {
        return createDialog(context, title, message, false);
    }
}
