/*
 * Performs Triple DES on 8-byte blocks using three DES instances. Encryption runs the block
 * through the first cipher's encryptBlock, the second's decryptBlock and the third's encryptBlock;
 * decryption applies the inverse steps in reverse order. setKey reads cipherMode, so the mode must
 * be set before the key is given. A 16-byte scratch buffer holds the results between stages.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.IllegalBlockSizeException;

import java.security.InvalidKeyException;
import java.security.Key;

public class DESede extends BlockCipher {

	protected static final int BLOCK_SIZE = 8;

	private DES cipher1 = new DES();
	private DES cipher2 = new DES();
	private DES cipher3 = new DES();

	/**
	 * The first half holds the stage-one output and the second half the stage-two output, so each
	 * stage reads and writes different bytes.
	 */
	private byte[] buffer = new byte[BLOCK_SIZE * 2];

	public DESede() {
		setBlockSize(BLOCK_SIZE);
	}

	@Override
	protected final int engineGetKeySize(Key key) throws InvalidKeyException {
		// Only 24-byte encodings are accepted, and the reported size is 112.
		if (key.getEncoded().length != 24)
			throw new InvalidKeyException();
		else
			return 112;
	}

	@Override
	public void setKey(Key key) throws InvalidKeyException {
		if (!(key instanceof DESedeKey)) {
			throw new InvalidKeyException("this key is not Triple DES key");
		}
		DESedeKey desKey = (DESedeKey) key;
		// Each sub-cipher gets its mode before its key: E-D-E order for encryption, D-E-D for
		// decryption.
		if (cipherMode == javax.crypto.Cipher.ENCRYPT_MODE) {
			cipher1.cipherMode = javax.crypto.Cipher.ENCRYPT_MODE;
			cipher2.cipherMode = javax.crypto.Cipher.DECRYPT_MODE;
			cipher3.cipherMode = javax.crypto.Cipher.ENCRYPT_MODE;
		} else {
			cipher1.cipherMode = javax.crypto.Cipher.DECRYPT_MODE;
			cipher2.cipherMode = javax.crypto.Cipher.ENCRYPT_MODE;
			cipher3.cipherMode = javax.crypto.Cipher.DECRYPT_MODE;
		}
		cipher1.setKey(desKey.getKey1());
		cipher2.setKey(desKey.getKey2());
		cipher3.setKey(desKey.getKey3());
	}

	@Override
	public int encryptBlock(byte[] ib, int ii, int iLen, byte[] ob, int oi)
			throws IllegalBlockSizeException {
		// Stage outputs chain through buffer: bytes 0..7, then 8..15, then ob at oi.
		cipher1.encryptBlock(ib, ii, iLen, buffer, 0);
		cipher2.decryptBlock(buffer, 0, iLen, buffer, BLOCK_SIZE);
		cipher3.encryptBlock(buffer, BLOCK_SIZE, iLen, ob, oi);
		// Always reports 8 bytes written, one full block.
		return 8;
	}

	@Override
	public int decryptBlock(byte[] ib, int ii, int iLen, byte[] ob, int oi) {
		// Undoes the stages in reverse, with the third key first and the first key last.
		cipher3.decryptBlock(ib, ii, iLen, buffer, 0);
		try {
			cipher2.encryptBlock(buffer, 0, iLen, buffer, BLOCK_SIZE);
		} catch (Exception e) {
		}
		cipher1.decryptBlock(buffer, BLOCK_SIZE, iLen, ob, oi);
		return 8;
	}
}
