/*
 * Collects entropy bytes: a digest chosen by name hashes /dev/random output, alone or joined with
 * process, memory, system property, clock and syslog data, into a ByteBuffer of the requested
 * size. Both buffer builders share one pattern: read device bytes, hash, optionally fold extra
 * bytes past the hash, and on any exception refill the buffer with raw device bytes. The static
 * readers replace their bytes with SecureRandom output when a file cannot be opened or read.
 * getParentPid and getCpuLoadBytes run shell commands and parse their text. main calls each source
 * once in turn, reading the clock around each call.
 */
package com.lordara.provider.crypto.entropy;

import com.lordara.cryptox.MessageDigest;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.md.SHA1;
import com.lordara.provider.crypto.md.SHA224;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.md.SHA384;
import com.lordara.provider.crypto.md.SHA512;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.StringTokenizer;

/**
 * 엔트로피 발생 클래스
 *
 */
public class HpEntropy {

	/**
	 * Held by each instance, so every HpEntropy keeps the algorithm it was constructed with. A
	 * name matching none of the branches leaves the digest null.
	 */
	private transient MessageDigest digest;
	/**
	 * Used by getCpuLoadBytes: top in batch mode, two iterations 0.2 seconds apart, so the output
	 * is plain text that can be read line by line.
	 */
	private static String topCommand = "top -n 2 -b -d 0.2";

	/**
	 * The names are compared case-insensitively, so "sha256" selects SHA256; a null name throws
	 * NullPointerException at the first equalsIgnoreCase.
	 */
	public HpEntropy(String digestAlgo) {
		if (digestAlgo.equalsIgnoreCase("SHA1"))
			this.digest = new SHA1();
		if (digestAlgo.equalsIgnoreCase("SHA224"))
			this.digest = new SHA224();
		if (digestAlgo.equalsIgnoreCase("SHA256"))
			this.digest = new SHA256();
		if (digestAlgo.equalsIgnoreCase("SHA384"))
			this.digest = new SHA384();
		if (digestAlgo.equalsIgnoreCase("SHA512"))
			this.digest = new SHA512();

	}

	/**
	 * Hashes 100 bytes from readDevRandom into a buffer of initsize bytes. With mixMode 1, bytes
	 * digSize to initsize-1 are the folded head of the array. Array bounds need initsize <= 100
	 * and 2*diff <= 100. Example: initsize 48, digSize 32 gives diff 16, so random[0..15] is XORed
	 * with random[16..31], and the folded random[0..15] fills buffer positions 32..47.
	 */
	final ByteBuffer mixBuffer(int mixMode, int initsize, int digSize) {

		// If initsize is smaller than the hash, put(hash) below throws BufferOverflowException,
		// and the catch turns the result into raw device bytes.
		int diff = initsize - digSize;
		ByteBuffer integerBuf = ByteBuffer.allocate(initsize);

		try {
			byte random[] = readDevRandom(100);

			// A null digest throws NullPointerException here, which the catch below also handles
			// by filling the buffer from readDevRandom.
			byte[] hash = digest.digest(random);
			// Unless mixMode is 1, positions past the hash stay zero; e.g. mode 0, initsize 48 and
			// a 32-byte SHA-256 hash leave bytes 32..47 zero.
			integerBuf.put(hash);
			((Buffer) integerBuf).rewind();

			// After the rewind, the get reads hash bytes 0..digSize-1 over the start of random and
			// leaves the position at digSize. The put then writes the diff folded bytes, so the
			// buffer ends up exactly full.
			if (mixMode == 1) {
				integerBuf.get(random, 0, digSize);

				for (int z = 0; z < diff; z++) {
					random[z] = (byte) (random[z] ^ random[diff + z]);
				}

				integerBuf.put(random, 0, diff);
			}
		} catch (Exception e) { // fall back to /dev/random
			((Buffer) integerBuf).clear();
			// clear() moved the position back to 0, so these initsize bytes fill the buffer
			// exactly, whatever was written before the failure.
			integerBuf.put(readDevRandom(initsize));
		}

		((Buffer) integerBuf).rewind();
		// The rewind leaves position 0 and limit initsize, so the caller reads every byte from the
		// start.
		return integerBuf;
	}

	/**
	 * Same layout as mixBuffer. The digest input is the parent pid, free memory, system
	 * properties, the current time, a syslog sample and 100 device bytes, joined as Strings in
	 * ISO-8859-1.
	 */
	final ByteBuffer buildEntropyBuffer(int mixMode, int initsize, int digSize) {
		int diff = initsize - digSize;
		ByteBuffer integerBuf = ByteBuffer.allocate(initsize);

		try {
			byte random[] = readDevRandom(100);

			// Returns 0 if the command fails, otherwise the parsed pid or a random positive int.
			int parentId = this.getParentPid();

			// A new ByteBuffer is big-endian, so putInt already writes the most significant byte
			// first (pid 1234 gives 00 00 04 D2); the order call afterwards does not change bytes
			// already written.
			ByteBuffer integerBuf2 = ByteBuffer.allocate(4);
			integerBuf2.putInt(parentId);
			integerBuf2.order(ByteOrder.BIG_ENDIAN);
			byte parentarr[] = integerBuf2.array();

			// ISO-8859-1 maps each byte 0..255 to one char and back, so the getBytes("ISO-8859-1")
			// below recovers exactly the concatenated source bytes.
			String srcdata = new String(parentarr, "ISO-8859-1");
			srcdata = srcdata.concat(new String(Hex.longToByteArray(Runtime.getRuntime().freeMemory()), "ISO-8859-1"));
			srcdata = srcdata + new String(getSystemPropertiesBytes(), "ISO-8859-1");
			srcdata = srcdata + new String(Hex.longToByteArray(System.currentTimeMillis()), "ISO-8859-1");
			// A syslog of 100 bytes or fewer makes readSyslogSample throw, which lands in this
			// method's catch and its device-byte fallback.
			srcdata = srcdata + new String(readSyslogSample(100), "ISO-8859-1");
			srcdata = srcdata + new String(readDevRandom(100), "ISO-8859-1");

			byte[] hash = digest.digest(srcdata.getBytes("ISO-8859-1"));
			integerBuf.put(hash);
			((Buffer) integerBuf).rewind();

			int dataLength = srcdata.getBytes().length;

			byte simpleByte[] = new byte[dataLength];

			for (int i = 0; i < dataLength; i++) {
				simpleByte[i] = 0;
			}

			String ww = new String(simpleByte);

			// As in mixBuffer, the fold reuses the 100-byte random array from the start of the
			// method as scratch, overwriting its head with hash bytes.
			if (mixMode == 1) {
				integerBuf.get(random, 0, digSize);

				for (int z = 0; z < diff; z++) {
					random[z] = (byte) (random[z] ^ random[diff + z]);
				}

				integerBuf.put(random, 0, diff);
			}
		} catch (Exception e) { // fall back to /dev/random
			((Buffer) integerBuf).clear();
			integerBuf.put(readDevRandom(initsize));
		}

		((Buffer) integerBuf).rewind();
		return integerBuf;
	}

	/**
	 * Each read continues where the previous one stopped, and the loop repeats until b is full
	 * or the end of the stream is reached. If the device
	 * cannot be opened or read, b is filled from SecureRandom instead.
	 */
	private static byte[] readDevRandom(int size)

	{
		byte b[] = new byte[size];
		FileInputStream fin = null;

		try {
			fin = new FileInputStream("/dev/random");
			int read = 0;
			int off = 0;
			// If read returns -1 before b is full, the loop stops and the unread tail of b stays
			// zero.
			do {
				read = fin.read(b, off, b.length - off);
				if (read > 0)
					off += read;
			}
			while (read != -1 && off < b.length);
		} catch (FileNotFoundException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);
		} catch (IOException e) {
			// An IOException after a partial read discards it: nextBytes overwrites all of b.
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);
		}
		finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return b;
	}

	/**
	 * The sample is always samplingSize, 100 bytes, whatever size is passed.
	 */
	private static byte[] readSyslogSample(int size) {
		File f = new File("/var/adm/syslog/syslog.log");
		int samplingSize = 100;
		byte b[] = new byte[samplingSize];
		FileInputStream fin = null;

		try {
			fin = new FileInputStream("/var/adm/syslog/syslog.log");

			// Skips a random offset in [0, length-100) so the sample comes from a random spot; a
			// 10,000-byte log gives offsets 0..9899. A missing file throws at the open above,
			// before File.length() would return 0. A log of 100 bytes or fewer gives a bound of
			// zero or less, so nextInt throws IllegalArgumentException, which reaches the caller
			// uncaught.
			fin.skip(new SecureRandom().nextInt((int) f.length() - samplingSize));
			// One read may return fewer than 100 bytes; any unfilled bytes stay zero.
			fin.read(b);

		} catch (FileNotFoundException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);
		} catch (IOException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);

		}
		finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return b;
	}

	/**
	 * Same sampling as readSyslogSample, applied to the mail log, with the same 100-byte size and
	 * SecureRandom fallback.
	 */
	private static byte[] readMailLogSample(int size) throws IOException, FileNotFoundException {
		File f = new File("/var/adm/syslog/mail.log");
		int samplingSize = 100;
		byte b[] = new byte[samplingSize];
		FileInputStream fin = null;

		try {
			fin = new FileInputStream("/var/adm/syslog/mail.log");

			fin.skip(new SecureRandom().nextInt((int) f.length() - samplingSize));
			fin.read(b);

		} catch (FileNotFoundException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);
		} catch (IOException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);

		}
		finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return b;
	}

	/**
	 * Same sampling as readSyslogSample, over the pty daemon log.
	 */
	private static byte[] readPtyLogSample(int size) throws IOException, FileNotFoundException {
		File f = new File("/var/adm/ptydaemonlog");
		int samplingSize = 100;
		byte b[] = new byte[samplingSize];
		FileInputStream fin = null;

		try {
			fin = new FileInputStream("/var/adm/ptydaemonlog");
			fin.skip(new SecureRandom().nextInt((int) f.length() - samplingSize));
			fin.read(b);
			fin.close();
		} catch (FileNotFoundException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);
		} catch (IOException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);

		}
		finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return b;
	}

	/**
	 * Same sampling as readSyslogSample, over /etc/diskinfo.
	 */
	private static byte[] readDiskInfoSample(int size) {
		File f = new File("/etc/diskinfo");
		int samplingSize = 100;
		byte b[] = new byte[samplingSize];
		FileInputStream fin = null;

		try {
			fin = new FileInputStream("/etc/diskinfo");
			fin.skip(new SecureRandom().nextInt((int) f.length() - samplingSize));
			fin.read(b);
			fin.close();
		} catch (FileNotFoundException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);
		} catch (IOException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);

		}
		finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return b;
	}

	/**
	 * Same sampling as readSyslogSample, over /etc/shutdownlog.
	 */
	private static byte[] readShutdownLogSample(int size) throws IOException, FileNotFoundException {

		File f = new File("/etc/shutdownlog");
		int samplingSize = 100;
		byte b[] = new byte[samplingSize];
		FileInputStream fin = null;

		try {
			fin = new FileInputStream("/etc/shutdownlog");
			fin.skip(new SecureRandom().nextInt((int) f.length() - samplingSize));
			fin.read(b);
		} catch (FileNotFoundException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);
		} catch (IOException e) {
			SecureRandom sr = new SecureRandom();
			sr.nextBytes(b);

		}
		finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return b;
	}

	private static int getParentPid() {

		// the shell reports the unknown command "@<ppid>@" on stderr
		String cmd = "/bin/sh -c @$PPID@";
		String word;
		InputStream in = null;
		BufferedReader reader = null;
		String pinStr;
		SecureRandom sr = new SecureRandom();
		// Clearing the sign bit keeps the default positive: a raw -5 becomes 2147483643.
		final int retNotValue = sr.nextInt() & 0x7fffffff;
		int retPinValue = retNotValue;

		try {

			in = Runtime.getRuntime().exec(cmd).getErrorStream();
			reader = new BufferedReader(new InputStreamReader(in));
			// If the shell writes nothing to stderr, readLine returns null, the tokenizer throws
			// NullPointerException, and the method returns 0.
			pinStr = reader.readLine();

			// For a line such as "sh: 1: @4321@: not found", the tokens are "sh: 1: ", "4321" and
			// ": not found", so the second token is the pid; a line without two tokens or with a
			// non-numeric one throws and yields 0.
			StringTokenizer st = new StringTokenizer(pinStr, "@");

			if (st.hasMoreTokens()) {
				word = st.nextToken();
				pinStr = st.nextToken();
				int retVal = Integer.parseInt(pinStr);

				if (retVal > 0)
					retPinValue = retVal;

			}
		} catch (Exception e) {
			// Any failure gives 0, while a parsed value that is not positive keeps the random
			// default; the finally block still closes the streams.
			return 0;
		}
		finally {
			if (in != null && reader != null) {
				try {
					in.close();
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return retPinValue;

	}

	private static byte[] getSystemPropertiesBytes() {

		// A missing property makes new String(null) throw NullPointerException; the bytes use the
		// platform default charset.
		return (new String(System.getProperty("user.name")) + new String(System.getProperty("user.dir"))
				+ new String(System.getProperty("user.home")) + new String(System.getProperty("java.library.path"))
				+ new String(System.getProperty("os.arch")) + new String(System.getProperty("java.vm.specification.version"))
				+ new String(System.getProperty("java.vm.name"))).getBytes();

	}

	private static byte[] getCpuLoadBytes() {
		InputStream in = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		double load = -1.0;
		try {

			in = Runtime.getRuntime().exec(topCommand).getInputStream();

			isr = new InputStreamReader(in);
			br = new BufferedReader(isr);

			String[] temp2 = null;
			int i = 0;
			// skip the output up to the third empty line, then two more lines
			while (i < 3) {
				// If top's output ends first, readLine returns null and the resulting exception
				// leaves load at -1.0.
				if (br.readLine().length() <= 0) {
					i++;
				}
			}

			br.readLine();
			br.readLine();
			// Takes the text before the first %, then its last space-separated token; a line like
			// "Cpu(s):  7.3%us" gives "7.3".
			temp2 = br.readLine().split("%");
			temp2 = temp2[0].split(" ");
			load = Double.parseDouble(temp2[temp2.length - 1]);

		} catch (Exception e) {
			System.out.println("Command failed!");
		}
		finally {
			if (in != null && isr != null && br != null) {
				try {
					in.close();
					isr.close();
					br.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}

		// The cast truncates, so a load of 7.3 yields 7 and the failure value -1.0 yields -1.
		return Hex.longToByteArray((long) load);

	}

	public static void main(String args[]) throws IOException {

		HpEntropy hpEntropy = new HpEntropy("SHA256");

		long time38s = System.currentTimeMillis();
		byte[] findOutput = new byte[100];
		String[] findCmd = { "bash", "-c", "ps -ef|grep find" };
		// A single read takes at most 100 bytes of the ps output.
		Runtime.getRuntime().exec(findCmd).getInputStream().read(findOutput);
		long time38e = System.currentTimeMillis();

		long time46s = System.currentTimeMillis();
		int parentId = hpEntropy.getParentPid();
		long time46e = System.currentTimeMillis();

		long time49s = System.currentTimeMillis();
		byte[] freeMemory = Hex.longToByteArray(Runtime.getRuntime().freeMemory());
		long time49e = System.currentTimeMillis();

		long time50s = System.currentTimeMillis();
		byte[] systemProperties = hpEntropy.getSystemPropertiesBytes();
		long time50e = System.currentTimeMillis();

		long time51s = System.currentTimeMillis();
		byte[] currentTime = Hex.longToByteArray(System.currentTimeMillis());
		long time51e = System.currentTimeMillis();

		long th1a = System.currentTimeMillis();
		String cmd = "netstat -n";
		Process process = null;
		InputStream inputStream = null;
		InputStream errorStream = null;
		String output = "";

		process = Runtime.getRuntime().exec("bash -c " + cmd);

		inputStream = process.getInputStream();
		errorStream = process.getErrorStream();
		int c;
		// Standard output is read to its end before standard error is drained.
		while ((c = inputStream.read()) != -1) {
			output += new Character((char) c).toString();
		}
		while ((c = errorStream.read()) != -1) {
			inputStream.close();
		}
		errorStream.close();

		BufferedReader reader = new BufferedReader(new StringReader(output));
		String line = null;
		while ((line = reader.readLine()) != null) {

			// For lines starting "Physical Address", takes the text after the first colon.
			if (line.trim().startsWith("Physical Address")) {
				int idx = line.indexOf(":");
				String macAddress = line.substring(idx + 1, line.length()).trim();
			}
		}
		long th = System.currentTimeMillis();

		long time61s = System.currentTimeMillis();
		byte[] cpuLoad = hpEntropy.getCpuLoadBytes();
		long time61e = System.currentTimeMillis();

		long time39s = System.currentTimeMillis();
		byte random[] = hpEntropy.readDevRandom(100);
		long time39e = System.currentTimeMillis();

		long time40s = System.currentTimeMillis();
		byte syslogRandom[] = hpEntropy.readSyslogSample(100);
		long time40e = System.currentTimeMillis();

		long time41s = System.currentTimeMillis();
		// readMailLogSample declares IOException, which main passes on through its own throws
		// clause.
		byte mailLogRandom[] = hpEntropy.readMailLogSample(100);
		long time41e = System.currentTimeMillis();

		long time42s = System.currentTimeMillis();
		byte ptyLogRandom[] = hpEntropy.readPtyLogSample(100);
		long time42e = System.currentTimeMillis();

		long time43s = System.currentTimeMillis();
		byte diskInfoRandom[] = hpEntropy.readDiskInfoSample(100);
		long time43e = System.currentTimeMillis();

		long time44s = System.currentTimeMillis();
		byte shutdownLogRandom[] = hpEntropy.readShutdownLogSample(100);
		long time44e = System.currentTimeMillis();
	}

}
