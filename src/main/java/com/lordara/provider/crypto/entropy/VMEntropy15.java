/*
 * Packs seven long readings from the JVM into a 64-byte array in shuffled order: the nanosecond
 * clock, uptime, the current thread's user CPU time, summed memory pool usage, summed GC time and
 * count, start time minus uptime, and the wall clock. Seven longs fill 56 bytes, so the last 8
 * stay zero.
 */
package com.lordara.provider.crypto.entropy;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VMEntropy15 implements VMEntropy {
	@Override
	public byte[] getSystementropy()
    {
		ByteBuffer buf = ByteBuffer.allocate(64);
		List<Long> l = new ArrayList<Long>();
        l.add(new Long (System.nanoTime()));
        RuntimeMXBean rtStats = ManagementFactory.getRuntimeMXBean();
        l.add(new Long (rtStats.getUptime()));
        ThreadMXBean thrdStats = ManagementFactory.getThreadMXBean();
        l.add(new Long( thrdStats.getCurrentThreadUserTime()));
        l.add(getMemoryPoolUsage());
        l.add(getGcActivity());
        rtStats = ManagementFactory.getRuntimeMXBean();
        l.add(new Long(rtStats.getStartTime() - rtStats.getUptime()));
        l.add(new Long(System.currentTimeMillis()));
        // The shuffle changes which 8-byte slot each reading lands in on each call.
        Collections.shuffle(l);
		for (int i = 0;i < l.size();++i)
        {
            buf.putLong(l.get(i).longValue());
        }
        return buf.array();
    }
	
	private static Long getGcActivity()
    {
        List<GarbageCollectorMXBean> gcList = ManagementFactory.getGarbageCollectorMXBeans();
        long gcStats = 0L;
        for (int i = 0;i < gcList.size();++i)
        {
            GarbageCollectorMXBean gc = gcList.get(i);
            // The collection time and count of every collector are added into one sum.
            gcStats += gc.getCollectionTime() + gc.getCollectionCount();
        }
        return new Long(gcStats);
    }
    private static Long getMemoryPoolUsage()
    {
        long memPoolStats = 0;
        List<MemoryPoolMXBean> memList = ManagementFactory.getMemoryPoolMXBeans();
        for (int i = 0;i < memList.size();++i)
        {
            MemoryPoolMXBean mem = memList.get(i);
            MemoryUsage memSage = mem.getUsage();
            memPoolStats += memSage.getUsed();
        }
        // The int cast keeps the low 32 bits, sign-extended back to long, so a sum of 4294967301
        // becomes 5.
        return new Long((int)memPoolStats);
    }
}
