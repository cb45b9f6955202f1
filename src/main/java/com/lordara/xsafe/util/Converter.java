/*
 * Converts between UTF-8 byte and char arrays, between DER and PEM certificate encodings, and from
 * files to byte arrays, and splits query strings into key-value pairs. Each method stands alone
 * and keeps no state.
 */
package com.lordara.xsafe.util;

import com.lordara.core.exception.INICoreException;
import com.lordara.pki.util.Base64Util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Converter
{

	public static char[] byteArrayToCharArray(byte[] byteArray)
	{
		// Decodes as UTF-8, copies only the range from position to limit, then zeroes the
		// decoder's buffer so the text stays only in the returned array.
		final ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);

		final CharBuffer charBuffer = Charset.forName("UTF-8").decode(byteBuffer);

		final char[] charArray = Arrays.copyOfRange(charBuffer.array(), charBuffer.position(), charBuffer.limit());

		Arrays.fill(charBuffer.array(), (char)0);

		return charArray;
	}

	public static byte[] charArrayToByteArray(char[] charArray)
	{
		// Encodes as UTF-8, copies only the range from position to limit, then zeroes the
		// encoder's buffer so the bytes stay only in the returned array.
		final CharBuffer charBuffer = CharBuffer.wrap(charArray);

		final ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(charBuffer);

		final byte[] byteArray = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit());

		Arrays.fill(byteBuffer.array(), (byte)0);

		return byteArray;
	}

	public static byte[] derCertToPemCert(byte[] derCertificate) throws IOException
	{
		// Base64 encode the certificate.
		String certBase64 = new String(Base64Util.encode(derCertificate));

		// create pem type certificate
		String pemCertPre  = "-----BEGIN CERTIFICATE-----\n";
		// The header ends with a newline and the footer follows the Base64 text directly; the
		// output bytes use the platform default charset.
		String pemCertPost = "-----END CERTIFICATE-----\n";

		return (pemCertPre + certBase64 + pemCertPost).getBytes();
	}

	/**
	 * Same contract as CertUtil.filePathToByteArray: the buffer is sized by available(), a null
	 * path gives NullPointerException, a missing file gives FileNotFoundException, and other I/O
	 * errors give INICoreException.
	 */
	public static byte[] filePathToByteArray(String filePath) throws INICoreException, FileNotFoundException
	{
		byte[] bytes = null;
		FileInputStream fileInputStream = null;
		DataInputStream dataInputStream = null;

		try
		{
			if (filePath != null)
			{
				if (new File(filePath).exists())
				{
					fileInputStream = new FileInputStream(filePath);

					// FileInputStream에서 DataInputStream을 얻기
					dataInputStream = new DataInputStream(fileInputStream);

					int fileLength = dataInputStream.available();
					bytes = new byte[fileLength];

					dataInputStream.readFully(bytes);
				}
				else
				{
					throw new FileNotFoundException(filePath);
				}
			}
			else
			{
				throw new NullPointerException("파일 경로가 null 입니다.");
			}
		}
		catch (FileNotFoundException ex)
		{
			throw new FileNotFoundException(ex.getMessage());
		}
		catch (NullPointerException ex)
		{
			throw new NullPointerException(ex.getMessage());
		}
		catch (IOException ex)
		{
			throw new INICoreException("IOException : " + ex.toString());
		}
		finally
		{
			try
			{
				if (fileInputStream != null)
				{
					fileInputStream.close();
				}

				if (dataInputStream != null)
				{
					dataInputStream.close();
				}
			}
			catch (IOException ex)
			{
			}
		}

		return bytes;
	}

	public static byte[] pemCertToDerCert(byte[] pemCertificate) throws IOException
	{
		String certBase64 = new String(pemCertificate);

		// Strip the PEM header and footer, then decode.
		certBase64 = certBase64.replaceAll("-----BEGIN CERTIFICATE-----", "");
		// Any newlines left after the markers are removed stay in the text passed to
		// Base64Util.decode.
		certBase64 = certBase64.replace("-----END CERTIFICATE-----", "");

		return Base64Util.decode(certBase64.getBytes());
	}

	/**
	 * Returns null for a null query and an empty array when nothing matches; each pair is split at
	 * the first "=" of its match.
	 */
	public static String[][] toKeyValueList(String query)
	{
		if (query == null)
		{
			return null;
		}
		else
		{
			// A value runs lazily until "&key=" or the end, so "a=1&b=p&q&c=3" yields {a,1},
			// {b,p&q}, {c,3}, because "&q" is not followed by "=".
			String regex = "([^&=]+)=(.*?)(?=&[^&=]+=|$)";
			Matcher matcher;
			Pattern pattern;

			pattern = Pattern.compile(regex);
			matcher = pattern.matcher(query);

			ArrayList<String[]> item = new ArrayList<String[]>();

			while (matcher.find())
			{
				String data = query.substring(matcher.start(), matcher.end());
				int offset = data.indexOf("=");

				if (offset != -1)
				{
					item.add(new String[] { data.substring(0, offset), data.substring(offset + 1)});
				}
			}

			return item.toArray(new String[item.size()][2]);
		}
	}

}
