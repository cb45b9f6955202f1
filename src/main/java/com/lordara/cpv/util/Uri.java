/*
 * Splits a URI string by index scanning into public scheme, host, port, path and query fields,
 * which the getters return. Parsing happens in init; a missing ':' throws MalformedURLException.
 */
package com.lordara.cpv.util;

import java.net.MalformedURLException;

public class Uri
{
	public String uri;
	public String scheme;
	public boolean hasAuthority;
	public String host = null;
	/**
	 * -1 means no port was given.
	 */
	public int port = -1;
	public String path;
	public String query = null;

	public String getHost() {
		return host;
	}

	public String getPath() {
		return path;
	}

	public int getPort() {
		return port;
	}

	public String getQuery() {
		return query;
	}

	public String getScheme() {
		return scheme;
	}

	public Uri() {
	}
	
	public Uri(String uri) throws MalformedURLException {
		init(uri);
	}

	public void init(String uri) throws MalformedURLException
	{
		int pos0, pos1, pathPos;
		
		this.uri = uri;
		
		pos0 = uri.indexOf(':');
		if (pos0 < 0)
			throw new MalformedURLException("Invalid URI: " + uri);
		scheme = uri.substring(0, pos0++);
		
		hasAuthority = uri.startsWith("//", pos0);
		if (hasAuthority) {
			pos0 += 2;
			// The authority ends at the first '/' after "//", or at the end of the string.
			pathPos = uri.indexOf('/', pos0);
			if (pathPos < 0)
				pathPos = uri.length();

			if (uri.startsWith("[", pos0)) {
				pos1 = uri.indexOf(']', pos0 + 1);
				if (pos1 < 0 || pos1 > pathPos)
					throw new MalformedURLException("Invalid URI: " + uri);
				host = uri.substring(pos0, ++pos1);
			}
			else {
				pos1 = uri.indexOf(':', pos0);
				if (pos1 < 0 || pos1 > pathPos)
					pos1 = pathPos;
				if (pos0 < pos1)
					host = uri.substring(pos0, pos1);
			}

			// the port follows a ':' directly after the host
			if (pos1 + 1 < pathPos && uri.startsWith(":", pos1))
				port = Integer.parseInt(uri.substring(pos1 + 1, pathPos));

			pos0 = pathPos;
		}

		pos1 = uri.indexOf('?', pos0);
		if (pos1 < 0) {
			path = uri.substring(pos0);
		}
		else {
			path = uri.substring(pos0, pos1);
			// The query keeps its leading '?', giving "?b=1" in the example above.
			query = uri.substring(pos1);
		}
	}
	
	@Override
	public String toString() {
		return uri;
	}
}
