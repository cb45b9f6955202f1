package com.lordara.license.crypto;

import com.lordara.license.crypto.asn1.ASN1;
import com.lordara.license.crypto.asn1.ASN1Exception;
import com.lordara.license.crypto.asn1.ASN1Info;
import com.lordara.license.crypto.asn1.ASN1Structure;
import com.lordara.license.crypto.asn1.ASN1Type;
import com.lordara.license.crypto.asn1.AlgorithmID;
import com.lordara.license.crypto.asn1.Attribute;
import com.lordara.license.crypto.asn1.ConSpec;
import com.lordara.license.crypto.asn1.Constructed;
import com.lordara.license.crypto.asn1.INTEGER;
import com.lordara.license.crypto.asn1.OctetString;
import com.lordara.license.crypto.asn1.SEQUENCE;
import com.lordara.license.crypto.asn1.SET;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * PKCS#8 PrivateKeyInfo 유형의 비밀키를 구현하는 추상 클래스이다.
 *
 */
public abstract class PKCS8PrivateKeyInfo implements ASN1Structure {

	public AlgorithmID privateKeyAlgorithm;
	public Attribute attributes[];
	public ASN1Info asn1Info;
	public int version;
	public Class attributeClass;

	/**
	 * A missing class is raised as an Error rather than a checked exception.
	 */
	public static Class loadClass(String clazz) {
		Class cl;
		try {
			cl = Class.forName(clazz);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return cl;
	}

	public final void parseComponents() throws CryptoException {
		try {
			// Components are read by position: 0 is the version, 1 the algorithm, 2 the key octets
			// handed to the subclass decode, and an optional index 3 holds the attributes.
			version = ((BigInteger) asn1Info.getComponentAt(0).getValue()).intValue();
			privateKeyAlgorithm = new AlgorithmID(asn1Info.getComponentAt(1));
			ASN1 encKey = asn1Info.getComponentAt(2);
			decode((byte[]) encKey.getValue());
			if (asn1Info.countComponents() > 3) {
				ASN1 attrs = asn1Info.getComponentAt(3);
				((ConSpec) attrs).setImplicitTag(ASN1Type.Sequence);
				// Tag [0] is the only context tag accepted for the fourth component; any other tag
				// number is rejected.
				if (attrs.getAsn1Type().getTagNumber() != 0) {
					int n = attrs.getAsn1Type().getTagNumber();
					throw new CryptoException(n + "는 알 수 없는 ConSpec 태그입니다.");
				}
				ASN1 asn1 = (ASN1) attrs.getValue();
				Class cl = attributeClass;
				if (cl == null) {
					cl = loadClass("com.lordara.license.crypto.asn1.Attribute");
					attributeClass = cl;
				}
				attributes = (Attribute[]) SEQUENCE.parse(asn1, cl);
			}
		} catch (Exception e) {
			throw new CryptoException("비밀키 정보가 없습니다: " + e.toString());
		}
	}

	/**
	 * ASN.1 형식으로 인코딩된 바이너리 형태의 입력 스트림에서 비밀키 정보를 설정한다.
	 *
	 * @param is 비밀키 정보가 담겨있는 스트림
	 * @throws CryptoException 알고리즘 정보가 없거나, 유효하지 않은 데이터 형식인 경우 던져진다.
	 * @throws IOException    I/O 오류 발생시
	 */
	public PKCS8PrivateKeyInfo(InputStream is) throws CryptoException, IOException {
		try {
			asn1Info = new ASN1Info(is);
			parseComponents();
		} catch (ASN1Exception e) {
			throw new CryptoException("비밀키 정보가 없습니다: " + e.toString());
		}
	}

	/**
	 * ASN.1 형식으로 인코딩된 바이트 형태의 비밀키 정보를 설정한다.
	 *
	 * @param data 인코딩된 비밀키 정보
	 * @throws CryptoException 알고리즘 정보가 없거나, 유효하지 않은 데이터 형식인 경우 던져진다.
	 */
	public PKCS8PrivateKeyInfo(byte[] data) throws CryptoException {
		try {
			asn1Info = new ASN1Info(data);
			parseComponents();
		} catch (ASN1Exception e) {
			throw new CryptoException("비밀키 정보가 없습니다: " + e.toString());
		}
	}

	/**
	 * ASN.1 형식으로 구조화된 비밀키 정보를 설정한다.
	 *
	 * @param pkey 알려지지 않은 유형의 비밀키를 표현하는 객체
	 * @throws CryptoException 알고리즘 정보가 없거나, 유효하지 않은 데이터 형식인 경우 던져진다.
	 */
	public PKCS8PrivateKeyInfo(ASN1 pkey) throws CryptoException {
		try {
			asn1Info = new ASN1Info(pkey);
			parseComponents();
		} catch (ASN1Exception e) {
			throw new CryptoException("비밀키 정보가 없습니다: " + e.toString());
		}
	}

	/**
	 * This constructor leaves privateKeyAlgorithm null; it must be set before getEncoded or
	 * toString is called.
	 */
	public PKCS8PrivateKeyInfo() {
		version = 0;
	}

	/**
	 * 비밀키 정보를 추가한다.
	 *
	 * @param attr 추가할 속성
	 */
	public void addAttribute(Attribute attr) {
		int len;

		// The array grows by one element per call, copying the existing entries.
		if (attributes == null) {
			attributes = new Attribute[1];
			attributes[0] = attr;
		} else {
			len = attributes.length;
			Attribute[] newAttrs = new Attribute[len + 1];
			System.arraycopy(attributes, 0, newAttrs, 0, len);
			newAttrs[len] = attr;
			attributes = newAttrs;
		}
	}

	/**
	 * 비밀키 알고리즘이다.
	 */
	public abstract String getAlgorithm();

	/**
	 * 비밀키의 속성을 가져온다.
	 *
	 * @return 속성 배열
	 */
	public Attribute[] getAttributes() {
		return attributes;
	}

	/**
	 * 비밀키 정보를 ASN.1 형식으로 인코딩한다.
	 *
	 * @return 인코딩된 비밀키 정보
	 */
	public byte[] getEncoded() {
		// The structure is rebuilt from the current fields on every call, so attribute changes
		// show up here; toASN1 and writeTo instead use the last built or parsed structure.
		createPrivateKeyInfo();
		return asn1Info.toByteArray();
	}

	public void createPrivateKeyInfo() {
		try {
			Constructed pkey = new SEQUENCE();
			pkey.addComponent(new INTEGER(version));
			pkey.addComponent(privateKeyAlgorithm.toASN1());
			pkey.addComponent(new OctetString(encode()));
			// With no attributes the optional [0] component is left out, and parsing such an
			// encoding leaves attributes null.
			if (attributes != null) {
				pkey.addComponent(new ConSpec(0, new SET(attributes), true));
			}
			asn1Info = new ASN1Info(pkey);
		} catch (ASN1Exception e) {
			throw new RuntimeException("부호화 오류 발생!");
		}
	}

	/**
	 * 비밀키 정보의 형식이다.
	 */
	public String getFormat() {
		return "PKCS#8";
	}

	/**
	 * 비밀키를 인코딩한다.
	 *
	 * @return 인코딩된 비밀키
	 */
	public abstract byte[] encode();

	/**
	 * 비밀키를 디코딩하여 설정한다.
	 *
	 * @param bytes 인코딩된 비밀키
	 * @throws CryptoException 인코딩된 비밀키가 유효하지 않으면 던져진다.
	 */
	public abstract void decode(byte[] bytes) throws CryptoException;

	/**
	 * ASN.1 포멧으로 구조화되어 있는 비밀키 정보를 설정한다.
	 *
	 * @param pkInfo 구조화되어 있는 비밀키 정보
	 * @throws ASN1Exception 유효하지 않은 구조이면 던져진다.
	 */
	@Override
	public void decode(ASN1 pkInfo) throws ASN1Exception {
		asn1Info = new ASN1Info(pkInfo);
		try {
			parseComponents();
		} catch (CryptoException e) {
			// This interface method may only throw ASN1Exception, so parse failures are converted.
			throw new ASN1Exception(e.toString());
		}
	}

	public void setAttributes(Attribute[] attrs) {
		attributes = attrs;
	}

	/**
	 * ASN.1 포멧으로 된 비밀키 정보를 표현하는 객체를 가져온다.
	 *
	 * @return ASN.1 포멧으로 구조화된 비밀키 정보
	 */
	@Override
	public ASN1 toASN1() {
		return asn1Info.toASN1();
	}

	/**
	 * 개체를 출력 스트림에 인코딩한다.
	 *
	 * @param os 인코딩된 데이터를 기록할 스트림
	 * @throws IOException I/O 오류 발생시
	 */
	public void writeTo(OutputStream os) throws IOException {
		asn1Info.writeTo(os);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("현재 비밀키 정보는 ");
		sb.append(privateKeyAlgorithm.getName());
		sb.append(" 키를 포함하고 있습니다.");
		return sb.toString();
	}
}
