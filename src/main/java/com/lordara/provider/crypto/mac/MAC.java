/*
 * Computes a CBC-MAC over a block cipher obtained from the provider. Input is collected in a
 * block-sized buffer. Each full block is XORed with the previous cipher output (state) and
 * encrypted, and the output becomes the new state. The final step zero-pads the last block and
 * returns the first macLength bytes of the state. `_engineInit` must run before any update,
 * because it allocates buffer and state.
 */
package com.lordara.provider.crypto.mac;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.MacSpi;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.MacParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public class MAC extends MacSpi {
    private int blockSize;
    private int macLength;
    private Key key;
    private Cipher cipher;
    private String algorithm;
    
    private byte[] state,buffer;
    private int bufferLength;
    private byte[] singleByte = new byte[1];
    
    public MAC(String algorithm,int blockSize,int macLength){
    	try {
        	this.algorithm = algorithm;
			this.cipher = Cipher.getInstance(algorithm,LordaraProvider.NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	this.blockSize = blockSize;
    	// The MAC cannot exceed one block. For example, blockSize 16 with a requested macLength of
    	// 20 gives 16.
    	this.macLength = macLength <= blockSize ? macLength : blockSize;
    }
    
    public MAC(String algorithm,int blockSize){
    	this(algorithm,blockSize,blockSize);
    }

	@Override
	protected int _engineGetMacLength() {
		return macLength;
	}
	
	@Override
	protected void _engineInit(Key key, AlgorithmParameterSpec parameters) throws InvalidKeyException, InvalidAlgorithmParameterException {
		
		if(parameters instanceof MacParameterSpec){
			int macLen = ((MacParameterSpec)parameters).getMacLength();
			// A length from MacParameterSpec is taken only if it lies in 1..blockSize. Otherwise
			// the existing macLength is kept, and it also carries over to later inits.
			if(macLen > 0 && macLen <= this.blockSize){
				macLength = macLen;
			}
		}
		
		this.key = key;
		
		try {
			// encrypt mode
			this.cipher.init(Cipher.ENCRYPT_MODE, key);
		} catch (Exception e) {
			if (e instanceof InvalidKeyException) {
				throw (InvalidKeyException) e;
			}
			throw new InvalidKeyException(e.toString());
		}
		
		// Fresh zeroed arrays make the first chaining value all zeros, and the buffer starts
		// empty.
		this.buffer = new byte[blockSize];
		this.state = new byte[blockSize];
	}
	
	@Override
	protected void _engineReset() {
		try {
			// A fresh cipher instance is re-initialized with the stored key; buffer, state and
			// bufferLength are cleared below.
			cipher = Cipher.getInstance(algorithm,LordaraProvider.NAME);
		} catch (Exception e) {
		}
		
		try {
			// encrypt mode
			cipher.init(Cipher.ENCRYPT_MODE,key);
		} catch(Exception e){
			e.printStackTrace();
		}
		
		this.buffer = new byte[blockSize];
		this.state = new byte[blockSize];
		this.bufferLength = 0;
	}
	
	@Override
	protected void _engineUpdate(byte input) {
		singleByte[0] = input;
		engineUpdate(singleByte,0,1);
	}
	
	@Override
	protected void _engineUpdate(byte[] input, int offset, int length) {
		// Example with blockSize 16: bufferLength 10 plus 20 input bytes reaches 16, so 6 bytes
		// complete the block and are processed. The other 14 are handled by the recursive call and
		// end up buffered. A block is processed as soon as it fills, so bufferLength is always
		// below blockSize after an update.
		if(bufferLength + length < blockSize){
			System.arraycopy(input,offset,buffer,bufferLength,length);
			bufferLength += length;
		}else{
			System.arraycopy(input,offset,buffer,bufferLength,blockSize-bufferLength);
			
			byte[] tempBuf = buffer;
			buffer = new byte[blockSize];
			
			// CBC chaining with the previous cipher output
			for(int i=0;i<blockSize;i++){
				tempBuf[i] ^= state[i];
			}
			
			state = cipher.update(tempBuf,0,blockSize);
			
			// l is the number of input bytes left after filling the block, and nextOffset is where
			// they start. With bufferLength 10 and length 6, l is 0, so nothing recurses.
			int l = length - (blockSize-bufferLength);
			int nextOffset = offset + (blockSize-bufferLength);
			bufferLength = 0;
			
			if(l > 0){
				engineUpdate(input,nextOffset,l);
			}
		}
	}
	
	@Override
	protected byte[] _engineDoFinal() {
		// padding
		byte[] zeroPadding = new byte[blockSize-bufferLength];
		engineUpdate(zeroPadding,0,zeroPadding.length);
		
		byte[] mac = new byte[macLength];
		// The MAC is the leading macLength bytes of the last cipher output.
		System.arraycopy(state,0,mac,0,macLength);
		
		return mac;
	}
}
