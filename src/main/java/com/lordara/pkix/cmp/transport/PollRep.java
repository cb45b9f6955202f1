package com.lordara.pkix.cmp.transport;

import com.lordara.asn1.IllegalEncodingException;

/**
 * Polling Response Message
 */
public final class PollRep extends CMPMessage {
    public int pollRef;
    public int checkTime;

    /**
     * Creates an PollRep object.
     */
    public PollRep()
    {
        type = POLL_REP;
    }

    /**
     * Creates an PollRep object.
     *
     * @param pollRef   the pollRef value
     * @param checkTime the checkTime value
     */
    public PollRep(int pollRef, int checkTime)
    {
        type = POLL_REP;
        this.pollRef = pollRef;
        this.checkTime = checkTime;
    }

    /**
     * Processing with Full Raw data except Message  Header
    */
    @Override
    public final void decodeValue(byte[] data) throws IllegalEncodingException
    {
        // The body must hold at least 8 bytes: pollRef is at 0 and checkTime at 4, both
        // big-endian. Extra bytes are ignored.
        pollRef   = ByteIntConvertor.byte2int(data, 0);
        checkTime = ByteIntConvertor.byte2int(data, 4);
    }

    @Override
    public final byte[] encodeValue()
    {
        // The body is always exactly 8 bytes, the inverse of decodeValue.
        byte[] data = new byte[8];
        ByteIntConvertor.int2byte(pollRef, data, 0);
        ByteIntConvertor.int2byte(checkTime, data, 4);

        return data;
    }

    /**
     * Return the checkTime value
     */
    public final int getCheckTime()
    {
        return checkTime;
    }

    /**
     * Return the pollRef value
     */
    public final int getPollRef()
    {
        return pollRef;
    }
}
