/*
 * Turns the end of an engine operation into callbacks on the looper's thread; handleMessage
 * ignores the message itself and reads the operation type, result code and result lists from the
 * shared EngineSession. Update completions report the file size and error code, type 12 only
 * forwards progress, and rooting checks, rooting scans, single package or file scans and the
 * remaining scan types each report their results. For every result type except updates, a first
 * result whose type is below -1 triggers a recovery attempt while the global recovery flag is set:
 * the flag is cleared, the engine is restored from its backup and the same operation is started
 * again. The flag is set back to true when results are delivered, so within this handler a failed
 * retry is reported instead of retried again.
 */
package net.melvivio.d3o.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class EngineMessageHandler extends Handler {
	/**
	 * Source of the callback, the update file size, the engine backup and the restart methods used
	 * for recovery.
	 */
	public final BEngineLibraryHelper engineHelper;
	/**
	 * Shared state read by every branch; the error branches also replace its result lists.
	 */
	public final EngineSession state;
	
	public EngineMessageHandler(BEngineLibraryHelper engineHelper, Looper looper, EngineSession state)
	{
		// Messages, and so all callbacks below, are handled on the thread of the given looper.
		super(looper);
		this.engineHelper = engineHelper;
		this.state = state;
	}
	
	@Override
    public void handleMessage(Message msg) {

		super.handleMessage(msg);

		// 콜백이 null 인경우 return
		if(BEngineLibraryHelper.getCallback(engineHelper) == null)
		{
			return;
		}

		// Type 10 is an update completion; only an update result of -100 writes the error code
		// here, so otherwise the callback gets whatever error code the session already holds,
		// initially -1.
		if(EngineSession.getMessageType(state) == 10)
		{
			if(EngineSession.getUpdateResult(state) == -100)
			{
				EngineSession.setErrorCode(state, EngineSession.getUpdateResult(state));
				GlobalValues.setUpdateResult(-100);
				
			}

			
			// The same update file size is passed as both arguments.
			BEngineLibraryHelper.getCallback(engineHelper).onMeasureEngineUpdateFileSize(BEngineLibraryHelper.getUpdateFileSize(engineHelper),
					BEngineLibraryHelper.getUpdateFileSize(engineHelper));

			BEngineLibraryHelper.getCallback(engineHelper).onUpdateComplete(EngineSession.getErrorCode(state));
			
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
		}
		else if(EngineSession.getMessageType(state) == 9)
		{

			// Rooting check (type 9): a negative result code such as -3 becomes a one-element
			// rooting list of type -3, which hasFailedResult then counts as a failure because -3
			// is below -1.
			if(EngineSession.getUpdateResult(state) < 0)
			{
				RootingResult rr = new RootingResult();
				rr.setType(EngineSession.getUpdateResult(state));

				// 일정 오류 발생시 루팅 결과 리스트를 초기화하고 오류 코드를 담은 결과 객체를 담고 콜백함수를 실행한다. 
				EngineSession.setRootingResults(state, new ArrayList());
				EngineSession.getRootingResults(state).add(rr);

			}
			
			
			// The flag is cleared before restarting, so if the restarted check fails again it
			// reaches the else branch and is reported.
			if(GlobalValues.isNeedToRecovery() && hasFailedResult(9))
			{
				GlobalValues.setNeedToRecovery(false);
				BEngineLibraryHelper.restoreEngine(engineHelper, BEngineLibraryHelper.getEngineBackup(engineHelper));
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
								
				engineHelper.checkRootingThread();
			}
			else 
			{
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

				BEngineLibraryHelper.getCallback(engineHelper).onRootingCheckComplete(EngineSession.getRootingResults(state));
				
				// Re-arms recovery for the next operation once results have been delivered.
				GlobalValues.setNeedToRecovery(true);
			}
			
		}
		else if(EngineSession.getMessageType(state) == 11)
		{
			if(EngineSession.getUpdateResult(state) < 0)
			{
				RootingResult rr = new RootingResult();
				rr.setType(EngineSession.getUpdateResult(state));

				// 일정 오류 발생시 루팅 결과 리스트를 초기화하고 오류 코드를 담은 결과 객체를 담고 콜백함수를 실행한다. 
				EngineSession.setRootingResults(state, new ArrayList());
				EngineSession.getRootingResults(state).add(rr);
			}
			
			if(GlobalValues.isNeedToRecovery() && hasFailedResult(11))
			{
				GlobalValues.setNeedToRecovery(false);
				BEngineLibraryHelper.restoreEngine(engineHelper, BEngineLibraryHelper.getEngineBackup(engineHelper));
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

				// 루팅정보를 모두 클리어해 놓아야 한다.
				BEngineLibraryHelper.getRootingInfo(engineHelper).clear();
				// Unlike type 9, the rooting scan (type 11) restarts through checkRootingEx, and
				// only after the rooting info has been cleared.
				engineHelper.checkRootingEx();
			}
			else
			{
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

				BEngineLibraryHelper.getCallback(engineHelper).onRootingScanComplete(EngineSession.getRootingResults(state));
	
				GlobalValues.setNeedToRecovery(true);
			}
		}
		else if(EngineSession.getMessageType(state) == 12)
		{
			// Type 12 only forwards the result count, progress value and current file path; it
			// changes no state, and the final block below skips it too.
			BEngineLibraryHelper.getCallback(engineHelper)
				.onProgressVirusScan(EngineSession.getResultCount(state), 
					   EngineSession.getProgress(state), 
					   EngineSession.getFilePath(state));
		}
		// 메시지 종류가 패키지 한건 검사일 경우
		else if(EngineSession.getMessageType(state) == 13)
		{
			if(EngineSession.getUpdateResult(state) < 0)
			{
				ScanResult sr = new ScanResult();
				sr.setType(EngineSession.getUpdateResult(state));
				
				// 일정 오류 발생시 검사 결과 리스트를 초기화하고 오류 코드를 담은 결과 객체를 담고 콜백함수를 실행한다. 
				EngineSession.setScanResults(state, new ArrayList());
				EngineSession.getScanResults(state).add(sr);
			}

			// Single package scan (type 13) restarts with the stored file path and a true flag.
			if(GlobalValues.isNeedToRecovery() && hasFailedResult(13))
			{
				GlobalValues.setNeedToRecovery(false);

				BEngineLibraryHelper.restoreEngine(engineHelper, BEngineLibraryHelper.getEngineBackup(engineHelper));

				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);	 
				
				engineHelper.scanOnePackage(EngineSession.getFilePath(state), true);
			}
			else
			{
				// The callback receives only the first scan result, or null when the list is null
				// or empty.
				ScanResult result = null;

				if(EngineSession.getScanResults(state) != null && EngineSession.getScanResults(state).size() != 0)
				{
					result = (ScanResult) EngineSession.getScanResults(state).get(0); 
				}
				
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
				
				GlobalValues.setNeedToRecovery(true);

				
				DXLog.LOGD(ServiceCallbackController.decode(""), 
						ServiceCallbackController.decode(""));				
				BEngineLibraryHelper.getCallback(engineHelper).onSingleScanComplete(result);
			}
		}
		else if(EngineSession.getMessageType(state) == 14)
		{

			if(EngineSession.getUpdateResult(state) < 0)
			{
				ScanResult sr = new ScanResult();
				sr.setType(EngineSession.getUpdateResult(state));					
				
				// 일정 오류 발생시 검사 결과 리스트를 초기화하고 오류 코드를 담은 결과 객체를 담고 콜백함수를 실행한다. 
				EngineSession.setScanResults(state, new ArrayList());
				EngineSession.getScanResults(state).add(sr);
			}
			
			if(GlobalValues.isNeedToRecovery() && hasFailedResult(14))
			{
				GlobalValues.setNeedToRecovery(false);
				BEngineLibraryHelper.restoreEngine(engineHelper, BEngineLibraryHelper.getEngineBackup(engineHelper));
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

				// Single file scan (type 14) restarts with the stored file path.
				engineHelper.scanOneFile(EngineSession.getFilePath(state));
			}
			else 
			{
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
	
				GlobalValues.setNeedToRecovery(true);
				
				ScanResult result = null;
				
				if(EngineSession.getScanResults(state) != null && EngineSession.getScanResults(state).size() != 0)
				{
					result = (ScanResult) EngineSession.getScanResults(state).get(0);	
				}
				
				BEngineLibraryHelper.getCallback(engineHelper).onSingleScanComplete(result);
				
				DXLog.LOGD(ServiceCallbackController.decode(""), 
						ServiceCallbackController.decode(""));				
				
			}
		}
		else
		{
			if(EngineSession.getUpdateResult(state) < 0)
			{
				ScanResult sr = new ScanResult();
				sr.setType(EngineSession.getUpdateResult(state));					
				
				// 일정 오류 발생시 검사 결과 리스트를 초기화하고 오류 코드를 담은 결과 객체를 담고 콜백함수를 실행한다. 
				EngineSession.setScanResults(state, new ArrayList());
				EngineSession.getScanResults(state).add(sr);
			}
			
			// Every other type, such as 7, 0, 8 and -2, shares this branch and passes the
			// session's own message type to the failure check.
			if(GlobalValues.isNeedToRecovery() && hasFailedResult(EngineSession.getMessageType(state)))
			{
				GlobalValues.setNeedToRecovery(false);
				
				BEngineLibraryHelper.restoreEngine(engineHelper, BEngineLibraryHelper.getEngineBackup(engineHelper));
				
				DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

				// 각각의 메시지 타입별로 실행해야 한다. 
				switch(EngineSession.getMessageType(state))
				{
					case 7:
						engineHelper.scanAllFiles();
						break;
					case 0:
						engineHelper.scanInstalledPackages(true);
						break;
					case 8:
						// Types 0 and 8 restart the same installed-package scan.
						engineHelper.scanInstalledPackages(true);
						break;
					// For -2 a directory list takes precedence over a single directory; with
					// neither set, or for a type not listed here, the engine is restored but
					// nothing is restarted.
					case -2:
						if(EngineSession.getDirectories(state) != null)
						{
							engineHelper.scanDirectories(EngineSession.getDirectories(state));
						}
						else if(EngineSession.getDirectory(state) != null)
						{						
							engineHelper.scanOneDirectory(EngineSession.getDirectory(state));
						}
						break;
				}
				
			}
			else
			{
				// 바이러스 검사에만 적용되는 것으로 보임.
				BEngineLibraryHelper.getCallback(engineHelper).onScanComplete(EngineSession.getScanResults(state));
				
				DXLog.LOGD(ServiceCallbackController.decode(""), 
						ServiceCallbackController.decode(""));				
				GlobalValues.setNeedToRecovery(true);
			}
		}
		
		// DroidXState 의 경우 progress 에서는 아무 작업도 이루어지지 않도록 한다.
		if(EngineSession.getUpdateResult(state) != -100 && 
				EngineSession.getMessageType(state) != 12 &&
				GlobalValues.isNeedToRecovery())
		{
			// Skipped for a -100 update result, for progress messages, and whenever the recovery
			// flag is cleared, as right after a restart, so a restarted operation is not marked
			// idle here.
			DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
		}
	}
	
	/**
	 * Returns false for an update result of -100; otherwise checks the rooting list for types 9
	 * and 11 and the scan list for every other type, and reports failure only when the first
	 * entry's type is below -1, so a -1 entry is delivered rather than retried.
	 */
	private boolean hasFailedResult(int msgType)
	{
		if(EngineSession.getUpdateResult(state) == -100)
		{
			return false;
		}
		
		
		if(msgType == 11 || 
			msgType == 9)
		{
			return (EngineSession.getRootingResults(state) != null &&
					EngineSession.getRootingResults(state).size() > 0 &&
					((RootingResult) EngineSession.getRootingResults(state).get(0)).getType() < -1);
		}
		else 
		{
			return (EngineSession.getScanResults(state) != null &&
					EngineSession.getScanResults(state).size() > 0 &&
					((ScanResult) EngineSession.getScanResults(state).get(0)).getType() < -1);	
		}
		
	}
}
