package net.melvivio.d3o.security;

/**
 * Calls a static method of the add-on with a parameter and hands its result to the named callback method.
 */
public interface AddOnService {

	/**
	 * className and methodName name the static method, and callbackMethodName names the method
	 * that receives its result.
	 */
	boolean invoke(Object param, String className, String methodName, String callbackMethodName);
}
