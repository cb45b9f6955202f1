package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

/**
 * Hands the server pattern version that a lookup thread read to the engine helper, which waits for it.
 */
public class ConstructorMarker implements ScanListener<LookupThread> {
	public final BEngineHelper engineHelper;

	public ConstructorMarker(BEngineHelper engineHelper) {
		this.engineHelper = engineHelper;
	}

	@Override
	public void notifyOfThreadComplete(LookupThread thread) {
		// The version is stored before the pending flag is cleared, so a waiter that sees false
		// finds it in place.
		BEngineHelper.setServerVersionResponse(thread.getResult());
		BEngineHelper.setVersionQueryPending(false);
	}
}
