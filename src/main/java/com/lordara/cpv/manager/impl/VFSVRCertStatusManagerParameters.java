package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;

/**
 * Settings of the VFSVR status provider: the properties file it reads, and the server it
 * reads from that file.
 */
public class VFSVRCertStatusManagerParameters implements CertStatusManagerParameters {

	public static int version = -1;
	public static String host;
	public static int port;

	public String propertiesPath;

	public VFSVRCertStatusManagerParameters(String propertiesPath) {
		super();
		this.propertiesPath = propertiesPath;
	}
}
