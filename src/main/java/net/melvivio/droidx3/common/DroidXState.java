package net.melvivio.droidx3.common;

/**
 * What the engine is doing now; one action at a time.
 */
public class DroidXState {

	public enum EngineState {
		ENGINE_STATE_IDLE,
		ENGINE_STATE_INIT,
		ENGINE_STATE_UPDATE,
		ENGINE_STATE_SCAN,
		ENGINE_STATE_ROOT_CHECK,
		ENGINE_STATE_ROOT_SCAN
	}

	/**
	 * The field is volatile so that a state set on a worker thread is seen by the main thread.
	 */
	private static volatile EngineState engineState = EngineState.ENGINE_STATE_IDLE;

	public static void SetEngineState(EngineState state) {
		engineState = state;
	}

	public static EngineState getEngineState() {
		return engineState;
	}

	/**
	 * Every state except idle, including init, counts as running.
	 */
	public static boolean IsRunning() {
		return engineState != EngineState.ENGINE_STATE_IDLE;
	}

	// string helper: hands back its input
	public static String decode(String value) {
		return value;
	}
}
