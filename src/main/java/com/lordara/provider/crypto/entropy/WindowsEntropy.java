/*
 * Fills a ByteBuffer with seeding bytes. fillBuffer hashes 100 random bytes. fillBufferMixed
 * hashes a string built from the clock, the JVM's free memory, 100 random bytes and the last 32
 * bytes of three Windows log files. The digest is picked once by the constructor and held in md.
 * When offset is 1, both fill methods fold the hash in the same way, and when any step throws,
 * both fall back to plain random bytes of the full buffer size.
 */
package com.lordara.provider.crypto.entropy;

import com.lordara.cryptox.MessageDigest;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.md.SHA1;
import com.lordara.provider.crypto.md.SHA224;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.md.SHA384;
import com.lordara.provider.crypto.md.SHA512;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class WindowsEntropy{
	
	/**
	 * Held per instance, so each instance keeps the digest chosen when it was built.
	 */
	private transient MessageDigest md;
	
	/**
	 * The name is matched without regard to case, so "sha256" selects SHA256. A name matching none
	 * of the five leaves md null, which sends every fill call into its random-bytes fallback. A
	 * null name throws NullPointerException here.
	 */
	public WindowsEntropy(String hashAlgorithm) {
		
		if(hashAlgorithm.equalsIgnoreCase("SHA1"))
			md = new SHA1();
		if(hashAlgorithm.equalsIgnoreCase("SHA224"))
			md = new SHA224();
		if(hashAlgorithm.equalsIgnoreCase("SHA256"))
			md = new SHA256();
		if(hashAlgorithm.equalsIgnoreCase("SHA384"))
			md = new SHA384();
		if(hashAlgorithm.equalsIgnoreCase("SHA512"))
			md = new SHA512();

	}
	
      /**
       * Returns a buffer of bufferSizeInBits bytes, rewound to position 0. It starts with the
       * digest, and the rest stays zero unless offset is 1. A digest longer than the buffer makes
       * put throw BufferOverflowException, which lands in the fallback.
       */
      final  ByteBuffer fillBuffer(int offset, int bufferSizeInBits, int outLength) {

          ByteBuffer bb = ByteBuffer.allocate(bufferSizeInBits);
          // This is the count of bytes after the first outLength ones: a 32-byte buffer with
          // outLength 20 gives 12.
          int rightLength = bufferSizeInBits - outLength;

          try{
              byte[] data = randomBytes(100);
              byte[] hash = md.digest(data);
              bb.put(hash);
             
              ((Buffer) bb).rewind();
              // With offset 1, each of the first rightLength bytes is XORed with the byte
              // rightLength further on, folding the hash onto itself; the folded bytes follow the
              // hash.
              if (offset == 1) {
                  // The fold reuses the 100-byte data array, so an outLength above 100 throws and
                  // ends in the fallback. Tracing size 32 and outLength 20: bytes 0 to 19 are
                  // read, data[0..11] are XORed with data[12..23], and because get left the
                  // position at 20, the 12 folded bytes land at positions 20 to 31.
                  bb.get(data, 0, outLength);
                  for (int k=0; k<rightLength; k++) {
                      data[k] ^= data[k+rightLength];
                  }
                  bb.put(data, 0, rightLength);
                  ((Buffer) bb).rewind();
              }
              
          }catch (Exception e) {
              // Any failure, including a null md, falls back to raw random bytes of the full
              // buffer size, written over anything put before the failure.
              ((Buffer) bb).clear();
              bb.put(randomBytes(bufferSizeInBits));
              ((Buffer) bb).rewind();
          }
          return bb;
      }	
	
      /**
       * Uses the same buffer layout, fold and fallback as fillBuffer, but hashes a mix of sources.
       * Only their digest, never the raw sources, reaches the buffer.
       */
      final  ByteBuffer fillBufferMixed(int offset, int bufferSizeInBits, int outLength) {
          ByteBuffer bb = ByteBuffer.allocate(bufferSizeInBits);
          int rightLength = bufferSizeInBits - outLength;

          try{
              // This array serves only as scratch space for the fold, and get overwrites its first
              // outLength bytes before they are used.
              byte[] data = randomBytes(100);
              byte[] hash = null;
              
              String mixedData = "null";
              // Each source is turned into a String with ISO-8859-1, one character per byte, before
              // it is concatenated.
              byte[] timedata = Hex.longToByteArray(System.currentTimeMillis());
              mixedData = mixedData.concat(new String(timedata, StandardCharsets.ISO_8859_1)); //Time
             
              long x = Runtime.getRuntime().freeMemory();        
              byte[] freedata = Hex.longToByteArray(x); 
              mixedData = mixedData.concat(new String(freedata, StandardCharsets.ISO_8859_1)); //Memory

              byte[] addata = randomBytes(100);
              mixedData = mixedData.concat(new String(addata, StandardCharsets.ISO_8859_1));  // Random bytes

              // Each log reader yields 32 bytes: the file's tail, or random bytes when the file
              // can't be opened. The input is therefore built even where these files don't exist.
              byte[] update = readWindowsUpdateLog(32);
              mixedData = mixedData.concat(new String(update, StandardCharsets.ISO_8859_1));   // Update

              byte[] cbs = readCbsLog(32);
              mixedData = mixedData.concat(new String(cbs, StandardCharsets.ISO_8859_1)); // CBS LOG
              
              byte[] act = readSetupActLog(32);
              mixedData = mixedData.concat(new String(act, StandardCharsets.ISO_8859_1)); // setup ACT
              
              // ISO-8859-1 turns each character back into its byte, so the raw bytes are hashed on
              // every platform.
              hash = md.digest(mixedData.getBytes(StandardCharsets.ISO_8859_1));  //HASH

              bb.put(hash);
              ((Buffer) bb).rewind();
              
          	byte[] nullHash = new byte[mixedData.getBytes().length];
        	for (int i = 0; i < nullHash.length; i++) {
        		nullHash[i] = (byte) (0x00 & 0xFF);
        	}
        	String testString = new String(nullHash);

        if (offset == 1) {
                  bb.get(data, 0, outLength);
                  for (int k=0; k<rightLength; k++) {
                      data[k] ^= data[k+rightLength];
                  }
                  bb.put(data, 0, rightLength);
                  ((Buffer) bb).rewind();
              }
              
          }catch (Exception e) {
              ((Buffer) bb).clear();
              bb.put(randomBytes(bufferSizeInBits));
              ((Buffer) bb).rewind();
          }
          return bb;
      }	
	/**
	 * Takes SHA1PRNG from the Lordara provider. Any exception while looking it up or generating
	 * bytes, including a missing algorithm or provider, switches to a default SecureRandom.
	 */
	private static byte[] randomBytes(int bufferSize) {

		byte[] data = new byte[bufferSize];
		try {
			(SecureRandom.getInstance("SHA1PRNG", LordaraProvider.NAME))
					.nextBytes(data);
		} catch (NoSuchAlgorithmException e) {
			new SecureRandom().nextBytes(data);
		} catch (Exception e) {
			new SecureRandom().nextBytes(data);
		}
		return data;
	}

	
    /**
     * Skips the file length minus 32 bytes and then reads, so the result is the last 32 bytes of
     * the log. If the file can't be opened, the catch returns 32 random bytes. A short read leaves
     * the rest of the array zero. The stream is closed in finally on both paths.
     */
    private byte[] readWindowsUpdateLog(int size) {

        FileInputStream fis = null;
        byte[] bytes;
        try {
            Random random = new Random();
            File file = new File("C:/Windows/WindowsUpdate.log");
            bytes = new byte[32];
            fis = new FileInputStream("C:/Windows/WindowsUpdate.log");
            fis.skip((int)file.length() - 32);
            fis.read(bytes);
        } catch (Exception e) {
                bytes = randomBytes(32);
        } 
        finally {
             try{ if (fis != null) fis.close();
             }catch(IOException e) { e.printStackTrace(); }
        }
        return bytes;
    }	

    /**
     * Does the same tail read, on the CBS log. The close in finally repeats the one in try, and a
     * second close on a FileInputStream has no effect.
     */
    private byte[] readCbsLog(int size) {

        FileInputStream fis = null;
        byte[] bytes;
        try {
            Random random = new Random();
            File file = new File("C:/Windows/Logs/CBS/CBS.log");
            bytes = new byte[32];
            fis = new FileInputStream("C:/Windows/Logs/CBS/CBS.log");
            fis.skip((int)file.length() - 32);
            fis.read(bytes);
            fis.close();
        }catch (Exception e) {
                bytes = randomBytes(32);
        }
        finally {
             try {  if (fis != null) fis.close();
             } catch (IOException e) { e.printStackTrace(); }
        }
        return bytes;
    }	
    
    /**
     * Does the same tail read, on the DPX setup log.
     */
    private byte[] readSetupActLog(int size) {
        
        FileInputStream fis = null;
        byte[] bytes;
        try {
            Random random = new Random();
            File file = new File("C:/Windows/Logs/DPX/setupact.log");
            bytes = new byte[32]; 
            fis = new FileInputStream("C:/Windows/Logs/DPX/setupact.log");
            fis.skip((int)file.length() - 32);
            fis.read(bytes);
        }catch (Exception e) {
                bytes = randomBytes(32);
        }
        finally {
             try { if (fis != null) fis.close();
             } catch (IOException e) { e.printStackTrace(); }
        }
        return bytes;
    }   
    
}
