/*
 * Holds a date as three byte arrays and formats it as year-month-day text, decoding each array
 * with the platform default charset; toString fails if any of the three arrays is null.
 */
package com.lordara.pkcs.pkcs11.data;

//--------------------------------------------------------------------------------
/**
 * CK_DATE 구조체
 */
public class CK_DATE
{
	// char[] == byte[]
	public byte[] day;		// dd
	public byte[] month;		// mm
	public byte[] year;		// year


	//--------------------------------------------------------------------------
	/**
	 * year + '-' + month + '-' + day 
	 */
	@Override
	public String toString()
	{
		StringBuffer sb =
		 	new StringBuffer(10)
			.append(new String(year))
			.append('-')
			.append(new String(month))
			.append('-')
			.append(new String(day));

		return new String(sb);
	}
}
