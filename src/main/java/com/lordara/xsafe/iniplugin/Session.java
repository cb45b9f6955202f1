package com.lordara.xsafe.iniplugin;

import com.lordara.cryptox.SecretKey;

/**
 * The keys of one plug-in session, kept by INIPluginDataHandler under the session id: the
 * session key (vf 0 and 1), or the pre-master secret and protocol version (vf 10, 11 and 21, from
 * version 100 on), and for vf=21 the secret the server sent back.
 */
public class Session {

	/**
	 * The key INIPluginDataHandler files this session under.
	 */
	public String id;
	public String vf;
	public SecretKey secretKey;
	public byte[] preMasterSecret;
	public int iVer;
	/**
	 * Neither constructor sets vf21 or vf21Key; they stay false and null until their setters run.
	 */
	public boolean vf21;
	public byte[] vf21Key;

	/**
	 * For vf 0 and 1: preMasterSecret stays null and iVer 0.
	 */
	public Session(String id, String vf, SecretKey secretKey) {
		this.id = id;
		this.vf = vf;
		this.secretKey = secretKey;
	}

	/**
	 * For vf 10, 11 and 21: secretKey stays null.
	 */
	public Session(String id, String vf, byte[] preMasterSecret, int iVer) {
		this.id = id;
		this.vf = vf;
		this.preMasterSecret = preMasterSecret;
		this.iVer = iVer;
	}

	public String getVf() {
		return vf;
	}

	public void setVf(String vf) {
		this.vf = vf;
	}

	public SecretKey getSecretKey() {
		return secretKey;
	}

	public byte[] getPreMasterSecret() {
		return preMasterSecret;
	}

	public void setPreMasterSecret(byte[] preMasterSecret) {
		this.preMasterSecret = preMasterSecret;
	}

	public int getIVer() {
		return iVer;
	}

	public void setIVer(int iVer) {
		this.iVer = iVer;
	}

	public boolean isVF21() {
		return vf21;
	}

	public void setVF21(boolean vf21) {
		this.vf21 = vf21;
	}

	public byte[] getVF21Key() {
		return vf21Key;
	}

	public void setVF21Key(byte[] vf21Key) {
		this.vf21Key = vf21Key;
	}
}
