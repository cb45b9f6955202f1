/*
 * Models a PKCS#8 PrivateKeyInfo: version, private key algorithm, key octet string and an optional
 * set of attributes under the implicit [0] tag. Every constructor except the empty one parses its
 * input through decode; only the byte-array constructor caches a copy of the input as the encoding
 * and clears modified. The setters mark the object modified, and finalize zeroes the cached
 * encoding.
 */
package com.lordara.pkcs.pkcs8;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Attributes;

import java.io.InputStream;
import java.security.PrivateKey;

/**
 * PrivateKeyInfo private key container class
 * ASN.1 Def:
 *
 * PrivateKeyInfo ::= SEQUENCE
 * {
 * version 					Version,
 * privateKeyAlgorithm	AlgorithmIdentifier,
 * privateKey					OCTET STRING
 * }
 *
 * Reference : PKCS#8 Private-Key Information Syntax Standard
 */

public class PrivateKeyInfo extends ASN1Object {
	
	private static final long serialVersionUID = 7912165749596423148L;
/** version is set to 0 */
   private int version;
   /** private key type */
   private AlgorithmID privateKeyAlgorithm;
   /** private key */
   private byte[] privateKey;
   /** private attribute */
   private Attributes attributes;

   /**
    * Starts empty, with version 0 and privateKey null until set or decoded.
    */
   public PrivateKeyInfo() {
       privateKeyAlgorithm = new AlgorithmID();
       attributes = new Attributes();
       version = 0;
       privateKey = null;
   }

   public PrivateKeyInfo(InputStream inputstream) throws ASN1Exception {
       privateKeyAlgorithm = new AlgorithmID();
       attributes = new Attributes();
       BERDecoder berdecoder = new BERDecoder(inputstream);
       decode(berdecoder);
       // No encoding is cached from a stream, so the object is marked modified.
       modified = true;
   }

   /**
    * The key's own encoded form must itself be a PrivateKeyInfo, since it is parsed as one.
    */
   public PrivateKeyInfo(PrivateKey privatekey) throws ASN1Exception {
       privateKeyAlgorithm = new AlgorithmID();
       attributes = new Attributes();
       version = 0;
       // This briefly holds the whole encoding; decode then replaces it with the inner key octets.
       privateKey = privatekey.getEncoded().clone();
       BERDecoder berdecoder = new BERDecoder(privateKey);
       decode(berdecoder);
   }

   public PrivateKeyInfo(byte[] ab) throws ASN1Exception {
       privateKeyAlgorithm = new AlgorithmID();
       attributes = new Attributes();
       BERDecoder berdecoder = new BERDecoder(ab);
       decode(berdecoder);
       encoded = ab.clone();
       modified = false;
   }

   public String getAlgorithm() {
       return privateKeyAlgorithm.getAlg();
   }

   public byte[] getParameters() {
       return privateKeyAlgorithm.getParameter();
   }

   public byte[] getPrivateKey() {
       // Returns a copy, and throws NullPointerException while no key has been set or decoded.
       return privateKey.clone();
   }

   public void setVersion(int i) {
       modified = true;
       version = i;
   }

   public void setPrivateKeyAlgorithm(AlgorithmID algorithmid) {
       modified = true;
       // Stores a clone, so later changes to the caller's AlgorithmID do not affect this object.
       privateKeyAlgorithm = (AlgorithmID)algorithmid.clone();
   }

   public Attribute getAttribute(String s) {
       return attributes.get(s);
   }

   public void addAttribute(Attribute attribute) {
       modified = true;
       attributes.add(attribute);
   }

   public void setAttributes(Attributes attributes) {
       modified = true;
       // Stored by reference, unlike the private key and algorithm, which are cloned.
       this.attributes = attributes;
   }

   public Attributes getAttributes() {
       return attributes;
   }

   /**
    * Like the other setters, this sets modified, so a cached encoding is not reused.
    */
   public void setPrivateKey(byte[] keybytes) {
       modified = true;
       // Keeps a copy, so the caller may clear its own array afterwards.
       privateKey = keybytes.clone();
   }

   public void decode(ASN1Decoder asn1decoder) throws ASN1Exception {
       int i = asn1decoder.decodeSequence();
       version = asn1decoder.decodeIntegerAsInt();
       privateKeyAlgorithm.decode(asn1decoder);
       privateKey = asn1decoder.decodeOctetString();
       // The [0]-tagged attributes are decoded under the implicit tag only when nextIsOptional
       // returns false.
       if (!asn1decoder.nextIsOptional(ASN1Tag.makeContextTag(0))) {
           asn1decoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
           attributes.decode(asn1decoder);
       }
       asn1decoder.endOf(i);
   }

   public void encode(ASN1Encoder asn1encoder) throws ASN1Exception {
       int i = asn1encoder.encodeSequence();
       asn1encoder.encodeInteger(version);
       privateKeyAlgorithm.encode(asn1encoder);
       asn1encoder.encodeOctetString(privateKey);
       // Attributes are written only when there is at least one, so an empty set and an absent
       // field encode the same way.
       if (attributes.size() > 0) {
           asn1encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
           attributes.encode(asn1encoder);
       }
       asn1encoder.endOf(i);
   }
    
   protected void finalize() throws Throwable {
	   // Only the cached encoding is cleared; the privateKey array is not.
	   if (encoded!=null) {
		   for (int i=0; i<encoded.length; i++)
		    	encoded[i] = 0;
	   }
   }
   
}
