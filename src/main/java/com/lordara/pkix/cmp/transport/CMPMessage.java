package com.lordara.pkix.cmp.transport;

import com.lordara.asn1.IllegalEncodingException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * <pre>The abstract class which contains all method of
 * implementing CMP TCP Transport Message structure.
 *
 * The Entire message Structure goes like follows:
 *
 *        uint32 length      -- the remaining length
 *        uint8  version     -- 0x0A for the PKIX draft; absent for RFC2510
 *        uint8  msg_flag    -- connection close flag (PKIX draft only)
 *        uint8  msg_type
 *
 *        &quot;length&quot; is the number of bytes where length is defined as being the remaining data
 *              after the length field.
 *
 *        &quot;msg_flag&quot; contain optional flags, currently only ONE flag is defined:
 *
 *             0x01    - connection close, when set on a message this
 *          indicates a request for the peer to close the connection
 *               as soon as possible.
 *
 *
 *        Accepted message types:
 *
 *           0x00 - pkiRequest
 *           0x01 - pollRep
 *           0x02 - pollReq
 *           0x03 - finalRep
 *           0x05 - pkiReply
 *           0x06 - errorMsgRep
 *
 *        PKI Request and PKIReply value structure is defined by CMP specification.
 *
 *        PollRequest is implemented by PollReq class
 *        PollResponse is implemented by PollRep class
 *        FinalMessageRep is implemented by FinRep class
 *        ErrorMsgRep is implemented by ErrMsgRep class
 *        PKIRequest and PKIReply are implemented by PkiReq, PkiRep class respectively.
 * </pre>
 */
public abstract class CMPMessage {
    public static final byte FIN_REP   = 0x03;
    public static final byte ERR_REP   = 0x06;

    public static final byte PKI_REQ  = 0x00;
    public static final byte PKI_REP  = 0x05;

    public static final byte PKI_MSG = 0x00;

    public static final byte POLL_REP  = 0x01;
    public static final byte POLL_REQ  = 0x02;

    public static final byte NEG_POLL_REP    = 0x03;
    public static final byte PARTIAL_MSG_REP = 0x04;
    public static final byte FINAL_MSG_REP   = 0x05;

    public static final byte VERSION_PKIX_DRAFT = 0x0A;
    public static final byte VERSION_RFC2510    = 0x00;

    public byte type;//1byte
    public byte version;//1byte
    public byte flag; //1byte
    public byte[] rawdata;

    /**
     * Reads as much data as length from inputStream.
     */
    public static void readFully(InputStream inputStream, byte[] b, int off,
            int len) throws SessionClosedException {
        // Loops because read may return fewer bytes than asked. A 0 return keeps looping, and -1
        // means end of stream.
        int remain;
        int curlen;

        remain = len;
        while (remain > 0) {
            try {
                curlen = inputStream.read(b, off + (len - remain), remain);
            } catch (IOException e) {
                throw new SessionClosedException(e.toString());
            }
            if (curlen < 0) {
                throw new SessionClosedException("connection closed by peer");
            }
            remain -= curlen;
        }
    }

    /**
     * inputStream으로 부터 읽은 byte stream 으로 부터 CMPMessage object 를 구성함.
     */
    public static final CMPMessage getInstance(InputStream inputStream)
                                throws SessionException,
                                       SessionClosedException,
                                       VersionNotSupportedException,
                                       InvalidMessageTypeException,
                                       InvalidMessageLengthException {
        return getInstance(inputStream, 32767);
    }

    /**
     * Reads. The protocol header for CMP Transport and PKI message transferred
     * through this protocol.
     *
     * It constructs CMPMessage object or any of it's subclass from byte stream
     * of length from TCP input.Then takes values only from it.
     *
     * @param inputStream    TCP input stream
     * @param maxMsgSize     The maximum accepted message length.
     * @exception SessionException, SessionClosedException
     * @see PKIMessage
     */
    public static final CMPMessage getInstance(final InputStream inputStream,
                                               final int maxMsgSize)
                                throws SessionException,
                                       SessionClosedException,
                                       VersionNotSupportedException,
                                       InvalidMessageTypeException,
                                       InvalidMessageLengthException {
        // Read Length
        final byte[] lengthSignal = new byte[4];
        readFully(inputStream, lengthSignal, 0, 4);
        final int msgLen = ByteIntConvertor.byte2int(lengthSignal, 0);

        // The length is read as signed, so a first byte of 0x80 or more gives a negative value and
        // is rejected here.
        if (msgLen > maxMsgSize || msgLen < 1) {
            throw new InvalidMessageLengthException();
        }

        // A zero length is rejected above, so msg holds at least one byte.
        final byte[] msg = new byte[msgLen];
        readFully(inputStream, msg, 0, msgLen);

        CMPMessage result = null;

        // Read Message Type
        int type = msg[0];

        // The first body byte is either the draft version byte or, for RFC2510, the message type.
        // That type byte never equals 0x0A, which makes the test unambiguous.
        boolean pkixDraft = (type == VERSION_PKIX_DRAFT);
        if (pkixDraft) {
            if (msg.length < 3) {
                throw new InvalidMessageLengthException();
            }
            type = msg[2];
        }

        // FIN_REP and NEG_POLL_REP share 0x03, and PKI_REP and FINAL_MSG_REP share 0x05, so those
        // constants cannot be used as separate cases here.
        switch (type) {
            case FIN_REP   :
                result = new FinRep();
                break;
            case ERR_REP   :
                result = new ErrMsgRep();
                break;
            case PKI_REQ   :
                result = new PkiReq();
                break;
            case PKI_REP   :
                result = new PkiRep();
                break;
            case POLL_REP  :
                result = new PollRep();
                break;
            case POLL_REQ  :
                result = new PollReq();
                break;
            default        :
                throw new InvalidMessageTypeException((byte)type);
        }

        // Any decode failure, including a short body that causes an index exception, is reported
        // as a SessionException with the cause attached.
        try {
            result.decode(msg);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SessionException("Failed to decode TCP message", e);
        }

        return result;
    }

    /**
     * Parses a tcp protocol message
     *
     */
    public final void decode(byte[] data) throws IllegalEncodingException {
        // Version is detected again from the data rather than passed in, so decode works the same
        // when called directly.
        boolean pkixDraft = (data[0] == VERSION_PKIX_DRAFT);

        this.version = pkixDraft ? VERSION_PKIX_DRAFT : VERSION_RFC2510;

        int offset;
        if (pkixDraft) {
            this.flag = data[1];
            this.type = data[2];
            offset = 3;
        } else {
            this.flag = 0;
            this.type = data[0];
            offset = 1;
        }

        //Strip Header
        byte[] value = new byte[data.length - offset];
        System.arraycopy(data, offset, value, 0, value.length);
        this.rawdata = value;
        this.decodeValue(value);
    }

    /**
     * Parses a tcp protocol message body.
     * if the body is pki message then it creates PKIMessage class.
     */
    public abstract void decodeValue(byte[] data) throws IllegalEncodingException;

    /**
     * Builds a byte array from the abstracted representation of
     * an tcp protocol message then returns it.
     */
    public final byte[] getEncoded() {
        byte[] valueByteArray = encodeValue();
        this.rawdata = valueByteArray;

        byte[] resultData;
		int offset;

        // Any version other than RFC2510 is written in draft form, with 0x0A forced as the version
        // byte. For a 10-byte body, RFC2510 writes length 11 and 15 bytes in total, while draft
        // writes length 13 and 17 bytes in total.
        if (version == VERSION_RFC2510) {
            resultData = new byte[valueByteArray.length + 5];
            offset = 4;

            ByteIntConvertor.int2byte(valueByteArray.length + 1, resultData, 0);
            resultData[offset] = type;
            ++offset;
        } else {
            resultData = new byte[valueByteArray.length + 7];
            offset = 6;

            ByteIntConvertor.int2byte(valueByteArray.length + 3, resultData, 0);
            resultData[4] = VERSION_PKIX_DRAFT;
            resultData[5] = flag;
            resultData[6] = type;
            // offset becomes 7, just past the type byte at index 6.
            ++offset;
        }

        System.arraycopy(valueByteArray, 0, resultData, offset, valueByteArray.length);

        return resultData;
    }

    /**
     * Encodes a tcp protocol message body.
     *
     * if the body is pki message then it encodes PKIMessage class.
     */
    public abstract byte[] encodeValue();

    public final byte getMessageType() {
        return type;
    }

    public final byte[] getRawData() {
        // Throws NullPointerException before getEncoded or decode has set rawdata.
        return rawdata.clone();
    }

    public final int getVersion() {
        return version;
    }

    /**
     * to see if this message is requesting connection close.
     *
     * @return      true if the connection is to be closed, else false
     */
    public final boolean shouldClose() {
        // Only bit 0 is tested, so other flag bits are ignored.
        return (flag & 0x1) != 0x0;
    }

    /**
     * to set the connection close flag in this message.
     */
    public final void setConnectionClose() {
        // Overwrites the whole flag byte, clearing any other bits.
        this.flag = 0x01;
    }

    public final void setVersion(final int version) {
        this.version = (byte)version;
    }


    public final void setVersion(final CMPMessage src) {
        this.version = (byte)src.getVersion();
    }

    /**
     * Write the encoded frame to stream.
     */
    public final void writeTo(OutputStream os) throws SessionException {
        try {
            os.write(this.getEncoded());
            os.flush();
        } catch (IOException e) {
            throw new SessionException(e.toString());
        }
    }
}
