/*
 * Splits a string on a fixed delimiter, either in sequence with a moving position or by index from
 * the start. nextToken and hasMoreTokens share position, and consecutive delimiters yield empty
 * tokens. hasTokenth scans from the beginning each time and leaves position untouched. main walks
 * a sample record.
 */
package com.lordara.core.util;

import com.lordara.core.INISAFECore;

/**
 * 문자열을 특정 구분자의 위치를 기반으로 작업하는 유틸리티 클래스
 */
public class SimpleStringTokenizer {

	public String text;
	public String delimiter = null;
	public int delimiterLength = 0;
	public int textLength = 0;
	public int position = 0;

	public SimpleStringTokenizer(String text, String delimiter) {
		this.text = text;
		this.textLength = text.length();
		this.delimiter = delimiter;
		this.delimiterLength = delimiter.length();
	}

	public static void main(String[] args) throws Exception {
		SimpleStringTokenizer sst;

		sst = new SimpleStringTokenizer("0181927$서울$0039$sampleAdmin$20040522201207$000036$$998$에러$10149474$5070928709212614031", "$");
		
		while (sst.hasMoreTokensX()) {
			sst.nextToken();
		}
	}

	/**
	 * Counts delimiter occurrences, not tokens: "a$b$c" with "$" gives 2, though there are three
	 * tokens.
	 */
	public int countToken() {
		int cnt = 0;
		int offset = 0;
		int dlen = delimiter.length();

		while (true) {
			int pos = text.indexOf(delimiter, offset);
			if (pos == -1) {
				break;
			}
			else {
				cnt++;
				offset = pos + dlen;
			}
		}

		return cnt;
	}

	public boolean hasMoreElements() {
		return (hasMoreTokens());
	}

	/**
	 * True while a delimiter lies at or after position or text remains. For "a$" after reading
	 * "a", position is 2, equal to textLength, so the trailing empty field is never returned.
	 */
	public boolean hasMoreTokens() {
		if (text.indexOf(delimiter, position) >= 0) {
			return true;
		}
		else {
			if (position < textLength) {
				return true;
			}
			return false;
		}
	}

	public boolean hasMoreTokensX() {
		if (text.indexOf(delimiter, position) >= 0) {
			return true;
		}
		else {
			if (position < textLength) {
				return true;
			}
			return false;
		}
	}

	/**
	 * cnt is zero-based, and each loop skips one delimiter. "a$$b" with cnt 1 moves offset to 2,
	 * finds the next delimiter there and returns an empty string; cnt 2 returns "b". Having fewer
	 * than cnt delimiters logs an error and throws.
	 */
	public String hasTokenth(int cnt) throws Exception {
		int offset = 0;
		int icnt = cnt;
		int pos = 0;

		for (int i = 0; i < icnt; i++) {
			pos = text.indexOf(delimiter, offset);
			if (pos == -1) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "count out of bound");
				throw new Exception("count out of bound");
			}
			offset = pos + delimiterLength;
		}

		pos = text.indexOf(delimiter, offset);
		if (pos == -1) {
			return text.substring(offset, textLength);
		}

		if (pos == offset) {
			return "";
		}

		return text.substring(offset, pos);
	}
	
	/**
	 * Works like the method above, but takes the delimiter per call and ignores the instance
	 * delimiter.
	 */
	public String hasTokenth(int count, String delim) throws Exception {
		int offset = 0;
		int icnt = count;
		int pos = 0;
		int len = delim.length();
		
		for (int i = 0; i < icnt; i++) {
			pos = text.indexOf(delim, offset);
			if (pos == -1) {
				INISAFECore.CoreLogger(INISAFECore.ERROR, "count out of bound");
				throw new Exception("count out of bound");
			}
			offset = pos + len;
		}

		pos = text.indexOf(delim, offset);
		if (pos == -1) {
			return text.substring(offset, textLength);
		}

		if (pos == offset) {
			return "";
		}

		return text.substring(offset, pos);
	}

	/**
	 * A delimiter right at position gives an empty token. With no delimiter left, the rest of the
	 * text is returned and position moves to the end.
	 */
	public String nextToken() {
		int dpos = text.indexOf(delimiter, position);
		String token = null;
		if (position == dpos) {
			position += delimiterLength;
			return new String("");
		}
		else if (dpos == -1) {
			token = text.substring(position, textLength);
			position = textLength;
			return token;
		}
		else {
			token = text.substring(position, dpos);
			position = dpos + delimiterLength;
			return token;
		}
	}

	/**
	 * Consumes up to delim instead of the instance delimiter while sharing position, so different
	 * delimiters can be mixed across calls.
	 */
	public String nextToken(String delim) {
		int dlen = delim.length();
		int dpos = text.indexOf(delim, position);
		String token = null;

		if (position == dpos) {
			position += dlen;
			return new String("");
		}
		else if (dpos == -1) {
			token = text.substring(position, textLength);
			position = textLength;
			return token;
		}
		else {
			token = text.substring(position, dpos);
			position = dpos + dlen;
			return token;
		}
	}
}
