package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.CipherSpi;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.ShortBufferException;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public abstract class BlockCipher extends CipherSpi {
	/** 블록 크기(바이트 단위) */
	protected int blockSize;
	/**
	 * SecureRandom 객체
	 */
	protected SecureRandom random = null;
	/**
	 * 최초 Cipher::init를 수행할 때 지정된 Cipher Mode
	 */
	protected int cipherMode;
	/** buffered data */
	protected byte[] bufferedData;
	/** buffered data length */
	protected int bufferedLength;

	/**
	 * 설정된 키의 크기를 반환한다. 현재 설정된 블록 크기와 키의 크기가 맞는지 검사후 비트 크기를 반환한다.
	 * 
	 * @param key
	 *            테스트할 키
	 * @return 키의 비트 크기
	 * @throws InvalidKeyException
	 *             키의 바이트 문자열의 길이가 블록 사이즈와 다른 경우 예외가 발생한다
	 */
	protected int _engineGetKeySize(Key key) throws InvalidKeyException {
		// The key length in bytes must equal the block size. The result is in bits, so a 16-byte
		// key gives 128.
		int blockSize = this.blockSize;
		if (key.getEncoded().length != blockSize) {
			throw new InvalidKeyException();
		} else {
			return blockSize << 3;
		}
	}

	/**
	 * 현재 사용하는 블록 크기를 바이트 단위로 반환한다.
	 * 
	 * @return 현재 블록 사이즈(바이트 단위)
	 */
	protected int _engineGetBlockSize() {
		/** 상속받는 클래스에서 결정된 Block Size 값 반환 */
		return blockSize;
	}

	/**
	 * 새로운 cipher에서 CipherSpi를 상속받은 서브 클래스에서 사용할 블록 크기를 설정한다.
	 * 
	 * @param _blockSize
	 *            블록 사이즈
	 */
	protected void setBlockSize(int _blockSize) {
		blockSize = _blockSize;
	}

	/**
	 * buffered data 검사 및 할당 시킨다.
	 */
	protected void checkBufferedData() {
		// A new array is made only when none exists or its length differs from the block size, and
		// only then is the pending count reset.
		if (bufferedData == null
				|| bufferedData.length != _engineGetBlockSize()) {
			bufferedData = new byte[_engineGetBlockSize()];
			bufferedLength = 0;
		}
	}

	/**
	 * buffered data의 길이를 리턴한다.
	 * 
	 * @return buffered data 길이
	 */
	protected final int getBufferedDataLength() {
		return bufferedLength;
	}

	/**
	 * input에 buffered data를 복사한다.
	 * 
	 * @param input buffered data를 복사할 array
	 * @param inOffset array의 복사될 offset 위치
	 */
	protected final void getBufferedData(byte[] input, int inOffset) {
		// Copies exactly bufferedLength bytes and then empties the buffer. input must have that
		// much room from inOffset.
		System.arraycopy(bufferedData, 0, input, inOffset, bufferedLength);
		bufferedLength = 0;
	}

	/**
	 * buffered data를 추가하고 buffered length를 리턴한다.
	 * 
	 * @param input buffered data를 복사할 array
	 * @param inOffset array의 복사될 offset 위치
	 * @param length 복사할 buffered data 길이
	 * @return buffered data를 추가한 후의 buffered data length
	 */
	protected int addToBufferedData(byte[] input, int inOffset, int length) {
		// There is no bounds check here: bufferedLength plus length must stay within the block
		// size, or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(input, inOffset, bufferedData, bufferedLength, length);
		bufferedLength += length;

		return bufferedLength;
	}

	/**
	 * Cipher 동작후 생성되는 출력 바이트 크기를 반환한다. 입력 길이가 블록 크기의 배수일 때만 0이 아닌 값이
	 * 나온다.
	 * 
	 * @param nBits
	 *            입력
	 * @return 출력
	 */
	protected int _engineGetOutputSize(int nBits) {
		// The argument is measured against the block size in bytes. With a 16-byte block, 32 gives
		// 32, while 20 and 0 both give 0.
		int bitPoint = _engineGetBlockSize();
		if (nBits == 0)
			return 0;

		else if (nBits % bitPoint != 0)
			return 0;
		else
			return nBits;
	}

	/**
	 * 알고리즘에 필요한 라운드 키와 파라미터등을 초기화한다.
	 * 
	 * @param mode
	 *            1(암호화)/2(복호화)
	 * @param key
	 *            SecretKey 인터페이스
	 * @param params
	 *            알고리즘 파라미터에 특화된 스펙
	 * @param random
	 *            알고리즘에서 사용할 난수 제너레이터
	 */
	protected void _engineInit(int mode, Key key, AlgorithmParameterSpec params,
			SecureRandom random) throws InvalidKeyException,
			InvalidAlgorithmParameterException {

		// 1 encrypts and 2 decrypts. Any other value throws the unchecked
		// InvalidParameterException before random or the key is set.
		cipherMode = mode;
		if (cipherMode != Cipher.ENCRYPT_MODE && cipherMode != Cipher.DECRYPT_MODE)
			throw new InvalidParameterException("Invalid operation mode");
		this.random = random;
		// setKey runs before the buffer check, so the buffer is sized from the block size in
		// effect once the key is set.
		setKey(key);
		/* 복호화시 처리하지 않은 데이터 길이 확인 및 초기화 */
		checkBufferedData();
	}

	protected void _engineInit(int mode, Key key, SecureRandom random)
			throws InvalidKeyException {
		try {
			// The called method declares InvalidAlgorithmParameterException, which this signature
			// cannot throw, so it is dropped here.
			_engineInit(mode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
		}
	}

	/**
	 * params is never read, so initialization proceeds exactly as with no parameter spec.
	 */
	protected void _engineInit(int mode, Key key, AlgorithmParameters params,
			SecureRandom random) throws InvalidKeyException,
			InvalidAlgorithmParameterException {
		try {
			_engineInit(mode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
		}
	}

	/**
	 * 패딩 스킴을 설정하고 실제 패딩 적용시에는 패딩 스킴에 따라 패딩 길이가 삽입된다
	 * 
	 * @param padding
	 *            패딩 스킴 이름
	 */
	protected void _engineSetPadding(String padding)
			throws NoSuchPaddingException {
		// Only null or "NoPadding" is accepted, so input must already be block aligned.
		if (padding == null || padding.equals("NoPadding")) {
		} else {
			throw new NoSuchPaddingException("This is NoPadding mode. Cannot change to " + padding);
		}
	}

	/**
	 * 운영 모드를 설정한다. 파라미터는 "ECB"와 ""만 허락한다.
	 * 
	 * @param mode
	 *            운영 모드 이름
	 */
	protected void _engineSetMode(String mode) throws NoSuchAlgorithmException {
		// Only "ECB" or an empty string is accepted, and each block is processed independently.
		if (mode.equals("ECB") || mode.equals("")) {
		} else throw new NoSuchAlgorithmException("This is ECB mode. Cannot change to " + mode);
	}

	/**
	 * 입력 데이터를 블록 단위로 처리하고 그 결과를 새 배열로 반환한다.
	 * 
	 * @param input
	 *            입력 바이트 문자열 배열
	 * @param inOff
	 *            입력 배열의 오프셋
	 * @param inLen
	 *            입력 데이터의 길이
	 * @return 출력
	 */
	protected byte[] _engineUpdate(byte[] input, int inOff, int inLen) {
		// The array is sized from the buffered bytes plus inLen, rounded down to whole blocks, and
		// trimmed to the count actually written. A ShortBufferException yields an empty array.
		int outLen = (getBufferedDataLength() + inLen) / _engineGetBlockSize() * _engineGetBlockSize();
		byte[] output = new byte[outLen];
		try {
			outLen = _engineUpdate(input, inOff, inLen, output, 0);
		} catch(ShortBufferException e) {
			outLen = 0;
			e.printStackTrace();
		}
		if (outLen < output.length) {
			byte[] rv = new byte[outLen];
			System.arraycopy(output, 0, rv, 0, outLen);
			return rv;
		} else
			return output;
	}

	/**
	 * Cipher에서 설정된 모드에 맞게 알고리즘을 수행한다.
	 * 
	 * @param input
	 *            입력 바이트 문자열 배열
	 * @param inOff
	 *            입력 배열의 오프셋
	 * @param inLen
	 *            입력 데이터의 길이
	 * @param output
	 *            출력 바이트 문자열 배열
	 * @param outOff
	 *            출력 배열의 오프셋
	 * @return 출력
	 * @throws ShortBufferException 
	 */
	protected int _engineUpdate(byte[] input, int inOff, int inLen,
			byte[] output, int outOff) throws ShortBufferException {
		// Buffered bytes are placed in front of the new input, and only the largest whole-block
		// prefix is processed. With a 16-byte block, 5 buffered plus 30 new bytes give 35, so 32
		// bytes are processed as two blocks.
		int bufsize = getBufferedDataLength();
		byte[] buffer = new byte[bufsize + inLen];
		int outlen = 0;
		/* 처리되지 않은 데이터가 있을 경우 처리한다. */
		System.arraycopy(bufferedData, 0, buffer, 0, bufferedLength);
		// The pending count is cleared as soon as its bytes are copied out; only the unprocessed
		// remainder is kept for the next call.
		bufferedLength = 0;
		/* 입력 데이터와 이전에 처리되의 않은 데이터를 합한다 */
		System.arraycopy(input, inOff, buffer, bufsize, inLen);
		int blockSize = _engineGetBlockSize();
		/* 처리할 데이터 길이를 제외한 나머지 길이를 구한다. */
		int remainder = buffer.length % blockSize;
		/* 블록 사이즈로 나누어 떨어지는 데이터 길이를 구한다. */
		int processing = buffer.length - remainder;
		System.arraycopy(buffer, processing, bufferedData, 0, remainder);
		bufferedLength = remainder;
		if (cipherMode == Cipher.ENCRYPT_MODE) {
			/* 블록 사이즈 단위로 처리 */
			for (int i = 0; i < processing; i += blockSize) {
				try {
					outlen += encryptBlock(buffer, i, blockSize, output, outOff
							+ outlen);
				} catch (IllegalBlockSizeException e) {
					// encryptBlock may throw IllegalBlockSizeException, but this method can only
					// declare ShortBufferException, so the message is carried over in that type.
					throw new ShortBufferException(e.toString());
				}
			}
		} else if (cipherMode == Cipher.DECRYPT_MODE) {
			for (int i = 0; i < processing; i += blockSize) {
				outlen += decryptBlock(buffer, i, blockSize, output, outOff
						+ outlen);
			}
		}
		return outlen;
	}

	/**
	 * 설정된 암호화 모드에 따라 남은 데이터를 포함한 입력 데이터의 처리를 마치고
	 * 그 결과를 새 배열로 반환한다.
	 * 
	 * @param input
	 *            입력 바이트 문자열 배열
	 * @param inOff
	 *            입력 배열의 오프셋
	 * @param inLen
	 *            입력 데이터의 길이
	 * @return 출력
	 * @throws BadPaddingException
	 *             삽입된 패딩의 길이가 맞지 않을때 발생한다.
	 * @throws IllegalBlockSizeException
	 *             설정된 블록크기와 data buffer의 길이가 맞지 않을때 발생한다.
	 */
	protected byte[] _engineDoFinal(byte[] input, int inOff, int inLen)
			throws IllegalBlockSizeException, BadPaddingException {
		int outSize = _engineGetOutputSize(getBufferedDataLength() + inLen);
		byte[] output = new byte[outSize];
		int finalLength = _engineDoFinal(input, inOff, inLen, output, 0);
		if (finalLength < output.length) {
			byte[] rv = new byte[finalLength];
			System.arraycopy(output, 0, rv, 0, finalLength);
			return rv;
		} else
			return output;
	}

	/**
	 * Any pending partial block is completed from the front of input first, then the rest is
	 * processed in blockSize steps. The remaining input must be a whole number of blocks.
	 * With a 16-byte block, 10 buffered bytes and 22 new ones, 6 complete the pending block and
	 * the last 16 form a second, giving 32 output bytes.
	 */
	protected int _engineDoFinal(byte[] input, int inOffset, int inLength,
			byte[] output, int outOffset) throws IllegalBlockSizeException,
			BadPaddingException {

		int outputLength = 0;
		int inputIndex = inOffset;
		int lastIndex = inOffset + inLength;
		/* 처리되지 않은 데이터가 있을 경우 처리한다 */
		if (bufferedLength > 0) {
			int blockSize_bufferedData = blockSize - bufferedLength; // 처리되지
																	// 않은
																	// 블록의
																	// 크기
			if (blockSize_bufferedData > inLength) {
				// When input cannot complete the pending block, the data is not a whole number of
				// blocks; the pending bytes are dropped and the block-size error is raised.
				bufferedLength = 0;
				throw new IllegalBlockSizeException("Input length not multiple of block size");
			} else {
				/* 처리되지 않은 데이터 블록 채움 */
				System.arraycopy(input, inputIndex, bufferedData,
						bufferedLength, blockSize_bufferedData);
				/* Cipher Mode에 따른 알고리즘 수행 */
				if (cipherMode == Cipher.ENCRYPT_MODE) {
					outputLength += encryptBlock(bufferedData, 0,
							blockSize, output, outOffset);
				} else if (cipherMode == Cipher.DECRYPT_MODE) {
					outputLength += decryptBlock(bufferedData, 0,
							blockSize, output, outOffset);
				}
				/* 처리되지 않은 데이터 길이 0 */
				bufferedLength = 0;
				inputIndex += blockSize_bufferedData;
				// The completed block went to outOffset, so later blocks are written after it.
				outOffset += blockSize;
			}
		}
		/* 입력받은 데이터에 대한 처리 수행 */
		if ((lastIndex - inputIndex) % blockSize != 0)
			throw new IllegalBlockSizeException("Input length not multiple of block size");
		if (cipherMode == Cipher.ENCRYPT_MODE) {
			while (inputIndex < lastIndex) {
				outputLength += encryptBlock(input, inputIndex, blockSize,
						output, outOffset);
				inputIndex += blockSize;
				outOffset += blockSize;
			}
		} else if (cipherMode == Cipher.DECRYPT_MODE) {
			while (inputIndex < lastIndex) {
				outputLength += decryptBlock(input, inputIndex, blockSize,
						output, outOffset);
				inputIndex += blockSize;
				outOffset += blockSize;
			}
		}
		return outputLength;
	}

	/**
	 * 키를 블록단위로 암호화 하여 전달하기 위한 메소드.
	 * 
	 * @param key
	 *            암호화할 키
	 * @return 암호화된 key를 리턴한다.
	 * @throws IllegalBlockSizeException 
	 */
	protected byte[] _engineWrap(Key key) throws IllegalBlockSizeException,
			InvalidKeyException {
		// The key's encoding is encrypted through doFinal, so its length must fit whole blocks. A
		// BadPaddingException leaves the result null.
		byte[] output = null;
		try {
			byte[] encoded = key.getEncoded();
			if (encoded == null || encoded.length == 0) {
				throw new InvalidKeyException(
						"Cannot get an encoding of the key to be wrapped");
			}
			/* 입력받은 키를 암호화한다. */
			output = _engineDoFinal(encoded, 0, encoded.length);
		} catch (BadPaddingException e) {
		}
		return output;
	}

	/**
	 * key를 블록단위 복호화 한다.
	 * 
	 * @param wrappedKey
	 *            암호화된 키
	 * @param algorithm
	 *            암호화 알고리즘
	 * @param wrappedKeyType
	 *            키 타입 (1: 공개키, 2: 개인키, 3: 비밀키)
	 * @exception InvalidKeyException
	 *                유효하지 않은 키
	 * @exception NoSuchAlgorithmException
	 *                유효하지 않은 알고리즘
	 */
	protected Key _engineUnwrap(byte[] wrappedKey, String algorithm,
			int wrappedKeyType) throws InvalidKeyException,
			NoSuchAlgorithmException {
		// wrappedKeyType 3 is a secret key, 2 a PKCS#8 private key and 1 an X.509 public key, each
		// built through the LordaraProvider factories. Any other type returns null, and decoding
		// or lookup failures all surface as InvalidKeyException.
		Key key = null;
		try {
			byte[] encoded = _engineDoFinal(wrappedKey, 0, wrappedKey.length);

			if (wrappedKeyType == 3) {
				try {
					SecretKeySpec secretKeySpec = new SecretKeySpec(encoded,
							algorithm);
					key = SecretKeyFactory.getInstance(algorithm,
							LordaraProvider.NAME).generateSecret(secretKeySpec);
				} catch (NoSuchProviderException e) {
					throw new InvalidKeyException();
				} catch (InvalidKeySpecException e) {
					throw new InvalidKeyException();
				}
			} else if (wrappedKeyType == 2) {
				try {
					PKCS8EncodedKeySpec pvKeySpec = new PKCS8EncodedKeySpec(
							encoded);
					key = KeyFactory.getInstance(algorithm, LordaraProvider.NAME)
							.generatePrivate(pvKeySpec);
				} catch (NoSuchProviderException e) {
					throw new InvalidKeyException();
				} catch (InvalidKeySpecException e) {
					throw new InvalidKeyException();
				}
			} else if (wrappedKeyType == 1) {
				try {
					X509EncodedKeySpec pbKeySpec = new X509EncodedKeySpec(
							encoded);
					key = KeyFactory.getInstance(algorithm, LordaraProvider.NAME)
							.generatePublic(pbKeySpec);
				} catch (NoSuchProviderException e) {
					throw new InvalidKeyException();
				} catch (InvalidKeySpecException e) {
					throw new InvalidKeyException();
				}
			}
		} catch (BadPaddingException e) {
			throw new InvalidKeyException();
		} catch (IllegalBlockSizeException e) {
			throw new InvalidKeyException();
		}
		return key;
	}

	/****************************************************************
	 * 알고리즘 및 패딩 초기화 후 실제 암호화 및 복호화 하기 위한 추상 메소드
	 ****************************************************************/
	protected abstract void setKey(Key key) throws InvalidKeyException;

	/**
	 * Returns the number of bytes written to output.
	 */
	protected abstract int encryptBlock(byte[] input, int inOffset,
			int inLength, byte[] output, int outOffset)
			throws IllegalBlockSizeException;

	protected abstract int decryptBlock(byte[] input, int inOffset,
			int inLength, byte[] output, int outOffset);

	@Override
	protected byte[] _engineGetIV() {
		// ECB keeps no IV and no parameters, so both getters return null.
		return null;
	}

	@Override
	protected AlgorithmParameters _engineGetParameters() {
		return null;
	}
}
