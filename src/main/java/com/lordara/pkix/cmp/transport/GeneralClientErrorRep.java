/*
 * Client error report with category CLIENT_ERROR, code 0 and no error data. The null argument
 * resolves to the byte[] constructor, and setData turns it into an empty array.
 */
package com.lordara.pkix.cmp.transport;

/**
 * A simple client error report.
 */
public final class GeneralClientErrorRep extends ErrMsgRep
{
    public GeneralClientErrorRep() {
        super(CLIENT_ERROR, (byte)0, null, "Unknown Client Error");
    }

    public GeneralClientErrorRep(final String text)
    {
        super(CLIENT_ERROR, (byte)0, null, text);
    }

    public GeneralClientErrorRep(final String text, final String language)
    {
        super(CLIENT_ERROR, (byte)0, null, text, language);
    }

    /**
     * Overrides method to provide a client error message.
     */
    @Override
    public final byte[] getRFC2510String() {
        // The prefix is written back into message, so every call adds it again to the text already
        // stored.
        message = "Client Error : " + message;

        return super.getRFC2510String();
    }
}
