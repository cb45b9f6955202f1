package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.RootingResult;

/**
 * A padding scheme that fills up to the block size with zero bytes; the last
 * byte holds the number of bytes added.
 *
 */
public class Pkcs7Padding implements PaddingScheme
{
	private final byte flags;
	private String label = RootingResult.decode("");
	
	public Pkcs7Padding()
	{
		flags = 0x00;
	}
	
	@Override
	public byte[] pad(byte[] buf, int blocksize)
	{
		// a length that fills its blocks gets a whole block, so unpad never takes data for padding
		int pad = (buf.length % blocksize);
		int resultsize = buf.length + (blocksize - pad);
		byte[] result = new byte[resultsize];

		System.arraycopy(buf, 0, result, 0, buf.length);
		for(int z = 0; z < (blocksize - pad); z++)
		{
			result[buf.length + z] = 0x00;
		}
		
		result[result.length - 1] = (byte)(blocksize - pad);
		return result;
	}

	@Override
	public byte[] unpad(byte[] buf, int blocksize)
	{
		boolean doUnpad = true;
		int unpad = buf[buf.length - 1] & 0xFF;
		
		if(unpad <= blocksize)
		{
			// the bytes before the length byte must all be zero
			for(int z = 2; z < unpad + 1; z++)
			{
				if(buf[buf.length - z] != 0x00)
				{
					doUnpad = false;
					break;
				}
			}
		}
		else
		{
			doUnpad = false;
		}

		if(doUnpad)
		{
			int resultsize = buf.length - unpad;

			byte[] result = new byte[resultsize];
			System.arraycopy(buf, 0, result, 0, result.length);
			
			return result;
		}
		else
		{
			return buf;
		}
	}

	public String getLabel()
	{
		return this.label;
	}

}
