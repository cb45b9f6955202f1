/*
 * Declares a checksum over a byte array and a pad and unpad pair, where pad works on a
 * start-and-length slice.
 */
package app.ui;

public interface ByteCodec {
    int checksum(byte[] data);
    byte[] pad(byte[] data, int start, int length) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
    byte[] unpad(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
