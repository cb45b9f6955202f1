package com.lordara.asn1;

import java.io.OutputStream;

/**
 * 이 클래스는 BER 인코더를 위한 클래스이다. 각각의 데이터 타입에 대한 인코딩을 위한 메소드들은
 * 상위 클래스에서 정의하는 데로 사용하면 된다.
 *
 * <p>
 * <code>encodeSequence</code>, <code>encodeSet</code>, <code>encodeExplicit</code> 등은
 * constructed 노드를 만들고 그 번호를 리턴한다. 하위 항목의 인코딩이 끝나면 이 번호로
 * <code>endOf</code>를 호출하고, 전체 인코딩이 끝나면 <code>finish()</code>를 호출한다.
 * </p>
 */

public class BEREncoder extends BaseBEREncoder {
    /**
     * Tree of pending nodes; lengths of constructed nodes are known only when endOf closes them,
     * so output waits until then.
     */
    protected EncBufTree encTree;

    /**
     * Create instance of BER encoder.
     *
     * @param os BER encoding은 이 스트림을 통해서 나오게 된다.
     */
    public BEREncoder(OutputStream os) {
        encTree = new EncBufTree(os);
    }

    /**
     * OutputStream을 설정한다.
     * @param out 인코딩 결과를 쓸 스트림
     */
    public OutputStream setOutputStream(OutputStream out) {
        return encTree.setOutputStream(out);
    }

    /**
     * 현재 내부스트림 OutputStream 인자를 리턴한다.
     *
     * @return OutputStream
     */
    public OutputStream getOutputStream() {
        return encTree.getOutputStream();
    }

    // constructed 태그를 인코딩하고 인코딩 트리에 노드를 추가한다.
    protected int encodeGenericConstructed(int lowerTag, boolean isIndef) throws ASN1Exception {
         // Forces the constructed bit, so explicit, SEQUENCE and SET identifiers always read as
         // constructed.
         int tag = encodeTag(true, lowerTag, false);
         // Returned id must be passed to endOf; close nodes innermost first before finish.
         return encTree.addConstructedNode(tag, isIndef);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeExplicit(int higherTag) throws ASN1Exception {
        return encodeGenericConstructed(higherTag, false );
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeExplicit(int higherTag, boolean isIndef) throws ASN1Exception {
        return encodeGenericConstructed(higherTag, isIndef);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeSequence() throws ASN1Exception {
        return encodeGenericConstructed(ASN1Tag.SEQUENCE, false );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeSequence(boolean isIndef) throws ASN1Exception {
        return encodeGenericConstructed(ASN1Tag.SEQUENCE, isIndef);
    }

     /**
     * {@inheritDoc}
     */
    @Override
    public int encodeSet() throws ASN1Exception {
        return encodeGenericConstructed(ASN1Tag.SET, false );
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeSet(boolean isIndef) throws ASN1Exception {
        return encodeGenericConstructed(ASN1Tag.SET, isIndef);
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeSequenceOf() throws ASN1Exception {
        // Same identifier as SEQUENCE; BER does not tell SEQUENCE OF apart.
        return encodeGenericConstructed(ASN1Tag.SEQUENCE, false );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeSequenceOf(boolean isIndef) throws ASN1Exception {
        return encodeGenericConstructed(ASN1Tag.SEQUENCE, isIndef);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeSetOf() throws ASN1Exception {
          return encodeGenericConstructed(ASN1Tag.SET, false );
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeSetOf(boolean isIndef) throws ASN1Exception {
        return encodeGenericConstructed(ASN1Tag.SET, isIndef);
    }




    /**
     * {@inheritDoc}
     */
    @Override
    public int encodeConstructedString(int higherTag ) throws ASN1Exception {
        // Constructed strings are always indefinite length, so the body ends with an
        // end-of-contents pair.
        return encodeGenericConstructed(higherTag, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endOf(int index) throws ASN1Exception  {
        encTree.endOf(index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finish() throws ASN1Exception {
        // Call once all nodes are closed to flush the encoding to the stream.
        encTree.finish();
    }

    @Override
    protected void putOctet(int value) throws ASN1Exception {
        // Primitive content goes into the current open node rather than straight to the stream.
        encTree.putOctet(value);
    }

    @Override
    protected void putOctets(byte[] data, int offset, int len) throws ASN1Exception {
        encTree.putOctets(data, offset, len);
    }

    /**
     * Generates string containing characteristic info for this encoder/decoder
     *
     * @return e.g. "BER"
     */
    @Override
    public String toString() {
        return "BER";
    }

}
