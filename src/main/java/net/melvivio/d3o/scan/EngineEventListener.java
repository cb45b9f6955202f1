package net.melvivio.d3o.scan;

/**
 * Receives the events that the native engine reports while it runs a check.
 */
public interface EngineEventListener {

	/**
	 * Each event is a numeric key with a text value. RootingTask files them by that key.
	 */
	void onEngineEvent(long key, String value);
}
