/*
 * Server error report with category SERVER_ERROR, code 0 and no error data. The null argument
 * resolves to the byte[] constructor, and setData turns it into an empty array.
 */
package com.lordara.pkix.cmp.transport;

/**
 * A simple server error report.
 */
public final class GeneralServerErrorRep extends ErrMsgRep
{
    public GeneralServerErrorRep() {
        super(SERVER_ERROR, (byte)0, null, "Unknown Server Error");
    }

    public GeneralServerErrorRep(final String text)
    {
        super(SERVER_ERROR, (byte)0, null, text);
    }

    public GeneralServerErrorRep(final String text, final String language)
    {
        super(SERVER_ERROR, (byte)0, null, text, language);
    }

    /**
     * Overrides method to provide a server error message.
     */
    @Override
    public final byte[] getRFC2510String() {
        // The prefix is written back into message, so every call adds it again to the text already
        // stored.
        message = "Server Error : " + message;

        return super.getRFC2510String();
    }
}
