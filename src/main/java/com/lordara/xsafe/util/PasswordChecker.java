package com.lordara.xsafe.util;

import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.util.Arrays;

public class PasswordChecker {
	public int minLength = 8;
	public int maxLength = 30;
	public char[] password = null;

	public static final int CONTINOUSE_LETTER_ALPHA = 1;
	public static final int CONTINOUSE_LETTER_NUMBER = 2;

	public static final int CONTINOUSE_DIRECTION_FORWARD = 1;
	public static final int CONTINOUSE_DIRECTION_REVERSE = 2;

	/**
	 * 두 문자가 pattern에 해당하는 연속된 문자인지 검사
	 */
	public final boolean isAdjacentPair(char first, char second, String pattern) {
		// Only ascending neighbours one code point apart count, and both characters must match the
		// pattern. For example, 'a','b' with [a-zA-Z] matches, but '9',':' does not, because ':'
		// fails [0-9].
		if (first + 1 == second) {
			StringBuffer sb = new StringBuffer();
			sb.append(first);
			sb.append(second);
			if (sb.toString().replaceAll(pattern, "").length() == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * new PasswordChecker(String strPassphrase)
	 */
	@Deprecated
	public PasswordChecker(String strPassphrase) {
		this(strPassphrase.toCharArray());
	}

	/**
	 * The array is cloned, so the caller can wipe its own copy without touching the one checked
	 * here.
	 */
	public PasswordChecker(char[] passphrase) {
		// 평문 패스워드 저장 (passwd)
		password = passphrase.clone();
	}

	/**
	 * PasswordChecker(String strEncPassphrase, boolean isVersionOne)
	 */

	@Deprecated
	public PasswordChecker(String strEncPassphrase, boolean isVersionOne)
			throws Exception {
		// 암호화 패스워드를 받아서 복호화를 실행 후 평문 패스워드 저장 (passwd=decrypt(enc passwd))
		password = KeyPadCipher.getDecryptedString(strEncPassphrase.toCharArray(), isVersionOne == true ? 1 : 0);
	}

	/**
	 * PasswordChecker(String strEncPassphrase, int version)
	 */
	@Deprecated
	public PasswordChecker(String strEncPassphrase , int version) throws Exception {
		this(strEncPassphrase.toCharArray(), version);
	}

	public PasswordChecker(char[] strEncPassphrase , int version) throws Exception {
		// 암호화 패스워드를 받아서 복호화를 실행 후 평문 패스워드 저장 (passwd=decrypt(enc passwd))
		password = KeyPadCipher.getDecryptedString(strEncPassphrase, version);
	}

	/**
	 * 영어대문자와 영어소문자로 이루어진 문자의 개수가 1개 이상인지 검사
	 *
	 * @return 검사결과 1개 이상,그렇지 않을경우 false
	 */
	public boolean checkAlphabetType() {
		boolean result = false;
		// Only ASCII A-Z and a-z count; accented or full-width letters do not.
		for (char c : password) {
			if ((c >= 0x41 && c <= 0x5A) || (c >= 0x61 && c <= 0x7A)) {
				result = true;
				break;
			}
		}

		IniSafeLog.debug("[checkAlphabetType >> ]" + result);

		return result;
	}

	/**
	 * 연속된 영문자/숫자가 3개이상 인지 검사
	 *
	 * @return 검사결과 3개이상이면 false 아니면 true
	 */
	public boolean checkContinousLetter() {
		return checkContinousLetter(3);
	}

	/**
	 * 비밀번호의 최대길이 검사
	 *
	 * @return 검사결과 비밀번호의 최대길이 이하면 true 아니면 false
	 */
	public boolean checkMaxLength() {
		return (password.length <= maxLength);
	}

	/**
	 * 비밀번호의 최소길이 검사
	 *
	 * @return 검사결과 비밀번호의 최소길이 이상 true 아니면 false
	 */
	public boolean checkMinLength() {
		return (password.length >= minLength);
	}

	/**
	 * 숫자로 이루어진 문자의 개수가 1개 이상인지 검사
	 * 
	 * @return 검사결과 1개 이상,그렇지 않으면 false
	 */
	public boolean checkNumberType() {
		boolean result = false;
		for (char c : password) {
			if (c >= 0x30 && c <= 0x39) {
				result = true;
				break;
			}

		}
		IniSafeLog.debug("[checkNumberType >> ]" + result);
		return result;
	}

	/**
	 * 동일한 숫자나 문자가 3번 이상 반복되는지 검사
	 *
	 * @return 검사결과 3번이상 false 아니면 true
	 */
	public boolean checkRepeatedLetter() {
		return checkRepeatedLetter(3); // 기본 3개 이상 연속된 입력인 경우 false
	}

	/**
	 * 특수문자의 개수가 1개 이상인지 검사
	 *
	 * @param specialChar 특수문자집합
	 * @return 검사결과 1개 이상,그렇지 않으면 false
	 */
	public boolean checkSpecialCharType(String specialChar) throws INIXSAFEException {
		// Quote, double quote, pipe and backslash are always rejected, even if the caller's set
		// lists them.
		for (char c : password) {
			if (c == '\'' || c == '"' || c == '|' || c == '\\') {
				IniSafeLog.debug("[checkSpecialCharType >> SPECIAL_CHARACTER_INVALID_ARGUMENT_ERROR : ' \" | \\ ]");

				throw new INIXSAFEException("SPECIAL CHARACTER INVALID ARGUMENT ERROR(' \" | \\)", "5000");
			}
		}

		String allowedChars = specialChar;
		// A null or empty set falls back to the default list.
		if (allowedChars == null || allowedChars.length() <= 0) {
			allowedChars = "` ~!@#$%^&*()-=_+[]{};:,./<>?";
		}
		allowedChars = allowedChars.replaceAll("\\[", "\\\\[") // \[ replace \\[
				.replaceAll("\\]", "\\\\]") // \] replace \\]
				.replaceAll("\\(", "\\\\(") // \( replace \\(
				.replaceAll("\\)", "\\\\)") // \) replace \\)
				.replaceAll("\\{", "\\\\{") // \{ replace \\{
				.replaceAll("\\}", "\\\\}") // \} replace \\}
				.replaceAll("\\^", "\\\\^") // \^ replace \\^
				.replaceAll("\\\"", "\\\\\"") // \" replace \\" ( 문자열 내에서 시작/끝 나타내는 " => \
			// " )
		;
		char[] arrSpecialChar = allowedChars.toCharArray();

		boolean result = false;
		for (char c : password) {
			// Every character outside ASCII 0-9, A-Z and a-z must appear in the allowed set, or
			// the whole check throws. The result is true only if at least one such character is
			// present.
			if ((c < 0x30 || c > 0x39) && (c < 0x41 || c > 0x5A) && (c < 0x61 || c > 0x7A)) {

				boolean bError = true;
				for (char d : arrSpecialChar) {
					// 지원하는 특수문자인지 확인
					if (c == d) {
						bError = false;
						break;
					}
				}
				// 지원하지 않는 문자인 경우
				if (bError == true) {
					IniSafeLog.debug("[checkSpecialCharType >> SPECIAL_CHARACTER_INVALID_ARGUMENT_ERROR : "
							+ specialChar + "]");

					throw new INIXSAFEException("SPECIAL CHARACTER INVALID ARGUMENT ERROR(" + specialChar + ")", "5000");
				}

				result = true;
			}

		}
		if (result)
			IniSafeLog.debug("[checkSpecialCharType >> true]");
		else
			IniSafeLog.debug("[checkSpecialCharType >> false]");

		return result;
	}

	/**
	 * 다음 검사를 통과하는지 검사
	 * 영어대소문자, 특수 문자, 숫자 중에 2종류 이상 사용되었는지 검사
	 *
	 * @return 검사결과 2종류 이상,그렇지 않을 경우 false
	 */
	public boolean checkTypeOfCharacter() {
		int characterType[] = {0, 0, 0};
		boolean result = false;

		for (char x : password) {
			// Space counts as special here. Characters above 0x7A, such as '{' or '~', fall into
			// no class and add nothing.
			if (
					(x >= 0x20 && x <= 0x2F) || (x >= 0x3A && x <= 0x40)
							|| (x >= 0x5B && x <= 0x60)

			)
				characterType[0] = 1; // 특수문자
			else if (x >= 0x30 && x <= 0x39)
				characterType[1] = 1; // 숫자
			else if ((x >= 0x41 && x <= 0x5A) || (x >= 0x61 && x <= 0x7A))
				characterType[2] = 1; // 영어대소문자
		}

		if ((characterType[0] + characterType[1] + characterType[2]) >= 2)
			result = true;

		return result;
	}

	/**
	 * 다음 검사를 통과하는지 검사
	 *
	 * @param int typeCount : 영어/특수문자/숫자 인지 사용자가 우선적으로 선택한 값을 적용
	 * @param String specialChar : 특수문자에도 종류가 많으므로 사용자가 우선적으로 허용한 특수문자를 적용
	 *
	 * @return 검사결과 사용된 종류가 typeCount 이상이면 true,그렇지 않을 경우 false
	 */
	public boolean checkUsedCharTypeCount(int typeCount, String specialChar) throws INIXSAFEException {
		IniSafeLog.debug("[checkUsedCharTypeCount typeCount : " + typeCount + ", specialCharList : "
				+ specialChar + "]");

		// Each class adds at most 1, so a typeCount above 3 can never pass. The special-character
		// check can throw instead of returning.
		int matchCount = 0;
		if (checkAlphabetType()) {
			matchCount++;
		}
		if (checkNumberType()) {
			matchCount++;
		}
		if (checkSpecialCharType(specialChar)) {
			matchCount++;
		}
		IniSafeLog.debug("- typeCount : " + typeCount + " , matchCount " + matchCount);
		if (matchCount >= typeCount) {
			IniSafeLog.debug("[checkUsedCharTypeCount >> ture]");
			return true;
		} else {
			IniSafeLog.debug("[checkUsedCharTypeCount >> false]");
			return false;
		}
	}

	/**
	 * Removes the password from memory.
	 */
	public void clearPassword() {
		// The buffer is zeroed before the reference is dropped. Any check called afterwards fails
		// on the null array.
		Arrays.fill(password, (char) 0);
		password = null;
	}

	/**
	 * 비밀번호의 최대 길이를 설정
	 *
	 * @param maxLength 비밀번호의 최대길이
	 */

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * 비밀번호의 최소 길이를 설정
	 *
	 * @param minLength 비밀번호의 최소길이
	 */
	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public boolean checkContinousLetter(int continuousCnt) {
		// ALPHA | NUMBER equals 3, which matches neither single-type branch, so the mixed
		// [a-zA-Z0-9] pattern is used.
		return checkContinousLetter(continuousCnt, CONTINOUSE_LETTER_ALPHA | CONTINOUSE_LETTER_NUMBER, CONTINOUSE_DIRECTION_FORWARD);
	}

	public boolean checkRepeatedLetter(int repeatCnt) {

		IniSafeLog.debug("[checkRepeatedLetter repeatCnt : " + repeatCnt + "]");

		// A count of 1 always fails, because any single character would already be a run.
		if (repeatCnt == 1)
			return false;

		// Only 0 and negative values reach here, and they become 3.
		if (repeatCnt <= 1) {
			// 값이 0이거나 그 이하 인경우에만 기본값 3 적용
			IniSafeLog.debug("- default repeatCnt : 3");
			repeatCnt = 3;
		}

		boolean result = true;
		int iSamePaswordCount = 0;
		// This counts equal neighbouring pairs, so a run of n identical characters gives n-1
		// pairs. With repeatCnt 3, "xaaa" fails after the pair count reaches 2.
		for (int i = 0; i < password.length - 1; i++) {
			char tmp = password[i];
			// 다음 문자가 같은지 검사
			if (tmp == password[i + 1]) {
				iSamePaswordCount++;
				// 반복 횟수가 동일하면 문제 있음.
				if ((iSamePaswordCount) >= (repeatCnt - 1)) {
					result = false;
					break;
				}
			} else {
				// 새로운 patter문자로 시작하면 카운트 초기화.
				iSamePaswordCount = 0;
			}
			tmp = 0;
		}

		// result
		return result;
	}

	public boolean checkContinousLetter(int continuousCnt, int letterType, int direction) {
		IniSafeLog.debug("[checkContinousLetter continuousCnt : " + continuousCnt
				+ "]");

		if (continuousCnt == 1)
			return false;

		// 전달된 continuousCnt 값이 0 이하인 경우 3으로 치환처리
		if (continuousCnt <= 0) {
			IniSafeLog.debug("- default continuousCnt : 3");

			continuousCnt = 3;
		}

		// The letter-or-digit pattern is the default whenever letterType is anything but exactly
		// ALPHA or NUMBER.
		String pattern = "[a-zA-Z0-9]";


		// 설정될 값에 따라 패턴 설정작업
		if (letterType == CONTINOUSE_LETTER_ALPHA) {
			pattern = "[a-zA-Z]";
		} else if (letterType == CONTINOUSE_LETTER_NUMBER) {
			pattern = "[0-9]";
		}

		char[] rev = null;
		int loopCount = 2;
		if (direction == CONTINOUSE_DIRECTION_FORWARD) {
			// 정방향(순차,↗)
			loopCount = 1;
		} else if (direction == CONTINOUSE_DIRECTION_REVERSE) {
			// 역방향(역순,↘↙)
			loopCount = 1;
			// A descending run such as "cba" becomes "abc" when reversed, so the same ascending
			// test finds it.
			rev = new char[password.length];
			int endIndex = password.length - 1;
			for (int ii = 0; ii <= endIndex; ii++)
				rev[ii] = password[endIndex - ii];
		}

		boolean result = true;
		if (rev != null) {
			for (int j = 0; result && j < loopCount; j++) {

				int iContinousLetterCnt = 0;
				for (int i = 0; i < rev.length - 1; i++) {

					if (isAdjacentPair(rev[i], rev[i+1], pattern)) {
						iContinousLetterCnt++;
						// As with repeats, continuousCnt characters form continuousCnt-1 adjacent
						// pairs. For example, "abc" fails at 3.
						if (iContinousLetterCnt >= continuousCnt - 1) {
							result = false;
							break;
						}
					} else {
						iContinousLetterCnt = 0;
					}
				}
				// remove password from memory.
				Arrays.fill(rev, (char) 0);
				rev = null;
			}
		} else {
			for (int j = 0; result && j < loopCount; j++) {

				int iContinousLetterCnt = 0;
				for (int i = 0; i < password.length - 1; i++) {
					if (isAdjacentPair(password[i], password[i+1], pattern)) {
						iContinousLetterCnt++;
						if (iContinousLetterCnt >= continuousCnt - 1) {
							result = false;
							break;
						}
					} else {
						iContinousLetterCnt = 0;
					}
				}
			}
		}

		return result;
	}

}
