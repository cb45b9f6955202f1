package com.lordara.core.crypto;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NullCipher;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.CipherInputStream;

public class CoreCipherInputStream extends CipherInputStream
{
    public InputStream	source;
    public Cipher		cipher;
    public byte[]		output;
    public byte[]		inputBuffer = new byte[512];
    public boolean		finished = false;
    public int			pos = 0;
    public int			count = 0;

    /**
     * for null-cipher
     */
    public CoreCipherInputStream(InputStream _is)
    {
	super(_is);
	source = _is;
	cipher = new NullCipher();
    }

    public CoreCipherInputStream(InputStream _is, Cipher _c)
    {
	super(_is);
	source = _is;
	cipher = _c;
    }

    public final int fillBuffer()
	throws IOException, BadPaddingException
    {
	if( finished )
	    return(-1);

	// Reads at most 512 bytes at a time; the cipher may keep part of them and return nothing until
	// more input arrives.
	int read = source.read(inputBuffer);
	if( read == -1 )
	{
	    finished = true;
	    try {
		// Padding or block-size errors at end of stream are reported to the caller as an IOException.
		output = cipher.doFinal();
	    } catch( com.lordara.cryptox.BadPaddingException e ) {
		throw new IOException(e);
	    } catch( IllegalBlockSizeException e ) {
		throw new IOException(e);
	    }
	    
	    if( output == null )
		return(-1);
	    pos = 0;
	    count = output.length;
	    return(count);
	}
	else
	{
	    try {
		output = cipher.update(inputBuffer,0,read);
	    } catch( IllegalStateException e ) {
		output = null;
	    }

	    pos = 0;
	    // A return of 0 means the cipher buffered the input; read() loops again until data or -1.
	    count = (output == null ? 0 : output.length);
	    return(count);
	}
    }

    /**
     * Returns the number of bytes that can be read from this input
     * stream without blocking.
     *
     * @return     the number of bytes that can be read from this input
     *             stream without blocking.
     * @exception  IOException  if an I/O error occurs.
     */
    public int available()
	throws IOException
    {
	return(count - pos);
    }

    /**
     * Closes this input stream and releases any system resources
     * associated with the stream.
     *
     * @exception  IOException  if an I/O error occurs.
     */
    public void close()
	throws IOException
    {
	source.close();
	try
	{
	    // Finishes the cipher to reset its state; the result is dropped and its padding errors
	    // ignored.
	    cipher.doFinal();
	}
	catch( com.lordara.cryptox.BadPaddingException e )
	{ // ignore
	}
	catch( IllegalBlockSizeException e )
	{ // ignore
	}
	catch( ArrayIndexOutOfBoundsException e )
	{ // ignore
	}

	pos = 0;
	count = 0;
    }

    /**
     * Tests if this input stream supports the mark and reset methods of
     * InputStream, which it does not.
     *
     * @return     false, since this input stream does not support the
     *             mark and reset methods.
     */
    public boolean markSupported()
    {
	return(false);
    }

    /**
     * Reads the next byte of data from this input stream.
     * The value byte is returned as an <code>int</code> in the range
     * <code>0</code> to <code>255</code>.
     *
     * @return     the next byte of data, or <code>-1</code> if the end of the
     *             stream is reached.
     * @exception  IOException  if an I/O error occurs.
     */
    public int read()
	throws IOException
    {
	if( pos >= count )
	{
	    int result = 0;
	    // Loops because fillBuffer returns 0 while the cipher holds input back.
	    while( result == 0 )
	    {
		try
		{
		    result = fillBuffer();
		} catch( BadPaddingException e )
		{
		    return(-1);
		}
	    }
	    if( result == -1 )
		return(-1);
	}

	return(output[pos++] & 0xFF);
    }

    /**
     * Reads up to <code>b.length</code> bytes of data from this input
     * stream into an array of bytes.
     *
     * @param      b   the buffer into which the data is read.
     * @return     the total number of bytes read into the buffer, or
     *             <code>-1</code> is there is no more data because the end of
     *             the stream has been reached.
     * @exception  IOException  if an I/O error occurs.
     */
    public int read(byte[] b)
	throws IOException
    {
	return(read(b,0,b.length));
    }

    /**
     * Reads up to <code>len</code> bytes of data from this input stream
     * into an array of bytes.
     *
     * @param      b       the buffer into which the data is read.
     * @param      off     the start offset in array <code>b</code>
     *                     at which the data is written.
     * @param      len     the maximum number of bytes to read.
     * @return     the total number of bytes read into the buffer, or
     *             <code>-1</code> if there is no more data because the end of
     *             the stream has been reached.
     * @exception  IOException  if an I/O error occurs.
     */
    public int read(byte[] b, int off, int len)
	throws IOException
    {
	if( pos >= count )
	{
	    int result = 0;
	    while( result == 0 )
	    {
		try
		{
		    result = fillBuffer();
		} catch( BadPaddingException e )
		{
		    return(-1);
		}
	    }
	    if( result == -1 )
		return(-1);
	}
	// A non-positive len is checked only after refilling, so a call with len 0 can still pull
	// bytes from the source.
	if (len <= 0) {
	    return 0;
	}
	int als = count-pos;
        if( len < als )
            als = len;
        // A null b moves pos forward as if the bytes were read, discarding them.
        if( b != null )
            System.arraycopy(output,pos,b,off,als);
	pos += als;
	return(als);
    }

    /**
     * Skips <code>n</code> bytes of input from the bytes that can be read
     * from this input stream without blocking.
     *
     * @param      n	the number of bytes to be skipped.
     * @return     the actual number of bytes skipped.
     * @exception  IOException  if an I/O error occurs.
     */
     public long skip(long n)
     	throws IOException
     {
         // Skips only within the decrypted buffer; it never pulls more from the source, so it may
         // skip fewer than n.
         long als = count-pos;
         if( n > als )
             n = als;
         if( n < 0 )
 	        return 0;
         pos += n;
         return(n);
     }
}
