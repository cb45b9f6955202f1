package net.melvivio.droidx3;

/**
 * Version of this SDK module.
 */
public class ModuleConstants {
	public static final String DroidXReleaseVersion = "3.0.0";
	/**
	 * The build number is kept as text, like the release version.
	 */
	public static final String DroidXBuildVersion = "1";
}
