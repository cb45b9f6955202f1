/*
 * Holds RC5 cipher parameters (version, round count, word size and an optional initialization
 * vector) and converts them between a parameter spec object and a BER/DER encoded sequence. The
 * engine init methods fill the fields either from an RC5ParameterSpec or by running decode over
 * the bytes. The getters read the fields back, either through encode or by building a new spec.
 * Both decode and encode enforce the same limits: version 0x10, 8 to 127 rounds, and a block size
 * of 64 to 128 bits.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.cryptox.AlgorithmParametersSpi;
import com.lordara.cryptox.spec.RC5ParameterSpec;
import com.lordara.provider.AutoJCE;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public class RC5Parameters extends AlgorithmParametersSpi implements
      ASN1Type {

   private static final long serialVersionUID = -3673053197566491027L;
   protected int version;
   protected int rounds;
   /**
    * Word size in bits; the encoding carries twice this value as the block size.
    */
   protected int wordSize;
   /**
    * Null means there is no initialization vector; encode then omits it, and decode sets it to
    * null when the optional element is absent.
    */
   protected byte[] initialVector = null;

   public void RC5Paramteres() {
   }

   /**
    * Parses the parameters from the byte array.
    * 
    * @param b
    *            Encoded Lordara RC5 Parameter
    * @exception ASN1Exception
    *                Invalid BER Encoding or Input Data
    * @see #RC5Paramteres()
    * @see #_engineInit(byte[])
    */
   public void RC5Paramteres(byte[] b) throws ASN1Exception {
      // Unlike _engineInit(byte[]), this lets an ASN1Exception from decoding reach the caller
      // without wrapping it.
      decode(new BERDecoder(b));
   }

   /**
    * Default DER encoding
    */
   protected byte[] _engineGetEncoded() throws IOException {
      try {
         DEREncoder dec = new DEREncoder();
         encode(dec);
         return dec.toByteArray();
      } catch (ASN1Exception e) {
         // ASN.1 failures, including the range checks in encode, reach callers only as an
         // IOException carrying the original message text.
         throw new IOException(e.toString());
      }
   }

   /**
    * Default DER encoding; the format is ignored.
    */
   protected byte[] _engineGetEncoded(String f) throws IOException {
      return _engineGetEncoded();
   }

   /**
    * RC5ParameterSpec conversion
    */
   protected AlgorithmParameterSpec _engineGetParameterSpec(Class c)
         throws InvalidParameterSpecException {
      // isAssignableFrom accepts RC5ParameterSpec itself or any supertype of it, so a request for
      // AlgorithmParameterSpec also yields an RC5ParameterSpec.
      if (RC5ParameterSpec.class.isAssignableFrom(c)) {
         if(initialVector != null) {
            return new RC5ParameterSpec(version, rounds, wordSize, initialVector);
         }
         return new RC5ParameterSpec(version, rounds, wordSize);
      } else {
         throw new InvalidParameterSpecException(
               "Not a RC5ParameterSpec assignable spec");
      }
   }

   /**
    * RC5ParameterSpec initialization
    */
   protected void _engineInit(AlgorithmParameterSpec spec)
         throws InvalidParameterSpecException {
      // The spec is passed through AutoJCE.toJCEX before the type check, so only what that
      // conversion returns is tested; no range checks happen here, so out-of-range values only
      // fail later in encode.
      spec = (AlgorithmParameterSpec) AutoJCE.toJCEX(spec);
      if (spec instanceof RC5ParameterSpec) {
         RC5ParameterSpec pspec = (RC5ParameterSpec) spec;
         version = pspec.getVersion();
         rounds = pspec.getRounds();
         wordSize = pspec.getWordSize();
         initialVector = pspec.getIV();
      } else {
         throw new InvalidParameterSpecException("Not a RC5ParameterSpec");
      }
   }

   /**
    * Initialize with the encoded-byte array.
    */
   protected void _engineInit(byte[] b) throws IOException {
      try {
         decode(new BERDecoder(b));
      } catch (ASN1Exception e) {
         throw new IOException(e.toString());
      }
   }

   /**
    * Initialize with the encoded-byte array.
    */
   protected void _engineInit(byte[] b, String f) throws IOException {
      _engineInit(b);
   }

   public void decode(ASN1Decoder bi) throws ASN1Exception {
      int pos = bi.decodeSequence();
      version = bi.decodeIntegerAsInt();
      if (version != 0x10)
         throw new ASN1Exception("RC5 version is not recognized.");
      rounds = bi.decodeIntegerAsInt();
      if (rounds < 8 || rounds > 127)
         throw new ASN1Exception("RC5 number of rounds out of bound: " + rounds);
      // block size in bits, twice the word size
      int wordAndHalf = bi.decodeIntegerAsInt();
      if (wordAndHalf < 64 || wordAndHalf > 128)
         throw new ASN1Exception(
               "RC5 block size in bits out of bound: " + wordAndHalf);
      // Integer division drops an odd bit: a block size of 65 gives word size 32, which is
      // re-encoded as 64.
      wordSize = wordAndHalf / 2;
      // The IV is read only when the next element is not reported optional under tag 2; otherwise
      // the field is reset, so a value from an earlier init does not linger.
      if (!bi.nextIsOptional(2)) {
         initialVector = bi.decodeOctetString();
      } else {
         initialVector = null;
      }
      bi.endOf(pos);
   }

   public void encode(ASN1Encoder be) throws ASN1Exception {
      int pos = be.encodeSequence();
      if (version == 0x10)
         be.encodeInteger(version);
      else
         throw new ASN1Exception("RC5 version is not recognized(0x10).");
      if (rounds < 8 || rounds > 127)
         throw new ASN1Exception("RC5 number of rounds out of bound(8-127): " +
               rounds);
      be.encodeInteger(rounds);
      // Checks the doubled word size, matching decode: a word size of 32 gives 64 and passes,
      // while 16 gives 32 and throws.
      if (wordSize*2 < 64 || wordSize*2 > 128)
         throw new ASN1Exception("RC5 block size in bits out of bound(64,128): " +
               (wordSize*2));
      be.encodeInteger(2 * wordSize);
      if (initialVector != null) {
         be.encodeOctetString(initialVector);
      }
      be.endOf(pos);
   }

   /**
    * Returns a formatted string describing the parameters.
    */
   protected String _engineToString() {
      // The text is fixed and does not reflect the current field values.
      return "Lordara RC5Parameters (ASN.1 Encoding) see RFC 2040";
   }
}
