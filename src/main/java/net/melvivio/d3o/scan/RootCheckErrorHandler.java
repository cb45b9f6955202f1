package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

/**
 * Frees the engine when a rooting check thread dies of an uncaught error.
 */
public class RootCheckErrorHandler implements Thread.UncaughtExceptionHandler {
	public final BEngineHelper engineHelper;

	public RootCheckErrorHandler(BEngineHelper engineHelper) {
		this.engineHelper = engineHelper;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		DXLog.LOGE(StringDecoder.decode(""), throwable.toString());
		// The engine is set idle last, after the action is cleared, so it never shows idle while
		// the dead thread's action is still set.
		BEngineHelper.setActionState(0);
		BEngineHelper.clearRunningActionFor(engineHelper);
		DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
	}
}
