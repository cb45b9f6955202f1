/*
 * Performs RSA encryption and decryption, with or without PKCS #1 v1.5 block padding, over input
 * of any length. engineInit stores the mode and one key, and checks the chosen block type against
 * the key kind. engineSetPadding and engineSetMode set the padding and block type, which later
 * calls read. engineDoFinal splits input into modulus-sized blocks and pads each one. Each block
 * goes through crypt, which applies the key's modular operation. Decryption strips the padding and
 * joins the recovered data.
 */
package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1Util;

import java.math.BigInteger;

/**
 * PKCS #1 v1.5에 맞는 RSA 암호화 알고리즘을 구현한다.
 * 입력은 (모듈러스 길이 - 11) 바이트 단위의 블록으로 나누어 암호화한다.
 *
 */
public class RSACipher  {

	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;

	public RSAPublicKey publicKey;
	public RSAPrivateKey privateKey;
	/**
	 * Holds the opmode given to engineInit; engineDoFinal treats any value other than ENCRYPT_MODE
	 * as decryption.
	 */
	public int state;

	/**
	 * 1 means PKCS1Padding and 2 means NoPadding (raw RSA), as set by engineSetPadding.
	 */
	public int padding;
	/**
	 * -1 derives the block type from the key (2 for a public key, 1 for a private key); 0, 1 or 2
	 * forces that type.
	 */
	public int paddingBlockType;
	public SecureRandom random;

	public RSACipher() {
		padding = 1; //PKCS1padding
		paddingBlockType = -1;//auto
	}

	//use BigInteger#bitLength()
	public final int getModulusBytes() {
		// With no key the modulus stays zero, so the result is 0; a 1024-bit modulus gives
		// (1024+7)/8 = 128 bytes.
		BigInteger mod = BigInteger.ZERO;
		if( publicKey != null) {
			mod = publicKey.getModulus();
		} else if( privateKey != null) {
			mod = privateKey.getModulus();
		}
		int bits = mod.bitLength();
		return (bits+7)/8;
	}

	public final byte[] crypt(byte[] input) {
		byte[] result = null;
		// The input is read as an unsigned big-endian number; when neither key is set the result
		// stays null.
		BigInteger n = new BigInteger(1,input);
		BigInteger m;
		if(publicKey !=null) {
			m= publicKey.crypt(n);
			result = m.toByteArray();
		} else if(privateKey !=null) {
			m= privateKey.crypt(n);
			result = m.toByteArray();
		}

		// toByteArray can add one zero sign byte, which is stripped, so the output may be shorter
		// than the modulus.
		if(result != null && result[0]==0){
			byte[] newarray = new byte[result.length-1];
			System.arraycopy(result,1,newarray,0,result.length-1);
			return newarray;
		}
		return result;
	}

	public int engineDoFinal(byte[] input, int inOff, int inLen, byte[] output, int outOff) throws CryptoException {
		byte[] tmp = engineDoFinal(input, inOff, inLen);
		if (tmp == null) {
			throw new CryptoException("모듈러 지수승 실패");
		}
		// A too-small output buffer makes the copy throw, which becomes a CryptoException.
		try {
			System.arraycopy(tmp, 0, output, outOff, tmp.length);
		} catch (Exception e) {
			throw new CryptoException("결과를 갖기에 버퍼가 너무 작습니다.");
		}
		return tmp.length;
	}

	public byte[] engineDoFinal(byte[] input, int inOff, int len) throws CryptoException {

		byte[] inbuf = new byte[len];
		System.arraycopy(input, inOff, inbuf, 0, len);

		// NoPadding runs the whole input through crypt as one number, with no block splitting.
		if(padding == 2 ) {//no padding- raw RSA
			byte[] result = crypt(inbuf);
			return result;
		} else if (state  == ENCRYPT_MODE) { //pkcs1 padding - block type 1, 2

			// A random source is only needed for block type 2; if engineInit got none, a default
			// one is created and seeded with the clock.
			if( paddingBlockType == 2 || (paddingBlockType == -1 && publicKey != null)) {//random padding block type 2
				if(random==null) {
					random = SecureRandomFactory.createDefault();
					random.setSeed(System.currentTimeMillis());
				}
			}

			int len2 = getModulusBytes();
			// Each block loses 11 bytes: 3 marker bytes and at least 8 padding bytes.
			if( len2 < 41) {
				throw new CryptoException("모듈러스(modulus)는 적어도 328 비트 이상이어야 합니다.");
			}
			int blockSize = len2-11;
			int quotient= len/blockSize;
			int remainder= len%blockSize;
			// Example: a 128-byte modulus gives blockSize 117, so 300 input bytes make quotient 2,
			// remainder 66, three blocks and a 384-byte result.
			int expectedlen = (remainder==0)?quotient:quotient+1;
			byte[] result = new byte[len2 * expectedlen];
			int defaultPaddingType =-1;
			if( paddingBlockType == -1 ) {
				if( publicKey != null) {
					defaultPaddingType=2;
				} else {
					defaultPaddingType=1;
				}
			} else {
				defaultPaddingType =paddingBlockType;
			}

			for(int i=0; i<expectedlen;i++) {
				byte[] block =null;
				if( (i+1) == expectedlen) {
					// The last block takes the leftover bytes from the end of the input, e.g.
					// 300-117*2 = 66 bytes starting at offset 234.
					block = new byte[ len-blockSize*i];
					System.arraycopy(inbuf, len-block.length, block, 0, block.length);
				} else {
					block = new byte[ blockSize];
					System.arraycopy(inbuf, block.length*i, block, 0, block.length);
				}
				int blockLen = block.length;
				// The block is laid out as 00, type, padding bytes, 00, data, filling all len2
				// bytes; for the 66-byte block paddinglen is 128-3-66 = 59.
				int paddinglen = len2-3-blockLen;

				byte[] padding = new byte[len2];
				padding[0]= 0;
				padding[1]= (byte) defaultPaddingType;

				byte value =0;
				if( defaultPaddingType ==2) {
					for(int j=0; j<paddinglen;j++) {
						do {
							value = (byte) random.nextInt();
						}while(value==0); //permit only non-zero
						padding[j+2]= value;
					}
				} else {
					if ( defaultPaddingType ==0) {
						if (inbuf[0]==0 ) {
							throw new CryptoException("블럭 타입이 0이면 데이터는 0이 아닌 값으로 시작되어야 합니다.");
						}
						value = 0x0;
					} else{
						value = (byte) 0xff;
					}
					for(int j=0; j<paddinglen;j++) {
						padding[j+2]= value;
					}
				}

				padding[2+paddinglen]=0;
				System.arraycopy(block, 0, padding, 3+paddinglen, blockLen);

				byte[] raw = crypt(padding);
				if(raw == null) {
					throw new CryptoException("encrypted data is null");
				}

				// crypt drops leading zeros, so shorter results are left-padded with zeros to keep
				// every output block len2 bytes long.
				if( raw.length < len2) { //must be padded
					byte[] data =new byte[len2];
					int offset = len2-raw.length;
					System.arraycopy(raw,0, data, offset, raw.length);
					System.arraycopy(data,0, result, i*len2, len2);
				} else {
					System.arraycopy(raw, 0 , result, i*len2 , len2);
				}
			}

			return result;
		} else { // Decryption
			int len2 = getModulusBytes();
			// Ciphertext must be a whole number of modulus-sized blocks; a zero length gives no
			// blocks and a null result.
			if( (len % len2) != 0 ) {
				throw new CryptoException("암호화된 메시지가 적절한 길이의 옥텟트를 갖지 않습니다.");
			}
			int blockCount = len/len2;
			byte[] tmp = null;
			for(int i=0; i<blockCount;i++) {
				byte[] block = new byte[len2];
				System.arraycopy(inbuf, len2*i, block, 0, len2);
				byte[] eb = crypt(block);
				if (eb == null ) {
					throw new CryptoException("eb is null");
				}

				int eblen = eb.length;

				if( eblen < len2) { //선두 0 값은 crypt()에서 이미 제거되었다
					// crypt has removed the leading 00, so at length len2-1 the type byte is
					// eb[0]. Type 1 is accepted only with a public key and type 2 only with a
					// private key.
					if( eblen >= (len2 -1)) {
						if(eb[0] == 1) {
							if(privateKey != null) {
								throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
							}
						} else if(eb[0]== 2) {
							if(publicKey !=null) {
								throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
							}
						} else {
							throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
						}

						// A fixed block type set through engineSetMode must match the type byte
						// found.
						if(paddingBlockType != -1 && paddingBlockType !=  eb[0] ) {
							throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
						}

						// Scans from eb[1] for the zero separator; type 1 padding must be all
						// 0xFF, and fewer than 8 padding bytes are rejected.
						int k=0;
						// 패딩 문자열 끝의 0 바이트를 찾는다
						while(true){
							k++;
							if( k>= eblen ) {
								throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
							}
							int value =eb[k]&0xFF;
							if( value ==0) break;
							if(eb[0] == 1 && value !=0xFF) {//must 0xFF sequence.
								throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
							}
						}
						if( (k-1) < 8) {
							throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
						}
						// The data follows the separator, e.g. eblen 127 and k 60 give 66 bytes,
						// appended to tmp.
						int newlen = eblen-k-1;
						byte[] ret = new byte[newlen];
						System.arraycopy(eb, k+1, ret, 0, newlen );

						if( tmp != null) {
							tmp = ASN1Util.resizeArray(tmp, tmp.length + newlen);
							System.arraycopy(ret, 0, tmp, tmp.length-newlen, newlen);
						} else {
							tmp = new byte[newlen];
							System.arraycopy(ret, 0, tmp, 0, newlen);
						}

					} else {// 블럭 타입 0
						// Shorter results are handled as block type 0, whose zero padding vanished
						// in crypt, so all of eb is kept as data; this needs a public key.
						if(privateKey != null) {
							throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
						}

						if(paddingBlockType != -1 && paddingBlockType != 0 ) {
							throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
						}
						if( tmp != null) {
							tmp = ASN1Util.resizeArray(tmp, tmp.length + eb.length);
							System.arraycopy(eb, 0, tmp, tmp.length- eblen, eblen);
						} else {
							tmp = new byte[eb.length];
							System.arraycopy(eb, 0, tmp, 0, eblen);
						}
					}
				} else if( eblen >= len2 ) {
					// A result as long as the modulus has no leading 00 byte, so it cannot be a
					// padded block.
					throw new CryptoException("암호화 블럭은 부적당한 포맷을 갖고 있습니다.");
				}
			}
			return tmp;
		}
	}

	public int engineGetBlockSize() {
		throw new RuntimeException("지원되지 않는 메소드입니다.");
	}

	public byte[] engineGetIV() {
		throw new RuntimeException("지원되지 않는 메소드입니다.");
	}

	public int engineGetOutputSize(int inlen) {
		return 0;
	}

	public int engineGetState() {
		return state;
	}

	public void engineInit(int opmode1, Key key, SecureRandom random) throws CryptoException {
		// Both key fields are cleared first so a reused cipher never keeps the key from an earlier
		// init.
		this.state = opmode1;
		this.random = random;
		this.publicKey = null;
		this.privateKey = null;

		try {
			if(key instanceof RSAPublicKey) {
				this.publicKey = (RSAPublicKey)key;
			} else if(key instanceof RSAPrivateKey) {
				this.privateKey = (RSAPrivateKey)key;
			} else {
				throw new CryptoException("RSA 키가 아닙니다.");
			}
		} catch (CryptoException ce) {
			throw ce;
		} catch (Exception e) {
			throw new CryptoException("RSA 키를 초기화할 수 없습니다: " +e.toString());
		}

		if( padding == 1) {
			// With a fixed block type, type 2 must encrypt with a public key and decrypt with a
			// private key; types 0 and 1 need the opposite keys.
			if( paddingBlockType != -1 ) {
				if (opmode1== ENCRYPT_MODE) {
					if (paddingBlockType == 2) {
						if( privateKey != null) {
							throw new CryptoException("블럭 타입 2의 암호화는 공개키를 사용해야 합니다.");
						}
					} else { //0 or 1.
						if( publicKey != null) {
							throw new CryptoException("블럭 타입 0 또는 1의 암호화는 비밀키를 사용해야 합니다.");
						}
					}
				} else {
					if(paddingBlockType == 2) {
						if( publicKey != null) {
							throw new CryptoException("블럭 타입 2의 복호화는 비밀키를 사용해야 합니다.");
						}
					} else { //block 0 or 1
						if( privateKey != null) {
							throw new CryptoException("블럭 타입 0 또는 1의 암호화는 공개키를 사용해야 합니다.");
						}
					}
				}
			}
		}
	}

	public void engineSetMode(String mode) throws CryptoException {
		// ECB restores the automatic block type; any other mode must be the digit 0, 1 or 2.
		if(mode.equals("ECB")) {//pkcs#1 v1.5
			this.paddingBlockType =-1;
		} else {
			try {
				int type = Integer.parseInt(mode);
				if( type != 0 && type != 1 && type!= 2) {
					throw new CryptoException("블럭 타입은 0, 1, 2 중 하나가 되어야 합니다.");
				}
				this.paddingBlockType =type;
			} catch (NumberFormatException nfe) {
				throw new CryptoException("PKCS1Padding에 맞지 않는 블럭 타입입니다.");
			}
		}
	}

	public void engineSetPadding(String padding) throws CryptoException {
		// Names are matched case-insensitively; any unknown name is rejected and leaves the
		// current padding unchanged.
		if(padding.equalsIgnoreCase("PKCS1Padding")) {
			this.padding = 1;
		} else if( padding.equalsIgnoreCase("NoPadding")) {
			this.padding = 2;
		} else {
			throw new CryptoException("알 수 없는 패딩: " + padding);
		}
	}
}
