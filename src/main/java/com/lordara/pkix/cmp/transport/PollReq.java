package com.lordara.pkix.cmp.transport;

import com.lordara.asn1.IllegalEncodingException;

/**
 * Polling Request Message
 */
public final class PollReq extends CMPMessage {
    public int pollRef;

    /**
     * Creates an PollReq object.
     */
    public PollReq()
    {
        type = POLL_REQ;
    }

    /**
     * Creates an PollReq object.
     *
     * @param pollRef   the pollRef value
     */
    public PollReq(int pollRef)
    {
        type = POLL_REQ;
        this.pollRef = pollRef;
    }

    /**
     * Processing with Full Raw data except Message Header
     */
    @Override
    public final void decodeValue(byte[] data) throws IllegalEncodingException
    {
        // Reads the first 4 bytes as a big-endian int. A shorter body throws, and extra bytes are
        // ignored.
        pollRef = ByteIntConvertor.byte2int(data, 0);
    }

    @Override
    public final byte[] encodeValue()
    {
        // The body is always exactly 4 bytes.
        byte[] data = new byte[4];
        ByteIntConvertor.int2byte(pollRef, data, 0);

        return data;
    }

    /**
     * Return the pollRef value
     */
    public final int getPollRef()
    {
        return pollRef;
    }
}
