/*
 * Performs raw RSA modular exponentiation on fixed-size blocks for the cipher SPI, with PKCS#1
 * v1.5, two OAEP layouts, no padding, or auto-detection on decryption. Initialization stores the
 * mode, random source and optional OAEP spec, then setKey derives blockSize from the modulus.
 * Update and doFinal join any held-over bytes with new input, cut the result into blocks of
 * _engineGetBlockSize bytes, and pass each block to encryptBlock or decryptBlock, keeping a short
 * tail in bufferedData. The OAEP routines and MGF1 share the digestAlgorithm and hLen fields.
 * Padding must be chosen before init, because setKey and the block size both read paddingMode.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.CipherSpi;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.cryptox.ShortBufferException;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.random.HashDRBG;
import com.lordara.provider.crypto.spec.RSAOAEPParameterSpec;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

/**
 * RSA 연산을 수행하는 특수한 형태의 cipher이다.
 *
 */
public class RSA extends CipherSpi {
	  // key 정보
    public Key key;

	// random number
	protected SecureRandom random;

	// 블록 암호를 만들어 내기 위해 임시로 사용하는 필드이다.
	protected byte[] bufferedData;
	/**
	 * Count of valid bytes at the front of bufferedData; it drops back to 0 whenever the buffer is
	 * drained or reallocated.
	 */
	protected int bufferedLength;

	// 블록사이즈
	private int blockSize = 0;

	// 적용된 padding 모드
	private int paddingMode = 0;

	private boolean inited = false;

	// OAEP with digest algorithm(default:SHA256)
	private String digestAlgorithm = "SHA256";

	/**
	 * Used by crtModPow to form p-1 and q-1.
	 */
	private static final BigInteger ONE = BigInteger.valueOf(1L);

	/**
	 * Digest output length in bytes. It stays 0 until first needed, is rewritten by every OAEP
	 * encode or decode and by MGF1, and is read by the block-size and output-size calculations.
	 * With a 32-byte digest it is 32.
	 */
	public int hLen;

	/**
	 * PKCS#1 v1.5 overhead: a leading 0x00, the block type byte, at least eight padding bytes and
	 * a 0x00 separator, giving 11 bytes.
	 */
	public final static int PKCS1PAD_LEN = 11;

	/**
	 * Holds Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE from init; it selects the block size and
	 * the update/doFinal branch.
	 */
	protected int cipherMode;

	/**
	 * paddingMode holds one of these values. _engineSetPadding maps the name "OAEP21Padding" onto
	 * OAEPPadding, so both names use the 0x00 | seed | DB layout.
	 */
	public final static int PKCS1Padding = 0;
	public final static int OAEPPadding = 1;
	public final static int NoPadding = 2;

	// 자동 패딩모드: 복호화 시 결과 블록을 보고 PKCS#1 v1.5 / OAEP 2.1 을 판별한다.
	public final static int AutoPadding = 3;

	// OAEP 2.0, 2.1 분리
	// OAEP 2.0: seed | DB
	// OAEP 2.1: 0x00 | seed | DB
	protected RSAOAEPParameterSpec oaepparam;
	/**
	 * Selected by the name "OAEP20Padding"; its encoding has no leading zero byte before the
	 * masked seed.
	 */
	public final static int OAEP20Padding = 4;
	public final static int OAEP21Padding = 5;


	/**
	 *  Standard constructor, creates a new RSA instance.
	 */
	public RSA() {
		super();
		try {
			// Both literal names are accepted by the setters, so the empty catch blocks are never
			// reached for these defaults.
			this._engineSetPadding("PKCS1Padding");
			this._engineSetMode("ECB");
		}
		catch (NoSuchPaddingException nspe) {}
		catch (NoSuchAlgorithmException nsae) {}
	}//RSA


	/**
	 *  블록 buffer를 만들어 내기 위해 buffer의 길이를 확인하고 필요에 따라
	 *  새로운 길이로 생성한다.
	 */
	protected void checkBufferedData() {
		// The block size depends on the key, the padding and the mode. After a new init changes
		// it, the buffer is replaced and any held bytes are dropped. For a 2048-bit key with
		// PKCS1Padding, encryption uses 245 bytes and decryption uses 256.
		if(bufferedData == null || bufferedData.length != _engineGetBlockSize()) {
			bufferedData = new byte[_engineGetBlockSize()];
			bufferedLength = 0 ;
		}
	}//checkBufferedData()


	/**
	 *  현재 블록 내에 읽혀진 데이터의 길이를 반환한다.
	 */
	protected int getBufferedDataLength() {
		// The size check runs first, so a buffer of stale size reports 0 rather than its old
		// count.
		checkBufferedData();
		return bufferedLength;
	}//getBufferedDataLength()


	/**
	 *  블록에 남아 있는 data를 byte 배열로 복사해 온다.
	 */
	protected void getBufferedData(byte buffer[], int offset) {
		checkBufferedData();
		// The caller must supply at least bufferedLength bytes from offset; the buffer counts as
		// empty afterwards.
		System.arraycopy(bufferedData, 0, buffer, offset, bufferedLength);
		//initialized
		bufferedLength = 0;
	}//getBufferedData()


	/**
	 * buffered data에 입력 데이터를 추가한다.
	 */
	protected int addToBufferedData(byte data[], int offset, int length) {
		checkBufferedData();
		// There is no bound check here. The caller must keep bufferedLength + length within the
		// block size; _engineUpdate only adds a remainder smaller than one block to a buffer it
		// has just emptied.
		System.arraycopy(data, offset, bufferedData, bufferedLength, length);
		bufferedLength += length;
		return bufferedLength;
	}//addToBufferedData()


	/**
	 *  현재 Cipher Mode 를 설정한다.
	 */
	@Override
	public void _engineSetMode(String mode) throws NoSuchAlgorithmException {
		// An empty string is accepted like "ECB"; apart from this check the mode has no effect.
		if(!mode.equals("ECB") && !mode.equals("")) {
			throw new NoSuchAlgorithmException("RSA only uses ECB mode. Cannot use: " +mode);
		}
	}//_engineSetMode


	/**
	 *  it sets new key to the cipher.
	 */
	protected void setKey(Key key) {
		// cipherMode must already be set, because the OAEP key-direction checks below read it;
		// _engineInit assigns it first. The public/private checks apply only when paddingMode is
		// OAEPPadding.
		int kSize = 0;
		if (key instanceof RSAPublicKey) {
			// OAEP padding 에서는 PublicKey로 복호화할 수 없다.
			if (paddingMode == OAEPPadding && cipherMode == Cipher.DECRYPT_MODE) {
				throw new IllegalArgumentException("can't Decrypt by public key on OAEPPadding");
			}
			// blockSize is the modulus length in bytes, rounded up: 2048 bits gives (2048+7)/8 =
			// 256, and 1023 bits gives 128.
			kSize = ((RSAPublicKey)key).getModulus().bitLength();
		}
		else if (key instanceof RSAPrivateKey) {
			// OAEP padding 에서는 PrivateKey로 암호화할 수 없다.
			if (paddingMode == OAEPPadding && cipherMode == Cipher.ENCRYPT_MODE) {
				throw new IllegalArgumentException("can't Encrypt by private key on OAEPPadding");
			}
			kSize = ((RSAPrivateKey)key).getModulus().bitLength();
		}
		else if (key instanceof RSAPrivateCrtKey) {
			// OAEP padding 에서는 PrivateKey로 암호화할 수 없다.
			if (paddingMode == OAEPPadding && cipherMode == Cipher.ENCRYPT_MODE) {
				throw new IllegalArgumentException("can't Encrypt by private key on OAEPPadding");
			}
			RSAPrivateCrtKey key2 = (RSAPrivateCrtKey)key;
			kSize = key2.getModulus().bitLength();
		}
		// For a key that matches none of the branches, kSize stays 0 and blockSize becomes 0.
		kSize += 7;
		blockSize = kSize/8;
		this.key = key;

	}//setKey()


	/**
	 *  it retrives the key size.
	 */
	@Override
	public int _engineGetKeySize(Key key) throws InvalidKeyException {
		// Returns the modulus length in bytes, not bits: a 2048-bit key gives 256. Any key that is
		// neither an RSA public nor an RSA private key is rejected.
		int kSize = 0;
		if (key instanceof RSAPublicKey) {
			kSize = ((RSAPublicKey)key).getModulus().bitLength();
		}
		else if (key instanceof RSAPrivateKey) {
			kSize = ((RSAPrivateKey)key).getModulus().bitLength();
		}
		else  {
			throw new InvalidKeyException();
		}
		kSize += 7;
		return (kSize/8);
	}//engineGetKeySize()


	/**
	 *  적용된 padding 모드를 설정한다.
	 */
	@Override
	public void _engineSetPadding(String padding) throws NoSuchPaddingException {
		if (padding.equals("PKCS1Padding")) {
			paddingMode = PKCS1Padding;
		}
		else if (padding.equals("OAEPPadding")) {
			paddingMode = OAEPPadding;
		}
		else if (padding.equals("NoPadding")) {
			paddingMode = NoPadding;
		}
		else if (padding.equals("AutoPadding")) {
			paddingMode = AutoPadding;
		}
		else if (padding.equals("OAEP21Padding")) {
			// Maps to the same constant as "OAEPPadding", so OAEP21Padding never reaches
			// paddingMode through this method.
			paddingMode = OAEPPadding;
		}
		else if (padding.equals("OAEP20Padding")) {
			paddingMode = OAEP20Padding;
		}
		else {
			throw new NoSuchPaddingException("Unsupported padding " +padding);
		}
	}//engineSetPadding()


	/**
	 *  it retrives the block size.
	 */
	@Override
	public int _engineGetBlockSize() {
		// Gives the input block length for update and doFinal. Decryption always consumes whole
		// modulus-sized blocks. Encryption with PKCS1Padding leaves room for 11 padding bytes: 256
		// - 11 = 245.
		if (paddingMode == PKCS1Padding) {
			if ( cipherMode == Cipher.DECRYPT_MODE ) {
				// Decrypt_Mode : padding 미포함
				return blockSize;
			}else{
				// Encrypt_Mode : padding 포함
				return blockSize - PKCS1PAD_LEN;
			}
		}
		else if (paddingMode == OAEPPadding) {
			if ( cipherMode == Cipher.DECRYPT_MODE ) {
				return blockSize;
			}else{
				// hLen is filled lazily from the configured OAEP digest the first time the OAEP
				// encryption size is asked for.
				if (hLen == 0)
					hLen = oaepDigestLength();
				// OAEP overhead is two hash-sized fields plus two bytes. For k = 256 and hLen = 32
				// this gives 256 - 2 - 64 = 190.
				return blockSize - 2 - hLen*2;
			}
		}
		else if (paddingMode == NoPadding) {
			return blockSize;
		}
		else {
			return blockSize;
		}
	}//engineGetBlockSize()


	/**
	 *  it retrives the output size.
	 */
	@Override
	public int _engineGetOutputSize(int inLen) {
		// The size includes bytes already buffered. Encryption rounds up to whole input blocks,
		// and each block yields blockSize bytes. Decryption counts whole ciphertext blocks and
		// allows blockSize - pLen plaintext bytes for each one. For example, encrypting 300 bytes
		// with PKCS1Padding and a 256-byte modulus gives ceil(300/245) = 2 blocks, which is 512
		// bytes. Decrypting those 512 bytes gives 2 × 245 = 490 bytes.
		int ret = 0;
		int bLen = _engineGetBlockSize();
		int bdataLen = getBufferedDataLength();
		int nBlocks = 0;
		int pBlocks = 0;
		inLen = inLen + bdataLen;
		// calculate the padding
		int pLen = 0;
		if (paddingMode == PKCS1Padding) {
			pLen = PKCS1PAD_LEN;
		}
		else if (paddingMode == OAEPPadding) {
			pLen = 2 + hLen * 2;
		}

		// In decrypt mode bLen equals blockSize, so pBlocks is an upper bound on the plaintext
		// from each block.
		if (cipherMode == Cipher.DECRYPT_MODE) {
			nBlocks = inLen / bLen;
			pBlocks = bLen - pLen;
		}
		else {
			// In encrypt mode every input block, including a short last one, becomes one full
			// modulus-sized block.
			pBlocks = blockSize;
			nBlocks = (inLen + bLen - 1) / bLen;

		}
		ret = nBlocks * pBlocks;
		return ret;
	}//engineGetOutputSize()


	/**
	 *  it intializes this cipher to encryption or decryption
	 */
	@Override
	public void _engineInit(int mode, Key key, SecureRandom random)
			throws InvalidKeyException {
		// Parameter errors from the spec-based overload are reported as InvalidKeyException,
		// because this overload cannot throw the parameter exception.
		try {
			_engineInit(mode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException iape) {
			throw new InvalidKeyException(
					"InvalidAlgorithmParameterException: " + iape.getMessage());
		}
	}//engineInit()


	/**
	 *  it intializes this cipher to encryption or decryption
	 */
	@Override
	public void _engineInit(int opmode, Key key, AlgorithmParameters params,
						SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// how do you convert the AlgorithmParameters object to a AlgorithmParameterSpec?
		_engineInit(opmode, key, (AlgorithmParameterSpec)null, random);
	}//engineInit


	/**
	 *  it intializes this cipher to encryption or decryption
	 */
	@Override
	public void _engineInit(int opmode, Key key, AlgorithmParameterSpec params,
			SecureRandom random)
					throws InvalidKeyException, InvalidAlgorithmParameterException {
		// These fields must be assigned before setKey, which reads cipherMode and paddingMode.
		this.cipherMode = opmode;
		this.random = random;
		this.key = key;
		// Only an RSAOAEPParameterSpec is kept, and a null spec leaves any oaepparam from an
		// earlier init in place.
		if (params != null && params instanceof RSAOAEPParameterSpec)
			// OAEP 처리 시 사용할 digest 알고리즘, seed 정보
			this.oaepparam = (RSAOAEPParameterSpec)params;
		// Recomputes blockSize from the new modulus; checkBufferedData later resizes the buffer to
		// match.
		setKey(key);
	}


	// General Method
	protected final int encryptBlock(byte[] data, int span, int length, byte[] dest, int offset) throws IllegalBlockSizeException {
		// Pads one input block according to paddingMode and the key type, then raises it to the
		// public or private exponent modulo n. It always writes exactly blockSize bytes at
		// dest[offset] and returns blockSize. A public key uses PKCS#1 type 2, OAEP or no padding;
		// a private key uses PKCS#1 type 1 or no padding.
		byte[] padded = null;
		byte[] result = null;
		final BigInteger modulus;
		final BigInteger expo;

		// encrypt with public key
		if (key instanceof RSAPublicKey) {
			if(paddingMode == PKCS1Padding) {
				// With Len = k-1, encodePkcs1Type2 returns a k-byte block that starts 0x00 0x02.
				padded = encodePkcs1Type2(data, span, length, blockSize-1);
			}
			else if(paddingMode == OAEPPadding || paddingMode == OAEP21Padding) {
				// param 정보가 없는 경우에는 기본 설정된 SHA256을 사용한다.
				padded = oaepEncode21(data, span, length, null, blockSize-1);
			}
			else if(paddingMode == OAEP20Padding) {
				// The OAEP 2.0 encoder returns emLen+1 bytes, so emLen = k-2 gives a (k-1)-byte
				// block without a leading zero. The 2.1 call above passes k-1 and gets k bytes
				// that start with 0x00.
				padded = oaepEncode20(data, span, length, null, blockSize-2);
			}
			else if (paddingMode == NoPadding) {
				// The raw bytes become the number, so they must be numerically below the modulus
				// to decrypt back to the same value.
				padded = new byte[length];
				System.arraycopy(data, span, padded, 0, length);
			}
			modulus = ((RSAPublicKey)key).getModulus();
			expo = ((RSAPublicKey)key).getPublicExponent();
		}
		// encrypt with private key
		else {
			if(paddingMode == PKCS1Padding) {
				// EME-PKCS1-v1_5, block type 1 : 0x00 | 0x01 | 0xFF ... | 0x00 | data
				int keyBytes = blockSize -1 ;

				// Type-1 layout for k = 256: keyBytes is 255 and the limit is 245 bytes. With 245
				// bytes, indexes 2..9 get 0xFF (eight bytes), index 10 gets 0x00, and the data
				// fills 11..255.
				if (length > keyBytes  - (2 + 8) )
					throw new RuntimeException(" EME_PKCS1v1_5Encode: message too long");

				int index;
				byte[] tmp = new byte[keyBytes+1];

				// The loop stops at keyBytes - length, which is the separator position set just
				// after it.
				for ( index = 2; index < keyBytes - length; index++ ) {
					tmp[index] = (byte) 0xFF;
				}

				tmp[0] = 0 ;
				tmp[1] = 0x01 ;
				tmp[keyBytes - length] = 0x00;

				System.arraycopy(data, span, tmp, tmp.length-length, length);

				padded = tmp;

			} // if
			else if (paddingMode == NoPadding) {
				padded = new byte[length];
				System.arraycopy(data, span, padded, 0, length);
			} // if
			modulus = ((RSAPrivateKey)key).getModulus();
			expo = ((RSAPrivateKey)key).getPrivateExponent();
		}//else

		BigInteger cipherText; // cipher BigInteger text
		// Signum 1 reads the block as an unsigned big-endian number, so the leading 0x00 cannot
		// make it negative.
		cipherText = new BigInteger(1, padded);
		// The CRT path is chosen by the runtime key type; crtModPow reads the key from the field,
		// not from a parameter.
		if (key instanceof RSAPrivateCrtKey) {
			cipherText = crtModPow(cipherText);
		}
		else {
			cipherText = cipherText.modPow(expo, modulus);
		}//else

		// toByteArray gives the minimal two's-complement form. It can be shorter than blockSize
		// when leading bytes are zero, or one byte longer when a 0x00 sign byte is added.
		result = cipherText.toByteArray();

		// A k+1-byte result carries only a sign byte in front, so its last blockSize bytes are the
		// full value.
		if (result.length > blockSize) {
			// 부호 byte가 앞에 붙은 경우 뒤쪽 blockSize 만큼만 사용한다.
			System.arraycopy(result, result.length - blockSize, dest, offset, blockSize);
			return blockSize;
		}

		// A short result is right-aligned and zero-filled on the left, so the output is always a
		// fixed-length big-endian block.
		for (int i = offset; i < (offset + blockSize) - result.length ; i++)
			dest[i] = (byte) 0 ;

		System.arraycopy(result, 0, dest, offset + blockSize - result.length, result.length);
		return blockSize;
	}//encryptBlock()


	 // General Method
	protected final int decryptBlock(byte[] data, int off, int length, byte[] dest, int offset) throws IllegalBlockSizeException, BadPaddingException {
		byte[] deblock1, deblocked;

		final BigInteger n;
		final BigInteger e;

		// Each ciphertext block must be exactly one modulus length; update and doFinal always pass
		// inBlockSize, which equals blockSize in decrypt mode.
		if (length != blockSize)
			throw new IllegalBlockSizeException("Check input length before performing RSA!!!!");

		if (key instanceof RSAPublicKey){
			n = ((RSAPublicKey)key).getModulus();
			e = ((RSAPublicKey)key).getPublicExponent();
		}
		else {
			n = ((RSAPrivateKey)key).getModulus();
			e = ((RSAPrivateKey)key).getPrivateExponent();

		}
		deblock1 = new byte[length];

		System.arraycopy(data, off, deblock1, 0, length);

		BigInteger cipherText = new BigInteger(1, deblock1);
		if (key instanceof RSAPrivateCrtKey) {
			cipherText = crtModPow(cipherText);
		}
		else {
			cipherText = cipherText.modPow(e, n);
		}//else

		// The leading zero bytes of the decrypted block are lost here, so a PKCS#1 block 00 02 ...
		// arrives as 02 .... That is why the decoders below test byte 0 for the block type.
		byte[]  result = cipherText.toByteArray();

		int outLen = 0;
		if (key instanceof RSAPublicKey ) {
			if (paddingMode == PKCS1Padding) {
				// With a public key only type-1 blocks, as produced by private-key encryption, are
				// decoded.
				byte[] temp = decodePkcs1Type1(result, 0, result.length);
				outLen = temp.length;
				System.arraycopy(temp, 0, dest, offset, outLen);
			}
			else if (paddingMode == NoPadding ) {
				// The reported count is the block length, while only result.length bytes are
				// copied.
				outLen = deblock1.length;
				System.arraycopy(result, 0, dest, offset, result.length);
			}
			else {
				throw new IllegalArgumentException("inappropriate key:" + key.toString());
			}
		}
		else if (key instanceof RSAPrivateKey) {
			if (paddingMode == PKCS1Padding) {
				deblocked = decodePkcs1Type2(result, 0, result.length);
				outLen = deblocked.length;
				System.arraycopy(deblocked, 0, dest, offset, outLen);
			}
			else if (paddingMode == OAEPPadding || paddingMode == OAEP21Padding) {
				// OAEP decoding works on k-1 bytes, the encoded block without its leading 0x00. A
				// shorter result is right-aligned. A longer one keeps its last k-1 bytes, and the
				// bytes cut off the front are ORed into lead, which must be zero.
				byte[] abytes = new byte[blockSize-1];
				int lead = 0;
				// When result is exactly k-1 bytes the else branch runs with no leading bytes, and
				// leadingBits returns 0.
				if( (blockSize-1-result.length) > 0)
					System.arraycopy(result, 0, abytes, (abytes.length) - result.length, result.length);
				else {
					System.arraycopy(result, result.length - abytes.length, abytes, 0,(abytes.length));
					lead = leadingBits(result, result.length - abytes.length);
				}

				deblocked = oaepDecode21(abytes,0,abytes.length,null);
				// The leading-byte check runs after decoding, so both kinds of failure raise the
				// same BadPaddingException message.
				if (lead != 0)
					throw new BadPaddingException(" OAEPDecode:decoding error");

				outLen = deblocked.length;
				System.arraycopy(deblocked, 0, dest, offset, outLen);
			}
			else if (paddingMode == OAEP20Padding) {
				byte[] abytes = new byte[blockSize-1];
				int lead = 0;
				if( (blockSize-1-result.length) > 0)
					System.arraycopy(result, 0, abytes, (abytes.length) - result.length, result.length);
				else {
					System.arraycopy(result, result.length - abytes.length, abytes, 0,(abytes.length));
					lead = leadingBits(result, result.length - abytes.length);
				}

				deblocked = oaepDecode20(abytes,0,abytes.length,null);
				if (lead != 0)
					throw new BadPaddingException(" OAEPDecode:decoding error");

				outLen = deblocked.length;
				System.arraycopy(deblocked, 0, dest, offset, outLen);
			}
			else if (paddingMode == NoPadding) {
				// Returns the minimal big-endian value, so leading zero bytes of the block are not
				// included in the output.
				System.arraycopy(result, 0, dest, offset, result.length);
				return result.length;
			}
			else if (paddingMode == AutoPadding) {
				byte[] abytes;
				// detectPaddingVersion returns only "1.5" or "2.1", so one of the two branches
				// below always runs.
				String ver = detectPaddingVersion(result);
				if (ver.equals("1.5")) {
					deblocked = decodePkcs1Type2(result, 0, result.length);
					outLen = deblocked.length;
					System.arraycopy(deblocked, 0, dest, offset, outLen);
				}
				else if (ver.equals("2.1")) {
					abytes = new byte[blockSize - 1];
					int lead = 0;
					if ((blockSize - 1 - result.length) > 0)
						System.arraycopy(result, 0, abytes, (abytes.length) - result.length, result.length);
					else {
						System.arraycopy(result, result.length - abytes.length, abytes, 0, (abytes.length));
						lead = leadingBits(result, result.length - abytes.length);
					}

					deblocked = oaepDecode21(abytes, 0, abytes.length, null);
					if (lead != 0)
						throw new BadPaddingException(" OAEPDecode:decoding error");

					outLen = deblocked.length;
					System.arraycopy(deblocked, 0, dest, offset, outLen);
				}
			}
			else
				throw new IllegalArgumentException("inappropriate key:" + key.toString());
		}//else

		return outLen;
	}


	// 복호화된 블록에서 padding 버전("1.5" 또는 "2.1")을 판별한다.
	private String detectPaddingVersion(byte[] abytes) {
		// Expects the decrypted value with its leading zeros stripped, so a PKCS#1 v1.5 type-2
		// block begins with 0x02 here. Any other first byte is classed as OAEP 2.1.
		String rtnVal;
		int idx=1;

		if (abytes[0] != 0x02)
		{
			rtnVal = "2.1";
			return rtnVal;
		}

		// get 0x00 idx in array
		for (idx = 1; idx < abytes.length; idx++)
		{
			if (abytes[idx] == 0x00)
				break ;
		}
		// The right side simplifies to idx - 2, so once byte 0 is 0x02 this test always holds and
		// the block is classed as 1.5.
		if ((idx - 2) == (engineGetBlockSize() - (engineGetBlockSize() - idx - 1) - 3))
			rtnVal = "1.5";
		else
			rtnVal = "2.1";

		return rtnVal;
	}

	/**
	 * Builds a k-byte type-2 block, 0x00 0x02 PS 0x00 M, from Len = k-1. At most k-11 message
	 * bytes fit. For k = 256 and 245 bytes, PS occupies 2..9, the separator sits at 10 and M fills
	 * 11..255. Any failure in the random generator is rethrown unchecked.
	 */
	private static byte[] encodePkcs1Type2(byte[] input, int inSpan, int size, int Len) throws IllegalBlockSizeException{
		int k = Len;
		if(size > k - (2 + 8))
			throw new IllegalBlockSizeException("EME_PKCS1v1_5Encode: message too long");

		byte[] em = new byte[k+1];
		HashDRBG rand = null;

		try {
			rand = new HashDRBG("SHA224");
			// Random bytes fill the whole block; the fixed bytes and the message are written over
			// them afterwards.
			rand.nextBytes(em);
		} catch (Exception e) {
			throw new RuntimeException("can not used SystemRandom");
		}

		// padding string 은 0이 아닌 random byte
		for(int i = 2; i < k-size; i++) {
			// Setting the low bit makes every padding byte nonzero, so the first zero after the
			// header is always the separator.
			em[i] = (byte) (em[i] | 0x01);
		}
		em[0] = 0x00 ;
		em[1] = 0x02 ;
		em[k-size]   = 0x00;
		System.arraycopy(input, inSpan, em, (k+1)-size, size);
		return em;
	}//encodePkcs1Type2()

	private static byte[] decodePkcs1Type2(byte[] input, int inSpan, int len) throws BadPaddingException{
		// The input needs at least 11 bytes: the type byte, eight padding bytes and the separator,
		// plus one more.
		if ((len-1) <  2 + 8)
			throw new BadPaddingException(" EME_PKCS1v1_5Decode: decoding error");
		int index = 0;
		int looking = 1;
		for (int i = 1; i < len; i++) {
			// isZero is 1 only for a zero byte, because (0 - 1) >>> 31 is 1 while 1..255 give 0.
			// index keeps the first zero position, and looking turns off after it, all without
			// branches.
			int isZero = ((input[inSpan+i] & 0xff) - 1) >>> 31;
			index |= -(looking & isZero) & i;
			looking &= ~isZero;
		}
		// The block fails when byte 0 is not 0x02, when no zero byte exists, or when the first
		// zero comes before index 9 (index - 9 is negative, so its top bit is 1). For example, 02,
		// eight nonzero bytes and then 00 at index 9 pass.
		int bad = ((input[inSpan] & 0xff) ^ 0x02) | looking | ((index - 9) >>> 31);
		if (bad != 0)
			throw new BadPaddingException(" EME_PKCS1v1_5Decode: decoding error");
		// The message starts just after the separator.
		index++;
		byte[] tmp = new byte[len-index];
		System.arraycopy(input, inSpan+index, tmp, 0,len-index);
		return tmp;
	}//decodePkcs1Type2()

	private static byte[] decodePkcs1Type1(byte[] input, int inSpan, int len) throws BadPaddingException{
		int index = 0x00 ;
		// Byte 0 must be the type-1 marker 0x01, since the leading 0x00 of the block is already
		// gone.
		if ((len-1) <  2 + 8)
			throw new BadPaddingException(" EME_PKCS1v1_5Decode: decoding error(1)");
		else {
				if (input[0] != 0x01)
					throw new BadPaddingException(" EME_PKCS1v1_5Decode: decoding error(2)");

		}
		// The message is everything after the first zero byte; a block with no zero byte is
		// rejected.
		for (index=0 ; index < len ; index++ ) {
			if (input[index] == 0x00)
				break ;
		}
		if (len == index)
			throw new BadPaddingException(" EME_PKCS1v1_5Decode: decoding error: 0x00 ");
		else
			index++;

		byte [] tmp = new byte[len-index];
		System.arraycopy(input,inSpan+index, tmp, 0,len-index);
		return tmp;
	}//decodePkcs1Type1()


	/** OAEP 2.0 인코딩 : seed | DB
	 * @param X  	message
	 * @param P  	optional input
	 * @param emLen	인코딩 길이(byte)
	 * */
	private final byte[] oaepEncode20(byte[] X, int start, int xLen, byte[] P, int emLen) {
		// Layout of the returned emLen+1 bytes: seed in [0, hLen), then the label hash, then zero
		// PS, then 0x01, then the message. Only the part from hLen on is masked, and the seed is
		// masked by a hash of that masked part. For k = 256, emLen = 254 and hLen = 32 give 255
		// bytes and a limit of 190 message bytes.
		MessageDigest digest = new SHA256();

		if (oaepparam != null) {
			try {
				// Also sets the shared digestAlgorithm field, so MGF1 masks with the same digest
				// used for the label hash.
				digestAlgorithm = oaepparam.getAlgorithm();
				digest = MessageDigest.getInstance(digestAlgorithm, LordaraProvider.NAME);
			} catch(Exception e) {
				throw new RuntimeException("\uf9de????? ??? ???\u7531\u044a?????? " + oaepparam.getAlgorithm(), e);
			}
		}
		hLen = digest.getDigestLength();

		// The message must leave room for seed, label hash and separator within emLen+1 bytes.
		if (xLen > emLen - 2*hLen )
			throw new RuntimeException(" OAEPEncode:message too long");
		if (emLen < 2*hLen + 1)
			throw new RuntimeException(" OAEPEncode:key size too small");


		int psLen = emLen - xLen - 2*hLen ;	//length of ps
		byte[] ps = new byte[psLen];
		for (int i = 0; i < ps.length; i++)
			ps[i] = 0x00;

		// Filled in three passes: the label hash goes in first at hLen, then the seed, PS,
		// separator and message are copied around it.
		byte db[] = new byte[emLen+1];
		try {
			// The label hash is always the digest of an empty label.
			digest.update("".getBytes());
			byte[] temp = digest.digest() ;
			System.arraycopy(temp, 0, db, hLen, hLen) ;
		} catch (Exception e){
			throw new RuntimeException(e.getMessage());
		}

		byte[] seed = new byte[hLen];
		// A seed in the OAEP spec replaces the random one and makes the encoding repeatable. A
		// missing random source is created once and kept in the field.
		if (oaepparam != null) {
			if (oaepparam.getSeed() == null) {
				if(random == null)
					random = new SecureRandom();
				random.nextBytes(seed);
			} else {
				seed = oaepparam.getSeed();
			}
		} else {
			if (random == null)
				random = new SecureRandom();
			random.nextBytes(seed);
		}

		System.arraycopy(seed, 0, db, 0, seed.length);
		System.arraycopy(ps, 0, db, 2*hLen, ps.length);
		db[2*hLen + ps.length] = 0x01;
		System.arraycopy(X, start, db, 2*hLen+ ps.length+1, xLen);

		// The mask covers emLen - hLen + 1 bytes, exactly from hLen to the end of db: 255 - 32 =
		// 223 bytes in the k = 256 example.
		byte dbMask[] = MGF1(seed, 0, seed.length, emLen - hLen + 1);

		this.xorInto( db, hLen, dbMask,0, db, hLen, dbMask.length);

		// The seed mask is taken from the already masked DB, so the seed mask must be built after
		// the DB mask.
		byte seedMask[] = MGF1(db, hLen, emLen - hLen + 1, hLen);
		this.xorInto( db,0, seedMask,0, db,0, seedMask.length);

		return db;
	}//oaepEncode20()


	/** OAEP 2.1 인코딩 : 0x00 | seed | DB
	 *
	 * @param X  	message
	 * @param P  	optional input
	 * @param emLen	인코딩 길이(byte)
	 * */
	private final byte[] oaepEncode21(byte[] X, int start, int xLen, byte[] P, int emLen) {
		// Layout of the returned emLen+1 bytes: 0x00, the seed in [1, hLen+1), the label hash,
		// zero PS, 0x01 and the message. For k = 256, emLen = 255 and hLen = 32 give 256 bytes and
		// a message limit of 255 - 64 - 1 = 190.
		MessageDigest digest = new SHA256();

		byte db[];
		if (oaepparam != null) {
			try {
				digestAlgorithm = oaepparam.getAlgorithm();
				digest = MessageDigest.getInstance(digestAlgorithm, LordaraProvider.NAME);
			} catch(Exception e) {
				throw new RuntimeException("\uf9de????? ??? ???\u7531\u044a?????? " + oaepparam.getAlgorithm(), e);
			}
		}
		hLen = digest.getDigestLength();

		// One byte less fits than in the 2.0 layout because of the leading zero.
		if (xLen > emLen - 2*hLen - 1)
			throw new RuntimeException(" OAEPEncode:message too long");
		if (emLen < 2*hLen + 1)
			throw new RuntimeException(" OAEPEncode:key size too small");

		int psLen = emLen - xLen - 2*hLen - 1;	//length of ps
		byte[] ps = new byte[psLen];
		for (int i = 0; i < ps.length; i++)
			ps[i] = 0x00;

		// The pieces add up to 2hLen + 2 + psLen + xLen = emLen + 1 bytes, filling db exactly.
		db = new byte[emLen+1];
		try {
			digest.update("".getBytes());
			byte[] temp = digest.digest() ;
			System.arraycopy(temp, 0, db, hLen+1, hLen);
		} catch (Exception e){
			throw new RuntimeException(e.getMessage());
		}

		byte[] seed = new byte[hLen];
		if (oaepparam != null) {
			if (oaepparam.getSeed() == null) {
				if(random == null)
					random = new SecureRandom();
				random.nextBytes(seed);
			} else {
				seed = oaepparam.getSeed();
			}
		} else {
			if (random == null)
				random = new SecureRandom();
			random.nextBytes(seed);
		}

		// The leading zero keeps the encoded number below a modulus of the same byte length.
		db[0] = 0x00;
		System.arraycopy(seed, 0, db, 1, seed.length);
		System.arraycopy(ps, 0, db, 2*hLen+1, ps.length);
		db[2*hLen+1 + ps.length] = 0x01;
		System.arraycopy(X, start, db, 2*hLen+2 + ps.length, xLen);

		// emLen - hLen bytes cover from hLen+1 to the end of db: 256 - 33 = 223 in the example.
		byte dbMask[] = MGF1(seed, 0, seed.length, emLen - hLen);

		this.xorInto( db, hLen+1, dbMask,0, db, hLen+1, dbMask.length);

		// The seed mask hashes the masked DB, so this step must run after the DB is masked; its
		// output overwrites the seed at index 1.
		byte seedMask[] = MGF1(db, hLen+1, db.length-hLen-1, hLen);
		this.xorInto( db,1, seedMask,0, db,1, seedMask.length);

		return db;
	}//oaepEncode21()


	/** OAEP 2.0 디코딩
	 *
	 * @param em  	encoded message
	 * @param P 	optional input
	 * */
	private byte[] oaepDecode20(byte[] em, int start, int emLen, byte[] P) throws BadPaddingException {
		// em is the encoded block with its leading zero byte removed, as decryptBlock supplies, so
		// the masked seed sits in the first hLen bytes. The seed is recovered first, then the DB,
		// and then oaepMessageIndex checks the label hash, PS and separator.
		MessageDigest digest = new SHA256();
		if (oaepparam != null) {
			try {
				digestAlgorithm = oaepparam.getAlgorithm();
				digest = MessageDigest.getInstance(digestAlgorithm, LordaraProvider.NAME);
			} catch(Exception e) {
				throw new RuntimeException("\uf9de????? ??? ???\u7531\u044a?????? " + oaepparam.getAlgorithm(), e);
			}
		}
		hLen = digest.getDigestLength();


		// Below this length there is no room for both the seed and the label hash.
		if ( emLen < hLen*2 )
			throw new BadPaddingException(" OAEPDecode:decoding error:length");

		// The seed mask comes from the masked DB exactly as the encoder formed it, so the
		// unmasking order mirrors the encoding order in reverse.
		byte seedMask[] = MGF1(em, 0+hLen, emLen - hLen, hLen);
		byte seed[] = new byte[seedMask.length];
		this.xorInto( em, start, seedMask,0, seed,0, seed.length);

		byte dbMask[] = MGF1(seed, 0, seed.length, emLen - hLen );
		byte db[] = new byte[emLen - hLen];

		this.xorInto( em, 0+hLen, dbMask,0, db,0, db.length);

		digest.reset();
		byte[] temp;
		try {
			digest.update("".getBytes());
			temp = digest.digest() ;
		} catch (Exception e){
			throw new RuntimeException("failed EME_OAEPDecode cause of SHA1",e);
		}
		// A negative index means the label hash, PS or separator did not match, and this is
		// reported as one common decoding error.
		int mStart = oaepMessageIndex(db, temp, hLen);
		if (mStart < 0)
			throw new BadPaddingException(" OAEPDecode:decoding error");

		byte [] tmp = new byte[db.length - mStart];
		System.arraycopy(db, mStart, tmp, 0, tmp.length);
		return tmp;
	}//oaepDecode20()


	/** OAEP 2.1 디코딩
	 *
	 * @param em  	encoded message
	 * @param P 	optional input
	 * */
	private byte[] oaepDecode21(byte[] em, int start, int emLen, byte[] P) throws BadPaddingException {
		// Works like oaepDecode20 on the same k-1-byte input layout; the leading 0x00 of the 2.1
		// encoding was already stripped with the BigInteger conversion.
		MessageDigest digest = new SHA256();
		if (oaepparam != null) {
			try {
				digestAlgorithm = oaepparam.getAlgorithm();
				digest = MessageDigest.getInstance(digestAlgorithm, LordaraProvider.NAME);
			} catch(Exception e) {
				throw new RuntimeException("\uf9de????? ??? ???\u7531\u044a?????? " + oaepparam.getAlgorithm(), e);
			}
		}
		hLen = digest.getDigestLength();


		// Requires one byte more than the 2.0 decoder, matching the extra separator room of the
		// 2.1 layout.
		if ( emLen < hLen*2+1 )
			throw new BadPaddingException(" OAEPDecode:decoding error:length");

		// The seed mask is taken from em[hLen, emLen), which is the masked DB that follows the
		// masked seed.
		byte seedMask[] = MGF1(em, 0+hLen, emLen - hLen, hLen);
		byte seed[] = new byte[seedMask.length];
		this.xorInto( em, start, seedMask,0, seed,0, seed.length);

		byte dbMask[] = MGF1(seed, 0, seed.length, emLen - hLen );
		byte db[] = new byte[emLen - hLen];

		this.xorInto( em, 0+hLen, dbMask,0, db,0, db.length);

		digest.reset();
		byte[] temp;
		try {
			digest.update("".getBytes());
			temp = digest.digest() ;
		} catch (Exception e) {
			throw new RuntimeException("failed EME_OAEPDecode cause of hash",e);
		}
		int mStart = oaepMessageIndex(db, temp, hLen);
		if (mStart < 0)
			throw new BadPaddingException(" OAEPDecode:decoding error");

		byte [] tmp = new byte[db.length - mStart];
		System.arraycopy(db, mStart, tmp, 0, tmp.length);
		return tmp;
	}//oaepDecode21()

	// lHash, PS(0x00...) 와 구분자 0x01 을 분기 없이 검사하고 메시지 시작 위치를 반환한다. 오류 시 -1.
	private static int oaepMessageIndex(byte[] db, byte[] lHash, int hLen) {
		// Both loops run over the whole array without exiting early, so the time taken does not
		// depend on where the data differs. The mismatch flag collects every difference by OR of
		// XOR.
		int bad = 0;
		for (int i = 0; i < lHash.length; i++)
			bad |= lHash[i] ^ db[i];
		int looking = 1;
		int idx = 0;
		// While looking, zero bytes are skipped, the first 0x01 is taken as the separator, and any
		// other byte marks the block bad. For example, a label hash of 32 bytes followed by 00 00
		// 01 M sets idx to 34 and returns 35.
		for (int i = hLen; i < db.length; i++) {
			int b = db[i] & 0xff;
			int isOne = ((b ^ 0x01) - 1) >>> 31;
			int isZero = (b - 1) >>> 31;
			idx |= -(looking & isOne) & i;
			bad |= looking & ~isZero & ~isOne & 1;
			looking &= ~isOne;
		}
		// A block with no 0x01 separator is rejected.
		bad |= looking;
		return bad == 0 ? idx + 1 : -1;
	}//oaepMessageIndex()

	// OAEP 에 사용할 digest 길이를 구한다.
	private int oaepDigestLength() {
		// Without an OAEP spec the default SHA256 digest's length is used; a spec naming an
		// unknown algorithm makes this throw.
		if (oaepparam == null)
			return new SHA256().getDigestLength();
		try {
			return MessageDigest.getInstance(oaepparam.getAlgorithm(), LordaraProvider.NAME).getDigestLength();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}//oaepDigestLength()

	/**
	 * The result is nonzero exactly when one of the first n bytes is nonzero, and n = 0 gives 0.
	 */
	private static int leadingBits(byte[] b, int n) {
		int acc = 0;
		for (int i = 0; i < n; i++)
			acc |= b[i];
		return acc;
	}//leadingBits()

	/**
	 * Compares the first len bytes and returns at the first mismatch.
	 */
	private static boolean bytesEqual(byte[] result, byte[] seed, int len) {
		for (int i = 0; i < len ; i++) {
			if (result[i] != seed[i]) return false;
		}
		return true;
	}//bytesEqual()


	/**
	 * dest may be the same array at the same offset as input1, as the OAEP encoders use it,
	 * because each byte is read before it is written.
	 */
	private static void xorInto(byte[] input1, int span1,
			byte[] input2, int span2,
			byte[] dest, int destOff,  int length) {
		for(int i=0; i < length; i++)
				dest[destOff+i] = (byte) (input1[span1+i] ^ input2[span2+0+i]);
	}//xorInto()

	// PKCS#1 MGF1 : Hash(Z | counter) 를 이어 붙여 mask를 만든다.
	public final void MGF1(byte[] Z, int zStart, int zEnd, byte[] T , int start, int L){
		// Uses the shared digestAlgorithm, which the OAEP routines set from the spec. If that
		// lookup fails, the SHA256 instance made here is kept.
		MessageDigest digest = new SHA256();
		try {
			digest = MessageDigest.getInstance(digestAlgorithm, LordaraProvider.NAME);
		} catch(Exception e){}
		byte C[] = new byte[4];
		int sec = 0 ;

		// T must hold L bytes starting at start.
		if (T.length < start+L)
			throw new RuntimeException("MGF1: too small mask");

		// Each round hashes Z[zStart, zStart+zEnd), where zEnd acts as a length, followed by a
		// 4-byte big-endian counter from 0. The outputs are appended until L bytes are filled.
		// With L = 223 and a 32-byte digest, rounds 0..5 copy 192 bytes and round 6 copies the
		// final 31.
		for (int i = 0, outLen=0; outLen < L; i++){
			C[0] = (byte)(i >>> 24);
			C[1] = (byte)(i >> 16);
			C[2] = (byte)(i >> 8);
			C[3] = (byte)i;

			digest.reset();
			byte[] temp;
			try {
				digest.update(Z, zStart, zEnd );
				digest.update( C );
				temp = digest.digest();
			} catch (Exception e){
				throw new RuntimeException("failed MGF1 cause of SHA256",e);
			}
			// Also overwrites the shared hLen with this digest's length.
			sec = digest.getDigestLength();
			hLen = sec;
			if (outLen + sec <= L) {
				System.arraycopy(temp, 0, T, outLen+start,sec);
				outLen+=hLen;
			} else {
				System.arraycopy(temp, 0, T, outLen+start,L-outLen);
				outLen = L;
			}
		}
	}//MGF1()

	/**
	 * Returns a new L-byte mask; see the four-argument form for how it is built.
	 */
	public byte[] MGF1(byte[] Z, int zStart, int zEnd, int L){
		byte[] T = new byte[L];
		MGF1(Z, zStart, zEnd, T, 0, L);
		return T;
	}//MGF1()


	/**
	 *  it continues to processe on the plaintext.
	 */
	@Override
	public byte[] _engineUpdate(byte[] data, int offset, int length) {
		// The buffer is sized by _engineGetOutputSize and trimmed when fewer bytes were written,
		// as with decrypted plaintext.
		int outSize = _engineGetOutputSize(length);
		byte out[] = new byte[outSize];
		int written = 0;
		try {
			written = _engineUpdate(data, offset, length, out, 0);
		} catch (ShortBufferException shortbufferexception) {
			throw new RuntimeException(shortbufferexception.getMessage(), shortbufferexception);
		}
		if (written < outSize) {
			byte trimmed[] = new byte[written];
			System.arraycopy(out, 0, trimmed, 0, written);
			return trimmed;
		}
		return out;
	}//_engineUpdate(), (offset, length)


	/**
	 *  it continues to processe on the plaintext.
	 */
	@Override
	public int _engineUpdate(byte[] input, int inOff, int inLen, byte[] output, int outOff) throws ShortBufferException {
		// Only whole blocks are processed; any tail shorter than one block stays buffered for the
		// next update or doFinal. For example, encrypting 300 bytes with PKCS1Padding and k = 256
		// writes one 256-byte block and buffers 55 bytes.
		int bdataLen = getBufferedDataLength(); // bufferedLength 조회
		int tlen = inLen + bdataLen;
		byte[] dataBuff = new byte[tlen];

		// bdataLen is read before this call because the call resets bufferedLength to 0.
		getBufferedData(dataBuff, 0); // bufferedData => dataBuff 복사 , bufferedLength=0
		System.arraycopy(input, inOff, dataBuff, bdataLen, inLen);

		int inBlockSize = _engineGetBlockSize();
		// remainder is the part that does not fill a whole block, which is the tail kept back.
		int remainder = tlen % inBlockSize;

		int obufLen = 0;
		try {
			if (cipherMode == Cipher.ENCRYPT_MODE) {
				int pos = 0;
				while (pos < tlen - remainder) {
					obufLen += encryptBlock(dataBuff, pos, inBlockSize, output, outOff + obufLen);
					pos += inBlockSize;
				}
			}
			else if (cipherMode == Cipher.DECRYPT_MODE) {
				int pos = 0;
				while (pos < tlen - remainder) {
					obufLen += decryptBlock(dataBuff, pos, inBlockSize, output, outOff + obufLen);
					pos += inBlockSize;
				}//while
			}//else
		}//try
		catch(IllegalBlockSizeException illegalblocksizeexception) {
			throw new ShortBufferException(illegalblocksizeexception.getMessage());
		}
		catch(BadPaddingException badpaddingexception) {
			throw new ShortBufferException(badpaddingexception.getMessage());
		}

		// The buffer was emptied above, so adding fewer than inBlockSize bytes always fits.
		addToBufferedData(dataBuff, tlen - remainder, remainder);
		return obufLen;

	}//_engineUpdate(), (offset, length)


	/**
	 *  it finishes to processe on the plaintext.
	 */
	@Override
	public byte[] _engineDoFinal(byte[] input, int inOff, int inLen)
			throws IllegalBlockSizeException, BadPaddingException  {
		// Allocates by the predicted size and trims when the actual plaintext is shorter than the
		// bound.
		int outSize = _engineGetOutputSize(inLen);
		byte out[] = new byte[outSize];
		int written = 0;
		written = _engineDoFinal(input, inOff, inLen, out, 0);
		if (written < outSize) {
			byte trimmed[] = new byte[written];
			System.arraycopy(out, 0, trimmed, 0, written);
			return trimmed;
		}
		return out;
	}//_engineDoFinal()


	/**
	 *  it finishes to processe on the plaintext.
	 */
	@Override
	public int _engineDoFinal(byte[] input, int inOff, int inLen, byte[] dst, int outOff)  throws IllegalBlockSizeException, BadPaddingException {
		// Joins the buffered bytes with the final input and processes everything. Empty input with
		// nothing buffered writes nothing and returns 0.
		int bdataLen = getBufferedDataLength();
		int tlen = inLen + bdataLen;

		byte[] dataBuff = new byte[tlen];
		int inBlockSize = _engineGetBlockSize();
		int outlen = 0;

		getBufferedData(dataBuff, 0);
		if ( inLen > 0)
			System.arraycopy(input, inOff, dataBuff, bdataLen, inLen);

		// Full blocks come first; a shorter tail is then padded by encryptBlock into one more
		// modulus-sized block. For example, 300 bytes with k = 256 give 245 + 55 bytes and 512
		// bytes of output.
		if(cipherMode == Cipher.ENCRYPT_MODE) {
			int remainder = tlen % inBlockSize;
			int pos = 0;
			while (pos < tlen - remainder) {
				outlen += encryptBlock(dataBuff, pos, inBlockSize, dst, outOff + outlen);
				pos += inBlockSize;
			}
			// A remainder of 0 adds no extra block, so input that fills whole blocks exactly gets
			// no trailing padding block.
			if (remainder > 0) { // last segment
				outlen += encryptBlock(dataBuff, pos, remainder,dst,outOff + outlen);
				pos += remainder;
			}
		}
		else if (cipherMode == Cipher.DECRYPT_MODE) {
			// Decryption walks the joined data in steps of one modulus length, each step handled
			// by decryptBlock.
			int pos = 0;
			while (pos < tlen) {
				outlen += decryptBlock(dataBuff, pos, inBlockSize, dst,outOff+ outlen);
				pos += inBlockSize;
			}//while
		}
		return outlen;
	}//_engineDoFinal()


	// CRT를 이용한 private key 연산
	private final BigInteger crtModPow(BigInteger C) {
		// Computes C^d mod n by working modulo p and q separately, then recombines with Garner's
		// formula m = mq + q * (qInv * (mp - mq) mod p). For example, with p = 5, q = 3, mp = 2,
		// mq = 1 and qInv = 2, this gives h = 2 and m = 1 + 2 × 3 = 7.
		RSAPrivateCrtKey kk = (RSAPrivateCrtKey)key;
		BigInteger D    = kk.getPrivateExponent();
		BigInteger P    = kk.getPrimeP();
		BigInteger Q = kk.getPrimeQ();
		BigInteger DP = kk.getPrimeExponentP();
		BigInteger DQ = kk.getPrimeExponentQ();
		BigInteger IQ = kk.getCrtCoefficient();

		BigInteger MAX;

		// Each exponent is reduced modulo prime-1 before the power is taken.
		BigInteger CP = C.mod(P);
		BigInteger MP = CP.modPow(D.mod(P.subtract(ONE)), P);

		CP = C.mod(Q);
		BigInteger MQ = CP.modPow(D.mod(Q.subtract(ONE)), Q);

		// When mp equals mq the Garner term is zero, so mq is the answer directly. BigInteger.mod
		// never returns a negative value, which covers the case mp < mq.
		MAX = MP.equals(MQ) ? MQ :
		IQ.multiply(MP.subtract(MQ).mod(P)).mod(P).multiply(Q).add(MQ);
			return MAX;
	}//crtModPow()


	@Override
	public byte[] _engineGetIV() {
		// RSA in ECB form uses no IV.
		return null;
	}


	@Override
	public AlgorithmParameters _engineGetParameters() {
		// No parameters are exported, even when an OAEP spec was supplied at init.
		return null;
	}

}//RSA
