/*
 * Provides byte- and block-level CFB transforms over a delegated cipher. Each step runs the
 * delegate's doFinal over iv to get a keystream G, XORs G with the data, and passes the ciphertext
 * to shiftBuffer: the output when encrypting, the input when decrypting. The class is abstract, so
 * subclasses supply the remaining cipher methods.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.Cipher;

import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public abstract class CFBWrapper extends StreamWrapper {

	public CFBWrapper(Cipher cipher) {
		super(cipher);
	}

	/**
	 * 운영 모드를 설정한다. 파라미터는 "CFB"와 ""만 허락한다.
	 * 
	 * @param mode
	 *            운영 모드 이름
	 */
	protected void _engineSetMode(String mode) throws NoSuchAlgorithmException  
	{
		if (mode.equals("CFB") || mode.equals(""))  {
		} else throw new NoSuchAlgorithmException("This is CFB mode. Cannot change to " + mode);
	}

	/**
	 * Only G[0] is used, so each byte costs one doFinal call. If doFinal fails, G stays null, 0 is
	 * returned and the feedback is not shifted.
	 */
	protected byte encryptByte(byte plaintext)  {
		byte ciphertext = 0x00;
		byte[] G = null;
		
		try {
			 G = delegationCipher.doFinal(iv); 
		} catch (IllegalBlockSizeException e) {
		} catch (BadPaddingException e) {
		}
		if (G != null)  {
			ciphertext = (byte) (plaintext ^ G[0]);
			shiftBuffer(ciphertext);
		}
		return ciphertext;
	}

	protected byte decryptByte(byte ciphertext)  {
		byte plaintext = 0x00;
		byte[] G = null;
		try {
			 G = delegationCipher.doFinal(iv); 
		} catch (IllegalBlockSizeException e) {
		} catch (BadPaddingException e) {
		}
		if (G != null)  {
			plaintext = (byte) (G[0] ^ ciphertext); 
			// Shifting in the received ciphertext byte, the same byte encryption shifted in, keeps
			// both sides' iv in step.
			shiftBuffer(ciphertext);
		}
		return plaintext;
	}

	
	protected void encryptBlock(byte [] input, int inOffset, byte [] output,
			int outOffset, int size)  {
		byte[] G = null;
		try {
			 G = delegationCipher.doFinal(iv); 
		} catch (Exception e) {
		}
		if (G != null)  { 
			try {
				for (int i=0; i<size; i++)  {
					output[outOffset + i] = (byte) (G[i] ^ input[inOffset + i]);
				}
				// Only the first size bytes of G are used, so size must not exceed G's length.
				shiftBuffer(output, outOffset, size);
			} catch (Exception e) {
			}
		}
	}


	protected void decryptBlock(byte [] input, int inOffset, byte [] output,
			int outOffset, int size)  {

		byte[] G = null;
		
		try {
			 G = delegationCipher.doFinal(iv); 
		} catch (IllegalBlockSizeException e) {
		} catch (BadPaddingException e) {
		}
		if (G != null)  {
			try {
				for (int i=0; i<size; i++)  {
					output[outOffset + i] = (byte) (G[i] ^ input[inOffset + i]);
				}
				shiftBuffer(input, inOffset, size);
			} catch (Exception e) {
			}
		}
	}
}
