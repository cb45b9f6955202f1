package com.lordara.license.crypto;

import com.lordara.core.crypto.INIMAC;

public class HOTP
{
   /**
    * Each digit is doubled and its digits summed, for example 6 gives 12 gives 3, and 7 gives 14
    * gives 5.
    */
   public static final int checksumMap[] = {0,2,4,6,8,1,3,5,7,9};
   public static final int powersOfTen[] = {
            1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000
    };
   /**
    * Takes a number and calculates a checksum digit over its
    * low-order digits, doubling every other digit
    * @param number - number to calculate checksum
    * @param digits - number of digits
    * @return checksum
    */
   public int checkSum(long number, int digits)
   {
      boolean doubleDigit = true;
      int total = 0;
      int digit = 0;
      // Works from the lowest digit, doubling the first, third, fifth and so on.
      while (digits-- > 0)
      {
         digit = (int)(number % 10L);
         number /= 10;
         if (doubleDigit)
        	 digit = checksumMap[digit];
         total += digit;
         doubleDigit = !doubleDigit;
      }
      digit = total % 10;
      // The digit that makes total plus digit a multiple of 10; for example a total of 23 gives 7.
      return digit > 0 ? 10 - digit : digit;
   }

   /**
    * Generates a one-time code, optionally followed by a checksum digit
    * @param key - HMAC key
    * @param seq - sequence number
    * @param digit - number of 1 time password digits
    * @param _checksum - whether to append a checksum digit
    * @param _semiRandom - truncation offset, used when within range
    * @return one-time password
    */
   public String generateOTP(byte[] key, long seq, int digit, boolean _checksum, int _semiRandom)
   {
      String result = "";
      int _digit = 0;
	  // The output width includes the check digit when one is requested.
	  _digit = _checksum ? digit + 1 : digit;
      final long m = 0xFFL;
      int i;
      byte[] ct = new byte[8];
      // The counter is written big-endian into eight bytes.
      for (i = 7; i >= 0; --i)
      {
         ct[i] = (byte) (m & seq);
         seq >>= 8;
      }
      byte [] sha1 = hmacSHA1(key, ct);
      // The default offset is the low four bits of the last MAC byte.
      int offset = sha1[sha1.length - 1] & 0xf;

      // A caller offset is used only if four bytes fit after it. For a 20-byte SHA-1 MAC that
      // means 0 to 15, so 16 falls back to the default offset.
      if (_semiRandom >= 0 && _semiRandom < (sha1.length - 4))
         offset = _semiRandom;

      // The top bit is masked so the 31-bit value is never negative.
      int binary = ((sha1[offset]     & 0x7f) << 24) |
                   ((sha1[offset + 1] & 0xff) << 16) |
                   ((sha1[offset + 2] & 0xff) << 8)  |
                   (sha1[offset + 3]  & 0xff);

      // digit must be from 0 to 8 to index powersOfTen.
      final int otp = (int) (binary % (powersOfTen[digit]));
      if (_checksum)
         result = Integer.toString(otp * 10 + checkSum(otp, digit));
      else
         result = Integer.toString(otp);
      while (result.length() < _digit) result = "0" + result;
      return result;
   }
   
   
   public byte[] hmacSHA1(byte[] keyBytes, byte[] text)
   {
		INIMAC mac = new INIMAC();
		
		try{
			return mac.doMac(text, "HMACwithSHA1", keyBytes);
		}
		catch(Exception e){
			e.printStackTrace();
			// Callers get null on failure.
			return null;
		}
  }
}
