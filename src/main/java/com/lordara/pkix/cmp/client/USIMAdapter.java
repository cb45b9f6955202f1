package com.lordara.pkix.cmp.client;

import com.lordara.asn1.useful.AlgorithmID;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;

/** <pre>
  * <b>Title : </b>USIMAdapter<br>
  * <b>Description : </b>USIM 종류 및 각 USIM별로 Enc 및 Sign을 위한 Certificate Adapter<br>
  * </pre>
  */

public abstract class USIMAdapter {
	/**
	 * Creates a key pair of the given bit size inside the USIM buffer; the public half is then
	 * read with getBufferPublicKey.
	 */
	public abstract void bufferGenerateKeyPair(int nKeySize) throws Exception;

	public abstract PublicKey getBufferPublicKey();

	public abstract Certificate getSelectedUserCertificate();

	public abstract void setBufferRandom(byte[] random);

	public abstract void setBufferUserCertificate(Certificate usimCertificate);

	/** 
	  * <pre>
	  * <b>METHOD NAME : </b>sign<br>
 	  * <b>Description : </b>메시지를 서명하여줌<br>
	  * </pre>
	  */
	public abstract byte[]
		sign(AlgorithmID hashOID, byte[] bTBS, boolean useUSIMSetting)
		throws InvalidKeyException, SignatureException, NoSuchAlgorithmException, NoSuchProviderException;

}
