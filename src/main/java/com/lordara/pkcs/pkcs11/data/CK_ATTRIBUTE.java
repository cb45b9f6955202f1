package com.lordara.pkcs.pkcs11.data;

import java.math.BigInteger;

//--------------------------------------------------------------------------------
/**
 * CK_ATTRIBUTE의 구조체 PKCS#11 Specification을 참조하십시오.
 */
public class CK_ATTRIBUTE 
{
	// attribute type
	public long type;
	
	// pointer to value
	public Object value;
	
	
	//--------------------------------------------------------------------------
	public BigInteger getBigInteger()
	{
		try
		{
			// Sign 1 makes the bytes read as an unsigned magnitude; e.g. {0xFF} gives 255, not -1.
			// A value that is not a byte array gives null.
			return new BigInteger(1, (byte[])value);
		}
		catch(Exception e)
		{
			return null;
		}
		// BigInteger는 MSB가 1이면 negative로 계산하게 되므로,
		// 토큰이 넘겨준 값을 부호 없는 positive 값으로 취급한다.
	}
	
	public boolean getBoolean()
	{
		// These accessors cast without checking, so a value of the wrong type throws
		// ClassCastException.
		return ((Boolean)value).booleanValue();
	}

	public byte[] getBytes()
	{
		return (byte[])(value);
	}

	public long getLong()
	{
		return ((Long)value).longValue();
	}

	public String getString()
	{
		return (String)value;
	}

	public boolean isNull()
	{
		return (value == null)?true:false;
	}

	
	//--------------------------------------------------------------------------
	@Override
	public String toString()
	{
		StringBuffer sb =
			new StringBuffer()
			.append("Attribute Type : 0x")
			.append(Long.toString(type, 16))
			.append("\nAttribute Value : ")
			.append(value)
			.append('\n');

		return new String(sb);
	}
}
