/*
 * Loads and saves a KeyStore file, prompting on standard input for the password whenever none is
 * passed. The one-argument forms use the file ks_cmp.
 */
package com.lordara.pkix.cmp.client.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;

public class KeyStoreUtil {
	/**
	 * One shared reader, so successive prompts read consecutive console lines.
	 */
	public static BufferedReader stdinReader =
			new BufferedReader(
				new InputStreamReader(System.in));
	
	public static void init( KeyStore keyStore ) throws Exception {
		init( keyStore, "ks_cmp", null );
	}
	
	public static void init( KeyStore keyStore, String fileName, char[] pass ) throws Exception {
		try {
			FileInputStream in = null;
			File file = new File( fileName );
			
			// A missing file leaves the stream null, and KeyStore.load with null creates an empty
			// keystore instead of failing.
			if( file.exists() ) {
				in = new FileInputStream(file);
			}
			
			keyStore.load(in, (pass == null ?
				input("keystore pass").toCharArray() :
				pass)
			);
			
			if( in != null ) {
				in.close();
			}
		} catch( Exception e ) {
			throw e;
		}
	}

	public static String input( String prompt ) throws Exception {
		System.out.print(prompt + ": ");
		return stdinReader.readLine();
	}

	public static void store( KeyStore keyStore ) throws Exception {
		store( keyStore, "ks_cmp", null );
	}
	
	public static void store(KeyStore keyStore, String fileName, char[] pass ) throws Exception {
		try {
			// Serialising to memory first means that a password or encoding failure leaves any
			// existing file untouched.
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			
			keyStore.store( buf, (pass == null ?
				input("keystore pass").toCharArray() :
				pass)
			);
			
			FileOutputStream fos = new FileOutputStream(fileName);
			fos.write( buf.toByteArray() );
			fos.close();
		} catch( Exception e ) {
			throw e;
		}
	}
}
