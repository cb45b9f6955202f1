package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

/**
 * Collects the events of a rooting check into the engine's response cache, where the scan thread reads them.
 */
public class RootingTask implements EngineEventListener {
	public final BEngineHelper engineHelper;

	public RootingTask(BEngineHelper engineHelper) {
		this.engineHelper = engineHelper;
	}

	@Override
	public void onEngineEvent(long key, String value) {
		// Events are filed by key for the scan thread, and this listener keeps nothing itself.
		BEngineHelper.getResponseCache(engineHelper).put(key, value);
	}
}
