package com.lordara.pkix.cmp.transport;

/**
 * It provides methods to transform a 4-byte byte array to integer, 2-byte byte
 * array to short and vice versa.
 *
 */
public class ByteIntConvertor
{
  /**
   * Big-endian: ba[off] is the most significant byte. Needs off+3 < ba.length. Each byte is masked
   * after shifting so sign extension of negative bytes cannot leak into higher bits.
   */
  public static int byte2int(byte[] ba, int off)
  {
    return (
        ((ba[off] << 24) & 0xFF000000)
       |((ba[off+1] << 16) & 0xFF0000)
       |((ba[off+2] << 8) & 0xFF00)
       | (ba[off+3] & 0x00FF) );
  }


  public static short byte2short(byte[] ba, int off)
  {
    return (short)(((ba[off] << 8) & 0xFF00) | (ba[off+1] & 0x00FF));
  }


  /**
   * Writes 4 big-endian bytes at off; byte2int(out, off) gives data back.
   */
  public static void int2byte(int data, byte[] out, int off)
  {
    out[off] = (byte)(data >> 24);
    out[off+1] = (byte)(data >>> 16);
    out[off+2] = (byte)(data >>> 8);
    out[off+3] = (byte)(data);
  }


  public static void short2byte(short data, byte[] out, int off)
  {
    out[off] = (byte)(data >>> 8);
    out[off+1] = (byte)(data);
  }
}
