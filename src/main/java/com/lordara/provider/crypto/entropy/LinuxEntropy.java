/*
 * Produces a len1-byte ByteBuffer of seed material by hashing input with the SHA digest picked in
 * the constructor. fillEntropy hashes 100 bytes from /dev/urandom. fillSeededEntropy hashes one
 * string joined from the parent pid, free memory, system properties, the clock, a /proc stat line
 * and more device bytes. When len is 1, both then overwrite the buffer from position len2 with
 * folded bytes from a separate 100-byte device read. Any exception, including one from a null
 * digest after an unrecognised name, makes the method refill the buffer directly from
 * readRandomBytes.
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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;
import java.util.StringTokenizer;

public class LinuxEntropy {
	/**
	 * Held per instance, so each instance keeps the digest set by its own constructor.
	 */
	private transient MessageDigest digest;

	/**
	 * Matching ignores case. A name that matches none of the five leaves the digest null.
	 */
	public LinuxEntropy(String digestAlg) {
		if(digestAlg.equalsIgnoreCase("SHA1")){
			this.digest = new SHA1();
		}
		if(digestAlg.equalsIgnoreCase("SHA224")){
			this.digest = new SHA224();
		}
		if(digestAlg.equalsIgnoreCase("SHA256")){
			this.digest = new SHA256();
		}
		if(digestAlg.equalsIgnoreCase("SHA384")){
			this.digest = new SHA384();
		}
		if(digestAlg.equalsIgnoreCase("SHA512")){
			this.digest = new SHA512();
		}
	}
	
	//Environment specific code
	final ByteBuffer fillEntropy(int len, int len1, int len2) {
        // If the digest is longer than len1, the put below throws BufferOverflowException and the
        // catch branch fills the buffer from the device instead. A shorter digest leaves zero
        // bytes at the end.
        final ByteBuffer buffer = ByteBuffer.allocate(len1);
 
        byte[] entropy;
        try {
                entropy = readRandomBytes(100);
                buffer.put(digest.digest(entropy));
                // Rewinding sets the position to 0 while the limit stays len1, so the get below
                // reads the digest from its first byte.
                buffer.rewind();
                // With len == 1, the first len2 digest bytes are copied into the 100-byte array.
                // The array's first len1-len2 bytes are XORed with the bytes starting at index
                // len1-len2. Then the len1-len2 folded bytes from index 0 are written at position
                // len2.
                // Example: len1=32, len2=20 XORs indices 0..11 with 12..23 and writes indices
                // 0..11 at position 20.
                if (len == 1) {
                        buffer.get(entropy, 0, len2);
                        for (int i = 0; i < len1 - len2; i++) {
                                entropy[i] ^= entropy[i + len1 - len2];
                        }
                        buffer.put(entropy, 0, len1 - len2);
                }
       
        } catch (Exception e) {
                // clear sets position 0 and limit len1, so readRandomBytes(len1) fills the buffer
                // exactly and discards whatever the try block wrote.
                buffer.clear();
                buffer.put(readRandomBytes(len1));
        }
        buffer.rewind();
        return buffer;
	}

	final ByteBuffer fillSeededEntropy(int len, int len1, int len2) {
        final ByteBuffer buffer = ByteBuffer.allocate(len1);
        try {
            byte[] entropySeed = readRandomBytes(100);

            // getParentPid returns a random non-negative int when no pid is parsed, and 0 when the
            // shell call fails.
            int pid = getParentPid();
            ByteBuffer bbuf = ByteBuffer.allocate(4);
            bbuf.putInt(pid);
            // The order is set after putInt, so the int was already written in the default
            // big-endian order: pid 258 gives bytes 00 00 01 02.
            bbuf.order(ByteOrder.BIG_ENDIAN);
            byte[] buf = bbuf.array();
            String seed = new String(buf, StandardCharsets.ISO_8859_1);
            seed += new String(Hex.longToByteArray(Runtime.getRuntime().freeMemory()), StandardCharsets.ISO_8859_1);

            seed += new String(getSystemInfo(), StandardCharsets.ISO_8859_1);
            seed += new String(Hex.longToByteArray(System.currentTimeMillis()), StandardCharsets.ISO_8859_1);

            // readProcStat yields the last line of the parent's /proc stat file, or 100 device
            // bytes if the file cannot be read. An empty file gives null, which throws here and
            // takes the catch branch.
            seed += new String (readProcStat(), StandardCharsets.ISO_8859_1);
            seed += new String(readRandomBytes(100), StandardCharsets.ISO_8859_1);
        	
    		buffer.put(digest.digest(seed.getBytes(StandardCharsets.ISO_8859_1)));
    		buffer.rewind();
    		
    		int seedSize = seed.getBytes().length;
    		byte[] temp = new byte[seedSize];
    		for(int i = 0; i < seedSize; i++){
    			temp[i] = 0;
    		}
    		seed = new String(temp);
    		
            if(len == 1){
                buffer.get (entropySeed, 0, len2);
                for (int i = 0; i < len1 - len2; i++) 
                    entropySeed[i] ^= entropySeed[i + len1 - len2];

                buffer.put(entropySeed, 0, len1 - len2);
            }
        } catch (Exception e) {
                buffer.clear();
                buffer.put(readRandomBytes(len1));
        }
        buffer.rewind();
        return buffer;
    }
	
	/**
	 * Reads repeat until n bytes are filled or the end of the stream is reached. If the device
	 * cannot be opened or read, SecureRandom fills the array.
	 */
	private static byte[] readRandomBytes(int n) {
		byte[] byteBuffer = new byte[ n ];
        FileInputStream fis = null;
        int readSize = 0;
        int filled = 0;
        try {
            fis = new FileInputStream( "/dev/urandom" );
            // read can return fewer bytes than asked, so each count advances the offset. A -1
            // stops the loop and leaves the unread tail zero.
            do{	readSize = fis.read( byteBuffer, filled, n - filled );
            	if (readSize > 0) filled += readSize;
            }while((readSize != -1) && (filled < n));
            fis.close();
        } catch(FileNotFoundException e1) {
        	// SecureRandom overwrites the whole array, including any bytes read before the
        	// failure.
        	new SecureRandom().nextBytes(byteBuffer);
		} catch (IOException e2) {
			new SecureRandom().nextBytes(byteBuffer);
		}
		finally{
			try {if(fis != null){ fis.close();}}
			catch (IOException e){e.printStackTrace();}
		}
        return byteBuffer;
	}
	
	/**
	 * Runs /bin/sh with the argument @$PPID@, splits the first line of its error output on '@',
	 * skips the first token and parses the second, so a line a@1234@b gives 1234. A value of 0 or
	 * less keeps the random fallback. A null line, a missing or non-numeric token, or any other
	 * exception returns 0.
	 */
	private static int getParentPid()
	{
	    // Masking with 0x7FFFFFFF clears the sign bit, so the fallback is never negative.
	    int ppid = new Random().nextInt() & 0x7FFFFFFF;
	    try
	    {
	        InputStream in = Runtime.getRuntime().exec("/bin/sh -c @$PPID@").getErrorStream();
	        BufferedReader pin = new BufferedReader(new InputStreamReader(in));
	        String line = pin.readLine();
	        StringTokenizer st = new StringTokenizer(line, "@");
	        if (st.hasMoreTokens())
	        {
	            st.nextToken();
	            int v = Integer.parseInt(st.nextToken());
	            if (v > 0) ppid = v;
	        }
	    }
	    catch (Exception e)
	    {
	    	ppid = 0;
	    }
	    return ppid;
	}
	
	/**
	 * Joins seven system properties and returns them as default-charset bytes. A property that is
	 * not set makes new String throw NullPointerException.
	 */
	private static byte[] getSystemInfo()
	{
		String info = new String(System.getProperty("user.name"));
		info += new String(System.getProperty("user.dir"));
		info += new String(System.getProperty("user.home"));
		info += new String(System.getProperty("java.library.path"));
		info += new String(System.getProperty("os.arch"));
		info += new String(System.getProperty("java.vm.specification.version"));
		info += new String(System.getProperty("java.vm.name"));

	    byte[] temp = new byte[10];
	    byte[] info1 = info.getBytes();
		// The copy throws IndexOutOfBoundsException when the joined bytes number fewer than 10.
		System.arraycopy(info1,0,temp,0,10);
		
	    return info1;
	}
	/**
	 * Starts ten threads, each running a TR, then calls run on the last one directly. That loop
	 * never exits, so test does not return.
	 */
	public void test(){
		Thread runner = null;
		
		for(int i=0;i<10;i++){
			runner = new Thread(new TR(i));
			runner.start();
		}
		if(runner != null){runner.run();}
	}
	
	/**
	 * Only the last line read is kept. On any exception, including a missing /proc entry for a
	 * random fallback pid, 100 device bytes are returned instead.
	 */
	private byte[] readProcStat(){
		byte[] result = null;
		FileReader fr = null;
		BufferedReader br = null;
		try{
			int pid = getParentPid();
			String temp = Integer.toString(pid);
			fr = new FileReader("/proc/" + temp + "/stat");
			br = new BufferedReader(fr);
			
			String line;
			while((line = br.readLine()) != null){
				result = line.getBytes();
			}
			br.close();
			fr.close();
		
		}catch(Exception e){
			result = readRandomBytes(100);
		}
		finally{
			if ((br != null) && (fr != null)) {
				try{
					br.close();
					fr.close();
				}
				catch(IOException e){e.printStackTrace();}
			}
		}
		return result;
	}
	
	 /**
	  * Gathers each seed source once, separately, without hashing or combining them. Only one read
	  * of the ps pipeline output, at most 100 bytes, is taken.
	  */
	 public static void main(String[] args) throws IOException {
		LinuxEntropy le = new LinuxEntropy("SHA256");
			byte[] buf = new byte[100];

			String [] cmd = {"bash", "-c", "ps -ef|grep find"};
		
			Process p = Runtime.getRuntime().exec(cmd); 
			InputStream is = p.getInputStream();
			//trace of process that created by a process
			is.read(buf);	
			//pid of parent process
			int pid = le.getParentPid();
			//free memory
			byte[] buf3 = Hex.longToByteArray(Runtime.getRuntime().freeMemory());
			//system info of running process
			byte[] buf4 = le.getSystemInfo();
			//current time
			byte[] buf5 = Hex.longToByteArray(System.currentTimeMillis());
			//64byte from random
			byte[] buf2 = readRandomBytes(64);
			//pid, status, utime, stime (/proc/[pid]/stat) file
			byte[] buf6 = le.readProcStat();
		}

	/**
	 * run sleeps ten seconds at a time in an endless loop. An exception during sleep is printed
	 * and the loop goes on.
	 */
	public class TR implements Runnable{
		private int index;
		
		TR(int i){
			index = i;
		}
		
		@Override
		public void run(){
			for(;;){
				try{
					Thread.sleep(1000*10);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
}
