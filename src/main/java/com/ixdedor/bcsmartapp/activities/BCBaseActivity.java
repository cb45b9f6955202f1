/*
 * Provides a base activity whose UI helpers and pause and resume callbacks all route through one
 * private selector switch, and whose static tamper-report entry points route through a second,
 * static switch. Each selector is reduced modulo RandomSource2.nextInt() XOR a constant, and the
 * remainder picks the case, so a method's name alone does not fix which case runs. Most static
 * cases log a transformed message, set the shared ServiceChecker.active flag and pass an info
 * string to sendGuadInfo. Another static case starts GuardService with such a string. onPause and
 * onResume read that flag and close the activity and its task affinity when it is true, so a
 * report raised anywhere takes effect at the next pause or resume of any subclass.
 */
package com.ixdedor.bcsmartapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.adobe.mobile.Config;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.arxan.ArxanAlertDialog;
import com.ixdedor.bcsmartapp.arxan.GuardService;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.melvivio.nfilter.NFilter;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.ActivityCompletionListener;
import app.ui.ServiceChecker;
import app.ui.RandomSource2;
import app.ui.ActivityIntentReceiver;
import app.ui.LoadingDialog;
import app.ui.CharTransform;
import app.ui.CodePointIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.FundDataFailureListener;
import app.ui.TaskRunner2;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;
import app.ui.ExitUncaughtHandler;
import app.ui.LoadingDialog2;

/**
 * Base class for the app's screens; subclasses inherit the progress dialog handling, title
 * setting, banner request and the lifecycle checks on ServiceChecker.active.
 */
public class BCBaseActivity extends AppCompatActivity {

    /**
     * Computed separately for each instance at construction; TAG2 below is static and computed
     * once when the class is initialised.
     */
    private final String TAG = CryptoUtil.decodeOffset("", (short) (RandomSource.nextInt() ^ 19927), (short) (RandomSource.nextInt() ^ 29859));

    /**
     * Set to true only by the static case that also clears ServiceChecker.active and reports
     * rootingType2Info; nothing in this class sets it back to false.
     */
    public static boolean isSendArxanValue105 = false;

    public NFilter nFilter;

    BroadcastReceiver mReceiver = new ActivityIntentReceiver(this);

    IntentFilter filter = new IntentFilter();

    /**
     * Shared by the dismiss case and both show cases. Once created, it is reused until the dismiss
     * case sets it back to null, so the context and constructor form of the first creation stay in
     * effect until then.
     */
    public LoadingDialog customProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26. Any exception from the request is
        // swallowed, so creation continues in the current orientation.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e){}
        }

        //ExceptionhandlerAdded
        Thread.setDefaultUncaughtExceptionHandler(new ExitUncaughtHandler(this));

    }

    public LoadingDialog2 progressDialog;

    public void showProgress(Context ctx) { dispatchUi(54645,ctx); }


    public void closeProgress() { dispatchUi(302691); }

    public void getBanner(Context ctx) { dispatchUi(69525,ctx); }

    /**
     * Overloads the platform setTitle(CharSequence) with a String parameter, so calls that pass a
     * String reach this method and write to the custom title view instead.
     */
    public void setTitle(String title) { dispatchUi(307654,title); }

    public void showCancelabelProgress(Context ctx) { dispatchUi(238201,ctx); }

    @Override
    protected void onPause() { dispatchUi(158910); }

    @Override
    protected void onResume() { dispatchUi(426805); }

    /**
     * Public wrapper that lets code outside the class reach the private instance switch with any
     * selector and arguments.
     */
    public Object dispatchUiCall(int selector, Object... __args) {
        return dispatchUi(selector, __args);
    }

    public static Object dispatchStatic(int selector, Object... __args) {
        Object result = null;
        // The divisor is XORed from a generator value on each call. When the remainder matches no
        // case, nothing runs and null is returned.
        switch(selector % (RandomSource2.nextInt() ^ 1517771983)) {
            case 149: {
                // builds the log message code point by code point
                short key = (short) (RandomSource3.nextInt() ^ -25898);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // Each code point is shifted by the key plus its position, so the same input
                    // character encodes differently at each index.
                    chars[index] = transform.encode(key + index + transform.decode(codePoint));
                    index++;
                }
                DebugLog.debug(new String(chars, 0, index));
                ServiceChecker.active = true;
                sendGuadInfo(ServiceChecker.debuggerInfo);
                result = null;
                break;
            }
            case 150: {
                short key = (short) (BitStateHolder.current() ^ 25420);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // Same per-character shift as the debugger case, but the key is added twice
                    // and comes from BitStateHolder.current().
                    chars[index] = transform.encode(key + key + index + transform.decode(codePoint));
                    index++;
                }
                DebugLog.debug(new String(chars, 0, index));
                ServiceChecker.active = true;
                sendGuadInfo(ServiceChecker.hookingInfo);
                result = null;
                break;
            }
            case 151:
                DebugLog.debug(ReflectionUtil.transformText("", (short) (PcgRandom.nextInt() ^ -15291)));
                ServiceChecker.active = false;
                sendGuadInfo(ServiceChecker.noneInfo);
                result = null;
                break;
            case 152:
                DebugLog.debug(ArchiveChecker.decodeTagPair("", (short) (RandomSource.nextInt() ^ 7825), (short) (RandomSource.nextInt() ^ 27614)));
                ServiceChecker.active = true;
                sendGuadInfo(ServiceChecker.rootingType1Info);
                result = null;
                break;
            case 153:
                DebugLog.debug(ReflectHelper.decode("", (short) (RandomSource3.nextInt() ^ -20109)));
                // Reports the virtual-control finding by opening the alert activity before sending
                // the info string.
                ServiceChecker.active = false;
                isSendArxanValue105 = true;
                sendGuadInfo(ServiceChecker.rootingType2Info);
                result = null;
                break;
            case 154: {
                DebugLog.debug(ReflectHelper.decodePair("", (short) (BitStateHolder.current() ^ 14695), (short) (BitStateHolder.current() ^ 2148)));
                ServiceChecker.active = true;
                Intent intent = new Intent(BCApplication.instance(), ArxanAlertDialog.class);
                short key = (short) (RandomSource.nextInt() ^ 24165);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // Reverses the direction of the other cases: key twice plus the index is
                    // subtracted from each decoded value.
                    chars[index] = transform.encode(transform.decode(codePoint) - (key + key + index));
                    index++;
                }
                intent.putExtra(new String(chars, 0, index), true);
                // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
                // for startActivity to launch from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra(ServiceChecker.EXTRA_CODE, ServiceChecker.virtualControlInfo);
                Context applicationContext = BCApplication.instance().getApplicationContext();
                try {
                    // Runs before the launch; any exception is discarded so the alert still
                    // starts.
                    TaskRunner2.run();
                } catch (Exception e) {}
                applicationContext.startActivity(intent);
                sendGuadInfo(ServiceChecker.virtualControlInfo);
                result = null;
                break;
            }
            case 155: {
                // Expects a single String argument, the form sendGuadInfo supplies; other
                // arguments would fail the cast.
                String info = (String) __args[0];
                Intent intent = new Intent(BCApplication.instance(), GuardService.class);
                intent.putExtra(ServiceChecker.EXTRA_CODE, info);
                BCApplication application = BCApplication.instance();
                try {
                    TaskRunner2.run();
                } catch (Exception e) {}
                application.startService(intent);
                result = null;
                break;
            }
            case 156: {
                short key = (short) (SeededRandom.nextInt() ^ 12663);
                short step = (short) (SeededRandom.nextInt() ^ 15527);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.decode(codePoint);
                    short[] table = ShortLookupTable.table;
                    // Because * and + bind tighter than ^, the subtracted value is table[index %
                    // length] XOR (index * step + key). With a table of length 4, index 5 wraps to
                    // table[1].
                    chars[index] = transform.encode(value - (table[index % table.length] ^ index * step + key));
                    index++;
                }
                DebugLog.debug(new String(chars, 0, index));
                ServiceChecker.active = true;
                sendGuadInfo(ServiceChecker.checksumInfo);
                result = null;
                break;
            }
        }
        return result;
    }

    private Object dispatchUi(int selector, Object... __args) {
        Object result = null;
        switch(selector % (RandomSource2.nextInt() ^ 1517771983)) {
            case 70:
                try {
                    // Dismissing clears the reference, so the next show call builds a fresh
                    // dialog; failures are logged and do not propagate.
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                        customProgressDialog = null;
                    }
                } catch (Exception e) {
                    DebugLog.logException(ReflectionUtil.transformTextShifted("", (short) (LongSlotStore.cachedInt() ^ -10959)), e);
                }
                result = null;
                break;
            case 71: {
                Context ctx = (Context) __args[0];
                // Shows the progress dialog first, then queues the banner request with its
                // completion and failure listeners and starts the queued commands asynchronously.
                showProgress(ctx);
                DataControlManager.getInstance()
                        .addSchedule(new DataControlHttpExecutor()
                        .requestBanner(this, new ActivityCompletionListener(this), new FundDataFailureListener(this)));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                result = null;
                break;
            }
            case 72: {
                String title = (String) __args[0];
                ((TextView) findViewById(R.id.TOP_TV_TITLE)).setText(title);
                result = null;
                break;
            }
            case 73: {
                Context ctx = (Context) __args[0];
                if (customProgressDialog == null) {
                    // Passes true as a second constructor argument; if a dialog already exists, it
                    // is reused without that argument being applied again.
                    customProgressDialog = new LoadingDialog(ctx, true);
                }
                if (!customProgressDialog.isShowing()) {
                    // The transparent window background leaves only the dialog's own content
                    // visible. Unlike the other show case, this one has no exception handling.
                    customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customProgressDialog.show();
                }
                result = null;
                break;
            }
            case 74: {
                Context ctx = (Context) __args[0];
                try {

                    if (customProgressDialog == null) {
                        customProgressDialog = new LoadingDialog(ctx);
                    }

                    // The isShowing check keeps repeated calls from showing the same dialog twice.
                    if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                        customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        customProgressDialog.show();
                    }


                } catch (Exception e) {
                    DebugLog.logException(ReflectionUtils.resolveText("", (short) (RandomSource3.nextInt() ^ -20888), (short) (RandomSource3.nextInt() ^ -4144)), e);
                }
                result = null;
                break;
            }
            case 158:
                // The superclass callback must run first; Android throws if an overriding
                // lifecycle method skips it.
                super.onPause();
                if (ServiceChecker.active == true) {
                    BCBaseActivity.this.finish();
                    // finishAffinity also closes the activities below this one that share its
                    // affinity, so the whole task stack ends, not just this screen.
                    ActivityCompat.finishAffinity(BCBaseActivity.this);
                }
                // Reports lifecycle data to the Adobe Mobile SDK whether or not the activity was
                // just finished.
                Config.collectLifecycleData();
                result = null;
                break;
            case 159:
                // Mirrors the pause case: the superclass call comes first, then the flag check
                // that may end the task stack.
                super.onResume();
                if (ServiceChecker.active == true) {
                    BCBaseActivity.this.finish();
                    ActivityCompat.finishAffinity(BCBaseActivity.this);
                }
                Config.collectLifecycleData();
                result = null;
                break;
        }
        return result;
    }

    /**
     * Each static entry point passes a fixed selector to dispatchStatic and takes no arguments.
     */
    public static void TamperNoneDetected() { dispatchStatic(5112); }

    public static void TamperHookingDetected() { dispatchStatic(461523); }

    public static void TamperRootingType2Detected() { dispatchStatic(446643); }

    public static void TamperRootingType1Detected() { dispatchStatic(292851); }

    public static void TamperDebuggerDetected() { dispatchStatic(10071); }

    public static void TamperVirtualControlDetected() { dispatchStatic(218438); }

    public static void tamperChecksumDetected() { dispatchStatic(302777); }

    /**
     * The only caller that passes an argument to dispatchStatic, forwarding the info string as its
     * first argument.
     */
    private static void sendGuadInfo(String info) { dispatchStatic(10077, info); }

    private static final String TAG2 = ArchiveChecker.decodeTag("", (short) (SeededRandom.nextInt() ^ 21639));

}
