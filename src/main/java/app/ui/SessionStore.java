/*
 * Holds the session token, the login flag, the user id and a pending code for the whole process.
 * getInstance creates one instance on first use and registers it with the application as a
 * disposable resource. dispose clears the static reference, so the next getInstance builds a new,
 * empty store. Every accessor goes through dispatch or dispatchStatic, which pick a case from the
 * action id's remainder modulo a value from RandomSource2.nextInt().
 */
package app.ui;

import com.ixdedor.bcsmartapp.common.BCApplication;

import org.apache.commons.lang3.StringUtils;

public class SessionStore implements DisposableTask {
	/**
	 * volatile, so the double-checked creation in dispatchStatic hands a fully built instance to
	 * other threads.
	 */
	public static volatile SessionStore instance = null;
	public String token;
	public boolean loggedIn;
	public String userId;
	public String pendingCode;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private SessionStore(){
	}

	public static SessionStore getInstance() {
		return (SessionStore) dispatchStatic(411773);
	}

	/**
	 * Returns false for a null or empty code; otherwise it returns whether the code contains a
	 * string built at runtime.
	 */
	public static boolean hasMarker(final String code) {
		return (Boolean) dispatchStatic(386969, code);
	}

	public void setPendingCode(final String code) {
		dispatch(143874, code);
	}

	public String getPendingCode() {
		return (String) dispatch(436570);
	}

	public String getUserId() {
		return (String) dispatch(372076);
	}

	public void setUserId(final String userId) {
		dispatch(362161, userId);
	}

	public void setToken(final String token) {
		dispatch(332394, token);
	}

	public boolean isLoggedIn() {
		return (Boolean) dispatch(168678);
	}

	public String getToken() {
		return (String) dispatch(94262);
	}

	/**
	 * loggedIn is boxed into a Boolean here and unboxed again in case 6.
	 */
	public void setLoggedIn(final boolean loggedIn) {
		dispatch(94265, loggedIn);
	}

	@Override
	public void dispose() {
		dispatch(144770);
	}

	@Override
	public Object invoke(final int actionId, final Object... args) {
		return dispatch(actionId, args);
	}

	// Action ids are reduced by a runtime key to select the operation.
	public static Object dispatchStatic(final int actionId, final Object... args) {
		switch (actionId % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 11:
			final String code = (String) args[0];
			return (!StringUtils.isEmpty((CharSequence) code) && StringUtils.contains((CharSequence) code,
					ApkVerifier.decodeSingle("", (short) (SeedGenerator.getIntSeed() ^ 0xFFFFEA66))));
		case 10:
			if (SessionStore.instance == null) {
				// The second null check inside the lock stops two threads that both saw null from
				// each creating and registering an instance.
				synchronized (SessionStore.class) {
					if (SessionStore.instance == null) {
						SessionStore.instance = new SessionStore();
						// Each created instance is registered once, so after dispose a later
						// getInstance registers its new instance as well.
						BCApplication.instance().addDisposableResource((DisposableTask) SessionStore.instance);
					}
				}
			}
			return SessionStore.instance;
		default:
			return null;
		}
	}

	private Object dispatch(final int actionId, final Object... args) {
		switch (actionId % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 901:
			// Only the static reference is cleared. The old instance keeps its field values for
			// any caller still holding it.
			SessionStore.instance = null;
			return null;
		case 7:
			this.token = (String) args[0];
			return null;
		case 6:
			this.loggedIn = (boolean) args[0];
			return null;
		case 5:
			this.pendingCode = (String) args[0];
			return null;
		case 8:
			this.userId = (String) args[0];
			return null;
		case 4:
			return this.loggedIn;
		case 3:
			return this.token;
		case 1:
			return this.userId;
		case 2:
			return this.pendingCode;
		default:
			return null;
		}
	}

}
