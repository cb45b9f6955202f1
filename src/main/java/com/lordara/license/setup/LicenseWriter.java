/*
 * Writes a license document to a stream in a fixed order: a header block, a version block, the
 * products text given to the constructor, and a signature. The header comes from the <head>
 * section of the bundled "predefine" resource and is read only on the first call, then kept in
 * header. CryptoService computes the signature from the timestamp, the token and the products
 * bytes. The signature is left in the signature field after each write.
 */
package com.lordara.license.setup;

import com.lordara.license.LocalSystem;
import com.lordara.license.crypto.CryptoException;
import com.lordara.license.crypto.CryptoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class LicenseWriter
{
	public String header = null;
	public String signature = null;
	public String products;
    
	public LicenseWriter(String productLicenses)
	{
		this.products = productLicenses;
	}

	/**
	 * Skips lines until one equals sectionKey, then collects lines until delimKey, joining them
	 * with line_separator and dropping the final separator. It returns null if either marker is
	 * missing. For lines "<head>","a","b","</head>" and "\n", the text "a\nb\n" becomes "a\nb".
	 */
	public static StringBuffer readSection(BufferedReader br, String sectionKey, String delimKey, String line_separator) throws IOException
	{
		String readLine, parsedLine;

		StringBuffer sb = new StringBuffer();

		boolean start = false;

		while ((readLine = br.readLine()) != null)
		{
			if (readLine.equals(sectionKey))
			{
				start = true;
				break;
			}
		}

		if (!start) return null;

		while ((readLine = br.readLine()) != null)
		{
			parsedLine = readLine;

			if (parsedLine.equals(delimKey))
			{
				if (sb.length() > line_separator.length())
				{
					sb.delete(sb.length()-line_separator.length(), sb.length());
				}
				return sb;
			}
			else
			{
				sb.append(readLine + line_separator);
			}
		}

		return null;
	}
	
	public final void writeLicense(long timestamp, String token, OutputStream os) throws CryptoException, IOException
	{
		if (header == null)
		{
			InputStream is = null;
			is = LocalSystem.getLocalJarInputStream("predefine");
		
			if (is != null)
			try
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				StringBuffer sb = readSection(br, "<head>","</head>", "\n");

				if (sb == null) throw new IOException();

				String heaestr = sb.toString();
				if (heaestr == null) throw new IOException();
				header = heaestr;
			}
			catch (Exception e)
			{
			}
			finally
			{
				if (is != null)	try { is.close(); } catch (Exception e) {}
			}
			if (header == null) header = "";
		}

		// Both signing and writing use the platform default encoding of products, so the bytes
		// signed are the bytes written at 769.
		signature = CryptoService.getSignature(timestamp, token, products.getBytes());

		os.write(header.getBytes());
		os.write("\n".getBytes());
		
		os.write("<version>\n".getBytes());
		os.write("2.0.6".getBytes());
		os.write("\n".getBytes());
		os.write("</version>\n".getBytes());

		os.write("<licensed-products>\n".getBytes());
		os.write(products.getBytes());
		// The closing tag follows the products text directly, so it lands on its own line only if
		// that text ends with a line break. The stream is left open for the caller.
		os.write("</licensed-products>\n".getBytes());

		os.write("<signature>\n".getBytes());
		os.write(signature.getBytes());
		os.write("\n".getBytes());
		os.write("</signature>".getBytes());
	}
}
