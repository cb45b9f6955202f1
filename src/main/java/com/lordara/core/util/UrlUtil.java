package com.lordara.core.util;

import com.lordara.core.INISAFECore;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

public class UrlUtil {
	/**
	 * iso-8859-1 charaterset를 이용하여 디코딩 한다.
	 * 
	 * @param s URLEncoding된 데이터
	 * @return 문자열
	 * @throws MalformedURLException
	 */
	public final static String decode(String s) throws MalformedURLException {
		try {
			// "8859_1" is the legacy JDK alias for ISO-8859-1, so each decoded byte maps to the
			// char with the same code, 0 to 255.
			return decode(s, "8859_1");
		} catch (UnsupportedEncodingException e) {
			String errMsg = "ISO-Latin-1 decoder unavailable";
			INISAFECore.CoreLogger(INISAFECore.ERROR, errMsg);
			throw new MalformedURLException(errMsg);
		}
	}

	/**
	 * 주어진 charaterset를 이용하여 디코딩 한다.
	 * 
	 * @param s 디코딩할 데이터
	 * @param charset 디코딩에 사용할 캐릭터셋
	 * @return 문자열
	 * @throws MalformedURLException 잘못된 %XX 인코딩이 있는 경우
	 * @throws UnsupportedEncodingException
	 */
	public final static String decode(String s, String charset) throws MalformedURLException, UnsupportedEncodingException {
		int srcLen = s.length();
		// Decoded output is never longer than the input, since "%41" (3 chars) becomes one byte,
		// so srcLen bytes always suffice.
		byte[] decBuf = new byte[srcLen];
		int counter = 0;
		for (int idx = 0; idx < srcLen; idx++) {
			if (s.charAt(idx) == '%') {
				try {
					// A '%' with fewer than two characters after it makes substring throw; that
					// and a non-hex pair both end up as MalformedURLException.
					decBuf[counter++] = (byte)Integer.parseInt(s.substring(idx + 1, idx + 3), 16);
					idx += 2;
				} catch (Exception e) {
					String errMsg = "Invalid URI encoding: " + s;
					INISAFECore.CoreLogger(INISAFECore.ERROR, errMsg);
					throw new MalformedURLException(errMsg);
				}
			}
			else {
				// Plain characters are cut to their low 8 bits, so anything above U+00FF loses its
				// high byte here. A '+' stays '+' and is not turned into a space.
				decBuf[counter++] = (byte)s.charAt(idx);
			}
		}
		return new String(decBuf, 0, counter, charset);
	}

	public final static String encode(String s, String charset) throws UnsupportedEncodingException {
		/*
		 * Alphanumerics (A-Za-z0-9) and the characters =,+;.'-@&/$_()!~*:
		 * are kept as they are; every other byte is percent-encoded (%XX).
		 */
		byte[] bytes = s.getBytes(charset);

		int srcLen = bytes.length;
		// Worst case every byte becomes "%XX", so three chars per input byte bound the buffer.
		char[] dstBuf = new char[srcLen * 3];
		int counter = 0;

		for (int idx = 0; idx < srcLen; idx++) {
			// Bytes are signed, so non-ASCII bytes are negative and never match these ranges or
			// the kept set; they always take the escape branch.
			if ((('a' <= bytes[idx]) && ( bytes[idx] <= 'z')) ||
					(('A' <= bytes[idx]) && ( bytes[idx] <= 'Z')) ||
					(('0' <= bytes[idx]) && ( bytes[idx] <= '9')) || "=,+;.'-@&/$_()!~*:".indexOf(bytes[idx]) >= 0) {
				dstBuf[counter++] = (char)bytes[idx];
			} else {
				dstBuf[counter++] = '%';
				// The unsigned shift on a sign-extended byte is masked to 4 bits, so 0xE9 yields
				// 'e' then '9', giving "%e9" in lower-case hex.
				dstBuf[counter++] = Character.forDigit((bytes[idx] >>> 4) & 0x0F, 16);
				dstBuf[counter++] = Character.forDigit(bytes[idx] & 0x0F, 16);		
			}
		}

		return new String(dstBuf, 0, counter);
	}
}
