/*
 * Holds settings for a certificate status manager; the static fields are shared by every instance,
 * while each instance keeps only the path of its own properties file.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;

public class OCSPGDCertStatusManagerParameters implements CertStatusManagerParameters {
	
    public static String certRegURL;
	public static String[] issuers;
	public static int version = -1;
	public static boolean dbQuery;
    public static String ipAddr;
	public static int port;
	public static String raCode;
	
	public String propertiesPath;


	public OCSPGDCertStatusManagerParameters(String propertiesPath) {
		super();
		this.propertiesPath=propertiesPath;

	}
}
