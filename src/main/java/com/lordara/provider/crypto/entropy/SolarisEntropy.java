/*
 * Produces a len1-byte ByteBuffer of seed material by hashing input with the SHA digest chosen in
 * the constructor, taking device bytes from /dev/random. fillEntropy hashes 100 device bytes.
 * fillSeededEntropy hashes an ISO-8859-1 string joined from a five-byte pid field, free memory,
 * seven system properties, the clock and 100 more device bytes. When len is 1, both overwrite the
 * buffer from position len2 with folded bytes from a separate 100-byte read. Any exception, such
 * as one from a null digest or a digest longer than len1, refills the buffer directly from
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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.StringTokenizer;

public class SolarisEntropy {
	/**
	 * Held per instance. Each instance keeps the digest of its own constructor call.
	 */
	private transient MessageDigest digest;

	/**
	 * Matching ignores case. An unknown name leaves the digest null.
	 */
	public SolarisEntropy(String digestAlg) {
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
	//Enviorment specific code
	final ByteBuffer fillEntropy(int len, int len1, int len2) {
        final ByteBuffer buffer = ByteBuffer.allocate(len1);
 
        byte[] entropy;
        try {
                entropy = readRandomBytes(100);
                buffer.put(digest.digest(entropy));
                // Position 0 with limit len1 lets the get below read the digest from its first
                // byte.
                buffer.rewind();
                // With len == 1, array indices 0..len1-len2-1 are XORed with indices len1-len2 and
                // up. Then these folded bytes replace the buffer from position len2.
                if (len == 1) {
                        buffer.get(entropy, 0, len2);
                        for (int i = 0; i < len1 - len2; i++){
                                entropy[i] ^= entropy[i + len1 - len2];
                        }
                        buffer.put(entropy, 0, len1 - len2);
                }
        } catch (Exception e) {
                // clear resets position and limit, so exactly len1 device bytes replace whatever
                // the try block wrote.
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

            int pid = getParentPid();
            // Five bytes: putInt fills the first four in the default big-endian order and the
            // fifth stays zero, so pid 1 gives 00 00 00 01 00.
            ByteBuffer bbuf = ByteBuffer.allocate(5);

            bbuf.putInt(pid);
            bbuf.order(ByteOrder.BIG_ENDIAN);
            byte[] buf = bbuf.array();
            String seed = new String(buf, StandardCharsets.ISO_8859_1);
            seed += new String(Hex.longToByteArray(Runtime.getRuntime().freeMemory()), StandardCharsets.ISO_8859_1);
            // A property that is not set makes new String(null) throw NullPointerException, which
            // takes the catch branch.
            String prop = System.getProperty("user.name");
            String sysInfo = new String(prop);
            prop = System.getProperty("user.dir");
            sysInfo += new String(prop);
            prop = System.getProperty("user.home");
            sysInfo += new String(prop);
            prop = System.getProperty("java.library.path");
            sysInfo += new String(prop);
            prop = System.getProperty("os.arch");
            sysInfo += new String(prop);
            prop = System.getProperty("java.vm.specification.version");
            sysInfo += new String(prop);
            prop = System.getProperty("java.vm.name");
            sysInfo += new String(prop);
            // The text is encoded with the platform default charset, then decoded as ISO-8859-1,
            // which keeps one char per byte.
            byte[]info = sysInfo.getBytes();
            seed += new String (info, StandardCharsets.ISO_8859_1);
            
            seed += new String(Hex.longToByteArray(System.currentTimeMillis()), StandardCharsets.ISO_8859_1);
            seed += new String(readRandomBytes(100), StandardCharsets.ISO_8859_1);
           
    		buffer.put(digest.digest(seed.getBytes(StandardCharsets.ISO_8859_1)));
    		buffer.rewind();
    		
    		int seedSize = seed.getBytes().length;
    		byte[] temp = new byte[seedSize];
    		for(int i = 0; i < seedSize; i++){
    			temp[i] = 0;
    		}
    		seed = new String(temp);
    		
            // The fold works as in fillEntropy, on the first 100-byte device read.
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
	 * Reads repeat until n bytes are filled or the end of the stream is reached.
	 * SecureRandom is used if the device cannot be opened or read.
	 */
	private static byte[] readRandomBytes(int n) {
		byte[] byteBuffer = new byte[ n ];
        FileInputStream fis = null;
        int readSize = 0;
        int filled = 0;
        try {
            fis = new FileInputStream( "/dev/random" );
            do{
            	// A short read advances the offset by its count. A -1 ends the loop with the
            	// remaining bytes left zero.
            	readSize = fis.read( byteBuffer, filled, n - filled );
            	if (readSize > 0) filled += readSize;
            }while((readSize != -1) && (filled < n));
        } catch(FileNotFoundException e1) {
			// SecureRandom overwrites the whole array, including bytes read before the failure.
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
	 * Parses the second '@'-separated token of the first error-output line of /bin/sh run with
	 * @$PPID@, so a line a@77@b gives 77. A value of 0 or less keeps the random non-negative
	 * fallback, and any exception returns 0. The finally block runs after either return and closes
	 * both streams when both were created.
	 */
	private static int getParentPid()
	{
		InputStream in = null;
		BufferedReader pin = null;
		int ppid = new SecureRandom().nextInt() & 0x7FFFFFFF;
		try{
		    in = Runtime.getRuntime().exec("/bin/sh -c @$PPID@").getErrorStream();
		    pin = new BufferedReader(new InputStreamReader(in));
		    String line = pin.readLine();
		    StringTokenizer st = new StringTokenizer(line, "@");
		    if (st.hasMoreTokens())
		    {
		        st.nextToken();
		        int v = Integer.parseInt(st.nextToken());
		        if (v > 0) ppid = v;
		    }
		    
		    return ppid;
		    
		}catch (Exception e){
			return 0;
		}
		finally{
			if((in != null) && (pin != null)){
				try{
					in.close();
					pin.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * run never returns: it sleeps ten seconds per pass and prints any exception from sleep before
	 * looping again.
	 */
	public class TR implements Runnable{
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
