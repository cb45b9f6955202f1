/*
 * Checks an RSA signature over a message without being told the padding scheme. verify applies the
 * public key to the signature and inspects the recovered block. If it has the PKCS #1 v1.5 layout
 * around a well-formed DigestInfo, the embedded digest is compared with the hash of the message
 * under hashAlg. Otherwise the integer is treated as an EMSA-PSS encoding and checked by
 * EMSAPSSCodec. Key, message, signature and hash algorithm live in fields filled by the
 * constructors and setters, and verify reads all of them.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.RSAPSSParameterSpec;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

/**
 * 서명값을 복원하여 RSASSA/PKCS1 v1.5 형식이면 그에 따라 검증하고,
 * 그렇지 않으면 RSASSA/PSS 서명 검증을 수행한다.
 * 
 */
public class RSAAutoSignature {

	private String hashAlg = "SHA1";
	private byte[] signature;
	private byte[] message;
	private RSAPublicKeyImpl publicKeyImpl;

	public RSAAutoSignature() {
	}

	/**
	 * 생성자.
	 * 
	 * @param pubKey 서명 검증에 사용할 공개키.
	 * @throws InvalidKeyException 입력된 공개키가 RSA 공개키가 아닐 때 발생한다.
	 */
	public RSAAutoSignature(PublicKey pubKey) throws InvalidKeyException {
		super();

		publicKeyImpl = new RSAPublicKeyImpl(pubKey.getEncoded());
	}

	/**
	 * 생성자. 해쉬 알고리즘은 "SHA-1"을 사용한다.
	 * 
	 * @param pubKey 서명 검증에 사용할 공개키.
	 * @param message 서명 검증을 수행할 메시지.
	 * @param signature 입력된 메시지에 대한 서명값.
	 * @throws InvalidKeyException 입력된 공개키가 RSA 공개키가 아닐 때 발생한다.
	 */
	public RSAAutoSignature(PublicKey pubKey, byte[] message, byte[] signature)
			throws InvalidKeyException {
		super();

		publicKeyImpl = new RSAPublicKeyImpl(pubKey.getEncoded());
		this.message = message;
		this.signature = signature;
	}

	/**
	 * 생성자.
	 * 
	 * @param pubKey 서명 검증에 사용할 공개키.
	 * @param message 서명 검증을 수행할 메시지.
	 * @param signature 입력된 메시지에 대한 서명값.
	 * @param hashAlg 서명 검증에 사용할 해쉬 알고리즘.
	 * @throws InvalidKeyException 입력된 공개키가 RSA 공개키가 아닐 때 발생한다.
	 */
	public RSAAutoSignature(PublicKey pubKey, byte[] message, byte[] signature,
			String hashAlg) throws InvalidKeyException {
		super();

		publicKeyImpl = new RSAPublicKeyImpl(pubKey.getEncoded());
		this.message = message;
		this.signature = signature;
		this.hashAlg = hashAlg;
	}

	/**
	 * 생성자. 해쉬 알고리즘은 "SHA-1"을 사용한다.
	 * 
	 * @param pubKey 서명 검증에 사용할 공개키.
	 * @param message 서명 검증을 수행할 메시지.
	 * @param signature 입력된 메시지에 대한 서명값.
	 * @throws InvalidKeyException 입력된 공개키가 RSA 공개키가 아닐 때 발생한다.
	 */
	public RSAAutoSignature(PublicKey pubKey, String message, String signature)
			throws InvalidKeyException {
		// String.getBytes() uses the platform default charset, so the signature string's
		// characters are turned into bytes, not decoded from any text form.
		this(pubKey, message.getBytes(), signature.getBytes());
	}

	/**
	 * 생성자.
	 * 
	 * @param pubKey 서명 검증에 사용할 공개키.
	 * @param message 서명 검증을 수행할 메시지.
	 * @param signature 입력된 메시지에 대한 서명값.
	 * @param hashAlg 서명 검증에 사용할 해쉬 알고리즘.
	 * @throws InvalidKeyException 입력된 공개키가 RSA 공개키가 아닐 때 발생한다.
	 */
	public RSAAutoSignature(PublicKey pubKey, String message,
			String signature, String hashAlg) throws InvalidKeyException {
		this(pubKey, message.getBytes(), signature.getBytes(), hashAlg);
	}

	/**
	 * signature verification
	 * 
	 * @return boolean
	 */
	public boolean verify() {

		int modBits = publicKeyImpl.getModulus().bitLength();
		int k = (modBits + 7) / 8;
		// The signature must be exactly k bytes, the modulus length rounded up to whole octets; a
		// 1024-bit modulus needs 128.
		if (signature.length != k) {
			return false;
		}

		BigInteger s = new BigInteger(1, signature);
		BigInteger mod = publicKeyImpl.getModulus();
		if (s.compareTo(BigInteger.ZERO) < 0
				|| s.compareTo(mod.subtract(BigInteger.ONE)) > 0) {

			return false;
		}
		// Raises s to the public exponent mod n and writes the result as a k-byte block for the
		// v1.5 check.
		BigInteger M = s.modPow(publicKeyImpl.getPublicExponent(), mod);
		byte[] EM = I2OSP(M, k);

		byte[] MH = padPKCSV15(EM);
		if (MH != null) {
			try {
				DigestInfo DI = new DigestInfo(MH);
				String digestAlg = DI.getDigestAlgorithm();
				byte[] D = DI.getDigest();
				MessageDigest messageDigest = MessageDigest.getInstance(
						hashAlg, LordaraProvider.NAME);
				messageDigest.update(message);
				byte[] H = messageDigest.digest();
				if (Arrays.equals(D, H)) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			// PSS encodes into modBits - 1 bits, so a 1024-bit modulus gives emBits 1023 and
			// emOctetLen 128, while a 1025-bit modulus gives 1024 bits in 128 octets, one fewer
			// than k.
			int emBits = modBits - 1;
			int emOctetLen = (emBits + 7) / 8;
			if (M.bitLength() > emOctetLen * 8) {
				return false;
			}
			// The recovered integer is written again at emOctetLen bytes, which drops the extra
			// leading zero octet the k-byte form carries when emOctetLen is less than k.
			byte sign[] = I2OSP(M, emOctetLen);
			boolean verified;
			try {
				MessageDigest md = MessageDigest.getInstance(hashAlg, LordaraProvider.NAME);
				md.update(message);
				byte digest[] = md.digest();
				verified = false;
				EMSAPSSCodec codec = new EMSAPSSCodec(md);
				// The salt length comes from the size of an RSAPSSParameterSpec built over a
				// 20-byte array, the same construction main uses when signing.
				verified = codec.decode(digest, sign, emBits,
						(new RSAPSSParameterSpec(new byte[20])).getSize());
			} catch (Exception e) {
				e.printStackTrace();
				verified = false;
			}
			return verified;
		}
	}

	public byte[] I2OSP(BigInteger value, int outSize) {
		// toByteArray gives minimal two's complement, so the result may be shorter than outSize or
		// carry an extra leading zero when the top bit is set; a 128-byte value with its top bit
		// set comes back as 129 bytes and the zero is stripped, while any nonzero excess byte
		// means the value does not fit.
		byte[] result = value.toByteArray();
		if (result.length < outSize) {
			byte[] r = new byte[outSize];
			System.arraycopy(result, 0, r, outSize
					- result.length, result.length);
			result = r;
		} else if (result.length > outSize) {
			byte[] r = result;
			int offset = r.length - outSize;
			for (int i = 0; i < offset; i++) {
				if (r[i] != 0) {
					throw new IllegalArgumentException("integer too large");
				}
			}
			result = new byte[outSize];
			System.arraycopy(r, offset, result, 0, outSize);
		}
		return result;
	}

	/**
	 * signature verification
	 * 
	 * @return boolean
	 */
	public boolean verify(byte[] signature2) {
		this.signature = signature2;
		return verify();
	}

	public PublicKey getPublicKey() {
		return this.publicKeyImpl;
	}

	public byte[] getSignautre() {
		return this.signature;
	}

	public String getHashAlg() {
		return this.hashAlg;
	}

	public void setHashAlg(String hashAlg) {
		this.hashAlg = hashAlg;
	}

	public void setPublicKey(PublicKey pK) throws InvalidKeyException {
		publicKeyImpl = new RSAPublicKeyImpl(pK.getEncoded());
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	public byte[] padPKCSV15(byte[] p) {
		// The expected block is 00 01, a run of 0xFF bytes, a 00 separator, then the DigestInfo
		// payload.
		if (p.length < 11 || p[0] != 0x00 || p[1] != 0x01) {
			return null;
		}
		int i = 2;
		for (; i < p.length && p[i] == (byte) 0xFF; i++);
		// i == p.length means no separator was found, and i < 10 rejects runs shorter than eight
		// 0xFF bytes.
		if (i == p.length || p[i] != 0 || i < 10) {
			return null;
		}

		int len = p.length - (i + 1);
		byte result[] = new byte[len];
		System.arraycopy(p, i + 1, result, 0, len);
		if (!hasExactDerLength(result)) {
			return null;
		}
		try {
			// checks that the remainder parses as a DigestInfo
			new DigestInfo(result);
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	private static boolean hasExactDerLength(byte[] b) {
		// Accepts only a SEQUENCE tag whose definite length covers exactly the remaining bytes; in
		// long form, 30 81 90 gives len 144 with off at 3, so the array must be 147 bytes.
		if (b.length < 2 || b[0] != 0x30) {
			return false;
		}
		int len = b[1] & 0xff;
		int off = 2;
		if (len >= 0x80) {
			int n = len & 0x7f;
			if (n == 0 || n > 4 || b.length < 2 + n) {
				return false;
			}
			len = 0;
			for (int j = 0; j < n; j++) {
				len = (len << 8) | (b[off++] & 0xff);
			}
		}
		return len >= 0 && off + len == b.length;
	}

	public static void main(String[] argv) throws Exception {
		// Registers the provider, signs a short message with RSAPSSSignature over SHA1, and prints
		// what verify returns.
		LordaraProvider.addAsProvider();
		byte[] message = "test msg".getBytes();
		KeyPair kp = KeyPairGenerator.getInstance("RSA", LordaraProvider.NAME).generateKeyPair();
		PublicKey pub = kp.getPublic();
		PrivateKey pri = kp.getPrivate();
		Signature sig = new RSAPSSSignature("SHA1");
		sig.setParameter(new RSAPSSParameterSpec(new byte[20]));
		sig.initSign(pri);
		sig.update(message);
		byte[] s = sig.sign();
		boolean v = new RSAAutoSignature(pub,message,s).verify();
		System.out.println(v);
		
	}
}
