/*
 * Writes a PKIMessage's encoded bytes to a file for debugging, but only when the system property
 * CMPCLIENT_DUMP is exactly yes.
 */
package com.lordara.pkix.cmp.client.util;

import com.lordara.asn1.DEREncoder;
import com.lordara.pkix.cmp.PKIMessage;

import java.io.File;
import java.io.FileOutputStream;

public class PKIMessageDump {

	public static void dumpFile( PKIMessage msg, String fileName ) throws Exception {
		if (System.getProperty("CMPCLIENT_DUMP") == null || !System.getProperty("CMPCLIENT_DUMP").equals("yes"))
			return;
		
		msg.encode(new DEREncoder());
		String dir = System.getProperty("CMPCLIENT_DUMP_DIR");
		File file;
		// Without CMPCLIENT_DUMP_DIR, a relative fileName is taken from the working directory.
		if (dir == null)
			file = new File(fileName);
		else
			file = new File(dir, fileName);
		if (file.exists())
			file.delete();
		FileOutputStream out = new FileOutputStream(file);
		out.write(msg.getEncoded());
		out.flush();
		out.close();
	}
}
