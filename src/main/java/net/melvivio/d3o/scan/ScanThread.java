/*
 * Runs one engine scan job on its own thread and leaves the outcome in an EngineSession for
 * listeners to read. The job is chosen by the message type held in that session. The constructor
 * stores the helper, context, job type and a job-specific argument. run calls runScan and then,
 * even after an exception, tells every registered ScanListener that the thread has finished.
 * runScan either performs a rooting check, scans single packages or running processes one by one
 * through BEngineJNI.ScanPackage, or hands a package or folder list to the native engine and polls
 * its status until a final status arrives; interim progress is posted as separate type 12 sessions
 * through BEngineLibraryHelper.postProgress.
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
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineJNI;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

/**
 * Each instance carries exactly one job: callers register listeners, start the thread and read the
 * outcome with getState once notified.
 */
public class ScanThread extends Thread {
    private int includeSystemApps = 0; // 시스템앱포함여부 => 0 : 시스템 제외, 1: 시스템 포함
    /**
     * A copy-on-write set lets listeners be added or removed from other threads while
     * notifyListeners iterates, and it ignores a listener added twice.
     */
    private final Set<ScanListener> listeners = new CopyOnWriteArraySet<>();
    private Context context;
    public final BEngineLibraryHelper engineHelper;
    /**
     * Job input whose type depends on the message type: a folder String for 4, an ArrayList of
     * folder Strings for 5, a list of RunningAppProcessInfo for 1, a String array of package name
     * and path for 13, an APK path String for 14, and an EngineEventListener for 11; a wrong type
     * fails with ClassCastException, which run logs.
     */
    private Object argument;
    /**
     * Shared input and output of the job: runScan reads the message type from it and writes scan
     * results, rooting results, error code, counts and file paths into it, and it rewrites the
     * type itself for types 2, 4 and 5.
     */
    private EngineSession state;

    /**
     * Dispatches on the message type and returns after the branch that handles it, so one job runs
     * per call; types 10, 9 and 11 finish before the stop action is set, while the others share
     * the folder or package setup and the native polling loop at the end unless they return
     * earlier.
     */
    private void runScan() {
        // A missing context stops the job here only when the type is -1; the warning is logged and
        // the session is left untouched.
        if (!BEngineLibraryHelper.isEngineReady(this.engineHelper)
                || (this.context == null && EngineSession.getMessageType(this.state) == -1)) {
            DXLog.LOGW(RootingResult.decode(""), RootingResult.decode(""));
            return;
        }
        // Set to null first so that jobs which produce no scan list, such as types 9, 10 and 11 or
        // an unsupported type, leave null for callers to see.
        EngineSession.setScanResults(this.state, null);
        // Only types 0, 1, 2, 4, 5, 7, 8, 9, 10, 11, 13 and 14 are handled; any other type returns
        // with scan results null and nothing else set.
        if (EngineSession.getMessageType(this.state) != 7 && EngineSession.getMessageType(this.state) != 0
                && EngineSession.getMessageType(this.state) != 1 && EngineSession.getMessageType(this.state) != 2
                && EngineSession.getMessageType(this.state) != 10 && EngineSession.getMessageType(this.state) != 4
                && EngineSession.getMessageType(this.state) != 5 && EngineSession.getMessageType(this.state) != 8
                && EngineSession.getMessageType(this.state) != 9 && EngineSession.getMessageType(this.state) != 11
                && EngineSession.getMessageType(this.state) != 13 && EngineSession.getMessageType(this.state) != 14) {
            return;
        }
        if (EngineSession.getMessageType(this.state) == 10) {
            // Type 10 delegates to the helper with the context and stores the value it returns as
            // the session error code, with no result list.
            EngineSession.setErrorCode(this.state, BEngineLibraryHelper.runContextScan(this.engineHelper, this.context));
            return;
        }
        // Type 9 runs the synchronous native rooting check and parses its text reply into
        // RootingResult entries.
        if (EngineSession.getMessageType(this.state) == 9) {
            String rootingCheck = BEngineJNI.RootingCheck(this.context, 0);
            // A fresh list is stored before parsing, so a null or empty reply yields an empty list
            // instead of null.
            EngineSession.setRootingResults(this.state, new ArrayList());
            if (rootingCheck != null && rootingCheck.length() > 0) {
                // A reply starting with the error marker becomes a single result: the first two
                // characters are dropped, the rest is split into fields, and the first field
                // selects type -2 when it equals one known code and -1 otherwise.
                if (rootingCheck.startsWith(RootingResult.decode(""))) {
                    DXLog.LOGE(RootingResult.decode(""), RootingResult.decode("") + rootingCheck);
                    String[] fields = rootingCheck.substring(2).split(RootingResult.decode(""));
                    RootingResult rootingResult = new RootingResult();
                    if (RootingResult.decode("").equals(fields[0])) {
                        rootingResult.setType(-2);
                    } else {
                        rootingResult.setType(-1);
                    }
                    EngineSession.getRootingResults(this.state).add(rootingResult);
                    return;
                }
                // Otherwise each marker-prefixed line holds type, path, description and detail
                // fields in that order; lines without the marker are ignored.
                for (String line : rootingCheck.split(RootingResult.decode(""))) {
                    if (line.startsWith(RootingResult.decode(""))) {
                        String[] fields = line.split(RootingResult.decode(""));
                        // A short line ends parsing with return, keeping the entries already added
                        // but dropping any later lines.
                        if (fields.length < 4) {
                            return;
                        }
                        RootingResult rootingResult = new RootingResult();
                        try {
                            // A non-numeric type field is stored as 0 rather than failing the
                            // whole check.
                            rootingResult.setType(Integer.parseInt(fields[0]));
                        } catch (Exception e) {
                            rootingResult.setType(0);
                        }
                        rootingResult.setPath(fields[1]);
                        rootingResult.setDescription(fields[2]);
                        rootingResult.setDetailDescription(fields[3]);
                        EngineSession.getRootingResults(this.state).add(rootingResult);
                    }
                }
            }
            return;
        }
        // Type 11 registers the argument as the engine listener before starting RootingCheckEx,
        // then reads the rooting events kept by the helper; only when that map is empty does it
        // fall back to the text reply of RootingCheck.
        if (EngineSession.getMessageType(this.state) == 11) {
            BEngineJNI.setListener((EngineEventListener) this.argument);
            BEngineJNI.RootingCheckEx(0);
            EngineSession.setRootingResults(this.state, new ArrayList());
            if (!BEngineLibraryHelper.getRootingEvents(this.engineHelper).isEmpty()) {
                for (Long key : (Set<Long>) BEngineLibraryHelper.getRootingEvents(this.engineHelper).keySet()) {
                    // A negative key is an error event: -20 maps to type -2 and any other negative
                    // key to -1, and the list is cleared so that single error entry replaces any
                    // events added before it.
                    if (key < 0L) {
                        RootingResult rootingResult = new RootingResult();
                        if (key.longValue() == -20L) {
                            rootingResult.setType(-2);
                        } else {
                            rootingResult.setType(-1);
                        }
                        EngineSession.getRootingResults(this.state).clear();
                        EngineSession.getRootingResults(this.state).add(rootingResult);
                        return;
                    }
                    // Event values hold the description first and the path second, the reverse of
                    // the text format, and carry no detail field.
                    String[] fields = ((String) BEngineLibraryHelper.getRootingEvents(this.engineHelper).get(key))
                            .split(RootingResult.decode(""));
                    if (fields.length < 2) {
                        // A value with fewer than two fields stops processing and keeps the
                        // entries added so far.
                        return;
                    }
                    RootingResult rootingResult = new RootingResult();
                    // 이벤트 키의 하위 10비트에 0x400 플래그를 붙여 타입으로 사용
                    rootingResult.setType((int) (Math.abs(key.longValue()) % 1024L) | 0x400);
                    rootingResult.setPath(fields[1]);
                    rootingResult.setDescription(fields[0]);
                    EngineSession.getRootingResults(this.state).add(rootingResult);
                }
            } else {
                // Fallback when no events were recorded: the same text reply as type 9 is parsed,
                // but only one RootingResult is kept, chosen by priority.
                String rootingCheck = BEngineJNI.RootingCheck(this.context, 0);
                if (rootingCheck != null && rootingCheck.length() > 0) {
                    if (rootingCheck.startsWith(RootingResult.decode(""))) {
                        DXLog.LOGE(RootingResult.decode(""), RootingResult.decode("") + rootingCheck);
                        String[] fields = rootingCheck.substring(2).split(RootingResult.decode(""));
                        RootingResult rootingResult = new RootingResult();
                        if (RootingResult.decode("").equals(fields[0])) {
                            rootingResult.setType(-2);
                        } else {
                            rootingResult.setType(-1);
                        }
                        EngineSession.getRootingResults(this.state).add(rootingResult);
                        return;
                    }
                    String[] lines = rootingCheck.split(RootingResult.decode(""));
                    // This single object is overwritten whenever a line with a lower type is
                    // found, and it is added once at the end even if no line matched.
                    RootingResult rootingResult = new RootingResult();
                    // 가장 낮은 타입 값의 항목만 결과로 남김
                    int priority = 14336;
                    // Priority starts at 14336, above every candidate type (8192, 10240, 12288),
                    // so the first candidate is always taken; for example, lines yielding 12288
                    // then 8192 end with 8192, while a later 12288 never replaces an earlier
                    // 10240.
                    for (String line : lines) {
                        if (line.startsWith(RootingResult.decode(""))) {
                            String[] fields = line.split(RootingResult.decode(""));
                            if (fields.length < 4) {
                                // A short line stops the scan with break, not return, so the best
                                // result found so far is still added below.
                                break;
                            }
                            // An unparsable code stays 0 and the line is treated as a normal
                            // positive one.
                            int code = 0;
                            try {
                                code = Integer.parseInt(fields[0]);
                            } catch (Exception e) {
                            }
                            // A negative code sets the type without lowering priority, so any
                            // later candidate line that beats the current priority replaces it.
                            if (code < 0) {
                                rootingResult.setType(code);
                            } else {
                                String description = fields[2];
                                int match = -1;
                                // String switch by hash, then equals: descriptions matching one of
                                // four known values get match 0 to 3, and any other description
                                // keeps -1 and is ignored because it enters neither inner branch.
                                switch (description.hashCode()) {
                                    case 2189724:
                                        if (description.equals(RootingResult.decode(""))) {
                                            match = 2;
                                        }
                                        break;
                                    case 1041382989:
                                        if (description.equals(RootingResult.decode(""))) {
                                            match = 3;
                                        }
                                        break;
                                    case 1355134543:
                                        if (description.equals(RootingResult.decode(""))) {
                                            match = 1;
                                        }
                                        break;
                                    case 1355265636:
                                        if (description.equals(RootingResult.decode(""))) {
                                            match = 0;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Match 1 maps to 10240, matches 2 and 3 map to 12288, and match 0
                                // is handled by the path checks below.
                                if (match != 0) {
                                    if (match == 1) {
                                        if (priority > 10240) {
                                            priority = 10240;
                                            rootingResult.setType(10240);
                                            rootingResult.setPath(fields[1]);
                                            rootingResult.setDescription(fields[2]);
                                            rootingResult.setDetailDescription(fields[3]);
                                        }
                                    } else if ((match == 2 || match == 3) && priority > 12288) {
                                        rootingResult.setType(12288);
                                        rootingResult.setPath(fields[1]);
                                        rootingResult.setDescription(fields[2]);
                                        rootingResult.setDetailDescription(fields[3]);
                                        priority = 12288;
                                    }
                                } else if (fields[1].endsWith(RootingResult.decode(""))) {
                                    if (priority > 8192) {
                                        priority = 8192;
                                        rootingResult.setType(8192);
                                        rootingResult.setPath(fields[1]);
                                        rootingResult.setDescription(fields[2]);
                                        rootingResult.setDetailDescription(fields[3]);
                                    }
                                } else if (priority > 12288) {
                                    rootingResult.setType(12288);
                                    rootingResult.setPath(fields[1]);
                                    rootingResult.setDescription(fields[2]);
                                    rootingResult.setDetailDescription(fields[3]);
                                    priority = 12288;
                                }
                            }
                        }
                    }
                    // Exactly one entry is added for a non-empty reply; a null or empty reply
                    // leaves the list empty.
                    EngineSession.getRootingResults(this.state).add(rootingResult);
                    return;
                }
            }
            return;
        }
        // The helper's stop action is set to 0 before the file-scanning types start.
        this.engineHelper.setActionStop(0, RootingResult.decode(""));
        if (EngineSession.getMessageType(this.state) == 4) {
            // Type 4 passes one folder to the engine, rewrites the type to -2 for the later count
            // and scan calls, and records the folder in the session.
            BEngineJNI.SetFolderList((String) this.argument);
            EngineSession.setMessageType(this.state, -2);
            EngineSession.setDirectory(this.state, (String) this.argument);
        }
        if (EngineSession.getMessageType(this.state) == 5) {
            // Type 5 ends each folder with a newline, so folders a and b become a\nb\n, then also
            // switches to -2; an argument that is not an ArrayList leaves the type at 5 and no
            // folder list is set.
            Object folderArgument = this.argument;
            if (folderArgument instanceof ArrayList) {
                ArrayList folders = (ArrayList) folderArgument;
                StringBuilder stringBuilder = new StringBuilder();
                for (String folder : (ArrayList<String>) folders) {
                    stringBuilder.append(folder);
                    stringBuilder.append('\n');
                }
                DXLog.LOGD(RootingResult.decode(""), RootingResult.decode("") + stringBuilder);
                BEngineJNI.SetFolderList(stringBuilder.toString());
                EngineSession.setMessageType(this.state, -2);
                EngineSession.setDirectories(this.state, folders);
            }
        }
        if (EngineSession.getMessageType(this.state) == 1) {
            // Type 1 scans the APK of each running process one at a time in Java instead of
            // through the polling loop; the result count is the number of processes, not of
            // detections.
            List processes = (List) this.argument;
            EngineSession.setScanResults(this.state, new ArrayList());
            DXLog.LOGD(RootingResult.decode(""), RootingResult.decode("") + processes.size());
            EngineSession.setResultCount(this.state, processes.size());
            int found = 0;
            for (ActivityManager.RunningAppProcessInfo processInfo : (List<ActivityManager.RunningAppProcessInfo>) processes) {
                // Checked before each process, so a stop request returns at once with the
                // detections collected so far.
                if (BEngineLibraryHelper.getStopState() == 1) {
                    return;
                }
                ScanResult scanResult = new ScanResult();
                scanResult.setPackageName(processInfo.processName);
                scanResult.setType(0);
                // Without a context no package can be resolved, so every process is skipped and
                // the list stays empty.
                if (this.context == null) {
                    continue;
                }
                PackageManager packageManager = this.context.getPackageManager();
                PackageInfo packageInfo;
                try {
                    // Processes whose name is not an installed package name, such as secondary
                    // processes named with a colon suffix, throw NameNotFoundException and are
                    // skipped.
                    packageInfo = packageManager.getPackageInfo(processInfo.processName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    DXLog.LOGD(RootingResult.decode(""), RootingResult.decode(""));
                    continue;
                }
                String sourceDir = packageInfo.applicationInfo.sourceDir;
                // APKs under the excluded path prefix are not scanned; a null sourceDir passes
                // this check.
                if (sourceDir != null && sourceDir.startsWith(RootingResult.decode(""))) {
                    continue;
                }
                scanResult.setTargetPath(sourceDir);
                String scanOutput = BEngineJNI.ScanPackage(sourceDir, BEngineLibraryHelper.getScanOption(this.engineHelper));
                DXLog.LOGD(RootingResult.decode(""), processInfo.processName + RootingResult.decode("") + sourceDir
                        + RootingResult.decode("") + scanOutput);
                ScanResult detected;
                // A null or blank engine reply means nothing was found; otherwise the helper's
                // parse result decides, with null meaning no detection.
                if (scanOutput != null && !scanOutput.trim().equals("")) {
                    detected = BEngineLibraryHelper.parseScanResult(this.engineHelper, scanOutput, scanResult);
                } else {
                    detected = null;
                }
                if (detected != null) {
                    found++;
                    EngineSession.getScanResults(this.state).add(detected);
                    // Progress counts detections, not processes: with 10 processes, the third
                    // detection posts count 10 and progress 3 together with that APK path.
                    EngineSession progress = new EngineSession(this.engineHelper);
                    EngineSession.setMessageType(progress, 12);
                    EngineSession.setResultCount(progress, EngineSession.getResultCount(this.state));
                    EngineSession.setProgress(progress, found);
                    EngineSession.setFilePath(progress, detected.getTargetPath());
                    BEngineLibraryHelper.postProgress(this.engineHelper, progress);
                }
            }
            return;
        }
        if (EngineSession.getMessageType(this.state) == 13) {
            EngineSession.setScanResults(this.state, new ArrayList());
            // Type 13 scans one given package: element 0 is the package name and element 1 the APK
            // path, so the array needs at least two elements.
            String[] target = (String[]) this.argument;
            String packageName = target[0];
            String path = target[1];
            ScanResult scanResult = new ScanResult();
            scanResult.setPackageName(packageName);
            scanResult.setType(0);
            scanResult.setTargetPath(path);
            String scanOutput = BEngineJNI.ScanPackage(path, BEngineLibraryHelper.getScanOption(this.engineHelper));
            DXLog.LOGD(RootingResult.decode(""), packageName + RootingResult.decode("") + path
                    + RootingResult.decode("") + scanOutput);
            ScanResult detected;
            if (scanOutput != null && !scanOutput.trim().equals("")) {
                detected = BEngineLibraryHelper.parseScanResult(this.engineHelper, scanOutput, scanResult);
            } else {
                detected = null;
            }
            if (detected != null) {
                // On detection the session file path is set to the package name, not to the APK
                // path as type 14 does.
                EngineSession.setMessageType(this.state, 13);
                EngineSession.setFilePath(this.state, packageName);
                EngineSession.getScanResults(this.state).add(detected);
            }
            return;
        }
        if (EngineSession.getMessageType(this.state) == 14) {
            EngineSession.setScanResults(this.state, new ArrayList());
            ScanResult scanResult = new ScanResult();
            // Type 14 scans one APK file given by its path.
            String path = (String) this.argument;
            // Files under 1000 bytes are not scanned, and File.length returns 0 for a missing
            // file, so a bad path also ends here.
            if (new File(path).length() < 1000L) {
                EngineSession.setFilePath(this.state, null);
                EngineSession.getScanResults(this.state).clear();
                return;
            }
            if (this.context == null) {
                EngineSession.setFilePath(this.state, null);
                EngineSession.getScanResults(this.state).clear();
                return;
            }
            PackageInfo packageArchiveInfo;
            try {
                // Flag 1 is PackageManager.GET_ACTIVITIES, though only the package name is used; a
                // parse that throws ends the job the same way as a small file.
                packageArchiveInfo = this.context.getPackageManager().getPackageArchiveInfo(path, 1);
            } catch (Exception e) {
                EngineSession.setFilePath(this.state, null);
                EngineSession.getScanResults(this.state).clear();
                return;
            }
            // When the archive cannot be parsed, the file is still scanned, only without a package
            // name.
            if (packageArchiveInfo != null) {
                scanResult.setPackageName(packageArchiveInfo.applicationInfo.packageName);
            }
            scanResult.setTargetPath(path);
            String scanOutput = BEngineJNI.ScanPackage(path, BEngineLibraryHelper.getScanOption(this.engineHelper));
            DXLog.LOGD(RootingResult.decode(""), scanResult.getPackageName() + RootingResult.decode("") + path
                    + RootingResult.decode("") + scanOutput);
            ScanResult detected;
            if (scanOutput != null && !scanOutput.trim().equals("")) {
                detected = BEngineLibraryHelper.parseScanResult(this.engineHelper, scanOutput, scanResult);
            } else {
                detected = null;
            }
            if (detected != null) {
                EngineSession.setFilePath(this.state, path);
                EngineSession.getScanResults(this.state).add(detected);
            }
            return;
        }
        // By now type 4 and a list-backed type 5 have become -2. Type 2 turns into -1 and skips
        // the package list, a type still at 5 skips it too, and every other type rebuilds it with
        // writePackageList(0), ending the job if that reports a nonzero code.
        if (EngineSession.getMessageType(this.state) == 2) {
            EngineSession.setMessageType(this.state, -1);
        } else if (EngineSession.getMessageType(this.state) != 5 && writePackageList(0) != 0) {
            EngineSession.setFilePath(this.state, null);
            EngineSession.getScanResults(this.state).clear();
            return;
        }
        String count = RootingResult.decode("");
        // The total object count drives progress: type 7 asks for the count of type 4, and any
        // other type asks for its own.
        if (EngineSession.getMessageType(this.state) == 7) {
            count = BEngineJNI.CountObjects(4);
        } else {
            count = BEngineJNI.CountObjects(EngineSession.getMessageType(this.state));
        }
        float f;
        try {
            // An unparsable count falls back to 1, so progress still has a nonzero total.
            f = Integer.parseInt(count);
        } catch (Exception e) {
            DXLog.LOGE(RootingResult.decode(""), RootingResult.decode("") + e.getMessage());
            f = 1.0f;
        }
        EngineSession.setResultCount(this.state, (int) f);
        // Starts the native scan; the loop below then polls the engine until its status no longer
        // starts with a comma.
        BEngineJNI.ScanObjectsThread(EngineSession.getMessageType(this.state), 2);
        // If the starting value does not begin with a comma, the loop exits on its first pass and
        // that value is parsed directly.
        String status = RootingResult.decode("");
        int attempts = 0;
        while (true) {
            if (status.length() > 0 && status.charAt(0) == ',') {
                // 엔진 상태를 주기적으로 조회
                if (BEngineLibraryHelper.getStopState() == 1 && attempts <= 3) {
                    try {
                        status = BEngineJNI.GetEngineStatus(BEngineLibraryHelper.getStopState());
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        DXLog.LOGE(RootingResult.decode(""), RootingResult.decode("") + e.getMessage());
                        // Restores the interrupt flag cleared by the exception, so code checking
                        // the thread can still see it.
                        Thread.currentThread().interrupt();
                    }
                } else {
                    // Otherwise the status is polled with a 400 ms pause when it has not changed
                    // and 100 ms when it has, so an advancing engine is polled faster.
                    String nextStatus = BEngineJNI.GetEngineStatus(BEngineLibraryHelper.getStopState());
                    try {
                        if (status.equals(nextStatus)) {
                            Thread.sleep(400L);
                        } else {
                            Thread.sleep(100L);
                        }
                    } catch (InterruptedException e) {
                        DXLog.LOGE(RootingResult.decode(""), RootingResult.decode("") + e.getMessage());
                        Thread.currentThread().interrupt();
                    }
                    status = nextStatus;
                }
                // Statuses without the error marker are progress: the first three are discarded
                // and status is reset to its starting value, and later ones are logged and posted.
                if (!status.startsWith(RootingResult.decode(""))) {
                    if (attempts >= 3 && BEngineLibraryHelper.getStopState() != 1) {
                        DXLog.LOGI(RootingResult.decode(""), RootingResult.decode("") + status);
                    } else if (attempts < 3) {
                        attempts++;
                        status = RootingResult.decode("");
                        continue;
                    }
                    // The limit of 3 keeps everything after the second separator in one field, so
                    // field 1 is the processed count and field 2 the current file path even if
                    // that path contains the separator.
                    String[] progressFields = status.split(RootingResult.decode(""), 3);
                    try {
                        // Progress is only posted while no stop is requested; a status that lacks
                        // these fields or has a non-numeric count is caught and only printed.
                        if (BEngineLibraryHelper.getStopState() == 0) {
                            EngineSession progress = new EngineSession(this.engineHelper);
                            EngineSession.setMessageType(progress, 12);
                            EngineSession.setResultCount(progress, EngineSession.getResultCount(this.state));
                            EngineSession.setProgress(progress, Integer.parseInt(progressFields[1]));
                            EngineSession.setFilePath(progress, progressFields[2]);
                            BEngineLibraryHelper.postProgress(this.engineHelper, progress);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // attempts keeps counting after the third status, which also ends the
                    // stop-time polling branch above.
                    attempts++;
                    continue;
                }
                DXLog.LOGE(RootingResult.decode(""), RootingResult.decode("") + status);
                // Error statuses drop their two-character prefix, and the first field selects one
                // of two replacement statuses, which go straight to the result handling below.
                String[] errorFields = status.substring(2).split(RootingResult.decode(""));
                if (RootingResult.decode("").equals(errorFields[0])) {
                    status = RootingResult.decode("");
                } else {
                    status = RootingResult.decode("");
                }
            }
            // Only an unstopped scan turns the final status into results; a stopped scan stores an
            // empty list.
            if (BEngineLibraryHelper.getStopState() == 0) {
                EngineSession.setScanResults(this.state, parseResults(status));
                return;
            }
            EngineSession.setScanResults(this.state, new ArrayList());
            return;
        }
    }

    /**
     * Sends the installed-app list to the engine as one opening PackageBuild call, one record per
     * included app and one closing call. It returns 0, or -1, -2 or -3 when the package manager,
     * the app list or the lookup fails. Parameter i is passed to every PackageBuild call, and when
     * it is 1 the helper's package details are added to each record.
     */
    private int writePackageList(int i) {
        PackageManager packageManager;
        List<ApplicationInfo> installedApplications;
        try {
            packageManager = this.context.getPackageManager();
            if (packageManager == null) {
                return -1;
            }
            // getInstalledApplications(0) asks for no extra metadata; the flags and sourceDir read
            // below need none.
            installedApplications = this.context.getPackageManager().getInstalledApplications(0);
            if (installedApplications == null) {
                return -2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        }
        BEngineJNI.PackageBuild(i, RootingResult.decode(""));
        for (int index = 0; index < installedApplications.size(); index++) {
            String packageName = installedApplications.get(index).packageName;
            int isSystem;
            // System apps are skipped unless includeSystemApps is nonzero; user apps get isSystem
            // 0.
            if ((installedApplications.get(index).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                isSystem = 0;
            } else {
                if (this.includeSystemApps == 0) {
                    continue;
                }
                isSystem = 1;
            }
            // A record reads prefix, package name, comma, source dir, comma, a system or user
            // marker, the installer name, a separator, optional details and a terminator.
            StringBuilder stringBuilder = new StringBuilder(RootingResult.decode(""));
            stringBuilder.append(packageName);
            stringBuilder.append(',');
            stringBuilder.append(installedApplications.get(index).sourceDir);
            stringBuilder.append(',');
            if (isSystem != 0) {
                stringBuilder.append(RootingResult.decode(""));
            } else {
                stringBuilder.append(RootingResult.decode(""));
            }
            try {
                String installerPackageName;
                // getInstallerPackageName is used below API 30 and getInstallSourceInfo from 30
                // on, where the older call is deprecated; an exception from either only leaves the
                // installer out of the record.
                if (Build.VERSION.SDK_INT < 30) {
                    installerPackageName = packageManager.getInstallerPackageName(packageName);
                } else {
                    installerPackageName = packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName();
                }
                // Apps from an installer the helper excludes are left out of the list entirely; a
                // null installer is kept and StringBuilder appends it as the text null.
                if (installerPackageName != null
                        && BEngineLibraryHelper.isExcludedInstaller(this.engineHelper, installerPackageName)) {
                    continue;
                }
                stringBuilder.append(installerPackageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            stringBuilder.append(RootingResult.decode(""));
            // Only i == 1 adds details; a failure there is logged and the record is still sent.
            if (i == 1) {
                try {
                    BEngineLibraryHelper.appendPackageDetails(this.engineHelper, packageManager, packageName, stringBuilder);
                } catch (Exception e) {
                    DXLog.LOGE(RootingResult.decode(""), e.getMessage());
                }
            }
            BEngineJNI.PackageBuild(i, stringBuilder.append(RootingResult.decode("")).toString());
        }
        // The closing call ends the list and is sent even when no app was included.
        BEngineJNI.PackageBuild(i, RootingResult.decode(""));
        return 0;
    }

    /**
     * Runs on this scan thread, not the caller's; each listener receives this thread so it can
     * read the outcome through getState.
     */
    private void notifyListeners() {
        for (ScanListener listener : this.listeners) {
            listener.notifyOfThreadComplete(this);
        }
    }

    /**
     * Creates the session bound to the same helper and stores the job type in it; all inputs are
     * fixed here, before the thread starts.
     */
    private ScanThread(BEngineLibraryHelper bEngineLibraryHelper, Context context, int i, Object obj) {
        this.engineHelper = bEngineLibraryHelper;
        this.context = context;
        this.argument = obj;
        this.state = new EngineSession(bEngineLibraryHelper);
        EngineSession.setMessageType(this.state, i);
    }

    public final void addListener(ScanListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(ScanListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * The marker parameter only selects this public overload and is not used.
     */
    public ScanThread(BEngineLibraryHelper bEngineLibraryHelper, Context context, int i, Object obj, ScanThreadMarker marker) {
        this(bEngineLibraryHelper, context, i, obj);
    }

    public static EngineSession getState(ScanThread thread) {
        // The session fills in while runScan works, so its contents are final only once listeners
        // have been notified.
        return thread.state;
    }

    /**
     * Turns the final status into detections: an error-marked status gives one ScanResult typed -2
     * or -1, and any other status is split into records.
     */
    private ArrayList<ScanResult> parseResults(String str) {
        ArrayList<ScanResult> arrayList = new ArrayList<>();
        if (str.startsWith(RootingResult.decode(""))) {
            DXLog.LOGE(RootingResult.decode(""), RootingResult.decode("") + str);
            // The error code starts after a four-character prefix; the one known code maps to -2
            // and anything else to -1.
            String code = str.substring(4);
            ScanResult scanResult = new ScanResult();
            if (RootingResult.decode("").equals(code)) {
                scanResult.setType(-2);
            } else {
                scanResult.setType(-1);
            }
            arrayList.add(scanResult);
            return arrayList;
        }
        String[] entries = str.split(RootingResult.decode(""));
        // The last piece of the split is never parsed as a record, so with four pieces total is 3
        // and indexes 0 to 2 are read.
        String total = Integer.toString(entries.length - 1);
        int detectedCount = 0;
        for (int index = 0; index < entries.length - 1; index++) {
            String[] fields = entries[index].split(RootingResult.decode(""));
            // Records need at least four fields, with field 1 the file path, field 2 the
            // description and field 3 a numeric code; shorter ones are skipped.
            if (fields.length >= 4) {
                ScanResult scanResult = new ScanResult();
                String packageName = resolvePackageName(fields[1]);
                scanResult.setPackageName(packageName);
                scanResult.setTargetPath(fields[1]);
                // Paths under either of two prefixes are typed 0, and all others are typed 1.
                if (!fields[1].startsWith(RootingResult.decode(""))
                        && !fields[1].startsWith(RootingResult.decode(""))) {
                    scanResult.setType(1);
                } else {
                    scanResult.setType(0);
                }
                // Codes below 10 give result code 1 and all others give 2, so 3 gives 1 and 15
                // gives 2; a non-numeric code throws NumberFormatException, which run catches and
                // logs, so no results are stored.
                if (Integer.parseInt(fields[3]) < 10) {
                    scanResult.setResultCode(1);
                } else if (Integer.parseInt(fields[3]) == 0) {
                    scanResult.setResultCode(0);
                } else {
                    scanResult.setResultCode(2);
                }
                scanResult.setDescription(fields[2]);
                scanResult.setDescription2("");
                // Records with a nonzero result code are collected and logged with their 1-based
                // index out of the total.
                if (scanResult.getResultCode() != 0) {
                    arrayList.add(scanResult);
                    detectedCount++;
                    DXLog.LOGD(RootingResult.decode(""), RootingResult.decode("") + (index + 1)
                            + RootingResult.decode("") + total + RootingResult.decode("") + fields[2]
                            + RootingResult.decode("") + fields[1] + RootingResult.decode("") + packageName);
                }
            }
        }
        DXLog.LOGD(RootingResult.decode(""), RootingResult.decode("") + detectedCount);
        if (detectedCount == 0) {
            DXLog.LOGD(RootingResult.decode(""), RootingResult.decode(""));
        }
        return arrayList;
    }

    /**
     * Reads the package name from the APK at the given path, returning an empty string when the
     * archive cannot be parsed or parsing throws.
     */
    private String resolvePackageName(String str) {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(str, 0);
            if (packageArchiveInfo != null) {
                return packageArchiveInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void run() {
        try {
            // Any exception from the job is logged instead of ending the thread abruptly, and the
            // finally block notifies listeners on every path, including early returns and
            // failures.
            runScan();
        } catch (Exception e) {
            DXLog.LOGE(RootingResult.decode(""), e.getMessage());
        } finally {
            notifyListeners();
        }
    }
}
