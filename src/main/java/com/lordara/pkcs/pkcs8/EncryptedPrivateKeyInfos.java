/*
 * Holds a set of EncryptedPrivateKeyInfo entries in a HashMap keyed by the hex SHA-256 digest of
 * each entry's encoding, so identical encodings collapse to one entry. Decoding a SEQUENCE fills
 * the map the same way, while encoding writes the entries back in HashMap iteration order, which
 * need not match the input order. getObjectNames and getKeyFactorIDs parse an entry's algorithm
 * parameter as PEOBEParameterData to read extra fields. Adding and removing are synchronized;
 * lookups and encode are not.
 */
package com.lordara.pkcs.pkcs8;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.cipher.PEOBEParameterData;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * EncryptedPrivateKeyInfos private key container class
 * ASN.1 Def:
 *
 * EncryptedPrivateKeyInfos ::= SEQUENCE::={
 * EncryptedPrivateKeyInfo ::= SEQUENCE
 * {
 *	enctyptionAlgorithm AlgorithmIdentifier,
 *	encryptedData OCTET STRING
 * }}
 *
 * Reference : PKCS#8 Private-Key Information Syntax Standard
 *
 */

public class EncryptedPrivateKeyInfos extends ASN1Object {
	
	private static final long serialVersionUID = -3834439410279857238L;
	/**
	 * Maps hex digest strings to EncryptedPrivateKeyInfo values.
	 */
	private HashMap infoMap;
	   
	   /**
	    * empty EncryptedPrivateKeyInfos object
	    */
	   public EncryptedPrivateKeyInfos() {
		   infoMap =new HashMap();
	   }

	   /**
	    * creates an EncryptedPrivateKeyInfos object from a byte array
	    *
	    * @param encoded byte array encoded EncryptedPrivateKeyInfos data
	    */
	   public EncryptedPrivateKeyInfos(byte[] encoded) throws Exception {
		   this();
			BERDecoder decoder;
			try {
				decoder = new BERDecoder(encoded);
				this.decode(decoder);
				// The caller's array is cached without a copy.
				this.encoded=encoded;
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception("EncryptedPrivateKeyInfo decode fail");
			}
	   }
	   
	   public synchronized void addEncryptedPrivateKeyInfo(EncryptedPrivateKeyInfo info) throws ASN1Exception, Exception {
		  // entries are keyed by the hex SHA-256 digest of their encoding
		  byte[] encoded = info.getEncoded();
		  MessageDigest md = MessageDigest.getInstance("SHA256",LordaraProvider.NAME);
		  md.update(encoded);
		  String seq = Hex.dumpHex(md.digest());
		  // Adding an entry whose encoding hashes to an existing key replaces the earlier entry.
		  infoMap.put(seq, info);
	   }
	   
	   /**
	    * id is a digest key as returned by getObjectNames; an unknown id leaves the map unchanged.
	    */
	   public synchronized void removeEncryptedPrivateKeyInfo(String id) {
		   infoMap.remove(id);
	   }
	   
	   /**
	    * @return HashMap key : hex SHA-256 digest of the encoded info  value : objectName
	    */
	   public HashMap  getObjectNames() {
		   // Entries whose parameter fails to parse as PEOBEParameterData are left out of the
		   // result after their stack trace is printed.
		   HashMap map = new HashMap();
		   Set set = infoMap.keySet();
		   Iterator iter = set.iterator();
		   while(iter.hasNext()) {
			   String key = (String)iter.next();
			   byte[] param =((EncryptedPrivateKeyInfo) infoMap.get(key)).getAlgorithmID().getParameter();
			   try {
				   PEOBEParameterData pbep3 = new PEOBEParameterData(param);
				   map.put(key, pbep3.getObjectName());
			   } catch (Exception e) {
				   e.printStackTrace();
			   }
		   }
		   return map;
	   }

	   /**
	    * Returns null when no entry has this digest key.
	    */
	   public EncryptedPrivateKeyInfo getEncryptedPrivateKeyInfo(String id) {
		   return (EncryptedPrivateKeyInfo)infoMap.get(id);
	   }
	   
	   /**
	    * Returns null when the id is unknown or the entry's parameter cannot be parsed.
	    */
	   public String[] getKeyFactorIDs(String id) {
		   EncryptedPrivateKeyInfo info = (EncryptedPrivateKeyInfo)infoMap.get(id);
		   if (info != null) {
			   byte[] param =info.getAlgorithmID().getParameter();
			   try {
				   PEOBEParameterData pbep3 = new PEOBEParameterData(param);
				   return pbep3.getKeyFactorID();
			   } catch (Exception e) {
				   e.printStackTrace();
			   }
		   }			   
		   return null;
	   }
	   
	   /**
	    * The output order follows the HashMap, so re-encoding can reorder entries and change the
	    * overall bytes.
	    */
	   public void encode(ASN1Encoder asn1encoder) throws ASN1Exception {
		    int i = asn1encoder.encodeSequence();
		    Set set = infoMap.keySet();
		    Iterator iter = set.iterator();
		    while(iter.hasNext()) {
		    	String key = (String)iter.next();
		    	((EncryptedPrivateKeyInfo) infoMap.get(key)).encode(asn1encoder);
		    }
		    asn1encoder.endOf(i);
		}

		/**
		 * decodes EncryptedPrivateKeyInfos
		 */
		public void decode(ASN1Decoder asn1decoder) throws ASN1Exception {
		    int i = asn1decoder.decodeSequence();
		    // Reads entries until the end of the enclosing SEQUENCE.
		    while (!asn1decoder.endOf(i)) {
		    	EncryptedPrivateKeyInfo item = new EncryptedPrivateKeyInfo();
		    	item.decode(asn1decoder);
		    	try {
		    		// An entry whose digest cannot be computed is dropped and its stack trace
		    		// printed, while decoding goes on with the next one.
		    		byte[] encoded = item.getEncoded();
		  		  MessageDigest md = MessageDigest.getInstance("SHA256",LordaraProvider.NAME);
		  		  md.update(encoded);
		  		  String seq = Hex.dumpHex(md.digest());
			    	infoMap.put(seq, item);
		    	} catch (Exception e) { e.printStackTrace(); }
		    }
		    asn1decoder.endOf(i);
		}
}
