/*
 * Reads DER headers and values one at a time from a stream. decodeTagAndLength stores a
 * single-byte tag and the decoded length. getOctets() and skipValue use that stored length, so
 * decodeTagAndLength must run before them. Indefinite lengths are rejected with an IOException.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SimpleDERCoder {

	public InputStream 	input				= null;

	public int				tag					= 0;
	public int				valueLength			= 0;

	public static final int	TAG_CONSTRUCTED = 32;
	public static final int INDEF_LEN		= -1;
	
	public SimpleDERCoder(InputStream input){
		this.input = input;
	}

	public SimpleDERCoder(byte[] input){
		this(new ByteArrayInputStream(input));
	}
	
	/**
	 * A length byte below 0x80 is the length itself. Otherwise its low 7 bits give the number of
	 * length bytes that follow, at most 4; for example, 0x82 0x01 0x00 gives 256. A negative
	 * result catches 4-byte lengths whose top bit overflows int.
	 */
	public boolean decodeTagAndLength() throws IOException{
		tag = getOctet();

		int lenFlag = getOctet();

		if (lenFlag == 0x80) {
			valueLength = INDEF_LEN;
			throw new IOException("Idefinite length not support");
		}

		if ((lenFlag & 0x80) == 0) 
			valueLength = lenFlag;
		else {
			valueLength = 0;
			lenFlag &= 0x7f;
			if (lenFlag > 4)
				throw new IOException("Length field too long: " + lenFlag);
			for (int i=0;i<lenFlag;i++){
				valueLength = (valueLength << 8) | getOctet();
			}
			if (valueLength < 0)
				throw new IOException("Invalid length: " + valueLength);
		}
		return true;
	}

	public int getLength(){
		return valueLength;
	}
	
	/**
	 * End of stream is reported as an IOException instead of -1.
	 */
	public int getOctet() throws IOException{
		int flag = input.read();
		if (flag < 0)
			throw new IOException("flag is -1");

		return flag;
	}

	public byte[] getOctets() throws IOException{
		return getOctets(valueLength);
	}

	public byte[] getOctets(int length) throws IOException{
		if (length < 0)
			throw new IOException("Invalid length: " + length);
		byte[] buf = new byte[length];

		input.read(buf, 0, length);
		return buf;
	}

	public int getTag(){
		return tag;
	}

	public void skip() throws IOException{
		decodeTagAndLength();
		skipValue();
	}
	
	public void skipValue() throws IOException{
		input.skip(valueLength);
	}

}
