/*
 * Builds entropy buffers by hashing bytes from /dev/urandom, using the digest picked at
 * construction; one variant also hashes process and system details. Both generators write the
 * digest at the start of a buffer of the requested size. In mode 1 they then append bytes folded
 * by XOR, and on any exception they refill the cleared buffer from urandom. readUrandomBytes
 * supplies the urandom bytes and getParentProcessId the 4-byte process id. EntropyB makes one
 * instance per request and calls one generator on it.
 */
package com.lordara.provider.crypto.entropy;

import com.lordara.cryptox.MessageDigest;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.md.SHA1;
import com.lordara.provider.crypto.md.SHA224;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.md.SHA384;
import com.lordara.provider.crypto.md.SHA512;
import com.lordara.provider.crypto.random.HashDRBG;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.StringTokenizer;

public class AixEntropy {
	/**
	 * Held per instance; an algorithm name that matches none of the branches leaves the digest
	 * null.
	 */
	private transient MessageDigest messageDigest = null;

	/**
	 * Names match ignoring case but only without a hyphen. So "SHA-256", which EntropyB also
	 * accepts, leaves the digest null; the digest call then throws, and both generators fall back
	 * to raw urandom bytes.
	 */
	public AixEntropy(String algorithm) {
		if (algorithm.equalsIgnoreCase("SHA1")) {
			messageDigest = new SHA1();
		}

		if (algorithm.equalsIgnoreCase("SHA224")) {
			messageDigest = new SHA224();
		}

		if (algorithm.equalsIgnoreCase("SHA256")) {
			messageDigest = new SHA256();
		}

		if (algorithm.equalsIgnoreCase("SHA384")) {
			messageDigest = new SHA384();
		}

		if (algorithm.equalsIgnoreCase("SHA512")) {
			messageDigest = new SHA512();
		}
	}

	/**
	 * Returns a rewound buffer of capacity size, where entropySize is the expected digest length
	 * and rest = size - entropySize. A digest longer than size overflows the buffer and triggers
	 * the fallback.
	 */
	final synchronized ByteBuffer generateEntropy(int mode, int size, int entropySize) {
		ByteBuffer buf = ByteBuffer.allocate(size);
        int rest = 0;
        rest = size - entropySize;
		try {
			byte[] entropy = readUrandomBytes(100);
			buf.put(messageDigest.digest(entropy));
			buf.rewind();

			if (mode == 1) {
				/***********************************************************
				 * 
				 * 
				 * Before : ++++++++++++---------- After : (ABCD) ^
				 * ((ABCD)^(----------)) = (----------) Final : (----------)
				 * + (----------)
				 * 
				 ***********************************************************/
				int sizePsudoEntropyByteArray = entropySize; // 20, 28, 32, 48, 64
				// Example for SHA256 and size 48: entropySize is 32 and rest is 16. The 32 digest
				// bytes overwrite the start of the urandom array, then byte k is XORed with byte k
				// + 16 for k from 0 to 15, and those 16 bytes fill positions 32 to 47. An index
				// past the 100-byte array throws and leads to the fallback.
				buf.get(entropy, 0, sizePsudoEntropyByteArray);
				for (int k = 0; k < rest; k++) {
					entropy[k] ^= entropy[k + rest];
				}
				// Writes the rest folded bytes from array offset 0 at buffer position entropySize,
				// after the digest bytes.
				buf.put(entropy, 0, rest);
			}
		} catch (Exception e) {
			// The buffer may already hold a partial digest, so it is cleared before the
			// fallback bytes are written.
			buf.clear();
			buf.put(readUrandomBytes(size));
		}
		// Rewound so the caller's put copies from byte 0.
		buf.rewind();
		return buf;
	}

	/**
	 * Same layout, mode 1 folding and fallback as generateEntropy. Here the hashed input joins, in
	 * order, the 4-byte process id, the free heap size, seven system properties, the current time
	 * and 100 fresh urandom bytes; the first urandom array serves only for the folding.
	 */
	final synchronized ByteBuffer generateEntropyWithSystemInfo(int mode, int size,
			int entropySize) {
		ByteBuffer buf = ByteBuffer.allocate(size);
        int rest = 0;
        rest = size - entropySize;
        byte[] entropy = null;
        byte[] makeTimeStampToArray;
        byte[] makeSystemInfoToArray;
        byte[] urandombytes;
        byte[] ppid;
        byte[] addiffo;  
		try {
			
			//urandom bytes used for the mode 1 mixing
			entropy = readUrandomBytes(100);
			
			//PPid of a Process
			ByteBuffer ppidBuffer = ByteBuffer.allocate(4);
			ppidBuffer.putInt(getParentProcessId());
			ppidBuffer.order(ByteOrder.BIG_ENDIAN);
			ppid = ppidBuffer.array();
			String t2 = new String(ppid, StandardCharsets.ISO_8859_1);
			
			//Free Memory size of a Process
			addiffo = Hex.longToByteArray(Runtime.getRuntime().freeMemory());
			String f1 = new String(addiffo, StandardCharsets.ISO_8859_1);
			String f2 = t2.concat(f1);
			
			// A missing property makes prop null and the new String call throws, which sends this
			// method to the urandom fallback.
			String prop = System.getProperty("user.name");
			String userName =  new String(prop);
			prop = System.getProperty("user.dir");
			String userDir = new String(prop);
			prop = System.getProperty("user.home");
			String userHome = new String(prop);
			prop = System.getProperty("java.library.path");
			String libraryPath = new String(prop);
			prop = System.getProperty("os.arch");
			String osArch = new String(prop);
			prop = System.getProperty("java.vm.specification.version");
			String vmSpecVersion = new String(prop);
			prop = System.getProperty("java.vm.name");
			String vmName = new String(prop);
			
			StringBuffer mixSystemInfo = new StringBuffer();
			mixSystemInfo.append(userName);
			mixSystemInfo.append(userDir);
			mixSystemInfo.append(userHome);
			mixSystemInfo.append(libraryPath);
			mixSystemInfo.append(osArch);
			mixSystemInfo.append(vmSpecVersion);
			mixSystemInfo.append(vmName);
			
			// getBytes() uses the platform default charset, so non-ASCII property values encode
			// differently under other defaults.
			byte[] write = (mixSystemInfo.toString()).getBytes();
			String systemInfo = new String(write, StandardCharsets.ISO_8859_1);
			
			String f3 = f2.concat(systemInfo);
			
			//Current Time To Millis;
			makeTimeStampToArray = Hex.longToByteArray(System.currentTimeMillis());
			String f4 = new String(makeTimeStampToArray, StandardCharsets.ISO_8859_1);

			String f5 = f3.concat(f4);
			
			//urandom
			urandombytes = readUrandomBytes(100);
			String f6 = new String(urandombytes, StandardCharsets.ISO_8859_1);
			
			String concateAll = f5.concat(f6);
			// The raw bytes pass through ISO-8859-1, which maps each byte to one character and
			// back, so the hash input keeps them unchanged.
			buf.put(messageDigest.digest(concateAll.getBytes(StandardCharsets.ISO_8859_1)));
			buf.rewind();
			
			makeSystemInfoToArray = new byte[concateAll.getBytes().length];
			for (int i = 0; i < concateAll.getBytes().length; i++) {
				makeSystemInfoToArray[i] = 0x00;
			}
			
			String toString = new String(makeSystemInfoToArray);

			if (mode == 1) {
				/***********************************************************
				 * 
				 * 
				 * Before : ++++++++++++---------- After : (ABCD) ^
				 * ((ABCD)^(----------)) = (----------) Final : (----------) +
				 * (----------)
				 * 
				 ***********************************************************/
				int sizePsudoEntropyByteArray = entropySize; // 20, 28, 32, 48, 64
				// Example for SHA1 and size 30: rest is 10. The digest bytes go to positions 0 to
				// 19 of the array, bytes 0 to 9 are XORed with bytes 10 to 19, and the result is
				// written at buffer positions 20 to 29.
				buf.get(entropy, 0, sizePsudoEntropyByteArray);
				for (int k = 0; k < rest; k++) {
					entropy[k] ^= entropy[k + rest];
				}
				buf.put(entropy, 0, rest);
			}

		} catch (Exception e) {
			buf.clear();
			buf.put(readUrandomBytes(size));
		}
		buf.rewind();
		return buf;
	}

	/**
	 * Returns an array of numBytes; if the stream ends early, the unread tail stays zero. A
	 * failure to open or read switches to a HashDRBG over SHA224, and a failure there becomes a
	 * RuntimeException.
	 */
	private static byte[] readUrandomBytes(int numBytes) {
		FileInputStream urandom = null;
		byte[] result = null;
		try {
			urandom = new FileInputStream("/dev/urandom");
			result = new byte[numBytes];
			int nRead;
			int filled = 0;
			// reads go on from where the previous one stopped until the array is full, stop on EOF
			do {
				nRead = urandom.read(result, filled, numBytes - filled);
				if (nRead > 0) filled += nRead;
			} while (nRead != -1 && filled < numBytes);
		} catch (FileNotFoundException e) {
			try {
				HashDRBG drbg = new HashDRBG("SHA224");
				drbg.nextBytes(result);
			} catch (Exception ex) {
				throw new RuntimeException("can not used SystemRandom for Entropy");
			}
		} catch (IOException e) {
			try {
				HashDRBG drbg = new HashDRBG("SHA224");
				drbg.nextBytes(result);
			} catch (Exception ex) {
				throw new RuntimeException("can not used SystemRandom for Entropy");
			}
		} finally {
			if (urandom != null) 
				try {urandom.close();} catch(IOException e) {e.printStackTrace();}
		}
		return result;
	}

	private static int getParentProcessId() {
		SecureRandom prng = new SecureRandom();
		int toFailRandomProcessId = prng.nextInt() & 0x7fffffff; // always
																	// positive
		try {
			Runtime runtime = Runtime.getRuntime();

			String[] command = new String[3];
			command[0] = "/bin/sh";
			command[1] = "-c";
			command[2] = "@$PPID@";

			Process process = runtime.exec(command);

			InputStream inputStream = process.getErrorStream();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));

			String value = bufferedReader.readLine();

			StringTokenizer stringTokenizer = new StringTokenizer(value, "@");
			if (stringTokenizer.hasMoreTokens()) {
				stringTokenizer.nextToken();
				int readProcessId = Integer.parseInt(stringTokenizer.nextToken());

				if (readProcessId > 0) {
					toFailRandomProcessId = readProcessId;
				}
			}
		} catch (Exception exception) {
			toFailRandomProcessId = 0;
		}
		return toFailRandomProcessId;
	}

	/**
	 * Starts ten TR threads, then calls run on the last one in the calling thread; TR.run never
	 * ends, so neither does test.
	 */
	public void test() {
		Thread thread = null;
		for (int i = 0; i < 10; i++) {
			thread = new Thread(new TR(i));
			System.out.println("MyThread-" + (i + 1000));
			thread.start();
		}
		if (thread != null)
			thread.run();
	}

	public class TR implements Runnable {
		private AixEntropy owner;
		private int index;

		TR(int index) {
			this.owner = AixEntropy.this;
			this.index = index;
		}

		/**
		 * Sleeps 10 seconds per pass without end; an interruption is only printed.
		 */
		public void run() {
			while (true) {
				try {
					Thread.sleep(10000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
