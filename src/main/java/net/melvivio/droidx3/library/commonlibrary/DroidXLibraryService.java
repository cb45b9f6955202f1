/*
 * Runs an Android service that can be both bound and started. Start intents and calls to the
 * service interface become Bundles carrying a Constants.DX_ACTION code, which are posted as
 * Messages to a main-looper handler. Scan results come back through handleScanResult. They are
 * saved into GlobalValues malware stores and reported to the registered listener, either directly
 * or by posting another action bundle when the default remove-dialog mode is on. Other classes
 * reach the service's state through static accessors that take the instance. onCreate must run
 * before any dispatch, because it builds the handler.
 */
package net.melvivio.droidx3.library.commonlibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melvivio.d3o.library.CallbackBridge;
import net.melvivio.d3o.library.CleanupHelper;
import net.melvivio.d3o.library.DefaultCallbackBridge;
import net.melvivio.d3o.library.EngineResultHandler;
import net.melvivio.d3o.library.KeypadConfig;
import net.melvivio.d3o.library.KeypadSettings;
import net.melvivio.d3o.library.LibraryServiceCallback;
import net.melvivio.d3o.library.LibraryService;
import net.melvivio.droidx3.common.CommonPolicy;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;
import net.melvivio.droidx3.notification.NotificationActionIntentService;
import net.melvivio.droidx3.notification.NotificationUtil;
import net.melvivio.droidx3.receiver.PackageInstallReceiver;
import net.melvivio.droidx3.receiver.SDCardMountedReceiver;
import net.melvivio.droidx3.view.DialogRemoveFile;
import net.melvivio.droidx3.view.DialogUnInstall;

import app.ui.TaskRunner2;

/**
 * File IO Task는 별도의 Worker Thread에서 진행한다.
 */

public class DroidXLibraryService extends Service implements LibraryService {
    /**
     * Tag passed to every log call in this class and returned by getLogTag.
     */
    private static final String logTag = "";
    /**
     * Built once per service instance, so every bind returns this same binder object.
     */
    private final IBinder binder = new KeypadConfig(this);
    /**
     * Set only through setDXCallbackListener. When it is null at report time, reportMalwareResult
     * and notifyMalwareCallback stop the service instead of reporting.
     */
    private DroidXCallbackListenerV2 callbackListener;
    /**
     * Read and written only through the static isPendingScan and setPendingScan accessors.
     */
    private boolean pendingScan = false;
    /**
     * Main-looper handler created in onCreate and nulled in onDestroy. While it is null,
     * dispatchBundle and sendMessage log the bundle and drop it.
     */
    private KeypadSettings handler;
    /**
     * Created in onCreate. Its engine is stopped on unbind and destroy, and handleScanResult
     * drains its pending queue.
     */
    private EngineResultHandler controller;
    /**
     * Starts at 1, and handleScanResult sets it to 1 for file events and 2 otherwise.
     * reportScanOutcome passes it as the action code, so it decides which callbackMalwareResult
     * variant fires.
     */
    private int scanMode = 1;
    private CommonPolicy commonPolicy;
    /**
     * Static, so these receivers are shared by all instances. registerOptionalReceivers reuses an
     * existing object, and unregisterReceivers nulls each one after unregistering it.
     */
    private static BroadcastReceiver packageInstallReceiver;
    private static BroadcastReceiver sdCardMountReceiver;

    // File IO Task 를 위한 Worker Thread
    private final ExecutorService workerExecutor = Executors.newSingleThreadExecutor();

    // Intent Service Callback
    public CallbackBridge callbackBridge = new DefaultCallbackBridge(this);

    /**
     * On Android O and later, a stop action (code 0) is posted to the handler before the binder is
     * returned. This relies on onCreate having already built the handler.
     */
    @Override
    public IBinder onBind(Intent intent) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendStopAction();
        }
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));
    }

    /**
     * Stops the engine on every unbind. On O and later the service also stops itself and returns
     * true, so the system calls onRebind for a later bind. Below O it returns false and keeps
     * running.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));
        if (controller != null) {
            controller.stopEngine();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopSelf();
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * START_NOT_STICKY means the system does not recreate the service after killing it. Each start
     * only forwards its action code through handleStartIntent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));

        handleStartIntent(intent, startId);

        return START_NOT_STICKY;
    }

    /**
     * The handler is built first because initServiceCallback and the first dispatched bundles
     * depend on it. commonPolicy and controller then live until onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));

        handler = new KeypadSettings(this, Looper.getMainLooper());
        commonPolicy = new CommonPolicy(this);
        controller = new EngineResultHandler(this, this);

        initServiceCallback();
    }

    /**
     * Swiping the app's task away cancels the service's fixed notification, runs cleanup, and
     * stops the service.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));

        cancelNotification();
        runCleanup();

        stopSelf();
    }

    /**
     * Only the four levels listed stop the service, and super is skipped for them. Any other
     * level, such as TRIM_MEMORY_UI_HIDDEN, goes to the default handling.
     */
    @Override
    public void onTrimMemory(int level) {
        Log.d(logTag, DroidXLibraryManager.decryptString("") + level);

        // trim memory 발생시 서비스 종료
        if (level == TRIM_MEMORY_RUNNING_CRITICAL
        || level == TRIM_MEMORY_RUNNING_MODERATE 
        || level == TRIM_MEMORY_RUNNING_LOW
        || level == TRIM_MEMORY_COMPLETE 
        ) {
            stopSelf();
        }
        else
            super.onTrimMemory(level);
    }

    /**
     * The order of teardown matters. Receivers are unregistered, the notification is cancelled and
     * cleanup runs, then the listener is dropped and the engine stopped. The handler is cleared
     * last, so messages still queued are removed before later dispatch calls start finding it
     * null.
     */
    @Override
    public void onDestroy() {
        Log.d(logTag, DroidXLibraryManager.decryptString(""));

        unregisterReceivers();
        cancelNotification();
        runCleanup();

        if (callbackListener != null) {
            callbackListener = null;
        }

        if (controller != null) {
            controller.stopEngine();
        }
        controller = null;

        if (handler != null) {
            // Passing null removes every pending message and callback, so no queued action bundle
            // runs after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            // shutdownNow interrupts a running file task and discards queued ones, so work
            // submitted through getWorkerExecutor may not finish.
            workerExecutor.shutdownNow();
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes the next report stop the service.
     */
    @Override
    public void setDXCallbackListener(DroidXCallbackListenerV2 l) {
        callbackListener = l;
    }

    /**
     * Installs a LibraryServiceCallback bound to this instance through the static
     * ServiceCallbackController setter. Each onCreate replaces the previous one.
     */
    private void initServiceCallback() {
        ServiceCallbackController.setServiceCallback(new LibraryServiceCallback(this));
        DXLog.LOGD(DroidXLibraryManager.decryptString(""), DroidXLibraryManager.decryptString(""));
    }

    private void cancelNotification() {
        // Cancels only the notification posted under the fixed id -60876. A null manager is
        // tolerated.
        NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(DroidXLibraryManager.decryptString(""));
        if (nm != null) {
            nm.cancel(-60876);
        }
    }

    /**
     * Each receiver is registered only when its GlobalValues option is on, and the SD-card
     * receiver only below Android P. This is reached through the static registerOptionalReceivers
     * bridge, not from onCreate.
     */
    private void registerOptionalReceivers() {
        if (GlobalValues.getPackageInstallReceiverOption()) {
            DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));
            if (packageInstallReceiver == null) {
                packageInstallReceiver = new PackageInstallReceiver();
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction(DroidXLibraryManager.decryptString(""));
            filter.addDataScheme(DroidXLibraryManager.decryptString(""));

            registerReceiver(packageInstallReceiver, filter);
        }

        if (GlobalValues.getSDCardMountReceiverOption()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (sdCardMountReceiver == null) {
                    sdCardMountReceiver = new SDCardMountedReceiver();
                }

                IntentFilter filter = new IntentFilter();
                filter.addAction(DroidXLibraryManager.decryptString(""));
                filter.addDataScheme(DroidXLibraryManager.decryptString(""));

                registerReceiver(sdCardMountReceiver, filter);
            }
        }
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered. The exception is caught and logged so destroy continues.
     */
    private void unregisterReceivers() {
        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));

        try {
            if (packageInstallReceiver != null) {
                unregisterReceiver(packageInstallReceiver);
                packageInstallReceiver = null;
            }

            if (sdCardMountReceiver != null) {
                unregisterReceiver(sdCardMountReceiver);
                sdCardMountReceiver = null;
            }
        } catch (IllegalArgumentException ex) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decryptString("") + ex.getMessage());
        }
    }

    /**
     * Builds a fresh CleanupHelper on the application context for each call and calls its run
     * method directly on the calling thread.
     */
    private void runCleanup() {
        Context applicationContext = getApplicationContext();
        CleanupHelper cleanupHelper = new CleanupHelper(applicationContext);
        cleanupHelper.run();
    }

    /**
     * Picks the result map, then forwards it. A negative resultCode sends an empty map. Scan types
     * 17, 64 and 21 read store 1 when removing and store 3 otherwise; all other types read 2 or 4.
     * For example, scanType 19 with removeOption false and resultCode 1 reads store 4.
     */
    private void reportMalwareResult(int action, boolean removeOption, int scanType, int resultCode) {
        if (callbackListener == null) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decryptString(""));
            stopSelf();
            return;
        }

        HashMap<String, ScanResult> arr = null;
        if (resultCode < 0) {
            arr = new HashMap<>();
        }
        else {
            if (scanType == 17 || scanType == 64 || scanType == 21) {
                if (removeOption) {
                    arr = GlobalValues.getMalwareStore(1);
                }
                else {
                    arr = GlobalValues.getMalwareStore(3);
                }
            } else {
                if (removeOption) {
                    arr = GlobalValues.getMalwareStore(2);
                }
                else {
                    arr = GlobalValues.getMalwareStore(4);
                }
            }
        }

        // Only actions 1 to 4 reach the listener, with the action passed as the first argument.
        // Any other value sends nothing.
        switch (action) {
            case 1:
                callbackListener.callbackMalwareResult(1, resultCode, arr);
                break;
            case 2:
                callbackListener.callbackMalwareResult(2, resultCode, arr);
                break;
            case 3:
                callbackListener.callbackMalwareResult(3, resultCode, arr);
                break;
            case 4:
                callbackListener.callbackMalwareResult(4, resultCode, arr);
                break;
            default:
                break;
        }
    }

    /**
     * Only the DX_ACTION int is copied into the bundle, and a missing extra becomes 0, the same
     * code sendStopAction posts. A null intent posts nothing.
     */
    private void handleStartIntent(Intent intent, int startId) {
        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString("") + startId);

        if (intent != null) {
            int cb = intent.getIntExtra(Constants.DX_ACTION, 0);
            Bundle b = new Bundle();
            b.putInt(Constants.DX_ACTION, cb);

            dispatchBundle(b);
        }
    }

    /**
     * The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
     * Any failure of TaskRunner2.prepare is ignored so the launch still proceeds, and a launch
     * failure is only logged.
     */
    private void showRemoveDialog(boolean removeOption) {
        try {
            Intent i = new Intent(this, DialogRemoveFile.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            i.putExtra(Constants.DX_MALWARE_REMOVE_TYPE, removeOption);
            Context context = getApplicationContext();
            try {
                TaskRunner2.prepare();
            } catch (Exception e) {
            }
            context.startActivity(i);
        } catch (Exception e) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decryptString(""));
        }
    }

    /**
     * Uses the current scanMode as the action code, so the callback depends on the most recent
     * handleScanResult.
     */
    private void reportScanOutcome(boolean removeOption, int scanType, int resultCode) {
        reportMalwareResult(scanMode, removeOption, scanType, resultCode);
    }

    /**
     * Works like showRemoveDialog but opens DialogUnInstall, passing the same remove flag extra.
     */
    private void showUninstallDialog(boolean removeOption) {
        try {
            Intent i = new Intent(this, DialogUnInstall.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            );
            i.putExtra(Constants.DX_MALWARE_REMOVE_TYPE, removeOption);
            Context context = getApplicationContext();
            try {
                TaskRunner2.prepare();
            } catch (Exception e) {
            }
            context.startActivity(i);
        } catch (Exception e) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decryptString(""));
        }
    }

    /**
     * Posts one notification per item, keyed by the package name's hashCode. Event 64 shows the
     * app's label and icon, event 19 shows the file name from filePath, and any other event leaves
     * the text and icon null. Every Throwable, including one from a null packageName, is caught
     * and logged.
     */
    @Deprecated
    private void showRealtimeNotification(int eventType, boolean removeOption, String packageName, String filePath) {
        try {
            // The same package name always yields the same id, so a new alert replaces the earlier
            // one for that package.
            int notificationId = packageName.hashCode();
            int iconId = getResources().getIdentifier(Constants.DX_NOTIFICATION_ICON_W_RES_ID,
                    DroidXLibraryManager.decryptString(""), getPackageName());
            String deleteActionName = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_DELETE_ACTION_NAME,
                    DroidXLibraryManager.decryptString(""), getPackageName()));
            String confirmActionName = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_CONFIRM_ACTION_NAME,
                    DroidXLibraryManager.decryptString(""), getPackageName()));
            String ticker;
            Bitmap largeIcon;
            String contentText;
            CharSequence title;
            if (eventType == 64) {
                ticker = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_APP_TICKER_NAME,
                        DroidXLibraryManager.decryptString(""), getPackageName()));
                largeIcon = NotificationUtil.GetLargeIcon(getPackageManager(), packageName);
                contentText = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_CONTENT_APP_TEXT_NAME,
                        DroidXLibraryManager.decryptString(""), getPackageName()));
                // A package that is not installed throws here. The title then falls back to null
                // instead of aborting the notification.
                try {
                    title = getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                } catch (Throwable e) {
                    DXLog.LOGE(logTag, DroidXLibraryManager.decryptString("") + e.getMessage());
                    title = null;
                }
            }
            else if (eventType == 19) {
                ticker = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_FILE_TICKER_NAME,
                        DroidXLibraryManager.decryptString(""), getPackageName()));
                contentText = getString(getResources().getIdentifier(Constants.REALTIME_NOTIFICATION_CONTENT_FILE_TEXT_NAME,
                        DroidXLibraryManager.decryptString(""), getPackageName()));
                // Keeps only the last path segment: "/sdcard/a/b.apk" gives "b.apk". A path with
                // no separator gives lastIndexOf -1, so the substring starts at 0 and the whole
                // string is kept.
                title = filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
                largeIcon = null;
            }
            else {
                largeIcon = null;
                title = null;
                ticker = null;
                contentText = null;
            }

            NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(DroidXLibraryManager.decryptString(""));
            if (nm != null) {
                // The command string joins the delete action constant, the package name and the
                // file path, so NotificationActionIntentService receives both targets in one
                // value.
                String deleteCommand = Constants.DX_REALTIME_NOTIFICATION_DELETE_ACTION + DroidXLibraryManager.decryptString("")
                        + packageName + DroidXLibraryManager.decryptString("") + filePath;
                Context context = getApplicationContext();
                Intent deleteIntent = NotificationUtil.createIntent(deleteCommand, NotificationActionIntentService.class, -1,
                        removeOption, context);
                PendingIntent deletePendingIntent = NotificationUtil.createPendingIntent(NotificationUtil.PENDING_DEST_TYPE.SERVICE,
                        deleteIntent, this);
                Notification.Action deleteAction = NotificationUtil.createNotificationAction(null, deleteActionName, deletePendingIntent);
                Intent confirmIntent = NotificationUtil.createIntent(Constants.DX_REALTIME_NOTIFICATION_CONFIRM_ACTION
                        + DroidXLibraryManager.decryptString("") + packageName + DroidXLibraryManager.decryptString("") + filePath,
                        NotificationActionIntentService.class, -1, removeOption, this);
                Notification.Action confirmAction = NotificationUtil.createNotificationAction(null, confirmActionName,
                        NotificationUtil.createPendingIntent(NotificationUtil.PENDING_DEST_TYPE.SERVICE, confirmIntent, this));
                // Both the delete action and the content tap use pending intents aimed at
                // NotificationActionIntentService. Tapping the notification body sends the confirm
                // command.
                nm.notify(notificationId,
                        NotificationUtil.GetNotification(getApplicationContext(),
                        Constants.DX_REALTIME_NOTIFICATION_CHANNEL_ID, largeIcon, title, ticker, contentText,
                        iconId, false, Constants.DX_REALTIME_NOTIFICATION_GROUP_KEY, deleteAction, confirmAction, deletePendingIntent,
                        NotificationUtil.createPendingIntent(NotificationUtil.PENDING_DEST_TYPE.SERVICE, confirmIntent, this)));

                // group summary notification
                if (!NotificationUtil.IsActiveGroupSummaryNotification(getApplicationContext(), -15584170)
                        && !NotificationUtil.UnderCountNotification(getApplicationContext())) {
                    // A group summary under the fixed id -15584170 is posted only when no summary
                    // is already active and UnderCountNotification returns false. It uses the app
                    // label as its title.
                    CharSequence appLabel = getApplicationInfo().loadLabel(getPackageManager());
                    nm.notify(-15584170,
                            NotificationUtil.GetNotification(getApplicationContext(),
                            Constants.DX_REALTIME_NOTIFICATION_CHANNEL_ID, null, appLabel, null, null, iconId, true,
                            Constants.DX_REALTIME_NOTIFICATION_GROUP_KEY, null, null, null, null));
                }
            }
        } catch (Throwable e) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decryptString("") + e.getMessage());
        }
    }

    /**
     * Public entry point of the service interface. It rejects bundles with an error log while the
     * handler is null, for example after onDestroy.
     */
    @Override
    public void sendMessage(Bundle bundle) {
        if (handler != null) {
            dispatchBundle(bundle);
        }
        else {
            DXLog.LOGE(logTag, DroidXLibraryManager.decryptString(""));
        }
    }

    /**
     * Requests initialization by posting action code 1 through the same handler path as every
     * other action.
     */
    @Override
    public void initializeDroidXService() {
        DXLog.LOGT(logTag, DroidXLibraryManager.decryptString(""));

        Bundle b = new Bundle();
        b.putInt(Constants.DX_ACTION, 1);

        sendMessage(b);
    }

    /**
     * obtainMessage takes a pooled Message. Only its data bundle is set, so the handler must read
     * the action from the bundle rather than from Message.what. Handling happens on the main
     * thread.
     */
    private void dispatchBundle(Bundle bundle) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
        else {
            DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));
        }
    }

    /**
     * Derives parameters from actionType. For 19 (a file event) they are scanAction 33, storeKey
     * 2, scanStage 19 and scanMode 1. Any other type, such as 64, gives 32, 3, 17 and 2. Error
     * results are reported first. Results with a code below 2 are either stored and reported at
     * once, or stored and posted as a new action when the default remove-dialog mode is on.
     */
    private void handleScanResult(int actionType, boolean removeOption, ScanResult result) {
        boolean isFileEvent = actionType == 19;
        int scanAction = isFileEvent ? 33 : 32;
        int storeKey = isFileEvent ? 2 : 3;
        int scanStage = isFileEvent ? 19 : 17;
        // Overwrites the shared field, which reportScanOutcome reads later.
        scanMode = isFileEvent ? 1 : 2;

        // Becomes false only on the path that posts a follow-up action bundle. Only that path
        // skips draining the controller's queue.
        boolean drainQueue = true;
        if (result != null) {
            boolean blockingError = handleScanError(actionType, scanMode, scanStage, removeOption, result);
            if (!blockingError) {
                if (!GlobalValues.isbDefaultRemoveDialogMode()) {
                    // Results with code 2 or more are neither stored nor reported on this path,
                    // but the queue is still drained.
                    if (result.getResultCode() < 2) {
                        GlobalValues.setMalwareStore(result, storeKey);
                        // Reports with resultCode 1 and scanStage as the scan type. For example,
                        // actionType 19 with removeOption true stores under key 2, and the report
                        // then reads store 2.
                        reportMalwareResult(scanMode, removeOption, scanStage, 1);
                    }
                }
                else {
                    if (result.getResultCode() < 2) {
                        storeAndDispatchResult(scanAction, storeKey, removeOption, result);
                        drainQueue = false;
                    }
                }
            }
        }
        else {
            // With no result, nothing is stored. Non-dialog mode reports resultCode 1 with
            // whatever the chosen store holds, while dialog mode sends code 0 to the per-type
            // callback.
            if (!GlobalValues.isbDefaultRemoveDialogMode()) {
                reportMalwareResult(scanMode, removeOption, scanStage, 1);
            }
            else {
                notifyMalwareCallback(actionType, 0);
            }
        }

        if (drainQueue) {
            EngineResultHandler.drainPendingQueue(controller);
        }
    }

    /**
     * The result is stored before the bundle is posted, so the handler finds it in GlobalValues
     * when it processes action 32 or 33.
     */
    private void storeAndDispatchResult(int scanAction, int storeKey, boolean removeOption, ScanResult result) {
        GlobalValues.setMalwareStore(result, storeKey);

        Bundle bundle = new Bundle();
        bundle.putInt(Constants.DX_ACTION, scanAction);
        bundle.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, removeOption);
        dispatchBundle(bundle);
    }

    /**
     * Event 64 goes to callbackRealTimeMalware and event 19 to callbackMalware. Any other type
     * sends nothing. A missing listener stops the service.
     */
    private void notifyMalwareCallback(int actionType, int resultCode) {
        if (callbackListener == null) {
            DXLog.LOGE(logTag, DroidXLibraryManager.decryptString(""));
            stopSelf();
            return;
        }

        if (actionType == 64) {
            callbackListener.callbackRealTimeMalware(resultCode);
        }
        else if (actionType == 19) {
            callbackListener.callbackMalware(resultCode);
        }
    }

    /**
     * A type of -1 or lower marks an error, and that negative type is forwarded as the result
     * code. For example, type -1 in non-dialog mode calls reportMalwareResult with -1, which sends
     * an empty map. Returning true makes handleScanResult skip storing.
     */
    private boolean handleScanError(int actionType, int scanMode, int scanStage, boolean removeOption, ScanResult result) {
        if (result.getType() > -1) {
            return false;
        }

        if (!GlobalValues.isbDefaultRemoveDialogMode()) {
            reportMalwareResult(scanMode, removeOption, scanStage, result.getType());
        }
        else {
            notifyMalwareCallback(actionType, result.getType());
        }
        return true;
    }

    /**
     * Static bridge so collaborating classes can call the private bit computation.
     */
    public static int getPermissionBits(DroidXLibraryService self) {
        return self.computePermissionBits();
    }

    // Builds a binary string from the permission and storage states and parses it as an int
    private int computePermissionBits() {
        // Each of the three permission names is decoded at run time on every call. None is cached.
        String lowBitPermission = DroidXLibraryManager.decryptString("");
        String storagePermission = DroidXLibraryManager.decryptString("");
        String highBitPermission = DroidXLibraryManager.decryptString("");

        // checkCallingOrSelfPermission also counts the calling process's grants when invoked
        // during an IPC.
        String lowBitFlag = getApplicationContext().checkCallingOrSelfPermission(lowBitPermission) == PackageManager.PERMISSION_GRANTED
                ? DroidXLibraryManager.decryptString("")
                : DroidXLibraryManager.decryptString("");
        String storageFlag;
        if (getApplicationContext().checkCallingOrSelfPermission(storagePermission) == PackageManager.PERMISSION_GRANTED) {
            storageFlag = DroidXLibraryManager.decryptString("");
        } else {
            storageFlag = DroidXLibraryManager.decryptString("");
        }
        String highBitFlag = getApplicationContext().checkCallingOrSelfPermission(highBitPermission) == PackageManager.PERMISSION_GRANTED
                ? DroidXLibraryManager.decryptString("")
                : DroidXLibraryManager.decryptString("");

        // When GlobalValues turns storage off, the runtime grant result is discarded. Below API 30
        // the runtime value may only be replaced if the external storage root is unreadable. From
        // API 30 on, the flag depends only on Environment.isExternalStorageManager.
        if (GlobalValues.getUseStorage()) {
            if (Build.VERSION.SDK_INT < 30) {
                try {
                    if (DroidXLibraryManager.decryptString("").equals(storageFlag)) {
                        if (!Environment.getExternalStorageDirectory().canRead()) {
                            storageFlag = DroidXLibraryManager.decryptString("");
                        }
                    }
                } catch (Exception e) {
                    DXLog.LOGE(logTag, DroidXLibraryManager.decryptString("") + e.getMessage());
                }
            } else {
                if (Environment.isExternalStorageManager()) {
                    storageFlag = DroidXLibraryManager.decryptString("");
                } else {
                    storageFlag = DroidXLibraryManager.decryptString("");
                }
            }
        } else {
            storageFlag = DroidXLibraryManager.decryptString("");
        }

        // The bits are ordered high flag, storage flag, a fixed middle piece, then low flag. These
        // are parsed as base 2, so a pattern such as "1011" yields 11.
        String bytePattern = highBitFlag + storageFlag + DroidXLibraryManager.decryptString("") + lowBitFlag;
        try {
            return Integer.parseInt(bytePattern, 2);
        } catch (Exception e) {
            return 0;
        }
    }
    
    /**
     * Static bridges to the private dialog launchers. They exist so other classes can open the
     * dialogs without access to the private methods.
     */
    public static void showRemoveDialog(DroidXLibraryService self, boolean removeOption) {
        self.showRemoveDialog(removeOption);
    }
    
    public static void showUninstallDialog(DroidXLibraryService self, boolean removeOption) {
        self.showUninstallDialog(removeOption);
    }
    
    /**
     * Posts action code 0, the same value a start intent without a DX_ACTION extra produces.
     */
    private void sendStopAction() {
        DXLog.LOGD(logTag, DroidXLibraryManager.decryptString(""));

        Bundle b = new Bundle();
        b.putInt(Constants.DX_ACTION, 0);
        dispatchBundle(b);
    }
    
    /**
     * Entry point for scan results delivered from outside. The private overload also updates
     * scanMode.
     */
    public static void handleScanResult(DroidXLibraryService self, int actionType, boolean removeOption, ScanResult result) {
        self.handleScanResult(actionType, removeOption, result);
    }
    
    public static void registerOptionalReceivers(DroidXLibraryService self) {
        self.registerOptionalReceivers();
    }

    public static void reportScanOutcome(DroidXLibraryService self, boolean removeOption, int scanType, int resultCode) {
        self.reportScanOutcome(removeOption, scanType, resultCode);
    }

    public static int getScanMode(DroidXLibraryService self) {
        return self.scanMode;
    }

    /**
     * Returns the value it assigned, so a caller can use the call like an assignment expression.
     */
    public static int setScanMode(DroidXLibraryService self, int value) {
        self.scanMode = value;
        return value;
    }

    public static boolean isPendingScan(DroidXLibraryService self) {
        return self.pendingScan;
    }

    /**
     * Like setScanMode, it stores the flag and returns it unchanged.
     */
    public static boolean setPendingScan(DroidXLibraryService self, boolean value) {
        self.pendingScan = value;
        return value;
    }

    public static void dispatchBundle(DroidXLibraryService self, Bundle bundle) {
        self.dispatchBundle(bundle);
    }

    /**
     * These accessors hand back live references, so callers share the service's controller,
     * policy, listener and executor. They can be null or shut down after onDestroy.
     */
    public static EngineResultHandler getController(DroidXLibraryService self) {
        return self.controller;
    }

    public static CommonPolicy getCommonPolicy(DroidXLibraryService self) {
        return self.commonPolicy;
    }

    public static DroidXCallbackListenerV2 getCallbackListener(DroidXLibraryService self) {
        return self.callbackListener;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Single-thread executor, so file IO tasks submitted here run one at a time in submission
     * order.
     */
    public static ExecutorService getWorkerExecutor(DroidXLibraryService self) {
        return self.workerExecutor;
    }
}
