package net.melvivio.droidx3.addon;

/**
 * The host's listener for the add-on's initialisation and remote check.
 */
public interface DroidXAddOnListener {

	void onCompleteInit(int result);

	/**
	 * These are the same two results as AddOnCallback, declared in the host-facing package.
	 */
	void onCheckedConnection(String result);
}
