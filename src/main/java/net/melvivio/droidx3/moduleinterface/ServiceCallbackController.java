package net.melvivio.droidx3.moduleinterface;

/**
 * Holds the service callback that the SDK's parts call.
 */
public class ServiceCallbackController {

	/**
	 * One callback serves the whole process and is null until set. Setting a new one replaces the
	 * previous callback; CommonPolicy checks it for null.
	 */
	private static ServiceCallback serviceCallback;

	public static void setServiceCallback(ServiceCallback callback) {
		serviceCallback = callback;
	}

	public static ServiceCallback getServiceCallback() {
		return serviceCallback;
	}

	// string helpers: hand back their input
	public static String decode(String value) {
		return value;
	}

	public static String decodeXor(String value) {
		return value;
	}
}
