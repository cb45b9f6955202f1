package com.lordara.xsafe.util;

public class NFilterXSafePublicKey
{
	/**
	 * Static and shared by all callers. SpecialKey reads it and needs at least 72 characters.
	 */
	public static String publicKey = "";

    /**
	 * NFilter 키를 반환한다.
	 * 
	 * @return NFilter 키 값
	 */
	public static String getPublicKey() 
	{
		return publicKey;
	}

	/**
	 * NFilter 키를 설정한다.
	 * 
	 * @param publicKey
	 *            NFilter 키 값
	 */
	public static void setPublicKey(String publicKey) 
	{
		NFilterXSafePublicKey.publicKey = publicKey;
	}
}
