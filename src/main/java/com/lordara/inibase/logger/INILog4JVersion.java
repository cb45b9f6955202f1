/*
 * Holds the SDK version string, which Version() returns and getVersion() prints between dashed
 * lines; main calls getVersion() when the class is run on its own.
 */
package com.lordara.inibase.logger;

public class INILog4JVersion {

	public static String version = "1.0.2"; 
	
	public static String Version() {
		return version;
	}

	public static void getVersion() {
		
		System.out.println("-----------------------------------------------------");
		System.out.println("INILog4J JAVA SDK Version : " + version);
		System.out.println("-----------------------------------------------------");
		
	}

	public static void main(String[] args) {
		INILog4JVersion.getVersion();
	}

}
