package app.ui;

/**
 * A block transform over byte arrays. BlockCipherImpl names its members getRounds/encrypt/decrypt,
 * ScrambledBuffer names the same members length/encodeChunk/decodeChunk; each form hands over to
 * the other, so either implementation answers both.
 */
public interface ByteTransform {
    void reset() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    /**
     * Each default calls its partner. An implementation that overrides neither getRounds nor
     * length recurses until StackOverflowError. The same holds for encrypt/encodeChunk and
     * decrypt/decodeChunk, so each pair needs at least one override.
     */
    default int getRounds() {
        return length();
    }

    default int length() {
        return getRounds();
    }

    default int encrypt(byte[] in, int inOff, byte[] out, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return encodeChunk(in, inOff, out, outOff);
    }

    default int encodeChunk(byte[] in, int inOff, byte[] out, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return encrypt(in, inOff, out, outOff);
    }

    default int decrypt(byte[] in, int inOff, byte[] out, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return decodeChunk(in, inOff, out, outOff);
    }

    default int decodeChunk(byte[] in, int inOff, byte[] out, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        return decrypt(in, inOff, out, outOff);
    }
}
