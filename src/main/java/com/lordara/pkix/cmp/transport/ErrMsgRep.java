/*
 * Carries the error-reply message of the CMP TCP transport in two body layouts, chosen by the
 * inherited version. For RFC 2510 the body is just the UTF-8 message text. The PKIX draft layout
 * holds a two-byte error type (category then code), a two-byte data length, the error data and a
 * UTF8Strings message. Constructors fill the fields through the setters, and decodeValue and
 * encodeValue read or write whichever layout version selects.
 */
package com.lordara.pkix.cmp.transport;

import com.lordara.asn1.IllegalEncodingException;
import com.lordara.pkix.cmp.util.UTF8Strings;

public class ErrMsgRep extends CMPMessage {
    public static final byte VERSION_ERROR = 0x01;
    public static final byte CLIENT_ERROR  = 0x02; // client-specific error. client implementation-depended
    public static final byte SERVER_ERROR  = 0x03; // server-specific error. client implementation-depended

    // only valid at PKIX CMP reference : <Errortype><Error Code><Error Data len><Referror data><Error Message String>
    //
    public byte[] data;
    public byte[] errorType;

    public String message; //RFC 2510
    public UTF8Strings utf8Message; // PKIX CMP Reference

    /**
     * Creates an ErrMsgRep object.
     */
    public ErrMsgRep()
    {
        type = ERR_REP;
        errorType = new byte[2];
        data = new byte[0];
    }

    /**
     *
     *  for RFC2510 compliance
     *
     *  @param errorcategory -> error category
     *  @param errorcode     -> users defined code
     *  @param data      -> used for Referror 
     *  @param message   -> Error Message
     */
    public ErrMsgRep(byte errorcategory, byte errorcode,
                     byte data , String message)
    {
    	// this() must run first so that errorType is allocated before setErrorType writes into it.
    	this();

        this.setErrorType(errorcategory, errorcode);
        this.setData( new byte[] {data} );
        this.setMessage(message, "en");
    }
    //for RFC2510 compliance
    public ErrMsgRep(byte errorcategory, byte errorcode,
                     byte[] data , String message)
    {
    	this();

        this.setErrorType(errorcategory, errorcode);
        this.setData(data );
        this.setMessage(message, "en");
    }
    // for PKIX CMP reference compliance
    public ErrMsgRep(byte errorcategory, byte errorcode,
                     byte[] data , String message, String language)
    {
    	this();

        this.setErrorType(errorcategory, errorcode);
        this.setData(data );
        this.setMessage(message, language);
    }

    @Override
    public void decodeValue(byte[] inputstream) throws IllegalEncodingException
    {
        // CMPMessage.decode sets version before calling this; if the UTF-8 conversion throws,
        // message keeps its earlier value.
        if (version == VERSION_RFC2510) {
            try {
                message = new String(inputstream,"UTF8");
            }catch(Exception e)
            {}
        }
        else {
            errorType[0] = inputstream[0];
            errorType[1] = inputstream[1];

            // Bytes 2-3 give the data length as a signed short, so a set high bit reads as
            // negative and is rejected. For example, 0x00 0x05 means five data bytes at offsets
            // 4-8, with the message running from offset 9 to the end.
            int datalen = ByteIntConvertor.byte2short(inputstream, 2);
            if (datalen < 0) {
                throw new IllegalEncodingException();
            }
            data = new byte[datalen];
            System.arraycopy(inputstream, 4, data, 0, datalen);
            int msglen = inputstream.length - 4 - datalen;
            utf8Message = new UTF8Strings(inputstream, 4+datalen, msglen);
        }
    }

    @Override
    public byte[] encodeValue()
    {
        byte[] rawdata;
        // A new instance has version 0, which equals VERSION_RFC2510, so only the message text is
        // sent unless setVersion selects the draft layout.
        if (version == VERSION_RFC2510) {
            rawdata = getRFC2510String();

        }
        else {
            byte[] msg = (utf8Message != null)? utf8Message.getBytes() : new byte[0];
            // Two data bytes and a three-byte message give 2 + 2 + 2 + 3 = 9 bytes.
            rawdata = new byte[ 2 + data.length + 2
                                + msg.length];
            rawdata[0] = errorType[0];
            rawdata[1] = errorType[1];
            ByteIntConvertor.short2byte((short)data.length , rawdata, 2);
            System.arraycopy(data, 0, rawdata, 4, data.length);
            System.arraycopy(msg, 0, rawdata, 4+data.length, msg.length);
        }
        return rawdata;
    }


    /**
     * Fallback body returned whenever encoding message throws, including when message is null.
     */
    public byte[] defaultErrorBytes = {  0x45, 0x72,
                                    0x72, 0x6f,
                                    0x72 };
    public byte[] getRFC2510String()
    {
        try
        {
            return message.getBytes("UTF8");
        }catch (Exception e)
        {
        	return defaultErrorBytes;
        }

    }

    public byte[] getData()
    {
         return data;
    }

    public byte getErrorCategory()
    {
         return errorType[0];
    }

    public byte getErrorCode()
    {
         return errorType[1];
    }

    public String getMessage()
    {
         // Draft-layout messages read the UTF8Strings field, which decodeValue and both setMessage
         // overloads fill.
         return (version == VERSION_RFC2510)? message :
                    utf8Message.toString();
    }

    public void setData(byte[] errnum)
    {
         // Null becomes an empty array so encodeValue can take data.length; a non-null array is
         // stored as given.
         data = (errnum == null)? new byte[0] : errnum;
    }

    public void setErrorType(byte errortype, byte errorcode)
    {
         errorType[0] = errortype;
         errorType[1] = errorcode;
    }

    /**
     * RFC2510 version method
     * @param message - English only
     */
    public void setMessage(String message)
    {
         // Both fields are set so that either layout can be encoded.
         utf8Message = new UTF8Strings(message);
         this.message = message;
    }

    //for PKIX reference
    public void setMessage(String message, String language)
    {
         utf8Message = new UTF8Strings(message, language);
         this.message = message;
    }

}
