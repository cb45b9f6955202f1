/*
 * Returns 64 bytes: the current time in milliseconds as 8 big-endian bytes, then the first 56 of
 * 64 SecureRandom bytes. Shuffling the one-element list leaves its order unchanged. If
 * SecureRandom throws, the last 56 bytes stay zero.
 */
package com.lordara.provider.crypto.entropy;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VMEntropy14 implements VMEntropy {
	@Override
	public byte[] getSystementropy()
    {
		ByteBuffer buf = ByteBuffer.allocate(64);
		List<Long> l = new ArrayList<Long>();
        l.add(new Long (System.currentTimeMillis()));
        Collections.shuffle(l);
        for (int i = 0;i < l.size();++i)
        {
            buf.putLong(l.get(i).longValue());
        }
		try
        {
            SecureRandom srand = new SecureRandom();
            byte[] rand = new byte[64];
            srand.nextBytes(rand);
            buf.put(rand, 0, buf.remaining());
        }
        catch (Exception e)
        {
        }
        return buf.array();
	}
}
