package com.lordara.core.util;

import com.lordara.core.INISAFECore;

/**
 * 주어진 URL 데이터를 해석하고 보유하는 Class 입니다.
 *
 */

public class URLData {
	// member variables
	/** "/" */
	public String pathSeparator = "/";
	/** "//" */
	public String authoritySeparator = "//";
	/** ":" */
	public String schemeSeparator = ":";
	/** -1 */
	public int port = -1;
	/** "" */
	public String file = "";

	public String protocol;
	public String host;

	public URLData() {
	}

	/**
	 * URLData를 설정한다.
	 * 
	 * @param url
	 *            URLData를 설정하기 위한 프로토콜, 호스트명, 포트번호 정보를 가진 URL 문자열
	 * @exception java.lang.IllegalArgumentException
	 *                URL 문자열이 null 이거나 구분자의 위치 또는 포트번호가 잘못된 경우
	 */
	public URLData(String url) throws Exception {
		if (url == null) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "malformed url: " + url);
			throw new IllegalArgumentException("malformed url: " + url);
		}
		int urlLength = url.length();

		// scheme separator 까지 잘라서
		int protoLength = url.indexOf(schemeSeparator, 0);
		// ":"를 찾을 수 없거나, 첫글자가 ":" 인경우.
		if (protoLength == -1 || protoLength == 0) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "malformed url: " + url);
			throw new IllegalArgumentException("malformed url: " + url);
		}
		protocol = url.substring(0, protoLength);
		INISAFECore.CoreLogger(INISAFECore.DEBUG, "protocol[" + protocol + "]");
		int start = -1;
		int end = -1;
		// The "//" is searched from the colon, not required right after it, so text between ":"
		// and "//" is skipped silently.
		start = url.indexOf(authoritySeparator, protoLength);

		// Rejects a URL that ends right after "//", leaving no host.
		if (start == -1 || (start + 2) == urlLength) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "malformed url: " + url);
			throw new IllegalArgumentException("malformed url: " + url);
		}

		start = start + 2;

		// The file part keeps its leading "/", and the host and port must lie before it.
		end = url.indexOf(pathSeparator, start);

		if (end != -1) {
			if (start == end) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "malformed url: " + url);
				throw new IllegalArgumentException("malformed url: " + url);
			}
			// Without a "/" the file stays "" and the authority runs to the end.
			file = url.substring(end, urlLength);
		} else {
			end = urlLength;
		}

		// This colon is searched from the host start, and one found at or after the path start
		// is not taken as the port separator.
		int portSeparator = url.indexOf(schemeSeparator, start);
		if (portSeparator == -1 || portSeparator >= end) {
			host = url.substring(start, end);
			return;
		}
		if (start == portSeparator) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "malformed url: " + url);
			throw new IllegalArgumentException("malformed url: " + url);
		}

		int portStart = portSeparator + 1;
		// 할당된 Port번호가 없는 경우...
		if (portStart == urlLength) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "malformed url: " + url);
			throw new IllegalArgumentException("malformed url: " + url);
		}
		host = url.substring(start, portSeparator);
		try {
			// Parses "host:80" to 80; the catch turns both non-numeric text and the range error
			// into one IllegalArgumentException.
			port = Integer.parseInt(url.substring(portStart, end));
			if (port < 0 || port > 65535) {
				INISAFECore.CoreLogger(INISAFECore.ERROR,
						"port가 잘못되었습니다( port: " + port);
				throw new IllegalArgumentException("malformed url: " + url);
			}
		} catch (Exception ex) {
			INISAFECore.CoreLogger(INISAFECore.ERROR, "malformed url: " + url);
			throw new IllegalArgumentException("malformed url: " + url);
		}
		INISAFECore.CoreLogger(INISAFECore.DEBUG, "host[" + host + "]");
	}

	/**
	 * URLData에서 세팅된 file 값을 반환한다.
	 * 
	 * @return 세팅된 file 값을 반환 합니다.
	 */
	public String getFile() {
		return file;
	}

	/**
	 * URLData에서 세팅된 host 값을 반환한다.
	 * 
	 * @return 세팅된 host 값을 반환 합니다.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * URLData에서 세팅된 port 값을 반환한다.
	 * 
	 * @return 세팅된 port 값을 반환 합니다.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * URLData에서 세팅된 protocol 값을 반환한다.
	 * 
	 * @return 세팅된 protocol 값을 반환 합니다.
	 */
	public String getProtocol() {
		return protocol;
	}

	public String getRelativeFile() {
		// Strips the leading "/" so "/a/b" gives "a/b"; a lone "/" is returned unchanged.
		if (file.length() > 1) {
			return file.substring(1);
		}
		return file;
	}

	/**
	 * Rebuilds only scheme, host and port, omitting the file; port -1 means none was given.
	 */
	public String getURL() {
		StringBuffer sb = new StringBuffer();
		sb.append(protocol);
		sb.append(schemeSeparator);
		sb.append(authoritySeparator);
		sb.append(host);
		if (port != -1) {
			sb.append(schemeSeparator);
			sb.append(port);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(protocol);
		sb.append(schemeSeparator);
		sb.append(authoritySeparator);
		sb.append(host);
		if (port != -1) {
			sb.append(schemeSeparator);
			sb.append(port);
		}
		if (file.length() != 0) {
			// file 은 이미 "/" 로 시작한다
			sb.append(file);
		}
		return sb.toString();
	}
}
