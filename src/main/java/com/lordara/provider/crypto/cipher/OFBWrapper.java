/*
 * Adds output-feedback keystream handling, byte by byte and in runs of bytes, on top of a stream
 * wrapper. Each step encrypts the current iv with the delegated cipher, XORs the leading keystream
 * bytes with the data, and passes those keystream bytes to shiftBuffer. The feedback depends only
 * on the keystream, never on the data, so the encrypt and decrypt methods are identical.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;

import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 *  Output Feedback mode Wrapper
 */
public abstract class OFBWrapper extends StreamWrapper {

	/**
	 * Creates new OFBWrapper
	 */
	public OFBWrapper(Cipher PlainCipher) {
		super(PlainCipher);
	}

	/**
	 * 모드 설정 (OFB 이어야 함)
	 * @param modeString Cipher Mode
	 * @exception NoSuchAlgorithmException 지원하지 않는 모드
	 */
	protected void _engineSetMode(String modeString)
		throws NoSuchAlgorithmException {
		// An empty mode string is accepted too.
		if (modeString.equals("OFB") || modeString.equals("")) ;	// do nothing
		else throw new NoSuchAlgorithmException("This is OFB mode. Cannot change to " + modeString);
	}

	/**
	 * encryptByte
	 * 한바이트 단위 암호화 수행
	 * @param b 입력 바이트
	 * @return 출력 바이트
	 */
	protected byte encryptByte(byte b) {
		byte[] encryptedIV = null ;
		try {
			 encryptedIV = this.delegationCipher.doFinal(iv);
		} 
		catch (IllegalBlockSizeException e) {
		} 
		catch (BadPaddingException f) {
		}

		byte result = 0 ;
		// If the encryption returned nothing, the result stays 0 and shiftBuffer is not called.
		if (encryptedIV != null) {
			result = encryptedIV[0] ;
			result ^= b ;
			// The keystream byte, not the output byte, is fed back, which is what makes this
			// output feedback.
			shiftBuffer(encryptedIV[0]) ;
		}

		return result ;
	}

	/**
	 * decryptByte
	 * 한바이트 단위 복호화 수행
	 * @param b 입력 바이트
	 * @return 복호문 바이트
	 */
	protected byte decryptByte(byte b) {
		byte[] encryptedIV = null ;
		try {
			 encryptedIV = this.delegationCipher.doFinal(iv);
		} catch (IllegalBlockSizeException e) {
		} catch (BadPaddingException f) {
		}

		byte result = 0 ;
		if (encryptedIV != null) {
			result = encryptedIV[0] ;
			result ^= b ;
			// Mirrors encryptByte exactly, so it reproduces the same keystream byte for the same
			// iv state.
			shiftBuffer(encryptedIV[0]) ;
		}

		return result ;
	}

	/**
	 * encryptBlock
	 * 바이트 암호화 수행
	 * @param from 평문데이터
	 * @param inOffset 평문데이터의 포인터
	 * @param to 출력데이터
	 * @param outOffset 출력데이터 포인터
	 * @param dataSize 암호화 할 데이터 크기
	 */
	protected void encryptBlock(byte[] from, int inOffset, byte[] to, int outOffset, int dataSize) {
		int i ;
		byte[] encryptedIV = null ;

		try {
			 encryptedIV = this.delegationCipher.doFinal(iv);
		} catch (IllegalBlockSizeException e) {
		} catch (BadPaddingException f) {
		}
		if (encryptedIV != null) {
			// dataSize must not exceed the length of the encrypted iv, because keystream bytes are
			// read from index 0 up to dataSize - 1.
			for (i=0; i < dataSize; i++) {
				to[outOffset+i] = encryptedIV[i] ;
				to[outOffset+i] ^= from[inOffset+i] ;
			}
			// Only the dataSize keystream bytes used here are fed back.
			shiftBuffer(encryptedIV, 0, dataSize) ;
		}
	}

	/**
	 * decryptBlock
	 * 바이트 복호화 수행
	 * @param from 암호문데이터
	 * @param inOffset 암호문데이터의 포인터
	 * @param to 출력데이터
	 * @param outOffset 출력데이터 포인터
	 * @param dataSize 복호화 할 데이터 크기
	 */
	protected void decryptBlock(byte[] from, int inOffset, byte[] to, int outOffset, int dataSize) {
		int i ;
		byte[] encryptedIV = null ;

		try {
			 encryptedIV = this.delegationCipher.doFinal(iv);
		} catch (IllegalBlockSizeException e) {
		} catch (BadPaddingException f) {
		}
		if (encryptedIV != null) {
			for (i=0; i < dataSize; i++) {
				to[outOffset+i] = encryptedIV[i] ;
				to[outOffset+i] ^= from[inOffset+i] ;
			}
			shiftBuffer(encryptedIV, 0, dataSize) ;
		}
	}

}
