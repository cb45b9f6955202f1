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

public class CFBISOWrapper extends PaddableWrapper {
	/** 인코딩 및 디코딩 시 사용하는 Feedback 모드 */
	private int feedbackMode = 0;
	/**
	 * CFBISOWrapper 생성자
	 */
	public CFBISOWrapper(Cipher cipher) {
		super(cipher);
	}

	@Override
	protected int engineTransformBlock(byte[] _in, int _off, int _len, byte[] _out, int _outOff)
			throws ShortBufferException
	{
		if (cipherMode == Cipher.ENCRYPT_MODE) {
			return encryptBlock(_in, _off, _len, _out, _outOff);
		} else if (cipherMode == Cipher.DECRYPT_MODE) {
			return decryptBlock(_in, _off, _len, _out, _outOff);
		} else {
			return 0;
		}

	}

	protected int encryptBlock(byte[] input, int inOffset, int inLength, byte[] output,
			int outOffset) {
		int size = delegationCipher.getBlockSize();
		try {
			// iv is replaced by its own encryption to give the keystream, then overwritten byte by
			// byte with the feedback values.
			iv = delegationCipher.doFinal(iv);
		} catch (IllegalBlockSizeException e) {
		} catch (BadPaddingException e) {
		}
		// The size is clipped to the input left and to the room left in output, so a short final
		// block writes only that many bytes and returns that count.
		if (input.length - inOffset < size) {
			size = input.length - inOffset;
		}
		if (output.length - outOffset < size) {
			size = output.length - outOffset;
		}
		for (int i = 0; i < size; i++) {
			output[i+outOffset] = (byte) (input[i+inOffset] ^ iv[i]);
			/* feedback 모드 1이면 출력 값을, 그 외에는 입력 값을 다음 IV로 사용 */
			if(feedbackMode == 1)
				iv[i] = output[i+outOffset];
			else
				iv[i] = input[i+inOffset];
		}
		return size; 
	}

	protected int decryptBlock(byte[] input, int inOffset, int inLength,
			byte[] output, int outOffset) {
		// XOR with the keystream is its own inverse. Direction only changes which bytes are fed
		// back, and feedbackMode chooses that.
		return encryptBlock(input, inOffset, inLength, output, outOffset);
	}

	/**
	 * 운영 모드를 설정한다. 파라미터는 "CFBISO"와 ""만 허락한다.
	 *
	 * @param mode
	 *            운영 모드 이름
	 */
	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		if (mode.equals("CFBISO") || mode.equals(""))  {
		} else throw new NoSuchAlgorithmException("This is CFB mode. Cannot change to " + mode);
	}

	@Override
	protected void getPadded(int _size, byte[] _blk, int _off)  {
		// Fills _size bytes with zeros, starting at _off.
		for (int i=_off; i<(_off+_size); i++)  {
			_blk[i] = (byte) 0x00;
		}
	}

	@Override
	protected int getPaddingLength(int _totalLen)  {
		return _totalLen;
	}

	@Override
	protected int _engineDoFinal(byte[] input, int inputOffset, int inputLen,
			byte[] output, int outputOffset) throws com.lordara.cryptox.IllegalBlockSizeException,
			com.lordara.cryptox.BadPaddingException {
		/* 블록 크기 */
		int laidBlk   = delegationCipher.getBlockSize();
		try {
			/* 처리되지 않은 데이터 길이를 구한다*/
			int bufsize =  getBufferedDataLength();
			/* 처리되지 않은 데이터와 입력된 데이터를 합쳐 복사 데이터를 만든다 */
			byte[] buffer = new byte[bufsize + inputLen];
			// getBufferedData also resets the pending count, so buffered bytes are consumed only
			// once.
			getBufferedData(buffer, 0);
			if (inputLen > 0) System.arraycopy(input, inputOffset, buffer, bufsize, inputLen);
			input = buffer;
			/* 복사 데이터 길이 */
			inputLen = input.length;
			/* 출력 데이터 길이 */
			int totalOut     = 0;
			for (int offset=0; offset < inputLen; offset += laidBlk)
			{
				// The last step may cover fewer than laidBlk bytes.
				totalOut += engineTransformBlock(input, offset, laidBlk, output, outputOffset+totalOut);
			}
			// Only the merged local copy is zeroed; the caller's input array is left unchanged.
			Arrays.fill(buffer, (byte) 0);
			return totalOut;
		}
		catch (ShortBufferException e) {
			// ShortBufferException is converted because this method declares only
			// IllegalBlockSizeException and BadPaddingException.
			com.lordara.cryptox.IllegalBlockSizeException ie = new com.lordara.cryptox.IllegalBlockSizeException(e.getMessage());
			throw ie;
		}
	}
	@Override
	protected  void _engineInit(final int feedbackMode,
								final Key key,
								final AlgorithmParameterSpec spec,
								final SecureRandom srnd)
			throws InvalidKeyException,
			InvalidAlgorithmParameterException {
		// The opmode argument is kept as feedbackMode and the parent always gets 1, so
		// engineTransformBlock always calls encryptBlock. With 1, the output (ciphertext when
		// encrypting) becomes the next iv. Otherwise the input (ciphertext when decrypting) does.
		this.feedbackMode = feedbackMode;
		super._engineInit(Cipher.ENCRYPT_MODE, key, spec, srnd);
	}
}
