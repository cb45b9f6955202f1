package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;
import com.lordara.cryptox.util.Hex;
import com.lordara.cryptox.util.StringUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Attribute class <p>
 * ASN.1 Attribute type
 * <pre>
 * Attribute ::= SEQUENCE {
 *    attrType      OBJECT IDENTIFIER,
 *    attrValues    SET OF ANY
 * }
 * </pre>
 */
public class Attribute implements ASN1Type {

    private static final long serialVersionUID = 7760519940501632509L;

    private ASN1OID type;

    /**
     * Each element must be a byte[] holding one complete encoded value. Any other type fails with
     * ClassCastException in encode(), attributeAt() and toString().
     */
    private Vector values; 	// element : byte[]

    /**
     * Attribute
     */
    public Attribute() {
        type = new ASN1OID();
        values = new Vector(2);
    }

    /**
     * 주어진 oid를 사용하여 Attribute 생성
     * Attribute
     * @param oid oid 문자열
     */
    public Attribute(String oid) {
        type = new ASN1OID(oid);
        values = new Vector(2);
    }

    /**
     * 주어진 oid와 value vector를 사용하여 Attribute 생성
     * Attribute
     * @param oid oid 문자열
     * @param values 값을 담고 있는 backet vector(element : byte[])
     */
    public Attribute(String oid, Vector values) {
        // The vector is shared, not copied, so add() and decode() also change the caller's vector.
        type = new ASN1OID(oid);
        this.values = values;
    }

    /**
     * Decode
     * @param d ASN1Decoder
     * @throws ASN1Exception ASN1Exception
     */
    @Override
    public void decode(ASN1Decoder d) throws ASN1Exception {
        // Clears earlier values so a reused object holds only what was read.
        values.removeAllElements();

        int seqTag = d.decodeSequence();

        type = d.decodeObjectIdentifier();

        int setTag = d.decodeSetOf();
        // Each member is kept as raw encoded bytes, in the order read.
        while (!d.endOf(setTag)) {
            byte[] val = d.decodeAnyAsByteArray();
            values.addElement(val);
        }
        d.endOf(seqTag);
    }

    /**
     * Encode
     * @param e ASN1Encoder
     * @throws ASN1Exception ASN1Exception
     */
    @Override
    public void encode(ASN1Encoder e) throws ASN1Exception {
        // 값이 없으면 인코드 하지 않음
        if (values.size() == 0) {
            // An attribute with no values writes nothing at all, not even its SEQUENCE. An
            // enclosing Attributes therefore drops it from its encoding.
            return;
        }

        int seqTag = e.encodeSequence();

        e.encodeObjectIdentifier(type);
        int setTag = e.encodeSetOf();

        for (int i = 0; i < values.size(); i++) {
            byte[] value = (byte[])values.elementAt(i);
            e.encodeAny(value);
        }
        e.endOf(setTag);

        e.endOf(seqTag);
    }

    /**
     * Attribute의 type 이름을 가져옴
     * @return Attribute의 type 이름을 가져옴
     */
    public String getAttrName() {
        return type.getName();
    }

    /**
     * Attribute의 OID를 가져옴
     * @return Attribute의 OID를 가져옴
     */
    public String getAttrID() {
        return type.get();
    }

    /**
     * Attribute에 들어있는 값(backet)의 개수를 가져옴
     * @return Attribute에 들어있는 값(backet)의 개수를 가져옴
     */
    public int size() {
        return values.size();
    }

    /**
     * Attribute에 들어있는 모든 값(elements)을 가져옴
     * @return Attribute에 들어있는 모든 값(elements)을 가져옴
     */
    public Enumeration elements() {
        return values.elements();
    }

    /**
     * Attribute에 담겨 있는 주어진 index 값을 가져옴
     * @param index 위치
     * @return Attribute에 담겨 있는 주어진 index 값
     */
    public byte[] attributeAt(int index) {
        return (byte[])values.elementAt(index);
    }

    //---------------------------------------------------------------------
    // setting methods
    //---------------------------------------------------------------------

    /**
     * Type을 설정함
     * @param attrName Type 이름
     */
    public void setAttrName(String attrName) {
        type.set(attrName);
    }

    /**
     * 값을 설정함
     * @param attrValues 값(벡터 형식)
     */
    public void setAttrValues(Vector attrValues) {
        // Replaces the vector by reference, with the same sharing as the constructor.
        values = attrValues;
    }

    /**
     * byte[] 형식의 값을 추가함
     * @param value 추가하려는 값
     */
    public void add(byte[] value) {
        values.addElement(value);
    }

    /**
     * ASN.1타입 값을 추가함
     * @param t 추가하려는 ASN.1 타입
     */
    public void add(ASN1Type t) {
        try {
            // If getEncoded() or encode() throws, the exception is swallowed and nothing is added.
            if (t instanceof ASN1Object) {
                values.addElement(((ASN1Object)t).getEncoded());
            } else {
                DEREncoder e = new DEREncoder();
                t.encode(e);
                values.addElement(e.toByteArray());
            }
        } catch (Exception e) {}
    }

    /**
     * String 포맷으로 변환하여 result에 기록
     * @param result 문자열 출력 버퍼
     * @param indent 들여쓰기 인덴트 레벨
     */
    public void toString(StringBuffer result, int indent) {
        byte[] v;
        // Lines are indented one level deeper than the given indent.
        int nextIndent = indent + 1;

        StringUtil.indent(result, nextIndent);
        result.append("Type: ");
        result.append(type.getName());
        result.append("\n");

        for (int i = 0; i < values.size();  i++) {
            v = (byte[])values.elementAt(i);
            StringUtil.indent(result, nextIndent);
            result.append("Value: ");
            result.append(Hex.prettyDump(v, 48, ' '));
            result.append('\n');
        }
    }

    /**
     * String 포맷으로 변환(들여쓰기 지정)
     * @param indent 들여쓰기 인덴트 레벨
     * @return String 결과
     */
    public String toString(int indent) {
        StringBuffer alb = new StringBuffer(80);
        toString(alb, indent);

        return new String(alb);
    }

    /**
     * String 포맷으로 변환
     * @return String 결과
     */
    @Override
    public String toString() {
        return toString(0);
    }
}
