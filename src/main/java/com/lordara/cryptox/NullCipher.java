package com.lordara.cryptox;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * A Cipher whose output is its input. It needs no init.
 */
public class NullCipher extends Cipher {

    public NullCipher() {
        super(new Identity(), null, "NULL");
        // Marked ready at once, so update and doFinal work without an init call.
        isInit = true;
    }

    private static final class Identity extends CipherSpi {

        protected int _engineDoFinal(byte[] in, int inOff, int len, byte[] out, int outOff) {
            // The caller's out must hold len bytes from outOff.
            System.arraycopy(in, inOff, out, outOff, len);
            return len;
        }

        protected byte[] _engineDoFinal(byte[] in, int inOff, int len) {
            byte[] out = new byte[len];
            // The guard keeps a zero-length request from touching in at all.
            if (len > 0) System.arraycopy(in, inOff, out, 0, len);
            return out;
        }

        protected int _engineGetBlockSize() {
            // One byte a block, so the output size always equals the input size.
            return 1;
        }

        protected byte[] _engineGetIV() {
            return null;
        }

        protected int _engineGetOutputSize(int len) {
            return len;
        }

        protected AlgorithmParameters _engineGetParameters() {
            return null;
        }

        /**
         * Every init form ignores mode, key, parameters and random.
         */
        protected void _engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random) {
        }

        protected void _engineInit(int mode, Key key, SecureRandom random) {
        }

        protected void _engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random) {
        }

        protected void _engineSetMode(String mode) {
        }

        protected void _engineSetPadding(String padding) {
        }

        protected int _engineUpdate(byte[] in, int inOff, int len, byte[] out, int outOff) {
            // Nothing is buffered between calls, so update does what doFinal does.
            return _engineDoFinal(in, inOff, len, out, outOff);
        }

        protected byte[] _engineUpdate(byte[] in, int inOff, int len) {
            return _engineDoFinal(in, inOff, len);
        }
    }
}
