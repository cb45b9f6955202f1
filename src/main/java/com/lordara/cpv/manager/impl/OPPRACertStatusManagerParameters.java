package com.lordara.cpv.manager.impl;

import com.lordara.cpv.manager.CertStatusManagerParameters;

/**
 * Settings of the OPPRA status provider: the properties file it reads, and the servers (one
 * entry per issuer) it reads from that file.
 */
public class OPPRACertStatusManagerParameters implements CertStatusManagerParameters {

	public static int[] versions;
	public static String[] ipAddrs;
	public static int[] ports;
	public static String[] issuers;
	public static String[] subjects;
	public static String[] advanced;
	public static String raCode;

	public String propertiesPath;

	public OPPRACertStatusManagerParameters(String propertiesPath) {
		super();
		this.propertiesPath = propertiesPath;
	}
}
