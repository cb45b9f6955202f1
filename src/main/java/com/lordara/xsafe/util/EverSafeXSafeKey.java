package com.lordara.xsafe.util;

/**
 * Holds one process-wide key string, empty until setKey replaces it.
 */
public class EverSafeXSafeKey {

	
	 public static String key ="";
	 
	
	 public static String getKey() {
		 return key;
	}

	 public static void setKey(String key) {
		EverSafeXSafeKey.key = key;
	}
	 
	
}
