/*
 * An Activity that shows a one-button alert for a detected condition and offers an exit path that
 * shuts the app down. The alert's kind is chosen from a string extra on the start intent. Back
 * presses, touches, resume, pause, view setup, clicks and dismissal all go through one private
 * dispatch method, which picks a case by the remainder of an operation code divided by a value
 * derived from RandomSource2.seed(). onCreate must run first, because it stores the context and
 * binds the three views that the dispatch cases write to. The static alertShown flag is shared by
 * every instance, so only the first alert is drawn until the exit case resets it.
 */
package com.ixdedor.bcsmartapp.arxan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.ExitActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.ServiceChecker;
import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.ReflectionUtil;
import app.ui.PlatformUtils;
import app.ui.AlertDialogClickListener;
import app.ui.TaskRunner2;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ArchiveChecker;

/**
 * <pre>
 * [주요 기능] : 아크산 위변조 있을경우 Alert View
 * </pre>
 *
 */
public class ArxanAlertDialog extends Activity {
    /**
     * Bound in onCreate and null before it, so any dispatch case that sets text needs onCreate to
     * have run.
     */
    public TextView titleView;
    public TextView messageView;
    public Button actionButton;

    /**
     * Static, so it is shared by all instances in the process; case 1 sets it after drawing an
     * alert and only case 2 clears it.
     */
    public static boolean alertShown;
    /**
     * Set to this activity in onCreate; case 1 uses it to look up the message string resources.
     */
    public Context context;

    /**
     * Built once by the static initializer below, before any instance exists.
     */
    public static final String VALUE_TEXT;
    public static final String CONST_KEY;
    public static final String DEFAULT_TEXT;

    static {
        VALUE_TEXT = CipherUtil.decode("", (short) (LongSlotStore.seed() ^ 0xfffff50a));
        // Each character below is shifted up by three times this key plus its index; with key 2
        // and index 1, a character code of 65 becomes 65 + 6 + 1 = 72.
        short key = (short) (RandomSource.seed() ^ 0x1a3d);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharTransform transform = CharTransform.of(c);
            codes[i] = transform.fromCode(key + key + key + i + transform.toCode(c));
            i++;
        }
        // Only the first i entries were filled, and each int is read as a Unicode code point.
        CONST_KEY = new String(codes, 0, i);
        DEFAULT_TEXT = ArchiveChecker.decodeWithKey("", (short) (LongSlotStore.seed() ^ 0xffffac8f),
                (short) (LongSlotStore.seed() ^ 0xffffeb3b));
    }

    /**
     * Runs the screen's operations, selected by the remainder of the operation code.
     */
    private Object dispatch(int operation, Object... args) {
        Boolean result = null;
        // A code whose remainder matches no case goes to default and returns null; result itself
        // stays null in every case except 10.
        switch (operation % (0x5a775ccf ^ RandomSource2.seed())) {
            case 1:
                {
                    // Two stop codes skip the alert, the virtual code picks the
                    // virtual-environment message, and any other value picks the forgery and
                    // tampering message.
                    String extra = getIntent().getStringExtra(ServiceChecker.EXTRA_CODE);
                    if (!extra.equalsIgnoreCase(ServiceChecker.CODE_STOP_PRIMARY)
                            && !extra.equalsIgnoreCase(ServiceChecker.CODE_STOP_SECONDARY)) {
                        boolean isVirtual = extra.equalsIgnoreCase(ServiceChecker.CODE_VIRTUAL);
                        String released = ReflectHelper.decode("", (short) (RandomSource.seed() ^ 0x3d46));
                        String title = ReflectHelper.decodeWithKey("", (short) (BitStateHolder.seed() ^ 0x404e),
                                (short) (BitStateHolder.seed() ^ 0x5a0a));
                        short key = (short) (SeedGenerator.seed() ^ 0xffffd3bc);
                        int[] codes = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int c = iterator.next();
                            CharTransform transform = CharTransform.of(c);
                            // Here the shift runs downward: each character code loses twice the
                            // key plus its index.
                            codes[index] = transform.fromCode(transform.toCode(c) - (key + key + index));
                            index++;
                        }
                        String tar = new String(codes, 0, index);
                        String prefix = PlatformUtils.decodeWithKey("",
                                (short) (RandomSource3.seed() ^ 0xfffff49b), (short) (RandomSource3.seed() ^ 0xffff8cbd));
                        String message2 = ReflectionUtil.decode("",
                                (short) (LongSlotStore.seed() ^ 0xfffffb4a));
                        String message = ReflectionUtils.decodeWithKey("", (short) (SeedGenerator.seed() ^ 0xffffb495),
                                (short) (SeedGenerator.seed() ^ 0xffffc61a));
                        // The two branches differ only in the string resource put into
                        // messageView.
                        if (isVirtual) {
                            DebugLog.log(new StringBuilder(message).append(alertShown).toString());
                            // The first alert in the process fills the views and stays open; if
                            // one has already been shown, this instance logs and finishes instead
                            // of drawing a second one.
                            if (!alertShown) {
                                DebugLog.log(new StringBuilder(prefix).append(extra).append(tar).toString());
                                alertShown = true;
                                titleView.setText(title);
                                messageView.setText(context.getResources().getString(R.string.alert_app_virual_controll));
                                actionButton.setText(released);
                                break;
                            }
                            DebugLog.log(message2);
                            finish();
                            break;
                        }
                        DebugLog.log(new StringBuilder(message).append(alertShown).toString());
                        if (!alertShown) {
                            DebugLog.log(new StringBuilder(prefix).append(extra).append(tar).toString());
                            alertShown = true;
                            titleView.setText(title);
                            messageView.setText(context.getResources().getString(R.string.alert_app_forgery_and_tampering));
                            actionButton.setText(released);
                            break;
                        }
                        DebugLog.log(message2);
                        finish();
                        break;
                    }
                    // For either stop code no alert is drawn; GuardService is stopped and the
                    // screen closes.
                    stopService(new Intent(BCApplication.instance(), GuardService.class));
                    finish();
                    break;
                }
            case 2:
                {
                    // Exit path: pending schedules are dropped and the service stopped before the
                    // flag is reset, so a later start can show an alert again.
                    DataControlManager.getInstance().removeAllSchedule();
                    stopService(new Intent(BCApplication.instance(), GuardService.class));
                    alertShown = false;
                    finish();
                    // finishAffinity closes every activity of this task below this one as well.
                    finishAffinity();
                    Intent intent = new Intent(BCApplication.instance(), ExitActivity.class);
                    intent.putExtra(ReflectionUtils.decode("", (short) (RandomSource2.seed() ^ 0x4f3b)), true);
                    // These flags start ExitActivity in a fresh task that clears the old one and
                    // keep it out of the history stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Any exception from TaskRunner2.run is swallowed so that startActivity below
                    // still runs.
                    try {
                        TaskRunner2.run();
                    } catch (Exception e) {}
                    startActivity(intent);
                    break;
                }
            case 3:
                {
                    // The clicked view is cast from the first argument; the case then routes to
                    // dismissDialog, which re-enters dispatch with another code.
                    View sender = (View) args[0];
                    dismissDialog();
                    break;
                }
            case 6:
                break;
            case 8:
                // Android requires super.onPause during the pause callback; it is then followed by
                // dismissDialog.
                super.onPause();
                dismissDialog();
                break;
            case 9:
                // Android requires super.onResume during the resume callback, and here it happens
                // only through this case.
                super.onResume();
                break;
            case 10:
                {
                    MotionEvent event = (MotionEvent) args[0];
                    // false tells the framework that the touch was not consumed.
                    result = false;
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags hide the status bar and let the layout extend beneath it while staying
        // stable when bars change.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        this.getWindow().getDecorView().requestLayout();

        this.setContentView(com.ixdedor.bcsmartapp.R.layout.activity_activity_dialog);
        this.titleView = (TextView)this.findViewById(com.ixdedor.bcsmartapp.R.id.ACTIVITY_DIALOG_TITLE);
        this.messageView = (TextView)this.findViewById(com.ixdedor.bcsmartapp.R.id.ACTIVITY_DIALOG_MESSAGE);
        this.actionButton = (Button)this.findViewById(com.ixdedor.bcsmartapp.R.id.ACTIVITY_DIALOG_BUTTON);
        // The click listener is given this activity; the views must already be bound before
        // initViews fills them.
        this.findViewById(com.ixdedor.bcsmartapp.R.id.ACTIVITY_DIALOG_BUTTON).setOnClickListener(new AlertDialogClickListener(this));
        this.initViews();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back closes the screen only if the chosen dispatch
        // case ends the activity.
        dispatch(178602);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The dispatch result is unboxed to boolean here.
        return (Boolean) dispatch(287748, event);
    }

    /**
     * Public entry into dispatch for code outside this class, such as the listener set in
     * onCreate.
     */
    public Object call(int operation, Object... args) {
        return dispatch(operation, args);
    }

    void initViews() {
        dispatch(208363);
    }

    public void onActionClick(View sender) {
        dispatch(79379, sender);
    }

    void dismissDialog() {
        dispatch(347272);
    }

    @Override
    protected void onResume() {
        dispatch(24814);
    }

    @Override
    protected void onPause() {
        dispatch(178604);
    }

}
