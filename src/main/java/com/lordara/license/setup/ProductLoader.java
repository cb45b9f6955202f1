/*
 * Runs as a background thread that refreshes the product list in ProductLicenseChecker. It first
 * reads a <products-url> section from the bundled "predefine" resource and, if present, sets that
 * as the products URL. It then opens whichever URL is current and caches the products loaded from
 * it. Every failure is swallowed, so the previously stored URL and cached products stay in place.
 */
package com.lordara.license.setup;

import com.lordara.license.LocalSystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public final class ProductLoader extends Thread
{
	/**
	 * Same behavior as LicenseWriter.readSection: it returns the lines between the two markers,
	 * joined with line_separator and without a trailing one, or null if a marker is missing.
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

	public final void run()
	{
		try
		{
			InputStream is = null;
			is = LocalSystem.getLocalJarInputStream("predefine");

			if (is != null)
			try
			{
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				StringBuffer sb = readSection(br, "<products-url>","</products-url>", "\n");

				if (sb != null)
				{
					// A multi-line section keeps its inner line breaks, so a one-line section is
					// what yields a plain URL.
					ProductLicenseChecker.setProductsUrl(sb.toString());
				}
			}
			catch (Exception e)
			{
			}
			finally
			{
				if (is != null)	try { is.close(); } catch (Exception e) {}
			}

			// If there is no section, the URL already stored in ProductLicenseChecker is used. A
			// bad URL, a network error or a load failure skips setCachedProducts.
			URL url = new URL(ProductLicenseChecker.getProductsUrl());	
		
			ProductLicenseChecker.setCachedProducts(ProductLicenseChecker.loadProducts(url.openStream()));
		}
		catch (Exception e)
		{
		}
	}
}
