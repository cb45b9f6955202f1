/*
 * Holds one parsed certificate status entry as four strings: length, status, revocation date and
 * reason. Each starts as "UNKNOWN" until requestRAW fills it through the put methods.
 */
package com.lordara.core.ocsp.api;

public class OCSPResMsg
{
	public String length;
	public String status;
	public String revokeDate;
	public String revokeReason;
	
	public OCSPResMsg()
	{
		length = "UNKNOWN";
		status = "UNKNOWN";
		revokeDate = "UNKNOWN";
		revokeReason = "UNKNOWN";
	}
	
	public String getLength()
	{
		return length;
	}
	
	public String getRevokeDate()
	{
		return revokeDate;
	}
	
	public String getRevokeReason()
	{
		return revokeReason;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public void putLength(String l)
	{
		length = l;
	}
	
	public void putRevokeDate(String d)
	{
		revokeDate = d;
	}
	
	public void putRevokeReason(String r)
	{
		revokeReason = r;
	}
	
	public void putStatus(String s)
	{
		status = s;
	}
}
