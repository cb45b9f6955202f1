package net.melvivio.d3o.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

/**
 * Delivers one finished action of the engine helper (a ScanState) to its observers on the main thread.
 * A failed action is run once more after the bundled pattern files are restored.
 * ScanState fields as the scan thread fills them: errorCode the action, resultType -100 when the engine
 * was busy, updateStatus the update result, messageType/scanMode the progress count and total,
 * directory the current item, filePath the scanned directory.
 */
public class ValueDecoder extends Handler {
	public final BEngineHelper engineHelper;
	public final ScanState state;

	/**
	 * Observers are called on the thread of this looper, and state is read when the message is
	 * handled, not when it is sent.
	 */
	public ValueDecoder(BEngineHelper engineHelper, Looper looper, ScanState state) {
		super(looper);
		this.engineHelper = engineHelper;
		this.state = state;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		ArrayList<EngineResultObserver> observers = BEngineHelper.getObservers();
		// With no observers nothing is delivered, and the final step that resets the engine to
		// idle is skipped too.
		if (observers.isEmpty()) {
			return;
		}

		int action = ScanState.getErrorCode(state);
		if (action == 10) {
			// A busy engine is reported as update status -100 and is also stored as the global
			// update result.
			if (ScanState.getResultType(state) == -100) {
				ScanState.setUpdateStatus(state, -100);
				GlobalValues.setUpdateResult(-100);
			}
			for (EngineResultObserver observer : observers) {
				// The pattern size is passed as both values, so observers see the download as
				// complete.
				observer.onMeasureEngineUpdateFileSize(BEngineHelper.getPatternSize(), BEngineHelper.getPatternSize());
				observer.onUpdateComplete(ScanState.getUpdateStatus(state));
			}
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
		} else if (action == 9 || action == 11) {
			// A negative result type replaces the list with one error entry that carries the code,
			// so observers always get a list.
			if (ScanState.getResultType(state) < 0) {
				RootingResult rr = new RootingResult();
				rr.setType(ScanState.getResultType(state));
				ScanState.setRootingResults(state, new ArrayList());
				ScanState.getRootingResults(state).add(rr);
			}

			// The retry flag is cleared before the rerun, so a second failure is delivered instead
			// of retried again; delivery sets it back to true.
			if (GlobalValues.isNeedToRecovery() && hasFailedResult(action)) {
				GlobalValues.setNeedToRecovery(false);
				restoreEngine();
				if (action == 9) {
					engineHelper.checkRootingThread();
				} else {
					// The cached responses are dropped so the rerun of the rooting scan starts
					// empty.
					BEngineHelper.getResponseCache(engineHelper).clear();
					engineHelper.checkRootingEx();
				}
			} else {
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				for (EngineResultObserver observer : observers) {
					if (action == 9) {
						observer.onRootingCheckComplete(ScanState.getRootingResults(state));
					} else {
						observer.onRootingScanComplete(ScanState.getRootingResults(state));
					}
				}
				GlobalValues.setNeedToRecovery(true);
			}
		} else if (action == 12) {
			for (EngineResultObserver observer : observers) {
				observer.onProgressVirusScan(ScanState.getMessageType(state), ScanState.getScanMode(state),
						ScanState.getDirectory(state));
			}
		} else if (action == 13 || action == 14) {
			if (ScanState.getResultType(state) < 0) {
				ScanResult sr = new ScanResult();
				sr.setType(ScanState.getResultType(state));
				ScanState.setScanResults(state, new ArrayList());
				ScanState.getScanResults(state).add(sr);
			}

			if (GlobalValues.isNeedToRecovery() && hasFailedResult(action)) {
				GlobalValues.setNeedToRecovery(false);
				restoreEngine();
				if (action == 13) {
					engineHelper.scanOnePackage(ScanState.getDirectory(state), true);
				} else {
					engineHelper.scanOneFile(ScanState.getDirectory(state));
				}
			} else {
				// Observers get null when the scan produced no results.
				ScanResult result = null;
				if (ScanState.getScanResults(state) != null && ScanState.getScanResults(state).size() != 0) {
					result = (ScanResult) ScanState.getScanResults(state).get(0);
				}
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				GlobalValues.setNeedToRecovery(true);
				for (EngineResultObserver observer : observers) {
					observer.onSingleScanComplete(result);
				}
			}
		} else {
			if (ScanState.getResultType(state) < 0) {
				ScanResult sr = new ScanResult();
				sr.setType(ScanState.getResultType(state));
				ScanState.setScanResults(state, new ArrayList());
				ScanState.getScanResults(state).add(sr);
			}

			if (GlobalValues.isNeedToRecovery() && hasFailedResult(action)) {
				GlobalValues.setNeedToRecovery(false);
				restoreEngine();
				// Only the actions listed below are run again after the restore.
				switch (action) {
					case 7:
						engineHelper.scanAllFiles();
						break;
					case 0:
					case 8:
						engineHelper.scanInstalledPackages(true);
						break;
					case -2:
						// A directory list takes precedence over the single path; when both are
						// null nothing is run.
						if (ScanState.getDirectories(state) != null) {
							engineHelper.scanDirectories(ScanState.getDirectories(state));
						} else if (ScanState.getFilePath(state) != null) {
							engineHelper.scanOneDirectory(ScanState.getFilePath(state));
						}
						break;
				}
			} else {
				for (EngineResultObserver observer : observers) {
					observer.onScanComplete(ScanState.getScanResults(state));
				}
				GlobalValues.setNeedToRecovery(true);
			}
		}

		// progress messages leave the engine state alone
		if (ScanState.getResultType(state) != -100 && action != 12 && GlobalValues.isNeedToRecovery()) {
			// Skipped while a rerun is pending, so the state set by the rerun is kept.
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
		}
	}

	// restores the bundled pattern files before the action is run again
	private void restoreEngine() {
		BEngineHelper.extractAssetsFor(engineHelper, BEngineHelper.getAppContext(engineHelper));
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
	}

	/**
	 * Only a first result whose type is below -1 counts as failed. For example, -2 triggers a
	 * rerun, while -1 and the busy code -100 never do.
	 */
	private boolean hasFailedResult(int action) {
		if (ScanState.getResultType(state) == -100) {
			return false;
		}
		if (action == 9 || action == 11) {
			return ScanState.getRootingResults(state) != null && ScanState.getRootingResults(state).size() > 0
					&& ((RootingResult) ScanState.getRootingResults(state).get(0)).getType() < -1;
		}
		return ScanState.getScanResults(state) != null && ScanState.getScanResults(state).size() > 0
				&& ((ScanResult) ScanState.getScanResults(state).get(0)).getType() < -1;
	}
}
