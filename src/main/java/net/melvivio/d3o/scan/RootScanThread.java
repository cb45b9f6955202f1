/*
 * Runs one scan-engine task on its own thread, picked by an integer code stored in this thread's
 * ScanState, and then tells every registered listener that it has finished. run() calls
 * executeTask, which branches on the code: an engine update, two kinds of rooting check, a scan of
 * running processes, a scan of one package or one archive file, or a bulk object scan. Before a
 * bulk scan the installed-package list or a folder list is fed to the native engine, and then the
 * engine's status is polled. Progress goes out as separate ScanStates through
 * BEngineHelper.postTaskFor, and final results stay on this thread's ScanState for listeners to
 * read through getState. The static action state on BEngineHelper is reset before scanning and
 * read throughout, and a value of 1 cuts process and bulk scans short.
 */
package net.melvivio.d3o.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;
import net.melvivio.droidx3.engine.bengine.BEngineJNI;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

/**
 * Each instance carries one task. A caller builds it, adds listeners, then starts it, and results
 * become meaningful once notifyOfThreadComplete fires.
 */
public class RootScanThread extends Thread {

    /**
     * Passed to the static BEngineHelper helpers and to every progress ScanState built here.
     */
    public final BEngineHelper engine;
    private Context context;
    /**
     * Its type depends on the task code and is cast without a check, except for code 5: a String
     * path for codes 4 and 14, an ArrayList of folder strings for 5, a list of
     * RunningAppProcessInfo for 1, a String[] holding a package name and a path for 13, and an
     * EngineEventListener for 11.
     */
    private Object payload;
    /**
     * A copy-on-write set lets listeners be added or removed from other threads while
     * notifyListeners iterates on this one, and it ignores duplicate registrations.
     */
    private final Set<ScanListener> listeners = new CopyOnWriteArraySet();
    /**
     * Only read here. While it stays 0, scanPackages leaves apps with FLAG_SYSTEM out of the list
     * sent to the engine.
     */
    private int includeSystemApps = 0;

    /**
     * Holds the task code, which executeTask may rewrite to -1 or -2 before the bulk scan, along
     * with the scan or rooting results, the total count and the target directory.
     */
    private ScanState state;

    public final void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands this thread to each listener so it can call getState. run() calls this from a finally
     * block, so listeners hear about failed or early-ended tasks too.
     */
    private void notifyListeners() {
        Iterator<ScanListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ScanListener listener = iterator.next();
            listener.notifyOfThreadComplete(this);
        }
    }

    /**
     * The code stored here is the only thing executeTask uses to choose a branch.
     */
    private RootScanThread(BEngineHelper engine, Context context, int errorCode,
                           Object payload) {
        this.engine = engine;
        this.context = context;
        this.payload = payload;
        this.state = new ScanState(engine);
        ScanState.setErrorCode(this.state, errorCode);
    }

    /**
     * The tag argument is accepted but not used. Construction is the same as the private
     * constructor.
     */
    public RootScanThread(BEngineHelper engine, Context context, int errorCode,
                          Object payload, ScanThreadTag tag) {
        this(engine, context, errorCode, payload);
    }

    /**
     * Static access to the result holder, meant for listeners after completion. While the thread
     * runs, the state is still being written.
     */
    public static ScanState getState(RootScanThread thread) {
        return thread.state;
    }

    /**
     * Streams the installed applications to the engine through PackageBuild: one opening call, one
     * record per kept package, and one closing call. It returns 0 on success. A null
     * PackageManager returns -1, a null application list -2, and an exception during lookup -3,
     * and in those three cases nothing is sent to the engine.
     */
    private int scanPackages(int mode) {
        PackageManager packageManager;
        List<ApplicationInfo> list;
        try {
            packageManager = this.context.getPackageManager();
            if (packageManager == null)
                return -1;
            // getPackageManager is called again here instead of reusing the checked local, and the
            // 0 flag asks for no extra metadata.
            list = this.context.getPackageManager().getInstalledApplications(0);
            if (list == null)
                return -2;
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        }
        // This opening call must come before any record, and the call after the loop closes the
        // list.
        BEngineJNI.PackageBuild(mode, RootingResult.decodeString(""));
        for (int k = 0; k < list.size(); k++) {
            String packageName = list.get(k).packageName;
            // A non-zero FLAG_SYSTEM bit marks a system app. It both decides the skip and chooses
            // which marker goes into the record.
            boolean bInternal = (list.get(k).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (bInternal && this.includeSystemApps == 0)
                continue;

            // The record is the package name, then the source directory, then the system or user
            // marker, then the installer, then permissions in mode 1, joined with commas and
            // decoded separators.
            StringBuilder builder = new StringBuilder(ServiceCallbackController.decodeXor(""));
            builder.append(packageName);
            builder.append(',');
            builder.append(list.get(k).sourceDir);
            builder.append(',');
            if (bInternal) {
                builder.append(RootingResult.decodeString(""));
            } else
                builder.append(ServiceCallbackController.decodeXor(""));
            try {
                String initiatingPackageName;
                // Below Android R (API 30) the older getInstallerPackageName is used, and from R
                // on the initiating package from getInstallSourceInfo is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    initiatingPackageName = packageManager.getInstallerPackageName(packageName);
                } else {
                    initiatingPackageName = packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName();
                }
                // packages from filtered installers are left out of the build list
                if ((initiatingPackageName != null) && BEngineHelper.isFilteredPackageFor(this.engine, initiatingPackageName))
                    continue;
                // A null installer passes the filter check and StringBuilder appends it as the
                // text "null".
                builder.append(initiatingPackageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.append(RootingResult.decodeString(""));
            // Permissions are added only in mode 1, and the one call to this method shown here
            // passes 0. A failure while collecting them is logged and the record is still sent.
            if (mode == 1) {
                try {
                    BEngineHelper.collectPermissionsFor(this.engine, packageManager, packageName,
                            builder);
                } catch (Exception e) {
                    DXLog.LOGE(ServiceCallbackController.decodeXor(""),
                            e.getMessage());
                }
            }
            builder.append(RootingResult.decodeString(""));
            BEngineJNI.PackageBuild(mode, builder.toString());
        }
        // The closing call marks the end of the list for the engine.
        BEngineJNI.PackageBuild(mode, ServiceCallbackController.decodeXor(""));
        return 0;
    }

    /**
     * Returns nothing. Every outcome is written into state, and for codes outside the accepted set
     * the only effect is that scan results are left null.
     */
    private void executeTask() {
        // If the native library is not ready, only a warning is logged. run() still notifies
        // listeners afterwards.
        if (!BEngineHelper.isLibraryReady())
            DXLog.LOGW(RootingResult.decodeString(""),
                    ServiceCallbackController.decodeXor(""));
        else if ((this.context != null)
                || (ScanState.getErrorCode(this.state) != -1)) {
            // Results are reset to null first. Codes 9, 10 and 11 fill other fields, so their scan
            // results stay null.
            ScanState.setScanResults(this.state, null);
            // Codes 0, 1, 2, 4, 5, 7, 8, 9, 10, 11, 13 and 14 are handled. Any other code ends the
            // task with no results.
            if ((ScanState.getErrorCode(this.state) == 7)
                    || (ScanState.getErrorCode(this.state) == 0)
                    || (ScanState.getErrorCode(this.state) == 1)
                    || (ScanState.getErrorCode(this.state) == 2)
                    || (ScanState.getErrorCode(this.state) == 10)
                    || (ScanState.getErrorCode(this.state) == 4)
                    || (ScanState.getErrorCode(this.state) == 5)
                    || (ScanState.getErrorCode(this.state) == 8)
                    || (ScanState.getErrorCode(this.state) == 9)
                    || (ScanState.getErrorCode(this.state) == 11)
                    || (ScanState.getErrorCode(this.state) == 13)
                    || (ScanState.getErrorCode(this.state) == 14)) {
                // Code 10 stores the outcome of the engine update as the update status. It returns
                // before the static scan flags are touched.
                if (ScanState.getErrorCode(this.state) == 10) {
                    ScanState.setUpdateStatus(this.state,
                            BEngineHelper.performUpdate(engine,
                                    context));
                    return;
                }

                if (ScanState.getErrorCode(this.state) == 9) {
                    // Code 9 runs a synchronous rooting check. The reply is text lines, or a
                    // single error reply marked by a leading prefix.
                    String checkResult = BEngineJNI.RootingCheck(this.context, 0);
                    // A fresh empty list is set before parsing, so listeners see a non-null list
                    // even when the reply is empty.
                    ScanState.setRootingResults(this.state, new ArrayList());
                    if ((checkResult != null) && (checkResult.length() > 0)) {
                        if (checkResult.startsWith(RootingResult.decodeString(""))) {
                            DXLog.LOGE(ServiceCallbackController.decodeXor(""),
                                    new StringBuilder().insert(0, RootingResult.decodeString("")).append(checkResult).toString());
                            // substring(2) drops the two-character error prefix. If the first
                            // remaining field equals the decoded token the type is -2, otherwise
                            // -1, and that single result is the whole answer.
                            String[] errorFields = checkResult.substring(2).split(ServiceCallbackController.decodeXor(""));
                            RootingResult rootingResult = new RootingResult();
                            if (RootingResult.decodeString("").equals(errorFields[0]))
                                rootingResult.setType(-2);
                            else
                                rootingResult.setType(-1);
                            ScanState.getRootingResults(this.state).add(rootingResult);
                            return;
                        }
                        // Each line carrying the expected prefix gives one result from its first
                        // four fields: type, path, description and detail.
                        String[] lines = checkResult.split(ServiceCallbackController.decodeXor(""));
                        for (int index = 0; index < lines.length; index++) {
                            String line = lines[index];
                            if (line.startsWith(RootingResult.decodeString(""))) {
                                String[] fields = line.split(ServiceCallbackController.decodeXor(""));
                                // A short line ends parsing altogether, and results added from
                                // earlier lines are kept.
                                if (fields.length < 4)
                                    return;
                                RootingResult rootingResult = new RootingResult();

                                try {
                                    rootingResult.setType(Integer
                                            .parseInt(fields[0]));
                                } catch (Exception e) {
                                    // A non-numeric type field becomes type 0 instead of failing
                                    // the line.
                                    rootingResult.setType(0);
                                }
                                rootingResult.setPath(fields[1]);
                                rootingResult
                                        .setDescription(fields[2]);
                                rootingResult
                                        .setDetailDescription(fields[3]);
                                ScanState.getRootingResults(this.state).add(rootingResult);
                            }
                        }
                    }
                    return;
                }
                if (ScanState.getErrorCode(this.state) == 11) {
                    // The payload is installed as the engine listener before RootingCheckEx runs.
                    // The engine's response cache is read right after that call.
                    BEngineJNI.setListener((EngineEventListener) this.payload);

                    BEngineJNI.RootingCheckEx(0);
                    ScanState.setRootingResults(this.state, new ArrayList());
                    // A non-empty response cache is the source of results, and the text-based
                    // check further down runs only when it is empty. Keys are visited in the map's
                    // keySet order.
                    if (!BEngineHelper.getResponseCache(engine).isEmpty()) {
                        for (Long key : (Set<Long>) BEngineHelper.getResponseCache(engine).keySet()) {
                            // A negative key is an error: -20 gives type -2 and any other negative
                            // key gives -1. The list is cleared so that this one result replaces
                            // anything added before it.
                            if (key < 0L) {
                                RootingResult rootingResult = new RootingResult();
                                if (key.longValue() == -20L)
                                    rootingResult.setType(-2);
                                else
                                    rootingResult.setType(-1);
                                ScanState.getRootingResults(this.state).clear();
                                ScanState.getRootingResults(this.state).add(
                                        rootingResult);
                                return;
                            }
                            String response = (String) BEngineHelper.getResponseCache(engine)
                                    .get(key);
                            String[] fields = response.split(RootingResult.decodeString(""));
                            // A value that splits into fewer than two fields ends the loop, and
                            // results already added are kept.
                            if (fields.length < 2)
                                return;
                            RootingResult rootingResult = new RootingResult();

                            // The type is the key's magnitude modulo 1024 with bit 0x400 set. For
                            // example, key 5 gives 5 | 1024 = 1029, and key 1500 gives 476 | 1024
                            // = 1500.
                            rootingResult.setType((int) (Math.abs(key.longValue()) % 1024L) | 0x400);
                            // In the cached value the description comes first and the path second,
                            // which is the reverse of the line format used elsewhere.
                            rootingResult.setPath(fields[1]);
                            rootingResult
                                    .setDescription(fields[0]);
                            ScanState.getRootingResults(this.state).add(rootingResult);
                        }
                        return;
                    }

                    String checkResult = BEngineJNI.RootingCheck(this.context, 0);
                    // A null or empty reply leaves the empty list set earlier.
                    if ((checkResult == null) || (checkResult.length() <= 0))
                        return;

                    if (checkResult.startsWith(ServiceCallbackController.decodeXor(""))) {
                        DXLog.LOGE(RootingResult.decodeString(""),
                                new StringBuilder().insert(0, ServiceCallbackController.decodeXor("")).append(checkResult).toString());
                        // The error reply is handled the same way as in the code 9 branch: the
                        // two-character prefix is dropped and the first field picks -2 or -1.
                        String[] errorFields = checkResult.substring(2).split(RootingResult.decodeString(""));
                        RootingResult rootingResult = new RootingResult();
                        if (ServiceCallbackController.decodeXor("").equals(errorFields[0]))
                            rootingResult.setType(-2);
                        else
                            rootingResult.setType(-1);
                        ScanState.getRootingResults(this.state).add(rootingResult);
                        return;
                    }
                    // All lines are folded into one RootingResult, and the type ranks are 8192,
                    // 10240 and 12288. For example, lines ranked 12288 and then 8192 end as 8192,
                    // and lines ranked 8192 and then 10240 stay at 8192.
                    String[] lines = checkResult.split(RootingResult.decodeString(""));
                    RootingResult rootingResult = new RootingResult();
                    // the lowest type found so far wins
                    int i1 = 14336;
                    int matchIndex = -1;
                    for (int index = 0; index < lines.length; index++) {
                        String line = lines[index];
                        if (line.startsWith(ServiceCallbackController.decodeXor(""))) {
                            String[] fields = line
                                    .split(RootingResult.decodeString(""));
                            // A short line stops the fold, but the result built so far is still
                            // added below.
                            if (fields.length < 4)
                                break;
                            int i2 = 0;

                            try {
                                i2 = Integer.parseInt(fields[0]);
                            } catch (Exception e) {
                                i2 = 0;
                            }
                            // A negative leading number is written straight into the type without
                            // updating the rank, so a later ranked line can still overwrite it.
                            if (i2 < 0) {
                                rootingResult.setType(i2);
                            } else {
                                String description = fields[2];
                                // Switching on hashCode and then confirming with equals maps the
                                // description to an index from 0 to 3. An unmatched description
                                // keeps -1, and such a line changes nothing.
                                switch (description.hashCode()) {
                                    case 2189724:
                                        if (description.equals(ServiceCallbackController.decodeXor("")))
                                            matchIndex = 2;
                                        break;
                                    case 1041382989:
                                        if (description.equals(RootingResult.decodeString("")))
                                            matchIndex = 3;
                                        break;
                                    case 1355134543:
                                        if (description.equals(RootingResult.decodeString("")))
                                            matchIndex = 1;
                                        break;
                                    case 1355265636:
                                        if (description.equals(ServiceCallbackController.decodeXor("")))
                                            matchIndex = 0;
                                        break;
                                    default:
                                        break;
                                }
                                // Index 1 ranks 10240, and indexes 2 and 3 rank 12288. Index 0
                                // ranks 8192 when the path ends with the decoded suffix and 12288
                                // when it does not.
                                if (matchIndex != 0) {
                                    if (matchIndex == 1) {
                                        if (i1 > 10240) {
                                            i1 = 10240;
                                            rootingResult.setType(10240);
                                            rootingResult.setPath(fields[1]);
                                            rootingResult
                                                    .setDescription(fields[2]);
                                            rootingResult
                                                    .setDetailDescription(fields[3]);
                                        }
                                    } else if ((matchIndex == 2 || matchIndex == 3) && i1 > 12288) {
                                        rootingResult.setType(12288);
                                        rootingResult.setPath(fields[1]);
                                        rootingResult
                                                .setDescription(fields[2]);
                                        rootingResult
                                                .setDetailDescription(fields[3]);
                                        i1 = 12288;
                                    }
                                } else if (fields[1].endsWith(ServiceCallbackController.decodeXor(""))) {
                                    if (i1 > 8192) {
                                        i1 = 8192;
                                        rootingResult.setType(8192);
                                        rootingResult.setPath(fields[1]);
                                        rootingResult
                                                .setDescription(fields[2]);
                                        rootingResult
                                                .setDetailDescription(fields[3]);
                                    }
                                } else if (i1 > 12288) {
                                    rootingResult.setType(12288);
                                    rootingResult.setPath(fields[1]);
                                    rootingResult
                                            .setDescription(fields[2]);
                                    rootingResult
                                            .setDetailDescription(fields[3]);
                                    i1 = 12288;
                                }
                            }
                        }
                        // The index is reset after each line so that one line's match never
                        // carries over into the next.
                        matchIndex = -1;
                    }
                    // This path always adds exactly one result, even when no line was ranked.
                    ScanState.getRootingResults(this.state).add(rootingResult);
                    return;
                }

                // Static flags are reset before any scan. Action state 1, read later, stops the
                // process loop and ends a bulk scan with an empty list.
                BEngineHelper.bRunningAsynctask = false;
                BEngineHelper.setActionState(0);
                if (ScanState.getErrorCode(this.state) == 4) {
                    // Code 4 hands the single folder path to the engine and is rewritten to -2, so
                    // the bulk branch below handles it and also builds the package list.
                    BEngineJNI.SetFolderList((String) this.payload);
                    ScanState.setErrorCode(this.state, -2);
                    ScanState.setFilePath(this.state, (String) this.payload);
                }
                if (ScanState.getErrorCode(this.state) == 5) {
                    // Code 5 is rewritten to -2 only when the payload is an ArrayList. Otherwise
                    // it stays 5 and the bulk scan runs without a folder list or a package list.
                    if ((this.payload instanceof ArrayList)) {
                        ArrayList<String> folders = (ArrayList) this.payload;
                        StringBuilder folderBuilder = new StringBuilder();
                        for (String folder : folders) {
                            // Every folder ends with a newline. For example, ["/a", "/b"] becomes
                            // "/a\n/b\n".
                            folderBuilder.append(folder).append('\n');
                        }
                        DXLog.LOGD(RootingResult.decodeString(""), new StringBuilder()
                                .insert(0, ServiceCallbackController.decodeXor("")).append(folderBuilder).toString());

                        BEngineJNI.SetFolderList(folderBuilder.toString());

                        ScanState.setErrorCode(this.state, -2);
                        ScanState.setDirectories(this.state, folders);
                    }
                }
                if (ScanState.getErrorCode(this.state) == 1) {
                    List<ActivityManager.RunningAppProcessInfo> processes = (List<ActivityManager.RunningAppProcessInfo>) this.payload;
                    ScanState.setScanResults(this.state, new ArrayList());
                    DXLog.LOGD(RootingResult.decodeString(""), new StringBuilder()
                            .insert(0, ServiceCallbackController.decodeXor("")).append(processes.size()).toString());
                    // The number of processes is stored as the total for this scan.
                    ScanState.setScanMode(this.state, processes.size());
                    int i7 = 0;
                    for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                        // Action state 1 ends the loop early, and results found so far are kept.
                        if (BEngineHelper.getActionState() == 1)
                            break;
                        ScanResult processResult = new ScanResult();
                        processResult
                                .setPackageName(processInfo.processName);
                        processResult.setType(0);
                        // Without a context every process is skipped, so the result list stays
                        // empty.
                        if (this.context == null)
                            continue;
                        PackageManager packageManager = this.context.getPackageManager();

                        PackageInfo packageInfo;
                        try {
                            packageInfo = packageManager.getPackageInfo(processInfo.processName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            DXLog.LOGD(RootingResult.decodeString(""),
                                    ServiceCallbackController.decodeXor(""));
                            continue;
                        }
                        String sourceDir = packageInfo.applicationInfo.sourceDir;
                        // A source directory starting with the decoded prefix is not scanned.
                        if ((sourceDir != null) && sourceDir.startsWith(RootingResult.decodeString("")))
                            continue;
                        processResult.setTargetPath(sourceDir);

                        String scanOutput = BEngineJNI.ScanPackage(sourceDir,
                                BEngineHelper.getFallbackMode(engine));
                        DXLog.LOGD(ServiceCallbackController.decodeXor(""), processInfo.processName + RootingResult.decodeString("") + sourceDir + ServiceCallbackController.decodeXor("") + scanOutput);

                        // Null or blank engine output means nothing was found for this process.
                        if ((scanOutput == null) || (scanOutput.trim().equals("")))
                            continue;
                        // The parser may return null, and only non-null results are kept and
                        // reported.
                        processResult = BEngineHelper.parseScanResultFor(this.engine, scanOutput, processResult);

                        if (processResult != null) {
                            ScanState.getScanResults(this.state).add(processResult);
                            ScanState scanState = new ScanState(this.engine);
                            ScanState.setErrorCode(scanState, 12);
                            // The progress state takes this state's message type as its mode and a
                            // running count as its message type. The count rises only for kept
                            // results, so the posted values go 1, 2, 3 and so on.
                            ScanState.setScanMode(scanState, ScanState.getMessageType(this.state));
                            i7++;
                            ScanState.setMessageType(scanState, i7);
                            ScanState.setDirectory(scanState, processResult.getTargetPath());
                            BEngineHelper.postTaskFor(this.engine, scanState);
                        }
                    }
                } else if (ScanState.getErrorCode(this.state) == 13) {
                    ScanState.setScanResults(this.state, new ArrayList());
                    // Element 0 is the package name and element 1 is the file to scan. An array
                    // shorter than two throws, and run() then logs the exception.
                    String[] packageArgs = (String[]) this.payload;
                    String appPackageName = packageArgs[0];
                    String targetPath = packageArgs[1];
                    ScanResult scanResult = new ScanResult();
                    scanResult.setPackageName(appPackageName);
                    scanResult.setType(0);
                    scanResult.setTargetPath(targetPath);
                    String tmpStr = BEngineJNI.ScanPackage(targetPath, BEngineHelper.getFallbackMode(this.engine));
                    DXLog.LOGD(RootingResult.decodeString(""), new StringBuilder().insert(0, appPackageName).append(ServiceCallbackController.decodeXor("")).append(targetPath).append(RootingResult.decodeString("")).append(tmpStr).toString());

                    ScanResult parsedResult = null;
                    if ((tmpStr != null) && (!tmpStr.trim().equals(""))) {
                        parsedResult = BEngineHelper.parseScanResultFor(this.engine, tmpStr, scanResult);
                    }
                    if (parsedResult != null) {
                        // On a hit, the directory is set to the package name rather than the path.
                        ScanState.setErrorCode(this.state, 13);
                        ScanState.setDirectory(this.state, appPackageName);
                        ScanState.getScanResults(this.state).add(parsedResult);
                    }
                } else if (ScanState.getErrorCode(this.state) == 14) {
                    ScanState.setScanResults(this.state, new ArrayList());
                    ScanResult archiveResult = new ScanResult();

                    String installedPackagePath = (String) this.payload;
                    // Files under 1000 bytes are rejected. File.length() returns 0 for a missing
                    // path, so a missing file takes this exit as well.
                    if (new File(installedPackagePath).length() < 1000L) {
                        ScanState.setDirectory(this.state, (String) null);
                        ScanState.getScanResults(this.state).clear();
                        return;
                    }
                    if (this.context == null) {
                        ScanState.setDirectory(this.state, (String) null);
                        ScanState.getScanResults(this.state).clear();
                        return;
                    }
                    PackageInfo packageInfo;
                    try {
                        // Flag 1 is GET_ACTIVITIES. An exception, a missing context or a too-small
                        // file clears both the directory and the results.
                        packageInfo = this.context.getPackageManager().getPackageArchiveInfo(
                                installedPackagePath, 1);
                    } catch (Exception e) {
                        ScanState.setDirectory(this.state, (String) null);
                        ScanState.getScanResults(this.state).clear();
                        return;
                    }
                    // If the archive cannot be parsed, the package name stays unset but the file
                    // is still scanned.
                    if (packageInfo != null) {
                        archiveResult.setPackageName(packageInfo.applicationInfo.packageName);
                    }
                    archiveResult.setTargetPath(installedPackagePath);
                    String scanResult = BEngineJNI.ScanPackage(installedPackagePath, BEngineHelper.getFallbackMode(this.engine));
                    DXLog.LOGD(ServiceCallbackController.decodeXor(""), new StringBuilder().insert(0, archiveResult.getPackageName()).append(RootingResult.decodeString(""))
                            .append(installedPackagePath).append(ServiceCallbackController.decodeXor("")).append(scanResult).toString());

                    if ((scanResult != null) && (!scanResult.trim().equals("")))
                        archiveResult = BEngineHelper.parseScanResultFor(this.engine, scanResult, archiveResult);
                    else
                        archiveResult = null;

                    if (archiveResult != null) {
                        ScanState.setDirectory(this.state, installedPackagePath);
                        ScanState.getScanResults(this.state).add(archiveResult);
                    }
                } else {

                    // Code 2 is rewritten to -1 and skips the package list. Every other code
                    // except 5 builds the package list first and ends with no results if that
                    // fails.
                    if (ScanState.getErrorCode(this.state) == 2) {
                        ScanState.setErrorCode(this.state, -1);
                    } else if ((ScanState.getErrorCode(this.state) != 5)
                            && (scanPackages(0) != 0)) {
                        ScanState.setDirectory(this.state, (String) null);
                        ScanState.getScanResults(this.state).clear();
                        return;
                    }

                    RootingResult.decodeString("");
                    // The object count starts at 1 and keeps that value when the engine's count
                    // text is not an integer. It is stored as the scan total.
                    float tmpW = 1.0F;

                    String countValue = "";
                    if (ScanState.getErrorCode(this.state) == 7) {
                        // Code 7 asks for the count of category 4. Every other code asks for its
                        // own count.
                        countValue = BEngineJNI.CountObjects(4);
                    } else {
                        countValue = BEngineJNI.CountObjects(ScanState.getErrorCode(this.state));
                    }
                    try {
                        tmpW = Integer.parseInt(countValue);
                    } catch (Exception e) {
                        DXLog.LOGE(ServiceCallbackController.decodeXor(""), new StringBuilder()
                                .insert(0, RootingResult.decodeString("")).append(e.getMessage()).toString());
                    }
                    ScanState.setScanMode(this.state, (int) tmpW);

                    // Starts the native scan, then polls its status below until the status stops
                    // being a progress line.
                    BEngineJNI.ScanObjectsThread(ScanState.getErrorCode(this.state), 2);

                    // The body below runs only while the status is non-empty and starts with a
                    // comma.
                    String result = ServiceCallbackController.decodeXor("");
                    int counter = 0;
                    // poll the engine while its status is a progress line
                    while (result.length() > 0) {
                        if (result.charAt(0) != ',')
                            break;
                        BEngineHelper.bRunningAsynctask = true;
                        // When a stop has been requested and the counter is 3 or less, the status
                        // is fetched and then the thread sleeps 300 ms.
                        if ((BEngineHelper.getActionState() == 1) && (counter <= 3)) {
                            try {
                                result = BEngineJNI.GetEngineStatus(BEngineHelper.getActionState());

                                // On interrupt the flag is restored, so each later Thread.sleep
                                // throws at once and polling continues with no pause.
                                Thread.sleep(300L);
                            } catch (InterruptedException e) {
                                DXLog.LOGE(RootingResult.decodeString(""), new StringBuilder()
                                        .insert(0, ServiceCallbackController.decodeXor("")).append(e.getMessage()).toString());

                                Thread.currentThread().interrupt();
                            }
                        } else {
                            String tmpResult = BEngineJNI.GetEngineStatus(BEngineHelper.getActionState());

                            try {
                                // An unchanged status waits 400 ms and a changed one waits 100 ms.
                                if (result.equals(tmpResult))
                                    Thread.sleep(400L);
                                else
                                    Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                DXLog.LOGE(RootingResult.decodeString(""), new StringBuilder()
                                        .insert(0, ServiceCallbackController.decodeXor("")).append(e.getMessage()).toString());

                                Thread.currentThread().interrupt();
                            }
                            result = tmpResult;
                        }
                        if (!result.startsWith(RootingResult.decodeString(""))) {
                            // The first three progress statuses are dropped: the result is reset
                            // to the seed and the loop goes on. Later statuses are parsed, and
                            // they are also logged unless a stop was requested.
                            if ((counter >= 3) && (BEngineHelper.getActionState() != 1)) {
                                DXLog.LOGI(RootingResult.decodeString(""), new StringBuilder()
                                        .insert(0, ServiceCallbackController.decodeXor("")).append(result).toString());
                            } else if (counter < 3) {
                                counter++;
                                result = ServiceCallbackController.decodeXor("");
                                continue;
                            }
                            // The status splits into at most three fields. The second is read as
                            // an integer message type and the third, which may contain separators,
                            // becomes the directory.
                            String[] statusFields = result.split(
                                    RootingResult.decodeString(""), 3);
                            try {
                                // Progress is posted only while no stop has been requested. A
                                // malformed status is printed and skipped.
                                if (BEngineHelper.getActionState() == 0) {
                                    ScanState progressState = new ScanState(
                                            this.engine);
                                    ScanState.setErrorCode(progressState, 12);

                                    ScanState.setScanMode(progressState, ScanState.getMessageType(this.state));

                                    ScanState.setMessageType(progressState, Integer
                                            .parseInt(statusFields[1]));
                                    ScanState.setDirectory(progressState, statusFields[2]);

                                    BEngineHelper.postTaskFor(this.engine, progressState);
                                    DXLog.LOGT(ServiceCallbackController.decodeXor(""), new StringBuilder().insert(0, RootingResult.decodeString(""))
                                            .append(statusFields[2]).toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            counter++;
                            continue;
                        }
                        DXLog.LOGE(ServiceCallbackController.decodeXor(""), new StringBuilder().insert(0, RootingResult.decodeString("")).append(result).toString());

                        // On an error status, the first field after the two-character prefix picks
                        // which decoded reply replaces the status. That reply is what
                        // parseScanResults reads next.
                        String[] errorFields = result.substring(2).split(ServiceCallbackController.decodeXor(""));
                        if (RootingResult.decodeString("").equals(errorFields[0]))
                            result = ServiceCallbackController.decodeXor("");
                        else
                            result = RootingResult.decodeString("");
                        break;
                    }

                    // When the scan was not stopped, a final progress state with an empty
                    // directory goes out before the final status is parsed into results. A stopped
                    // scan ends with an empty list.
                    if (BEngineHelper.getActionState() == 0) {
                        ScanState progressState = new ScanState(this.engine);
                        ScanState.setErrorCode(progressState, 12);
                        ScanState.setScanMode(progressState, ScanState.getMessageType(this.state));
                        ScanState.setMessageType(progressState, ScanState.getMessageType(this.state));
                        ScanState.setDirectory(progressState, "");

                        BEngineHelper.postTaskFor(this.engine, progressState);

                        ScanState.setScanResults(this.state, parseScanResults(result));
                    } else {
                        ScanState.setScanResults(this.state, new ArrayList());
                    }
                    BEngineHelper.bRunningAsynctask = false;
                }
            }
        } else {
            DXLog.LOGW(RootingResult.decodeString(""),
                    ServiceCallbackController.decodeXor(""));
        }
    }

    /**
     * Turns the engine's final reply into results. An error reply becomes one result of type -2 or
     * -1. Otherwise each record yields a ScanResult built from its path, description and numeric
     * level.
     */
    private ArrayList<ScanResult> parseScanResults(String output) {
        ArrayList<ScanResult> result = new ArrayList();
        if (output.startsWith(RootingResult.decodeString(""))) {
            DXLog.LOGE(ServiceCallbackController.decodeXor(""), new StringBuilder()
                    .insert(0, RootingResult.decodeString("")).append(output).toString());

            // The first four characters are dropped, and whatever remains is compared as one error
            // token.
            String errorCode = output.substring(4);
            ScanResult scanResult = new ScanResult();
            if (ServiceCallbackController.decodeXor("").equals(errorCode))
                scanResult.setType(-2);
            else
                scanResult.setType(-1);
            result.add(scanResult);
            return result;
        }
        // The last element after splitting is never read as a record, so totalCount counts only
        // the records considered. For example, three records plus a trailing element give "3".
        String[] resultArray = output.split(RootingResult.decodeString(""));
        int cnt = 0;
        String totalCount = Integer.toString(resultArray.length - 1);
        for (int i = 0; i < resultArray.length - 1; i++) {
            String[] record = resultArray[i].split(ServiceCallbackController.decodeXor(""));
            // Records with fewer than four fields are skipped without failing the whole reply.
            if (record.length < 4)
                continue;
            ScanResult scanResult = new ScanResult();
            // The package name comes from reading the path as an archive, and is empty when that
            // fails.
            String packageName = resolvePackageName(record[1]);

            scanResult.setPackageName(packageName);
            scanResult.setTargetPath(record[1]);
            // A path starting with either decoded prefix gets type 0, and any other path gets type
            // 1.
            if ((record[1].startsWith(RootingResult.decodeString(""))) || (record[1].startsWith(ServiceCallbackController.decodeXor(""))))
                scanResult.setType(0);
            else
                scanResult.setType(1);
            // A level below 10 gives result code 1 and any other level gives 2, so 3 gives 1 and
            // 25 gives 2. A non-numeric level throws out of this method, and run() then logs the
            // exception.
            if (Integer.parseInt(record[3]) < 10)
                scanResult.setResultCode(1);
            else if (Integer.parseInt(record[3]) == 0)
                scanResult.setResultCode(0);
            else
                scanResult.setResultCode(2);

            scanResult.setDescription(record[2]);
            scanResult.setDescription2("");
            if (scanResult.getResultCode() != 0) {
                result.add(scanResult);
                // The log line gives the record's 1-based position out of totalCount, with its
                // description, path and package name.
                String message = ServiceCallbackController.decodeXor("") + (1 + i) + RootingResult.decodeString("") + totalCount
                        + ServiceCallbackController.decodeXor("") + record[2] + RootingResult.decodeString("") + record[1] + ServiceCallbackController.decodeXor("")
                        + packageName;
                // Counts the records that were added, and that count is logged after the loop.
                cnt++;
                DXLog.LOGT(RootingResult.decodeString(""), message);
            }
        }
        DXLog.LOGD(RootingResult.decodeString(""), new StringBuilder()
                .insert(0, ServiceCallbackController.decodeXor("")).append(cnt).toString());

        if (cnt == 0)
            DXLog.LOGD(RootingResult.decodeString(""),
                    ServiceCallbackController.decodeXor(""));

        return result;
    }

    /**
     * Reads the file at the given path as a package archive with flags 0. It returns the archive's
     * package name, or an empty string when the archive is unreadable or the lookup throws.
     */
    private String resolvePackageName(String arg) {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(arg, 0);
            if (packageInfo != null)
                return packageInfo.applicationInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    /**
     * Any Exception from the task is logged by its message and nothing more. The finally block
     * still notifies listeners after normal completion, an early return or a failure.
     */
    @Override
    public void run() {
        try {
            executeTask();
        } catch (Exception e) {
            DXLog.LOGE(ServiceCallbackController.decodeXor(""), e.getMessage());
            return;
        } finally {
            notifyListeners();
        }
    }
}
