/*
 * Holds the salt and iteration count for password-based encryption and converts them between
 * parameter specs and an ASN.1 SEQUENCE of an OCTET STRING followed by an INTEGER. The inner
 * PBEParamsSequence does the BER decoding and the encoding. Parameters arrive either as a spec or
 * as encoded bytes. They leave either as encoded bytes or as a cryptox or javax PBEParameterSpec
 * built from the same two fields. The encoding and spec methods expect one of the init methods or
 * the two-argument constructor to have set the salt first.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.cryptox.AlgorithmParametersSpi;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.AutoJCE;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * 	PBE(password based encryption) 프라미터 관련한 암호화 계산
 */
public class PBEParameters extends AlgorithmParametersSpi {
    
	// salt
	protected byte[] salt;
	// 해쉬 반복 횟수
	protected int iterationCount;
    
    /**
     * constructor
     */
	public PBEParameters() {
		super();
	}

	/**
     * constructor
     * @param   saltValue       solt 값
     * @param   defaultCount    반복 횟수
     */
	public PBEParameters(byte[] saltValue, int defaultCount) {
        this.salt = saltValue;
        this.iterationCount = defaultCount;
	}

	/**
     * 파라미터를 ASN.1 형태의 바이너리로 인코딩하여 반환해주는 메쏘드
     *       PBES1Parameters ::= SEQUENCE {
     *            salt OCTET STRING,
     *            iterationCount INTEGER
     *       }
     *
     * @return ASN.1 형태의 바이너리 데이터
     * @exception IOException 인코딩 계산에 실패
     */
    protected byte[] _engineGetEncoded() throws IOException {
        try {
            // The sequence clones salt at construction, so encoding needs a non-null salt. ASN.1
            // errors are rethrown as IOException carrying the original message text.
            return new PBEParamsSequence(salt, iterationCount).getEncoded();
        } catch (ASN1Exception e) {
            throw new IOException(e.toString());
        } 
    }

    /**
     * <code>getEncoded</code> 을 구현하며
     *
     * @param   format 폼은 무시한다.
     * @return  <code>getEncoded()</code> 의 리턴 값을 반환하다.
     * @throws  java.io.IOException <code>getEncoded()</code>에서 exception을 발생
     */
    protected byte[] _engineGetEncoded(String format) throws IOException {
        // The format name is ignored, and the single encoding is always returned.
        return _engineGetEncoded();
    }

	/**
     * getParameterSpec
     * 내부에 가지고 있는 정보를 specification으로 제공하는 메소드.
	 * 요청된 클래스에 따라 cryptox 또는 javax 의 PBEParameterSpec 에
	 * salt와 iterationCount를 할당하여 출력한다.
     *
     * @param paramSpec the specificaton of parameter.
     * @return the specification that is requested.
     * @exception InvalidParameterSpecException 해당하는 Parameter를 찾을 수 없는 경우.
	 */
	protected AlgorithmParameterSpec _engineGetParameterSpec(Class paramSpec) 
		throws InvalidParameterSpecException {
		String paramspec = paramSpec.getName();

		// isAssignableFrom is true when the requested class is PBEParameterSpec itself or a
		// subclass of it.
		if(PBEParameterSpec.class.isAssignableFrom(paramSpec)) {
			return new PBEParameterSpec(salt, iterationCount);
		} 
		else if (javax.crypto.spec.PBEParameterSpec.class.isAssignableFrom(paramSpec)) {
			return new javax.crypto.spec.PBEParameterSpec(salt, iterationCount);
		} 
		else if (paramspec.equals("com.lordara.cryptox.spec.PBEParameterSpec")) {
			return new PBEParameterSpec(salt, iterationCount);
		} 
		else if (paramspec.equals("javax.crypto.spec.PBEParameterSpec")) {
			return new javax.crypto.spec.PBEParameterSpec(salt, iterationCount);
		}
		else
			throw new InvalidParameterSpecException("Not a PBEParameterSpec assignable spec");
	}
    

	/**
	 * engineInit
	 * 입력된 PBEParamterSpec으로 파라미터 구조체를 설정한다.
	 * ASN.1 형태를 만들기 위해 사용.
	 * @param paramSpec the parameter specification.
	 * @exception InvalidParameterSpecException spec이 해당 사양이 아닌경우(PBEParamterSpec이 아닐때).
	 */
    protected void _engineInit(AlgorithmParameterSpec paramSpec)
		throws InvalidParameterSpecException {
		// Only the result of AutoJCE.toJCEX must be a cryptox PBEParameterSpec, so the conversion
		// runs before the type check.
		paramSpec = (AlgorithmParameterSpec) AutoJCE.toJCEX(paramSpec) ;
		if( !(paramSpec instanceof PBEParameterSpec)) {
			throw new InvalidParameterSpecException("Not a PBEParameterSpec");
		}

		this.salt = ((PBEParameterSpec)paramSpec).getSalt();
		this.iterationCount = ((PBEParameterSpec)paramSpec).getIterationCount();
    }

    /**
     * engineInit
     * 입력된 바이트열을 이용해서 파라미터 구조체를 설정한다.
     *
     * @param cipherParams 파라미터를 표현한 바이트 배열.
     * @exception IOException 배열이 손상되어 있을 경우.
     */
    protected void _engineInit(byte[] cipherParams) 
		throws IOException {
        try {
			// Decoding happens inside the constructor, so malformed bytes fail here and leave the
			// salt and iteration count unchanged.
			PBEParamsSequence sequence = new PBEParamsSequence(cipherParams);
            this.salt = sequence.getSalt();
			this.iterationCount = sequence.getIterationCount();
        } catch (ASN1Exception e) {
            throw new IOException(e.toString());
        }
	}

    /**
     * engineInit
     *
     * @param params the parameter representation.
     * @param fmt the parameter repsentation format.
     * @exception IOException 배열이 손상되어 있을 경우.
     */
    protected void _engineInit(byte[] params, String fmt) throws IOException {
		// The format argument is ignored, and the bytes are always read as the ASN.1 sequence.
		_engineInit(params);
	}
	
    /**
     * engineToString
     * 이 parameter 의 내부작용을 표현한다.
     *
     * @return 문자열 표현형태.
     */
    protected String _engineToString() {
		return "("+salt.toString() + "|--|"+iterationCount +")";
	}

    /**
     * PBE 파라미터를 위한 ASN.1 <tt>sequence</tt> 프로토콜 (<tt>PBEParameterSequence</tt>).
     */
    public final class PBEParamsSequence extends ASN1Object {
        /**
         * These fields shadow the outer class's fields, so this object keeps its own copies.
         */
        private byte[] salt = null;
        private int iterationCount = 0;
        
        public PBEParamsSequence(byte[] seq) throws ASN1Exception {
            BERDecoder dec = new BERDecoder(seq);
            decode(dec);
            // The input bytes are kept as the cached encoding and marked unmodified, because they
            // are already a valid encoding of the decoded values.
            encoded = seq.clone();
            modified = false;
        }
        
        public PBEParamsSequence(byte[] salt, int iterationCount) {
            // Cloning keeps later changes to the caller's array out of this object. The object is
            // marked modified because no encoding has been produced yet.
            this.salt = salt.clone();
            this.iterationCount = iterationCount;
            modified = true;
        }

        public final byte[] getSalt() {
            // Returns a copy so callers cannot change the decoded salt.
            return this.salt.clone();
        }
    
        public final int getIterationCount() {
            return iterationCount;
        }
        
        /**
         * The fields must be read in the same order encode writes them: open the sequence, read
         * the octet string, read the integer, then close with endOf.
         */
        public final void decode(ASN1Decoder dec) throws ASN1Exception {
            int par = dec.decodeSequence();
            salt = dec.decodeOctetString();
            iterationCount = dec.decodeIntegerAsInt();
            dec.endOf(par);
        }
        
        /**
         * Writes the fields in the same order decode reads them, so the two round-trip.
         */
        public final void encode(ASN1Encoder enc) throws ASN1Exception {
            int seq = enc.encodeSequence();
            enc.encodeOctetString(salt);
            enc.encodeInteger(iterationCount);
            enc.endOf(seq);
        }
    }


}
