/*
 * Turns an underlying block cipher into an output-feedback transform with zero padding. Each block
 * call encrypts the current iv in place and XORs the result with the input, so encryption and
 * decryption are the same operation. The iv advances once per block, so both sides must process
 * the same block sequence from the same starting iv. _engineDoFinal joins the bytes held by the
 * parent wrapper with the new input and transforms them in block-sized steps. The last step may be
 * shorter, and output length always equals input length.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.ShortBufferException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 *  ISO Output Feedback mode Padded Wrapper
 */
public class OFBISOWrapper extends PaddableWrapper {

	/**
	 * Constructor 
	 * @param PlainCipher 
	 */
	public OFBISOWrapper(Cipher PlainCipher) {
		super(PlainCipher);
	}

	/**
	 * 	내부에서 사용하는 transfromBlock 
	 * 마디 단위 데이터를 암호화/복호화
	 * @param from 마디 입력 종이
	 * @param inOffset 마디 입력 위치
	 * @param dataSize 마디 출력 크기
	 * @param to 마디출력 종이
	 * @param outOffset 마디 출력 위치
	 * @return 암호문/평문 의 마디 수
	 */
	protected int engineTransformBlock(byte[] from, int inOffset, int dataSize, byte[] to, int outOffset)
		throws ShortBufferException {
		// 1: 암호화 모드, 2: 복호화 모드
		if (cipherMode == Cipher.ENCRYPT_MODE)
			return encryptBlock(from, inOffset, dataSize, to, outOffset) ;
		else if (cipherMode == Cipher.DECRYPT_MODE)
			return decryptBlock(from, inOffset, dataSize, to, outOffset) ;
		else
			return 0;
	}

	/**
	 * 평문 데이터를 OFBISO 암호화
	 * @param from 평문
	 * @param inOffset
	 * @param inputLen
	 * @param to 암호문
	 * @param outOffset
	 * @return 암호화한 암호문의 마디 수
	 */
	protected int encryptBlock(byte[] from, int inOffset, int inputLen, byte[] to, int outOffset) {
		// nBytes starts at the cipher block size and is only ever reduced below it.
		int i, nBytes = delegationCipher.getBlockSize() ;

		try {
			// The iv is replaced by its own encryption, which advances the keystream state, so
			// every call consumes one full block of keystream even when fewer bytes are used.
			iv = this.delegationCipher.doFinal(iv);
		}
		catch (IllegalBlockSizeException e) {
		}
		catch (BadPaddingException e) {
		} ;
		// Clipping to both the remaining output and the remaining input lets a short final block
		// pass through without padding. With block size 16 and a 20-byte input, the call at offset
		// 16 gets from.length - 16 = 4, so nBytes becomes 4.
		if (to.length-outOffset < nBytes) nBytes = to.length-outOffset ;
		if (from.length-inOffset < nBytes) nBytes = from.length-inOffset ;

		for (i=0; i < nBytes; i++)
			to[i+outOffset] = (byte)(from[inOffset+i] ^ iv[i]) ;
			
		// The caller uses this count to advance its output offset, and it is smaller than the
		// block size only on a clipped final block.
		return nBytes ;
	}

	/**
	 * 암호문을 OFBISO 복호화한다.
	 * @param from 암호문
	 * @param inOffset 
	 * @param dataSize
	 * @param to 평문
	 * @param outOffset
	 * @return 복호화한 평문의 마디수
	 */
	protected int decryptBlock(byte[] from, int inOffset, int dataSize, byte[] to, int outOffset) {
		// XOR with the same keystream undoes itself, so decryption reuses the encryption path
		// unchanged.
		return encryptBlock(from, inOffset, dataSize, to, outOffset) ;
	}

	/**
	 * 모드 설정
	 * @param mode 모드 이름 (OFBISO 이어야함)
	 * @exception NoSuchAlgorithmException 모드 설정에 실패
	 */
	protected void engineSetMode(String mode)
		throws NoSuchAlgorithmException {
		// An empty mode name is accepted as well as the fixed name.
		if (mode.equals("OFBISO") || mode.equals("")); // Do nothing
		else 
			throw new NoSuchAlgorithmException
			("This is OFBISO mode. Cannot change to " + mode) ;
	}
	
	/**
	 * getPadded
	 * 	eof 데이터를 변경
	 * @param eofLen 변경 전 데이터의 크기
	 * @param eof 변경할 데이터
	 * @param offset 변경 할 데이터의 시작 위치
	 */
	protected void getPadded(int eofLen, byte[] eof, int offset) {
		// Writes zeros over eofLen bytes starting at offset.
		for(int i=offset; i < offset+eofLen; i++)
			eof[i] = 0 ;
	}	

	/**
	 * _engineDoFinal
	 * 마지막 블록내지는 한 블록 미만의 암호화를 수행한다.
	 * @param from 평문
	 * @param offset from 의 오프셋
	 * @param size 암호화에 필요한 데이터의 양
	 * @param to 암호문
	 * @param toOffset to 의 오프셋
	 * @return 암호화한 암호문의 양
	 * @exception IllegalBlockSizeException 한 블록 이하의 데이터 요청
	 * @exception BadPaddingException 패딩에 실패
	 */
	protected int _engineDoFinal(byte[] from, int offset, int size, byte[] to, int toOffset)
		throws com.lordara.cryptox.IllegalBlockSizeException, com.lordara.cryptox.BadPaddingException {

		int nBytes = delegationCipher.getBlockSize() ;
		try {
			// The combined input holds the previously buffered bytes first, then the new bytes,
			// placed at index bufferedLength.
			int input_length = bufferedLength + size ;
			byte[] input = new byte[input_length] ;
			this.getBufferedData(input,0) ;
			if(size > 0)
				System.arraycopy(from,offset,input,bufferedLength,size);

			int totalProcessed = 0 ;
			// 블록 단위로 변환
			for(int i=0; i < input_length; i+=nBytes) {
				totalProcessed+=this.engineTransformBlock(input,i,nBytes,to,toOffset+totalProcessed) ;
			}
			// Clears the temporary copy of the data once it has been transformed.
			Arrays.fill(input, (byte) 0);
			return totalProcessed;
		}
		catch (ShortBufferException e) {
			// A short output buffer is reported as an IllegalBlockSizeException to fit this
			// method's declared exceptions.
			throw new com.lordara.cryptox.IllegalBlockSizeException (e.getMessage());
		} 
	} 
	
	/**
	 *	_engineInit
	 * 암호화 알고리즘을 초기화한다.
	 * OFB 는 항상 암호화 모드로 초기화한다.
	 * @param	mode       
	 * @param	key        
	 * @param	params     
	 * @param	random
	 * @exception	InvalidKeyException	
	 * @exception	InvalidAlgorithmParameterException	
	 */
	protected void _engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException {
		// OFB only ever encrypts the iv, so the underlying cipher is set up for encryption
		// whatever mode is asked for.
		super._engineInit(Cipher.ENCRYPT_MODE, key, params, random) ;
	} ;
        
  /**
   * getPaddingLength
   * 블록 패디드 암호화에서 실제로 출력하게 되는 데이터의 크기를 넘겨준다.
   *
   * @param inputLength    입력데이터의 크기
   * @return        출력 데이터의 크기
   */
	protected int getPaddingLength(int inputLength) {
		// Zero padding adds no bytes to the reported output size.
		return inputLength ;
	}
        
	
}
