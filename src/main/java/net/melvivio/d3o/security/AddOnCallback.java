package net.melvivio.d3o.security;

/**
 * Results of the add-on's initialisation and remote check.
 */
public interface AddOnCallback {

	/**
	 * The init result arrives as an int, and the connection check as text.
	 */
	void onCompleteInit(int result);

	void onCheckedConnection(String cmc);
}
