/*
 * Holds DES algorithm parameters: an initialization vector stored as bytes and carried as a single
 * ASN.1 octet string, DER-encoded on output and BER-decoded on input. The IV can be set from an
 * IvParameterSpec or from encoded bytes, and read back as an IvParameterSpec. A KeySizeSpec
 * request returns the shared static keysize instead.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.cryptox.AlgorithmParametersSpi;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.spec.KeySizeSpec;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.IvParameterSpec;

public class DESParameters extends AlgorithmParametersSpi
		implements ASN1Type {

	private static final long serialVersionUID = 7355413857276846263L;
	/**
	 * Shared by all instances and reported through KeySizeSpec; it holds 8 unless something
	 * assigns it.
	 */
	public static int keysize = 8;

	protected byte[] initialVector;

	public DESParameters() {
	}

	/**
	 * Decodes the IV straight from BER bytes. Here an ASN1Exception propagates unchanged, unlike
	 * in _engineInit, where it becomes an IOException.
	 */
	public DESParameters(byte[] buffer) throws ASN1Exception {
		decode(new BERDecoder(buffer));
	}

	@Override
	protected byte[] _engineGetEncoded() throws IOException {
		DEREncoder der_encoder = new DEREncoder();
		try {
			encode(der_encoder);
			return der_encoder.toByteArray();
		} catch (ASN1Exception e) {
			// ASN.1 failures are rethrown as IOException to fit the declared signature.
			throw new IOException(e.toString());
		}
	}

	@Override
	protected byte[] _engineGetEncoded(String format) throws IOException {
		// The format argument is ignored; DER is the only encoding produced.
		return _engineGetEncoded();
	}

	@Override
	protected AlgorithmParameterSpec _engineGetParameterSpec(Class classSpec)
			throws InvalidParameterSpecException {
		// The test runs from the spec type's side, so IvParameterSpec and its subclasses match.
		if (IvParameterSpec.class.isAssignableFrom(classSpec)) {
			return new IvParameterSpec(initialVector);
		} else if (KeySizeSpec.class.isAssignableFrom(classSpec)) {
			return new KeySizeSpec(keysize);
		} else {
			throw new InvalidParameterSpecException(
					"Not a IvParameterSpec assignable spec");
		}
	}

	@Override
	protected void _engineInit(AlgorithmParameterSpec paramaterSpec)
			throws InvalidParameterSpecException {
		// The spec goes through AutoJCE.toJCEX before the type check, and the IV is then taken
		// from it.
		paramaterSpec = (AlgorithmParameterSpec) AutoJCE.toJCEX(paramaterSpec);
		if (!(paramaterSpec instanceof IvParameterSpec)) {
			throw new InvalidParameterSpecException("Not a IvParameterSpec");
		} else {
			initialVector = ((IvParameterSpec) paramaterSpec).getIV();
		}
	}

	@Override
	protected void _engineInit(byte[] encodedParams) throws IOException {
		try {
			decode(new BERDecoder(encodedParams));
		} catch (ASN1Exception e) {
			throw new IOException(e.toString());
		}
	}

	@Override
	protected void _engineInit(byte[] encodedParams, String format)
			throws IOException {
		// The format is ignored; the bytes are always decoded as BER.
		_engineInit(encodedParams);
	}

	@Override
	protected String _engineToString() {
		return "Lordara DESParameter";
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// The whole encoding is one octet string, which becomes the IV.
		initialVector = decoder.decodeOctetString();
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		encoder.encodeOctetString(initialVector);
	}

}
