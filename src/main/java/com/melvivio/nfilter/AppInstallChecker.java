/*
 * Checks whether a companion package is installed and, when it is not, copies an APK from the
 * assets into the app's files directory and launches the installer for it. It also starts or stops
 * a service only after scanning the running services for a matching class name. It probes a fixed
 * set of file paths and reads a version number from an asset. patternResults is shared state:
 * checkFilesExist writes it and getFileExistsMask reads it, so the check must run before the mask
 * is read. latestVersion likewise stays -1 until readLatestVersion runs.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.melvivio.nfilter.util.SecurityHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.ListIterator;

import app.ui.TaskRunner2;

public class AppInstallChecker {
	
	/**
	 * Used for the package manager, assets, files, services and toasts; installApk and
	 * openAppSettings cast it to Activity, so those two need an Activity context or they throw
	 * ClassCastException.
	 */
	private Context context = null;
	
	private static String pendingMessage = "";

	/**
	 * Paths probed by checkFilesExist; patternResults below is sized from this array and
	 * index-aligned with it.
	 */
	private String[] patterns = new String[] {
			SecurityHelper.decodeString(""),
			BooleanFileStore.decodeText(""),
			SecurityHelper.decodeString(""),
			BooleanFileStore.decodeText(""),
			SecurityHelper.decodeString("")
	};

	private boolean[] patternResults = new boolean[patterns.length];
	/**
	 * updateIfNeeded compares currentVersion with latestVersion; while both are -1 the comparison
	 * is false and nothing is installed.
	 */
	private int currentVersion = -1;

	private int latestVersion = -1;

	public AppInstallChecker(Context ctxt) {
		context = ctxt;
	}
	
	private int retries = 0;

	/**
	 * Returns the status found before any install, so false means the installer screen was
	 * launched, not that installation finished.
	 */
	public boolean checkOrInstall() {
		boolean installed = false;
		installed = isTargetAppInstalled();

		if (!installed)
			installApk();

		return installed;
	}

	/**
	 * Checks every path and overwrites every slot of patternResults on each call; returns true
	 * when at least one path exists.
	 */
	public boolean checkFilesExist() {
		boolean exists = false;

		for (int i = 0; i < patterns.length; ++i) {
			File file = new File(patterns[i]);
			if (file.exists()) {
				patternResults[i] = true;
				exists = true;
			} else {
				patternResults[i] = false;
			}
		}

		return exists;
	}

	/**
	 * Returns 0 when the package is not found, so 0 also stands for "not installed".
	 */
	public int getVersionCode() {
		int version = 0;
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(SecurityHelper.decodeString(""), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            version = 0;
        }
        return version;
	}

	/**
	 * Does nothing, not even the toast, while a matching service already runs; any exception from
	 * TaskRunner2.prepare is swallowed so the start still proceeds.
	 */
	private void startMonitorService() {
		if (!isServiceRunning()) {
            Intent intent = new Intent(BooleanFileStore.decodeText(""));
            intent.putExtra(SecurityHelper.decodeString(""), 2);
			Context ctxt = context;
			try { TaskRunner2.prepare(); } catch (Exception e) { }
            ctxt.startService(intent);
			Toast.makeText(context, BooleanFileStore.decodeText(""), Toast.LENGTH_SHORT).show();
		}
	}

	public void start() {
		startMonitorService();
	}

	/**
	 * Scans at most 1000 running services and compares each class name with two candidates; the
	 * first match ends the scan.
	 */
	boolean isServiceRunning() {
		boolean running = false;

		ActivityManager manager = (ActivityManager) context.getSystemService(BooleanFileStore.decodeText(""));
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
		for(int i = 0; i < services.size(); ++i) {
			ComponentName comp = services.get(i).service;
			String name = comp.getClassName();
			if(name.equals(SecurityHelper.decodeString("")) || name.equals(BooleanFileStore.decodeText(""))) {
				running = true;
				break;
			}
		}

		return running;
	}

	/**
	 * Needs an Activity context; the result comes back with request code 0. If the copy throws,
	 * the stack trace is printed and the install intent is still sent.
	 */
	public void installApk() {
		String fileName = "";
		fileName = SecurityHelper.decodeString("");

		String FileDirNameString = getContext().getFilesDir() + File.separator + fileName;
		File apkfile = new File(FileDirNameString);

		/* Copy apk from asset to files directory */
		try {
			InputStream is = getContext().getAssets().open(fileName);
			OutputStream os = getContext().openFileOutput(fileName, Context.MODE_WORLD_READABLE);

			byte[] buf = new byte[1024];
			int read = 0;
			// read returns -1 at the end of the stream, which ends the loop; each pass writes only
			// the bytes actually read.
			while ((read = is.read(buf)) > 0) {
				os.write(buf, 0, read);
			}

			os.flush();
			os.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Uri uri = Uri.fromFile(apkfile);
		Intent intentInstall = new Intent(BooleanFileStore.decodeText(""));
		intentInstall.setDataAndType(uri, SecurityHelper.decodeString(""));
		Activity act = (Activity)getContext();
		try { TaskRunner2.prepare(); } catch (Exception e) { }
		act.startActivityForResult(intentInstall, 0);
	}

	public void stop() { stopMonitorService(); }
	
	/**
	 * Mirrors startMonitorService: it stops the service and shows the toast only when
	 * isServiceRunning finds a match.
	 */
	private void stopMonitorService() {
        if (isServiceRunning()) {
            Intent intent = new Intent(BooleanFileStore.decodeText(""));
			context.stopService(intent);
			Toast.makeText(context, SecurityHelper.decodeString(""), Toast.LENGTH_SHORT).show();
        } 
	}

	public static Context contextOf(AppInstallChecker checker) {
		return checker.context;
	}

	private Context getContext() { return context; }

	/**
	 * Parses the first line of the asset as an integer. An IO failure yields 0, and so does a
	 * non-numeric line or an empty asset, where readLine gives null and parseInt rejects it.
	 */
	public int readLatestVersion() {
		try {
			InputStream is = getContext().getAssets().open(SecurityHelper.decodeString(""));
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			latestVersion = Integer.parseInt(reader.readLine());
		} catch (IOException e) {
			latestVersion = 0;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			latestVersion = 0;
		}
		return latestVersion;
	}

	/**
	 * True when either of two package names appears in the installed list; a null list counts as
	 * not installed.
	 */
	public boolean isTargetAppInstalled() {
		boolean exists = false;
		List<PackageInfo> pkgInfos = getContext().getPackageManager().getInstalledPackages(0);

		if(pkgInfos != null) {
			ListIterator<PackageInfo> iter = pkgInfos.listIterator();
			while(iter.hasNext()) {
				String pkgName = iter.next().packageName;
				if(pkgName.equals(BooleanFileStore.decodeText("")) || pkgName.equals(SecurityHelper.decodeString(""))) {
					exists = true;
					break;
				}
			}
		}
		
		return exists;
	}

	public boolean isAppInstalled() {
		return isPackageInstalled(BooleanFileStore.decodeText(""));
	}

	private boolean isPackageInstalled(String pkgName) {
		boolean exists = false;
		List<PackageInfo> pkgInfos = getContext().getPackageManager().getInstalledPackages(0);

		if(pkgInfos != null) {
			ListIterator<PackageInfo> iter = pkgInfos.listIterator();
			while(iter.hasNext()) {
				PackageInfo pkg = iter.next();
				if(pkg.packageName.equals(pkgName)) {
					exists = true;
					break;
				}
			}
		}
		
		return exists;
	}

	/** Bit i is set when patterns[i] was found by checkFilesExist(). */
	public int getFileExistsMask() {
		int mask = 0;
		for (int i = 0; i < patternResults.length; ++i) {
			if (patternResults[i]) {
				// Compound assignment narrows the double from Math.pow back to int; for results
				// {true,false,true,false,false} the mask is 1 + 4 = 5.
				mask += Math.pow(2, i);
			}
		}
		return mask;
	}

	public void updateIfNeeded() {
		if (currentVersion < latestVersion) {
			installApk();
		}
	}

	/**
	 * Request code 1 keeps this result apart from installApk's 0; like installApk, it needs an
	 * Activity context.
	 */
	public void openAppSettings() {
		Intent intent = new Intent(BooleanFileStore.decodeText(""));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.fromParts(SecurityHelper.decodeString(""), BooleanFileStore.decodeText(""), null));
		Activity act = (Activity)getContext();
		try { TaskRunner2.prepare(); } catch (Exception e) { }
		act.startActivityForResult(intent, 1);
	}
	
	public Runnable callback = new ServiceStartRunnable(this);

}
