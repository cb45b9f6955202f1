package com.lordara.core.util;

import com.lordara.core.INISAFECore;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

public class URLEncoder {

	// 다음의 문자들은 ASCII 범위로 URLEncoding 하지 않는다.
	public static BitSet safeChars;
	static {
		// Letters, digits and " -_.*" are left as is; every other character is percent-encoded.
		safeChars = new BitSet(256);
		for (int i = 'a'; i <= 'z'; i++)
			safeChars.set(i);
		for (int i = 'A'; i <= 'Z'; i++)
			safeChars.set(i);
		for (int i = '0'; i <= '9'; i++)
			safeChars.set(i);
		safeChars.set(' ');
		safeChars.set('-');
		safeChars.set('_');
		safeChars.set('.');
		safeChars.set('*');
	}

	/**
	 * URL Encoding을 수행한다.
	 * 
	 * @param s
	 *            URL Encoding을 하기 위한 문자열
	 * @return URL Encoding 된 문자열
	 */
	public static String encode(String s) {
		String str = null;

		try {
			// Uses the platform default charset; on encoding failure this returns null instead of
			// throwing.
			str = encode(s, java.nio.charset.Charset.defaultCharset().name());
		} catch (java.io.UnsupportedEncodingException ex) {
			LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
		}

		return str;
	}

	/**
	 * URL Encoding을 수행한다.
	 * 
	 * @param s
	 *            URL Encoding을 하기 위한 문자열
	 * @param charset
	 *            인코딩 문자셋
	 * @return URL Encoding 된 문자열
	 */
	public static String encode(String s, String charset)
			throws UnsupportedEncodingException {
		// Throws NullPointerException on a null input.
		StringBuffer out = new StringBuffer(s.length());
		ByteArrayOutputStream buf = new ByteArrayOutputStream(10);
		boolean needToChange = false;

		boolean isPrevSafe = false;

		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(buf, charset));

		for (int i = 0; i < s.length(); i++) {
			// Characters above 255 fall outside the BitSet and read as unsafe.
			int c = (int) s.charAt(i);

			// 안전한 문자는 그대로 두고 공백만 '+'로 바꾼다
			if (safeChars.get(c)) {
				if (c == ' ') {
					c = '+';
					needToChange = true;
				}
				out.append((char) c);
				isPrevSafe = true;
			} else {
				try {
					if (isPrevSafe) {
						// A fresh writer after each safe run starts any encoder state anew for the
						// next unsafe run.
						writer = new BufferedWriter(new OutputStreamWriter(buf,
								charset));
						isPrevSafe = false;
					}
					writer.write(c);

					// A high surrogate followed by a low one is written together so the pair
					// encodes as one code point.
					if (c >= 0xD800 && c <= 0xDBFF) {
						if ((i + 1) < s.length()) {
							int d = (int) s.charAt(i + 1);
							if (d >= 0xDC00 && d <= 0xDFFF) {
								writer.write(d);
								i++;
							}
						}
					}

					writer.flush();
				} catch (IOException e) {
					// On a write failure the bytes for this character are dropped and it vanishes
					// from the output.
					buf.reset();
					continue;
				}

				byte[] ba = buf.toByteArray();

				for (int j = 0; j < ba.length; j++) {
					out.append('%');
					// Character.forDigit gives lowercase hex; subtracting 32 makes it uppercase,
					// so byte 0xE2 becomes "%E2".
					char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
					if (Character.isLetter(ch)) {
						ch -= 32;
					}
					out.append(ch);
					ch = Character.forDigit(ba[j] & 0xF, 16);
					if (Character.isLetter(ch)) {
						ch -= 32;
					}
					out.append(ch);
				}

				buf.reset();
				needToChange = true;
			}
		}

		// When nothing changed the original string is returned.
		return (needToChange ? out.toString() : s);
	}
}
