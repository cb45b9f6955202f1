/*
 * Stores a date attribute as a CK_DATE split into year, month and day byte strings, converting
 * from and to java.util.Date.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.data.CK_DATE;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateAttribute extends PKCS11Attribute
{

	public DateAttribute(long type )
	{
		super(type);
	}

	/**
	 * Returns null when the stored value is null or its text form does not parse as
	 * year-month-day.
	 */
	public Date getDate()
	{
		try
		{
			String dateStr = (ckAttribute.value).toString();
			SimpleDateFormat df = new SimpleDateFormat("yyyy'-'MM'-'dd");
			return df.parse(dateStr);
		}
		catch( Exception e )
		{
			return null;
		}
	}

	public void setDate(Date value)
	{
		if( value == null )
			setPresent(false);
		else
		{
			setPresent(true);
			SimpleDateFormat df = new SimpleDateFormat("yyyy'-'MM'-'dd");
			String tmp = df.format(value);
			CK_DATE ckDate = new CK_DATE();
			// Formatting gives a yyyy-MM-dd string: characters 0 to 3 are the year, 5 and 6 the
			// month, and 8 onward the day, each encoded with the default charset.
			ckDate.year = tmp.substring(0,4).getBytes();
			ckDate.month = tmp.substring(5,7).getBytes();
			ckDate.day = tmp.substring(8).getBytes();
			ckAttribute.value = ckDate;
		}
	}
}
