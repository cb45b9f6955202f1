/*
 * Receives engine callbacks for virus scans, engine updates and rooting checks, and turns them
 * into progress updates, listener callbacks or action Bundles dispatched through
 * DroidXLibraryService. startScan, reached through requestScan, runs one scan at a time: it sets
 * scanning, scanType and removeRequested, then calls the engine helper. A request that arrives
 * while a scan runs is queued instead. The completion callbacks read those fields to choose scan
 * modes, malware stores and actions, then clear scanning. drainQueue later restarts one queued
 * target through the service's controller, so queued work moves forward one entry per completion.
 */
package net.melvivio.d3o.library;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.IEngineLibraryHelper;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class EngineResultHandler implements EngineResultObserver {
	public final DroidXLibraryService service;
	private final Context context;

	/**
	 * Each entry maps the queue-type key to a scan type (64 or 65) and the file or package key to
	 * its target; enqueue adds entries and drainQueue takes them one at a time.
	 */
	private final LinkedBlockingQueue<HashMap<String, Object>> pendingQueue;
	private int scanType;
	/**
	 * True from startScan until a completion callback clears it; while true, new requests are
	 * queued and progress is forwarded.
	 */
	private boolean scanning;
	// holds the last progress total or a negative result type
	private int lastResultType;
	/**
	 * Set by startScan from bRemove; on completion it selects scan mode 3 and makes empty results
	 * drain the queue instead of reporting zero malware.
	 */
	private boolean removeRequested;
	private final IEngineLibraryHelper engineHelper;

	/**
	 * Starts with scanType 17 and no scan running; each handler owns its own BEngineLibraryHelper.
	 */
	public EngineResultHandler(DroidXLibraryService service, Context context) {
		this.service = service;
		this.scanType = 17;
		this.scanning = false;
		this.removeRequested = false;
		this.pendingQueue = new LinkedBlockingQueue<HashMap<String, Object>>();
		this.lastResultType = 0;
		this.context = context;
		this.engineHelper = new BEngineLibraryHelper();
	}

	@Override
	public void onProgressVirusScan(int current, int total, String message) {
		// Progress is forwarded only while a scan started here is running and a listener exists.
		if (DroidXLibraryService.getCallbackListener(service) != null && scanning) {
			// Example: current 30 of total 120 gives 25; a total of 0 keeps 100; current 130 of
			// 120 computes 108, which is above 100, so 100 is sent.
			int progress = 100;
			if (total > 0) {
				this.lastResultType = total;
				int percent = current * 100 / total;
				if (percent <= 100) {
					progress = percent;
				}
			}
			// Scan type 21 still records the total above but sends no progress.
			if (scanType == 21) {
				return;
			}
			DroidXLibraryService.getCallbackListener(service).updateProgress(progress, message);
		}
	}

	@Override
	public void onSingleScanComplete(ScanResult result) {
		if (scanning) {
			Bundle params = new Bundle();
			// Action 96 carries the single result; the remove-type flag is false for package scans
			// (64), true for type 19 and absent for other types.
			params.putInt(Constants.DX_ACTION, 96);
			params.putInt(Constants.DX_SCAN_TYPE, scanType);
			if (scanType == 64) {
				params.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);
			} else if (scanType == 19) {
				params.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);
			}
			params.putSerializable(Constants.DX_SCAN_RESULT, result);
			DroidXLibraryService.dispatchBundle(service, params);
			// Clearing the flag lets the next startScan run instead of queueing.
			scanning = false;
		}
	}

	@Override
	public void onScanComplete(List<ScanResult> scanResults) {
		DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decryptString("")
					+ scanning);
	
		if (!scanning) {
			return;
		}
	
		if (scanResults == null) {
			DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decryptString(""));
			return;
		}

		// With the dialog mode off, results are stored and a single action 80 Bundle reports the
		// outcome; with it on, each scan type is handled in the switch below.
		if (!GlobalValues.isbDefaultRemoveDialogMode()) {
			// The mode is set before storeResults because storeResults reads it to choose the
			// listener callback.
			if (removeRequested) {
				// Remove Mode
				DroidXLibraryService.setScanMode(service, 3);
			} else if (scanType == 21) {
				// Monitor Mode
				DroidXLibraryService.setScanMode(service, 4);
			} else {
				// Scan Mode
				DroidXLibraryService.setScanMode(service, 1);
			}

			// Results of types 17 and 21 go to store 1, types 18 and 19 to store 2, and type 65 to
			// store 4; other types store nothing.
			if ((scanType == 17) || (scanType == 21)) {
				if (storeResults(scanResults, 1))
					return;
			} else if ((scanType == 18) || (scanType == 19)) {
				if (storeResults(scanResults, 2))
					return;
			} else if (scanType == 65) {
				if (storeResults(scanResults, 4))
					return;
			}

			// bManual stays true for any scan type not listed, including 64.
			boolean bManual = true;
			if ((scanType == 17) || (scanType == 21)
					|| (scanType == 18) || (scanType == 19)) {
				bManual = true;
			} else if (scanType == 65) {
				bManual = false;
			}

			// A lone result with a negative type replaces the progress total held in
			// lastResultType, so the Bundle carries the error type instead.
			if (scanResults.size() == 1) {
				ScanResult res = scanResults.get(0);
				if (res.getType() <= -1) {
					lastResultType = res.getType();
				}
			}

			Bundle params = new Bundle();
			params.putInt(Constants.DX_ACTION, 80);
			params.putInt(Constants.DX_SCAN_TYPE, scanType);
			params.putInt(DroidXLibraryManager.decryptString(""), lastResultType);
			params.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, bManual); // onlyList
																	// or manual
			DroidXLibraryService.dispatchBundle(service, params);
		} else {
			switch (scanType) {
			case 17:
				if (scanResults.size() > 0) {
					if (removeRequested) {
						// Remove Mode
						DroidXLibraryService.setScanMode(service, 3);
					} else {
						DroidXLibraryService.setScanMode(service, 1);
					}

					// storeResults returns true only after it has told the listener, in mode 1 or
					// 2, about an empty store or an error; in remove mode 3 it returns false, so
					// the Bundle is sent.
					if (storeResults(scanResults, 1))
						break;

					Bundle params = new Bundle();
					params.putInt(Constants.DX_ACTION, 32);
					params.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);

					DroidXLibraryService.dispatchBundle(service, params);
				} else {
					// With nothing found, a remove request moves on to the next queued target;
					// otherwise the listener is told zero malware.
					if (DroidXLibraryService.getCallbackListener(service) != null) {
						if (removeRequested) {
							drainQueue();
						} else {
							DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
						}
					}
				}
				break;

			case 18:
				if (scanResults.size() > 0) {
					if (removeRequested) {
						// Remove Mode
						DroidXLibraryService.setScanMode(service, 3);
					} else {
						DroidXLibraryService.setScanMode(service, 1);
					}

					if (storeResults(scanResults, 2))
						break;

					Bundle params = new Bundle();
					// Full scans use action 33 with removal flagged, where type 17 uses action 32.
					params.putInt(Constants.DX_ACTION, 33);
					params.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);

					DroidXLibraryService.dispatchBundle(service, params);
				} else {
					if (DroidXLibraryService.getCallbackListener(service) != null) {
						if (removeRequested) {
							drainQueue();
						} else {
							DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
						}
					}
				}
				break;

			case 19:
				if (scanResults.size() > 0) {
					// Automatic Malware Remove Mode
					if (!GlobalValues.isbDefaultRemoveDialogMode()) {
						DroidXLibraryService.setScanMode(service, 1);

						for (ScanResult res : scanResults) {
							GlobalValues.setMalwareStore(res, 2);
						}

						Bundle params = new Bundle();
						params.putInt(Constants.DX_ACTION, 80);
						params.putInt(Constants.DX_SCAN_TYPE, scanType);
						params.putInt(DroidXLibraryManager.decryptString(""), lastResultType);
						params.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, true);

						DroidXLibraryService.dispatchBundle(service, params);
					} else {
						// Remove Mode
						if (removeRequested) {
							DroidXLibraryService.setScanMode(service, 3);
						} else {
							DroidXLibraryService.setScanMode(service, 1);
						}
	
						// In this branch, type 19 results go to store 4 and action 33 is
						// dispatched with the remove flag false.
						if (storeResults(scanResults, 4))
							break;
	
						Bundle params = new Bundle();
						params.putInt(Constants.DX_ACTION, 33);
						params.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);
	
						DroidXLibraryService.dispatchBundle(service, params);
					}
				} else {
					if (DroidXLibraryService.getCallbackListener(service) != null) {
						if (removeRequested) {
							drainQueue();
						} else {
							DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
						}
					}
				}
				break;

			case 65:
				if (scanResults.size() > 0) {
					// Mode 2 makes storeResults report through callbackRealTimeMalware and then
					// drain the queue.
					DroidXLibraryService.setScanMode(service, 2);

					if (storeResults(scanResults, 4))
						break;

					Bundle params = new Bundle();
					params.putInt(Constants.DX_ACTION, 33);
					params.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, false);

					DroidXLibraryService.dispatchBundle(service, params);
				} else {
					if (DroidXLibraryService.getCallbackListener(service) != null) {
						// Empty real-time results also start the next queued target, through the
						// controller's queue rather than this handler's.
						DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(0);
						DroidXLibraryService.getController(service).drainQueue();
					}
				}
				break;
			}
		}

		// Reached after the switch, including cases that storeResults ended early, and after the
		// action 80 dispatch.
		scanning = false;
	}

	/**
	 * Static wrapper that gives outside callers access to the private drainQueue.
	 */
	public static void drainPendingQueue(EngineResultHandler handler) {
		handler.drainQueue();
	}

	/**
	 * Static entry point for starting a scan; startScan runs it now or queues it.
	 */
	public static void requestScan(EngineResultHandler handler, int type, String target, boolean bRemove) {
		handler.startScan(type, target, bRemove);
	}

	/**
	 * Takes at most one entry per call, so each completion moves the queue forward by one scan.
	 */
	private void drainQueue() {
		if (pendingQueue.peek() != null) {
			HashMap<String, Object> hash = pendingQueue.poll();

			if (hash != null) {
				int queueType = 0;
				// A missing type stays 0, which matches neither case, so the entry is dropped.
				if (hash.get(Constants.DX_QUEUE_TYPE) != null) {
					queueType = (Integer) hash.get(Constants.DX_QUEUE_TYPE);
				}
				String target = null;

				switch (queueType) {
				case 65:
					target = (String) hash.get(Constants.DX_QUEUE_FILE);
					break;

				case 64:
					target = (String) hash.get(Constants.DX_QUEUE_PACKAGE);
					break;
				}

				if (target != null) {
					// A target equal to the decryptString result is skipped; any other target
					// restarts a scan without removal through the service's controller.
					if (!target.equals(DroidXLibraryManager.decryptString(""))) {
						DroidXLibraryService.getController(service).startScan(queueType, target, false);
					}
				}
			}
		}
	}

	private void startScan(int type, String target, boolean bRemove) {
		if (!scanning) {
			scanning = true;
			scanType = type;

			this.removeRequested = bRemove;

			switch (type) {
			case 17:
				engineHelper.scanInstalledPackages(true);
				break;

			case 19:
				// Type 19 accepts either a directory or a single file path; target must not be
				// null here, because new File(null) throws.
				if (new File(target).isDirectory())
					engineHelper.scanOneDirectory(target);
				else {
					DXLog.LOGD(DroidXLibraryManager.decryptString(""), DroidXLibraryManager.decryptString("") + target);
					engineHelper.scanOneFile(target);
				}

				break;

			case 18:
				engineHelper.scanAllFiles();
				break;

			case 64:
				// Type 64 scans one package by name; type 65 always scans its target as a
				// directory.
				engineHelper.scanOnePackage(target, true);
				break;

			case 65:
				engineHelper.scanOneDirectory(target);
				break;
			}
		} else {
			// The entry is queued under the running scan's type, not the requested one.
			enqueue(target);
		}
	}

	/**
	 * Hands this object to the engine helper as its observer; stopEngine removes it again.
	 */
	public void registerObserver() {
		engineHelper.registerObserver(context, this);
	}

	/*
	 * type - 1: installed 2: all 4: one
	 */
	public boolean storeResults(List<ScanResult> scanResults, int type) {
		// vType stays 0 unless a result carries a negative type.
		int vType = 0;
		boolean error = false;

		// Stores 1 to 3 are reset on every call, so each completion replaces earlier results
		// there.
		GlobalValues.initMalwareStore(1);
		GlobalValues.initMalwareStore(2);
		GlobalValues.initMalwareStore(3);

		for (ScanResult res : scanResults) {
			// The first result with a negative type ends the loop; results already stored stay in
			// place.
			if (res.getType() <= -1) {
				vType = res.getType();
				error = true;
				break;
			}

			// Example: result codes 0 and 2 with PUA search off store only the first result.
			if (!GlobalValues.getPUASearch() && res.getResultCode() >= 2) {
				continue;
			}

			GlobalValues.setMalwareStore(res, type);
		}

		// In dialog mode, an empty store or an error goes straight to the listener; scan modes
		// other than 1 and 2 fall through and return false.
		if (GlobalValues.isbDefaultRemoveDialogMode()
				&& (GlobalValues.getMalwareStore(type).keySet().size() == 0 || error)) {
			if (DroidXLibraryService.getCallbackListener(service) != null) {
				switch (DroidXLibraryService.getScanMode(service)) {
				case 1:
					DroidXLibraryService.getCallbackListener(service).callbackMalware(vType);
					return true;

				case 2:
					DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(vType);
					// After a real-time report, the next queued target is started.
					drainQueue();
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void onInitializeComplete(int nRet) {
		if (service.callbackBridge != null) {
			service.callbackBridge
					.onInitializeComplete(nRet);
		}
	}

	@Override
	public void onUpdateComplete(int nRet) {
		Bundle params = new Bundle();
		params.putInt(Constants.DX_ACTION, 4);
		// Only nRet 2 sets the update flag to 1; any other value sends 0.
		params.putInt(Constants.DX_ENGINE_UPDATE, (nRet == 2 ? 1 : 0));

		DroidXLibraryService.dispatchBundle(service, params);
	}

	@Override
	public String getPackageName() {
		String packageName = context.getPackageName();
		// Never returns null to the engine.
		return (packageName == null ? "" : packageName);
	}

	@Override
	public void onMeasureEngineUpdateFileSize(int da, int st) {
		if (DroidXLibraryService.getCallbackListener(service) != null) {
			// Nothing is reported when st is zero or negative.
			if (st > 0) {
				DroidXLibraryService.getCallbackListener(service).measureUpdateEngine(
						da + DroidXLibraryManager.decryptString("") + st);
			}
		}
	}

	public void updateEngine() {
		engineHelper.updateEngine();
	}

	@Override
	public void startEngineAction(int nCommand) {
	}

	@Override
	public void onRootingCheckComplete(List<RootingResult> rRes) {
		// 4 is a marker above every real status; each match can only lower rootStat toward 1, so
		// the strongest finding wins.
		int rootStat = 4;

		if (rRes != null && !rRes.isEmpty()) {
			for (RootingResult rootingResult : rRes) {
				// A negative type overwrites rootStat outright, and later matches cannot raise a
				// negative value because each clamp only lowers it.
				if (rootingResult.getType() < 0) {
					rootStat = rootingResult.getType();
				} else {
					String description = rootingResult.getDescription();
					if (description.equals(DroidXLibraryManager.decryptString(""))) {
						if (rootingResult.getPath().endsWith(DroidXLibraryManager.decryptString(""))) {
							// Example: matches worth 3 and then 1 leave 1; a later match worth 2
							// still leaves 1.
							rootStat = (rootStat > 1 ? 1 : rootStat);
						} else {
							rootStat = (rootStat > 3 ? 3 : rootStat);
						}
					} else if (description.equals(DroidXLibraryManager.decryptString(""))) {
						rootStat = (rootStat > 2 ? 2 : rootStat);
					} else if (description.equals(DroidXLibraryManager.decryptString(""))
							|| description.equals(DroidXLibraryManager.decryptString(""))) {
						rootStat = (rootStat > 3 ? 3 : rootStat);
					}
				}
			}
		}

		// No error and no match is reported as 0.
		if (rootStat == 4)
			rootStat = 0;

		// put listener
		if (DroidXLibraryService.getCallbackListener(service) != null) {
			DroidXLibraryService.getCallbackListener(service).callbackRoot(rootStat);
		}
	}

	@Override
	public void onRootingScanComplete(List<RootingResult> rList) {
		// Only the first result's type is reported; a null or empty list reports 0.
		int rCode = 0;

		if (rList == null || rList.isEmpty()) {
			DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decryptString(""));
		} else {
			DXLog.LOGD(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decryptString("") + rList.size());
			RootingResult result = rList.get(0);
			rCode = result.getType();
		}

		if (DroidXLibraryService.getCallbackListener(service) != null) {
			DroidXLibraryService.getCallbackListener(service).callbackRoot(rCode);
		}
	}

	@Override
	public void onReceiveExtraIntArrayValue(int status, String key, int[] array) {

	}

	/**
	 * The engine is stopped before the observer is removed.
	 */
	public void stopEngine() {
		engineHelper.actionStop();
		engineHelper.removeObserver(this);
	}
	
	// queues the target under the type of the scan that is currently running
	private void enqueue(String args) {
		DXLog.LOGT(DroidXLibraryService.getLogTag(), DroidXLibraryManager.decryptString(""));
		HashMap<String, Object> hash = new HashMap<String, Object>();
		// Only scan types 65 and 64 queue anything; a request that arrives during any other scan
		// type is dropped.
		switch (scanType) {
			case 65: {
				hash.put(Constants.DX_QUEUE_TYPE, scanType);
				hash.put(Constants.DX_QUEUE_FILE, args);

				pendingQueue.offer(hash);
				break;
			}
			case 64: {
				hash.put(Constants.DX_QUEUE_TYPE, scanType);
				hash.put(Constants.DX_QUEUE_PACKAGE, args);

				pendingQueue.offer(hash);
				break;
			}
		}
	}

	public void checkRooting() {
		engineHelper.checkRooting();
	}

	public void checkRootingEx() {
		engineHelper.checkRootingEx();
	}
}
