/*
 * Encodes a cipher as one 16-bit value and a hash/HMAC pair as one 8-bit value, and converts
 * between those values and algorithm names. A cipher value puts the algorithm in the high byte,
 * the mode in bits 4 to 7 and the padding in bits 0 to 3. A hash value puts the digest in the high
 * nibble and the HMAC in the low nibble. Encoding adds the per-name constants, and decoding
 * formats the value as binary, slices the fields back out and maps each through a switch that
 * throws on unknown codes.
 */
package com.lordara.core.crypto;

/**
 * 알고리즘 정보 2Byte에 대한 매핑 테이블
 * 1byte씩 해당 Mode에 대한 알고리즘을 작성한다. 
 *
 */
public class AlgorismMapTable {
	/**
	 * Positions of the algorithm, mode and padding names in the array returned by
	 * cipherAlgorizmAttributes.
	 */
	public static final int CIPHER_NAME_IDX = 0;
	public static final int CIPHER_MODE_IDX = 1;
	public static final int CIPHER_PADDING_IDX = 2;
	/**
	 * Positions of the digest and HMAC names in the array returned by hashAlgorizmName.
	 */
	public static final int HASH_IDX = 0;
	public static final int HMAC_IDX = 1;

	// 1st
	public static final int AES = 0xC000;
	public static final int DES = 0xA000;
	public static final int DESede = 0x9000;
	public static final int SEED = 0x8800;
	public static final int ARIA = 0x8400;
	public static final int RC2 = 0x8200;
	public static final int RC5 = 0x8100;
	/**
	 * RSA sets only bit 14, while AES sets bits 15 and 14. The decoded high byte must therefore
	 * equal one constant exactly rather than be tested bit by bit.
	 */
	public static final int RSA = 0x4000;

	// 2nd
	public static final int ECB = 0x0010;
	public static final int CBC = 0x0020;
	public static final int CFB = 0x0040;
	public static final int OFB = 0x0080;

	// 3rd
	public static final int NoPadding = 0x0008;
	public static final int PKCS5Padding = 0x0004;
	public static final int PKCS1Padding = 0x0002;
	public static final int OAEPPadding = 0x0001;

	/**
	 * Zero decodes to "none" in both switches, so an empty mode, padding, digest or HMAC field is
	 * accepted when decoding.
	 */
	public static final int NONE = 0x0000;
	/**
	 * Digest codes sit in the high nibble of the 8-bit hash value and HMAC codes in the low
	 * nibble. They reuse numbers from the cipher mode and padding codes but are only read by
	 * mappingHashName.
	 */
	public static final int SHA512 = 0x0010;
	public static final int SHA384 = 0x0020;
	public static final int SHA256 = 0x0040;
	public static final int SHA1 = 0x0080;
	public static final int HMACwithSHA512 = 0x0008;
	public static final int HMACwithSHA384 = 0x0004;
	public static final int HMACwithSHA256 = 0x0002;
	public static final int HMACwithSHA1 = 0x0001;
	
	/**
	 *Cipher알고리즘명 매핑 (Value to Name)
	 */
	public static String cipherNameOf(int i) throws Exception {
		String algorithm;
		
		// One switch can serve all three cipher fields because the caller has already isolated
		// each field in its own bit range, so codes from different fields never collide.
		switch (i) {
		case NONE:
			algorithm = "none";
			break;

			// CipherAlgorizm
		case AES:
			algorithm = "AES";
			break;
		case DES:
			algorithm = "DES";
			break;
		case DESede:
			algorithm = "DESede";
			break;
		case SEED:
			algorithm = "SEED";
			break;
		case ARIA:
			algorithm = "ARIA";
			break;
		case RC2:
			algorithm = "RC2";
			break;
		case RC5:
			algorithm = "RC5";
			break;
		case RSA:
			algorithm = "RSA";
			break;
		case ECB:
			algorithm = "ECB";
			break;
		case CBC:
			algorithm = "CBC";
			break;
		case CFB:
			algorithm = "CFB";
			break;
		case OFB:
			algorithm = "OFB";
			break;
		case NoPadding:
			algorithm = "NoPadding";
			break;
		case PKCS5Padding:
			algorithm = "PKCS5Padding";
			break;
		case PKCS1Padding:
			algorithm = "PKCS1Padding";
			break;
		case OAEPPadding:
			algorithm = "OAEPPadding";
			break;
		default:
			throw new Exception("지원하지 않는 암호화 알고리즘 입니다. <" + i + ">");
		}
		return algorithm;
	}

	/**
	 * Prepends zeros until the string is n characters long, and returns a longer string unchanged.
	 * For example, padLeft("1000000", 8) gives "01000000".
	 */
	public static String padLeft(String s, int n) {
		int length = s.length();
	    if (length < n) {
	    	for (int i=0; i < (n - length); ++i) {
				s = "0" + s;
			}
	    }
		return s;
	}

	/**
	 * 기본 지원 암호화 알고리즘 매핑 정보
	 */
	public static String[] cipherAlgorizmAttributes(int algm) throws Exception {
        //2진수 16bit으로 문자열 포매팅후 암호화알고리즘 매핑
		String algmStr = padLeft(Integer.toBinaryString(algm),16);
		
		// Re-appending zeros keeps each field at its original bit position, so it equals its
		// constant. For example, SEED+OFB+OAEPPadding is 0x8881, or "1000100010000001".
		// "10001000"+"00000000" is 0x8800 (SEED), "1000"+"0000" is 0x80 (OFB), and "0001" is 1
		// (OAEPPadding).
		int algorithmPart = Integer.parseInt(algmStr.substring(0,8) + "00000000" , 2);
		int modePart 	  = Integer.parseInt(algmStr.substring(8,12)+ "0000", 2);
		int paddingPart   = Integer.parseInt(algmStr.substring(12) , 2);

		return new String[] {
				cipherNameOf(algorithmPart), cipherNameOf(modePart),
				cipherNameOf(paddingPart) };
	}


	/**
	 * @param algm : 2Byte값의 알고리즘
	 * @return 2Byte값에 대응되는 알고리즘 적용 정보 스트링(알고리즘,모드,패딩 순)
	 */
	public static String cipherAlgorizmInfo(int algm) throws Exception {
		String info = "";
		String algorithmInfo[] = cipherAlgorizmAttributes(algm);
		
		// Joins the names with "/" and leaves no trailing separator. For example, 0x8881 gives
		// "SEED/OFB/OAEPPadding".
		for ( int idx = 0; algorithmInfo !=null && idx < algorithmInfo.length; idx++ ) {
			info += ( idx<algorithmInfo.length-1 ? algorithmInfo[idx] + "/" : algorithmInfo[idx] );
		}
		
		return info;
	}
	
	/**
	 * @param information : 알고리즘스트링을 2Byte 값으로 반환한다.
	 * @return 2Byte값의 알고리즘 
	 */
	public static int cipherAlgorizmInfoValue(String information) throws Exception {
		int infoValue = 0;
		
		//인코딩,모드,패딩 명을 연산한다.
		String[] cipherInfos = information.split("/");
		// Sums the value of every slash-separated part, so "SEED/OFB/OAEPPadding" gives 0x8800 +
		// 0x80 + 0x1 = 34945. Any unrecognised part, including an empty one, throws from
		// cipherAlgorizmValue.
		for(String cipherName : cipherInfos ) infoValue += cipherAlgorizmValue(cipherName);
		
		return infoValue;
	}
	
	/**
	 * @param algorithm : 알고리즘명
	 * @return 알고리즘 이름에 대응되는 값 반환 
	 */
	public static int cipherAlgorizmValue(String algorithm) throws Exception {
		// Matching ignores case, so "aes" yields AES. The string "none" is not accepted here, even
		// though decoding can produce it.
		if("AES".equalsIgnoreCase(algorithm))	return AES;
		if("DES".equalsIgnoreCase(algorithm))	return DES;
		if("DESede".equalsIgnoreCase(algorithm))return DESede;
		if("SEED".equalsIgnoreCase(algorithm))	return SEED;
		if("ARIA".equalsIgnoreCase(algorithm))	return ARIA;
		if("RC2".equalsIgnoreCase(algorithm))	return RC2;
		if("RC5".equalsIgnoreCase(algorithm))	return RC5;
		if("RSA".equalsIgnoreCase(algorithm))	return RSA;
		if("ECB".equalsIgnoreCase(algorithm))	return ECB;
		if("CBC".equalsIgnoreCase(algorithm))	return CBC;
		if("CFB".equalsIgnoreCase(algorithm))	return CFB;
		if("OFB".equalsIgnoreCase(algorithm))	return OFB;
		if("NoPadding".equalsIgnoreCase(algorithm))    return NoPadding;
		if("PKCS5Padding".equalsIgnoreCase(algorithm))  return PKCS5Padding;
		if("PKCS1Padding".equalsIgnoreCase(algorithm))  return PKCS1Padding;
		if("OAEPPadding".equalsIgnoreCase(algorithm))   return OAEPPadding;

		throw new Exception("지원하지 않는 암호화 알고리즘 입니다. <" + algorithm + ">");
	}
	
	/**
	 * 
	 * @param cipherName : 암호화 알고리즘명
	 * @param cipherMode : 운영모드명
	 * @param cipherPadding : 패딩명
	 * @return : 해당 값에 따른 알고리즘수치값 2Byte Return
	 */
	public static int cipherAlgorizmValue( String cipherName, String cipherMode, String cipherPadding ) throws Exception { 
		// Adding gives the same result as a bitwise OR only when each argument names a code from a
		// different field.
		return (cipherAlgorizmValue(cipherName) + cipherAlgorizmValue(cipherMode) + cipherAlgorizmValue(cipherPadding));
	}
	
	public static String[] hashAlgorizmName(int algm) throws Exception {
		String algmStr = padLeft(Integer.toBinaryString(algm), 8);
		// The high nibble becomes the digest code and the low nibble the HMAC code. For example,
		// SHA256 alone is 0x40, or "01000000": "0100"+"0000" gives SHA256, and "0000" gives
		// "none".
		int rslt1 = Integer.parseInt(algmStr.substring(0, 4) + "0000", 2);
		int rslt2 = Integer.parseInt(algmStr.substring(4), 2);
		
		return new String[] { mappingHashName(rslt1), mappingHashName(rslt2) };
	}
	
	/**
	 * 
	 * @param algm : hash알고리즘명
	 * @return : 알고리즘명에 대응되는 값 반환
	 */
	public static int hashAlgorizmValue(String algm) throws Exception {
		if("SHA1".equalsIgnoreCase(algm))       	 return SHA1;
		if("SHA256".equalsIgnoreCase(algm))          return SHA256;
		if("SHA384".equalsIgnoreCase(algm))          return SHA384;
		if("SHA512".equalsIgnoreCase(algm))          return SHA512;
		if("HMACwithSHA1".equalsIgnoreCase(algm))    return HMACwithSHA1;
		if("HMACwithSHA256".equalsIgnoreCase(algm))  return HMACwithSHA256;
		if("HMACwithSHA384".equalsIgnoreCase(algm))  return HMACwithSHA384;
		if("HMACwithSHA512".equalsIgnoreCase(algm))  return HMACwithSHA512;

		throw new Exception("지원하지 않는 Hash알고리즘 입니다. <" + algm + ">");
	}
	
	/**
	 * 
	 * @param hash : hash알고리즘명
	 * @param hmac : MAC알고리즘명
	 * @return : 해당 값에 따른 알고리즘수치값 Return
	 */
	public static int hashAlgorizmValue( String hash, String hmac ) throws Exception { 
		// For example, "SHA256" and "HMACwithSHA256" give 0x40 + 0x02 = 66.
		return (hashAlgorizmValue(hash) + hashAlgorizmValue(hmac));
	}
	
	public static String mappingHashName(int algm) throws Exception {
		String hashname = null;
		
		switch (algm) {
		case NONE:
			hashname = "none";
			break;
		case SHA512:
			hashname = "SHA512";
			break;
		case SHA384:
			hashname = "SHA384";
			break;
		case SHA256:
			hashname = "SHA256";
			break;
		case SHA1:
			hashname = "SHA1";
			break;
		case HMACwithSHA512:
			hashname = "HMACwithSHA512";
			break;
		case HMACwithSHA384:
			hashname = "HMACwithSHA384";
			break;
		case HMACwithSHA256:
			hashname = "HMACwithSHA256";
			break;
		case HMACwithSHA1:
			hashname = "HMACwithSHA1";
			break;
		default:
			throw new Exception("지원하지 않는 Hash알고리즘 입니다. <" + algm + ">");
		}
		return hashname;
	}
	
	/**
	 * Prints sample round trips: SHA256 decodes to SHA256 and none, and SEED+OFB+OAEPPadding
	 * encodes and decodes through 34945.
	 */
	public static void main(String[] args) throws Exception {
		
		System.out.println("# 해시 알고리즘 테스트");
		System.out.println(AlgorismMapTable.hashAlgorizmName(AlgorismMapTable.SHA256)[HASH_IDX]);
        System.out.println(AlgorismMapTable.hashAlgorizmName(AlgorismMapTable.SHA256)[HMAC_IDX]);
        
        System.out.println("# 암호 알고리즘 테스트");
        System.out.println(AlgorismMapTable.cipherAlgorizmAttributes(AlgorismMapTable.SEED
                + AlgorismMapTable.OFB + AlgorismMapTable.OAEPPadding)[CIPHER_NAME_IDX]);
                
        System.out.println(AlgorismMapTable.cipherAlgorizmAttributes(AlgorismMapTable.SEED
                + AlgorismMapTable.OFB + AlgorismMapTable.OAEPPadding)[CIPHER_MODE_IDX]);
        
                System.out.println(AlgorismMapTable.cipherAlgorizmAttributes(AlgorismMapTable.SEED
                + AlgorismMapTable.OFB + AlgorismMapTable.OAEPPadding)[CIPHER_PADDING_IDX]);
                		
		System.out.println("------------------------------------------------");
		
// Hash and Hmac 알고리즘 적용 테스트 		
		System.out.println(AlgorismMapTable.hashAlgorizmValue( "SHA256","HMACwithSHA256" ));
		System.out.println(AlgorismMapTable.hashAlgorizmValue( "SHA256" ));
		System.out.println(AlgorismMapTable.hashAlgorizmValue( "HMACwithSHA256" ));		
		System.out.println(AlgorismMapTable.cipherAlgorizmValue( "SEED","OFB","OAEPPadding" ));
		
		System.out.println("------------------------------------------------");
		
		// 적용시 SEED/OFB/OAEPPadding 으로 반환됨 
		System.out.println(AlgorismMapTable.cipherAlgorizmInfo(AlgorismMapTable.SEED
                + AlgorismMapTable.OFB + AlgorismMapTable.OAEPPadding));
		
		System.out.println("------------------------------------------------");
		
		// 적용시 34945 가 반환됨 
		System.out.println(AlgorismMapTable.cipherAlgorizmInfoValue( "SEED/OFB/OAEPPadding" ));
	}		
}
