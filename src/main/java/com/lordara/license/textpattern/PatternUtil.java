/*
 * Tests strings against wildcard or last-octet range patterns. toRegex turns each bare '*' into
 * '.*'; isPatternMatch uses range mode when a '-' follows the first character and otherwise
 * matches the toRegex result through RegexMatcher, while isRightPattern only checks that this
 * result compiles.
 */
package com.lordara.license.textpattern;

/**
 * Pattern Utility. 
 */
public class PatternUtil {

	/**
	 * Pattern translation. ex) 127.0.0.1* ==> 127.0.0.1.* (newpattern1 ==> newpattern2)
	 * @param pattern newpattern1
	 * @return newpattern2
	 */
	public static String toRegex(String pattern){
		StringBuffer buff = null;
		int start = 0;
		int last = 0;
		int idx = 0;

		while( true ){
			// The search starts at idx+1, so the first look begins at index 1 and a '*' at index 0
			// is never rewritten; with no '*' found, buff stays null and the pattern is returned
			// as is.
			idx = pattern.indexOf('*', idx + 1);
			if(idx == -1) break;
			if(buff == null) buff = new StringBuffer();

			String prev = null;
			// A '*' already preceded by '.' is copied with its segment unchanged, so 127.0.0.1.*
			// stays as it is.
			if(pattern.charAt(idx-1) == '.'){
				if(buff == null) buff = new StringBuffer();
					prev = pattern.substring(start, idx+1);
			}
			else {
				buff.append(pattern.substring(start, idx));
				prev = ".*";
			}
			buff.append(prev);

			start = idx+1;
			last = start;
		}
		
		if(buff != null){
			buff.append(pattern.substring(last, pattern.length()));
			pattern = buff.toString();
		}

		return pattern;
	}

	/**
	 * Pattern이 매칭되는지 확인한다.
	 * @param regex Pattern
	 * @param input 검사할 값
	 * @return 매칭 여부
	 */
	public static synchronized boolean isPatternMatch(String regex, String input){
		if(regex.indexOf("-") > 0){ //Pattern IP 구간지정
			int ainput = input.lastIndexOf(".");
			String head = "", input_key="";
			if(ainput >= 0){
				head = input.substring(0, ainput);
				input_key = input.substring(ainput+1);
			}
			else
				return false;
			ainput = regex.lastIndexOf(".");
			int ptail = regex.indexOf("-");
			String phead = "";
			int start = 0, end = 0, key = 0;
			if(ainput >= 0 && ainput <= ptail){
				phead = regex.substring(0, ainput);
				// Non-numeric bounds or a non-numeric input field make parseInt throw
				// NumberFormatException to the caller.
				start = Integer.parseInt(regex.substring(ainput + 1, ptail));
				end = Integer.parseInt(regex.substring(ptail + 1));
				key = Integer.parseInt(input_key);
			}
			else{
				(new Exception("invalid range pattern - " + regex)).printStackTrace();
				return false;
			}

			return phead.equals(head) && key >= start && key <= end;
		}
		else{
			return RegexMatcher.matches( toRegex(regex), input);
		}
	}

	/**
	 * Pattern 규칙에 맞는지 확인한다.
	 * @param regex Pattern
	 * @return 규칙에 맞는지 여부
	 */
	public static synchronized boolean isRightPattern(String regex)
	{
		try{
			RegexMatcher.compile(toRegex(regex));
			return true;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Test Method
	 * @param args ...
	 */
	public static void main(String[] args)
	{
		System.out.println("1: " + PatternUtil.isPatternMatch("127.0.0.1*", "127.0.0.1"));
		System.out.println("2: " + PatternUtil.isPatternMatch("127.*.0.1", "127.0.0.1"));
		System.out.println("3: " + PatternUtil.isPatternMatch(".*", "all.127.0.0.1"));
		System.out.println("4: " + PatternUtil.isPatternMatch("com.lordara.ra.RASERVER.*", "com.lordara.ra.RASERVERTs"));
		System.out.println("5: " + PatternUtil.isPatternMatch("127.0.0.30-100", "127.0.0.55"));
		System.out.println(PatternUtil.toRegex("127.0.0.1*"));
		System.out.println(PatternUtil.toRegex("127.0.0.1.*"));
		System.out.println(PatternUtil.toRegex("127*.0.0.1.*tttttt*ffff.*"));
	}
}
