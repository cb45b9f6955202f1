/*
 * Keeps one eagerly created shared instance whose isPrint flag is read from the system property
 * com.lordara.pkcs.log.
 */
package com.lordara.pki;

public class INISAFEPKI
{
	public static String version = "1.1.42";
	
	public static INISAFEPKI pki	= new INISAFEPKI();
	public boolean isPrint	= true;
	public INISAFEPKI()
	{
		String strON = System.getProperty("com.lordara.pkcs.log", "on");
		// Any value except "off" (case ignored) gives true: "on" or "yes" give true, "OFF" gives
		// false.
		isPrint = ( strON.equalsIgnoreCase("on") || ! strON.equalsIgnoreCase("off") )?true:false;
	}
	
	public static INISAFEPKI getInstance()
	{
		return pki;
	}

	public static String getProductName()
	{
		return "INISAFEPKI for Java";
	}

	public static String getVersion()
	{
		return version;
	}
}
