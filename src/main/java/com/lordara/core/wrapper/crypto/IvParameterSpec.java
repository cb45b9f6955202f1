/*
 * Subclasses the cryptox IvParameterSpec and also builds one from a JCE IvParameterSpec by copying
 * its getIV bytes.
 */
package com.lordara.core.wrapper.crypto;

public class IvParameterSpec extends com.lordara.cryptox.spec.IvParameterSpec {

	public IvParameterSpec(byte[] iv, int offset, int len){
		super(iv,offset,len);
	}

	public IvParameterSpec(byte[] iv){
		super(iv);
	}
	
	public IvParameterSpec(javax.crypto.spec.IvParameterSpec ivParameterSpec){
		super(ivParameterSpec.getIV());
	}
}
