/*
 * Carries a response as a result code, a message and raw data bytes; each field starts null and is
 * set and read through plain accessors with no checks.
 */
package com.lordara.inibase.util;

public class ResKeyBlob {

	public String rescode = null;
	public String resmsg = null;
	public byte[] resdata = null;


	public String getRescode() {
		return rescode;
	}
	public byte[] getResdata() {
		return resdata;
	}
	public String getResmsg() {
		return resmsg;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public void setResdata(byte[] resdata) {
		this.resdata = resdata;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}
}
