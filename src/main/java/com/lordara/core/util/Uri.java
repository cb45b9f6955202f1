/*
 * Splits a URI string into scheme, an optional authority host and port, a path and a query. It
 * fills public fields that the getters return and keeps the original text for toString.
 */
package com.lordara.core.util;

import java.net.MalformedURLException;

public class Uri {

	public String host = null;

	public String path;

	public int port = -1;

	public String query = null;

	public String scheme;

	public String uri;

	public boolean hasAuthority;

	public Uri() {
	}

	public Uri(String addr) throws MalformedURLException {
		init(addr);
	}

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

	public void init(String addr) throws MalformedURLException {
		uri = addr;

		int schemeEnd = addr.indexOf(':');
		if (schemeEnd < 0) {
			throw new MalformedURLException("Invalid URI: " + addr);
		}
		scheme = addr.substring(0, schemeEnd);

		int start = schemeEnd + 1;

		// Only a "//" right after the colon marks an authority; otherwise host stays null, port
		// stays -1 and the path starts right after the scheme.
		if ((hasAuthority = addr.startsWith("//", start))) {
			int authorityStart = start + 2;
			// ^ 여기부터 객체, start 는 객체의 끝(경로의 시작)
			start = addr.indexOf('/', authorityStart);
			if (start < 0) {
				start = addr.length();
			}

			int end;
			// A bracketed host such as "[::1]" keeps its brackets, so colons inside it are not
			// read as the port separator.
			if (addr.startsWith("[", authorityStart)) {
				int bracketEnd = addr.indexOf(']', authorityStart + 1);
				if (bracketEnd < 0 || bracketEnd > start) {
					throw new MalformedURLException("Invalid URI: " + addr);
				}
				end = bracketEnd + 1;
				host = addr.substring(authorityStart, end);
			} else {
				end = addr.indexOf(':', authorityStart);
				if (end < 0 || end > start) {
					end = start;
				}
				if (authorityStart < end) {
					host = addr.substring(authorityStart, end);
				}
			}

			int portStart = end + 1;
			// ^ 여기부터 포트 할당 된 부분
			if (portStart < start && addr.startsWith(":", end)) {
				port = Integer.parseInt(addr.substring(portStart, start));
			}
		}

		int queryStart = addr.indexOf('?', start);
		if (queryStart < 0) {
			path = addr.substring(start);
		} else {
			path = addr.substring(start, queryStart);
			query = addr.substring(queryStart);
		}
	}

	@Override
	public String toString() {
		return uri;
	}

}
