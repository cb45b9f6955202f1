package app.ui;

public interface ByteCodec {
    int checksum(byte[] data);
    byte[] transformRange(byte[] data, int start, int length) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
    byte[] transformAll(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
