/*
 * Re-decodes strings between character sets by encoding a String to bytes with one charset and
 * then decoding those bytes with another, so text that was read under the wrong charset can be
 * turned back into the right characters. Every method returns null for null input. On any
 * exception, each prints the error to standard error and returns the input unchanged.
 */
package com.lordara.inibase.misc;

import java.io.UnsupportedEncodingException;

public class NLSUtil
{
	
    
	/**
	 * Java charset names, handed to getBytes and the String constructor below.
	 */
	public static final String AMERICA = "8859_1" ;
	public static final String CHINA = "GB2312" ;
	public static final String JAPAN = "JIS" ;
	public static final String KOREA = "KSC5601" ;
	public static final String TAIWAN = "BIG5" ;
	public static final String UTF8 = "UTF8" ;

	public static String toKSC ( String input )
	{
		if ( input == null )
			return input ;
		try
		{
			// ISO-8859-1 maps each char up to U+00FF to the single byte of the same value, so
			// Korean bytes that were wrongly read as Latin-1 come back intact and are then decoded
			// as KSC5601.
			return new String ( input.getBytes ( AMERICA ), KOREA ) ;
		}
		catch ( UnsupportedEncodingException uee )
		{
			System.err.println ( "매개변수를 받는 도중 인코딩 에러가 발생했습니다." + uee ) ;
			uee.printStackTrace ( ) ;
		}
		catch ( Exception ex )
		{
			System.err.println ( "매개변수를 받는 도중 에러가 발생했습니다." + ex ) ;
			ex.printStackTrace ( ) ;
		}
		return input ;
	}
		
		public static String toUTF ( String input )
		{
			if ( input == null )
			return input;
			try
			{
				// getBytes with no argument uses the JVM's default charset, so the result depends
				// on that default.
				return new String ( input.getBytes ( ), UTF8 ) ;
			}
			catch (UnsupportedEncodingException uee)
			{
				System.err.println ( "매개변수를 받는 도중 인코딩 에러가 발생했습니다." + uee ) ;
				uee.printStackTrace() ;
			}
			catch (Exception ex)
			{
				System.err.println ( "매개변수를 받는 도중 에러가 발생했습니다." + ex ) ;
				ex.printStackTrace( ) ;
			}
			return input ;
		}
		
		public static String toUTF ( String input ,String enc)
		{
			if ( input == null || enc == null)
			return input ;
			try
			{
				// The string is encoded in enc and the resulting bytes are read as UTF-8.
				return new String ( input.getBytes(enc ), UTF8 ) ;
			}
			catch (UnsupportedEncodingException uee)
			{
				System.err.println ( "매개변수를 받는 도중 인코딩 에러가 발생했습니다." + uee ) ;
				uee.printStackTrace ( ) ;
			}
			catch ( Exception ex )
			{
				System.err.println ( "매개변수를 받는 도중 에러가 발생했습니다." + ex ) ;
				ex.printStackTrace ( ) ;
			}
			return input ;
		}
	

	public static String toUnicode(String input_string)
	{
		if (input_string == null)
		{
			return input_string ;
		}
		try
		{
			// Inverse of toKSC: each KSC5601 byte becomes one char in the range U+0000 to U+00FF.
			return new String ( input_string.getBytes ( KOREA ), AMERICA ) ;
		}
		catch ( UnsupportedEncodingException uee )
		{
			System.err.println ( "매개변수를 받는 도중 인코딩 에러가 발생했습니다." + uee ) ;
			uee.printStackTrace ( ) ;
			return input_string ;
		}
		catch ( Exception ex )
		{
			System.err.println ( "매개변수를 받는 도중 에러가 발생했습니다." + ex ) ;
			ex.printStackTrace ( ) ;
			return input_string ;
		}
	}
}
