/*
 * Base for block ciphers that holds input back across update calls, pads when encrypting, and
 * checks and strips padding when decrypting, while a subclass transforms single blocks through
 * engineTransformBlock. _engineInit must run first, because it allocates bufferedData and
 * workBuffer and empties the buffer. _engineSetPadding chooses the padding mode. Each update
 * transforms whole blocks only while MaximunPaddedCipherText bytes of input can still stay
 * buffered. doFinal sends its input through the same update, then pads and transforms the held
 * bytes (encrypt) or transforms them and verifies and removes the padding (decrypt), and zeroes
 * both buffers at the end.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.cryptox.ShortBufferException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

/**
 * Supports 3 common block padding mechanisms; NoPadding, PKCS5Padding, and
 * TLSPadding.
 */
public abstract class PaddableWrapper extends Wrapper {

    /**
     * Padding modes kept in padding; the size, padding and doFinal code each branch on them.
     */
    protected static final int NoPadding = 0;
    protected static final int PKCS5Padding = 1;
    protected static final int TLSPadding = 2;
    /**
     * Number of trailing bytes update keeps buffered for doFinal; it also sizes bufferedData and
     * the TLS output bound, and limits the random TLS padding.
     */
    protected final int MaximunPaddedCipherText = 256;
    protected int padding;
    protected String paddingName;
    /**
     * Input not yet transformed; bufferedLength counts its valid bytes from index 0.
     */
    protected byte[] bufferedData;
    protected int bufferedLength;
    /**
     * TLS padding length drawn for the current message, with 0 meaning none drawn yet; doFinal
     * clears it after reading, so each message gets a new draw.
     */
    protected int tlsPaddingLength = 0;
    /**
     * Scratch space for the block that spans buffered and new input in update, and for the padded
     * final data in doFinal; zeroed after each doFinal.
     */
    private byte[] workBuffer = null;

    public PaddableWrapper(Cipher c) {
        super(c);
    }

    protected void _engineInit(int opmode, Key key,
            AlgorithmParameterSpec spec, SecureRandom sr)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        super._engineInit(opmode, key, spec, sr);
        // Runs after the superclass init, and bufferedData is sized from blockSize as it stands
        // after that call; new arrays also drop anything left from an earlier operation.
        workBuffer = new byte[512];
        bufferedData = new byte[blockSize + MaximunPaddedCipherText];
        bufferedLength = 0;
    }

    /**
     * Appends length bytes of input at the current end of bufferedData and returns the new
     * buffered length.
     */
    protected final int addToBufferedData(byte[] input, int offset, int length) {

        // FIXME: check for buffer overrun.
        if (input != null && length != 0) {
            System.arraycopy(input, offset, bufferedData, bufferedLength,
                    length);
        }
        return bufferedLength += length;
    }

    protected final int getBufferedDataLength() {
        return bufferedLength;
    }

    /**
     * Copies all buffered bytes to output at offset and marks the buffer empty; the bytes remain
     * in bufferedData until overwritten or zeroed.
     */
    protected final void getBufferedData(byte[] output, int offset) {
        System.arraycopy(bufferedData, 0, output, offset, bufferedLength);
        bufferedLength = 0;
    }

    /**
     * Case is ignored, PKCS#5Padding is taken as PKCS5Padding, and any other name throws
     * NoSuchPaddingException.
     */
    protected final void _engineSetPadding(String paddingName)
            throws NoSuchPaddingException {
        this.paddingName = paddingName;
        if (paddingName.equalsIgnoreCase("NoPadding")) {
            padding = NoPadding;
        }
        else if (paddingName.equalsIgnoreCase("PKCS5Padding")
                || paddingName.equalsIgnoreCase("PKCS#5Padding")) {
            padding = PKCS5Padding;
        }
        else if (paddingName.equalsIgnoreCase("TLSPadding")) {
            padding = TLSPadding;
        }
        else {
            throw new NoSuchPaddingException("Unsupported padding " + paddingName);
        }
    }

    protected int _engineGetOutputSize(int inputLength) {
        // Total bytes the next doFinal would handle; e.g. with blockSize 8, 5 buffered plus 8 new
        // gives 13, remainder 5 and padding_bytes 3.
        int bufferedTotal = inputLength + bufferedLength;
        int availableBytes = bufferedTotal % blockSize;
        int padding_bytes = blockSize - availableBytes;

        switch (padding) {
        case NoPadding:
            // doFinal fills a partial last block up to the block size (see getPaddingLength)
            if (availableBytes == 0)
                return bufferedTotal;
        // For PKCS5Padding, and for NoPadding with a partial block, which falls into this case,
        // the size rounds up to the next block boundary and adds a whole block when already
        // aligned: 13 gives 16, 16 gives 24.
        case PKCS5Padding:
            if (availableBytes == 0)
                return bufferedTotal + blockSize;
            return bufferedTotal + padding_bytes;
        case TLSPadding:
            // The TLS padding length is random, so this is an upper bound: data plus
            // MaximunPaddedCipherText plus one block.
            return bufferedTotal + MaximunPaddedCipherText + blockSize;
        }
        return 0;
    }

    protected byte[] _engineUpdate(byte[] input, int offset, int length) {
        // The array is sized by engineGetOutputSize, which can exceed what update writes, so the
        // result is trimmed to the real length; a ShortBufferException yields an empty array.
        int maxLength = engineGetOutputSize(length);
        byte[] output = new byte[maxLength];
        int realLength = 0;

        try {
            realLength = _engineUpdate(input, offset, length, output, 0);
        } catch (ShortBufferException e) {
            e.printStackTrace();
            realLength = 0;
        }
        if (realLength < maxLength) {
            byte[] shortOutput = new byte[realLength];
            System.arraycopy(output, 0, shortOutput, 0, realLength);
            return shortOutput;
        }

        return output;
    }

    /**
     * Writes every whole block that can be transformed while MaximunPaddedCipherText bytes stay
     * buffered and returns the bytes written. Example, blockSize 8 with 4 buffered and 300 new:
     * total 304 and usableLength 48; the 4 buffered bytes plus 4 input bytes make one block in
     * workBuffer, input blocks at relative positions 4 through 36 follow, 48 bytes are written,
     * and the last 256 input bytes are buffered.
     */
    protected int _engineUpdate(byte[] input, int inputOffset, int length,
            byte[] output, int outputOffset) throws ShortBufferException {
        int offset = 0;
        int transformedLength = 0;
        int originalBufferedLength = bufferedLength;
        int blockSize = engineGetBlockSize();

        // Up to MaximunPaddedCipherText bytes stay buffered for doFinal
        int totalLength = length + originalBufferedLength;
        // Bytes that may be transformed in this call; zero or less means the input is only
        // buffered.
        int usableLength = totalLength - MaximunPaddedCipherText;

        if (usableLength > 0) {
            if (originalBufferedLength <= usableLength) {
                offset = 0;

                // The loop stops one block short, so the last buffered block, whether partial or
                // full, stays for joining with the input below.
                if (originalBufferedLength >= blockSize)
                    for (; offset < originalBufferedLength - blockSize; offset += blockSize)
                        transformedLength += engineTransformBlock(bufferedData,
                                offset, blockSize, output, outputOffset + transformedLength);

                int nonTransformedLength = originalBufferedLength - offset;
                // Input bytes that must be consumed to reach usableLength.
                int mustBeTransformedByte = usableLength
                        - originalBufferedLength;

                // The leftover block is transformed only when the input can fill it; the input
                // blocks up to usableLength follow.
                if (blockSize - nonTransformedLength <= mustBeTransformedByte) {
                    System.arraycopy(bufferedData, offset, workBuffer, 0,
                            nonTransformedLength);
                    System.arraycopy(input, inputOffset, workBuffer,
                            nonTransformedLength, blockSize
                                    - nonTransformedLength);

                    transformedLength += engineTransformBlock(workBuffer, 0,
                            blockSize, output, outputOffset + transformedLength);

                    int inputPosition = inputOffset + blockSize - nonTransformedLength;
                    while (inputPosition < mustBeTransformedByte + inputOffset) {
                        transformedLength += engineTransformBlock(input, inputPosition,
                                blockSize, output, outputOffset + transformedLength);
                        inputPosition += blockSize;
                    }
                    // All buffered data are transformed
                    bufferedLength = 0;
                    // Save residual data to bufferedData
                    addToBufferedData(input, inputPosition, length
                            - (inputPosition - inputOffset));
                }
                else {
                    // Otherwise the leftover, which starts at offset, moves to the front of
                    // bufferedData and the input is appended. System.arraycopy handles the
                    // overlapping copy within one array correctly.
                    int previousBufferedLength = bufferedLength;
                    bufferedLength = 0;
                    addToBufferedData(bufferedData, previousBufferedLength
                            - nonTransformedLength, nonTransformedLength);
                    addToBufferedData(input, inputOffset, length);
                }
            }
            else {
                // usableLength >= blockSize
                if (usableLength >= blockSize) {
                    // More is buffered than may be transformed: blocks are taken from the front
                    // while offset stays below usableLength - blockSize, then the rest shifts to
                    // the front and the input is appended.
                    offset = 0;
                    for (; offset < usableLength - blockSize; offset += blockSize)
                        transformedLength += engineTransformBlock(bufferedData,
                                offset, blockSize, output, outputOffset + transformedLength);
                    int previousBufferedLength = bufferedLength;
                    bufferedLength = 0;
                    if (offset < previousBufferedLength)
                        addToBufferedData(bufferedData, offset,
                                previousBufferedLength - offset);
                    addToBufferedData(input, inputOffset, length);
                }
                else if (usableLength < blockSize) {
                    // Less than one block may be transformed, so the input is only appended.
                    addToBufferedData(input, inputOffset, length);
                }
            }
        }
        else {
            if (input != null)
                addToBufferedData(input, inputOffset, length);
        }
        return transformedLength;
    }

    protected byte[] _engineDoFinal(byte[] input, int offset, int length)
            throws IllegalBlockSizeException, BadPaddingException {
        int realLength = 0;
        // Trimmed as in the array form of update; the larger array is zeroed before it is dropped
        // because it held the result bytes.
        int maxLength = engineGetOutputSize(length);
        byte[] output = new byte[maxLength];

        realLength = _engineDoFinal(input, offset, length, output, 0);
        if (realLength < maxLength) {
            byte[] shortOutput = new byte[realLength];
            System.arraycopy(output, 0, shortOutput, 0, realLength);
            Arrays.fill(output, (byte) 0);
            output = shortOutput;
        }

        return output;
    }

    protected int _engineDoFinal(byte[] input, int inputOffset, int inputLength,
            byte[] output, int outputOffset) throws IllegalBlockSizeException,
            BadPaddingException {
        int realLength = 0;
        int previousPaddingLength;
        // Flush
        try {
            // The final input goes through update first, so only the held-back bytes remain for
            // padding. A ShortBufferException here or below is rethrown as
            // IllegalBlockSizeException with the same message.
            realLength += _engineUpdate(input, inputOffset, inputLength,
                    output, outputOffset);
        } catch (ShortBufferException e) {
            IllegalBlockSizeException exception = new IllegalBlockSizeException(
                    e.getMessage());
            throw exception;
        }
        try {
            switch (cipherMode) {
            case 1: // encrypt

                // For TLS the padding length is chosen at random for each message; the value
                // cached in tlsPaddingLength is cleared once it has been read.
                previousPaddingLength = getPaddingLength(bufferedLength
                        % blockSize);
                tlsPaddingLength = 0;
                // Padding brings the buffered bytes to a whole number of blocks: with blockSize 8
                // and 13 bytes buffered, PKCS5Padding gives 3, so workBuffer holds 13 data bytes
                // and three bytes of value 3, and two blocks are transformed.
                int byteNumber = bufferedLength;
                getBufferedData(workBuffer, 0);
                getPadded(previousPaddingLength, workBuffer, byteNumber);
                int offset = 0;
                while (offset < byteNumber + previousPaddingLength) {
                    realLength += engineTransformBlock(workBuffer, offset,
                            blockSize, output, outputOffset + realLength);
                    offset += blockSize;
                }
                // iv gets a clone of originalIV, so later changes to iv never reach originalIV.
                if (originalIV != null)
                    iv = originalIV.clone();
                break;
            case 2: // decrypt
                // Every buffered block is transformed here; the tail held back by update holds the
                // final blocks, which carry the padding.
                offset = 0;
                while (offset < bufferedLength) {
                    realLength += engineTransformBlock(bufferedData, offset,
                            blockSize, output, outputOffset + realLength);
                    offset += blockSize;
                }
                bufferedLength = 0;
                if (originalIV != null)
                    iv = originalIV.clone();
                if (padding != NoPadding) {
                    if (realLength <= 0) {
                        throw new BadPaddingException(
                                "Padding does not match");
                    }
                    // The last plaintext byte gives the padding length. It may not be 0 or exceed
                    // realLength; for PKCS5Padding it also may not exceed blockSize, while TLS
                    // padding may span several blocks.
                    int paddingLength = output[outputOffset + realLength - 1] & 0xff;
                    int maxPaddingLength = (padding == PKCS5Padding) ? blockSize
                            : realLength;
                    if (paddingLength == 0 || paddingLength > maxPaddingLength
                            || paddingLength > realLength) {
                        throw new BadPaddingException(
                                "Padding does not match");
                    }
                    int realReturnLength = realLength - paddingLength;
                    // Every other padding byte must equal the length; differences are OR-ed
                    // together, so all bytes are read before the single check. E.g. realLength 16
                    // ending in three bytes of value 3 returns 13.
                    int mismatch = 0;
                    for (int i = 2; i <= paddingLength; i++) {
                        mismatch |= (output[outputOffset + realLength - i] & 0xff)
                                ^ paddingLength;
                    }
                    if (mismatch != 0) {
                        throw new BadPaddingException(
                                "Padding does not match");
                    }
                    realLength = realReturnLength;
                }
                break;
            default:
                // A mode other than encrypt or decrypt yields no output; the finally block still
                // zeroes the buffers.
                return 0;
            }
        } catch (ShortBufferException e) {
            IllegalBlockSizeException exception = new IllegalBlockSizeException(
                    e.getMessage());
            throw exception;
        } finally {
            // Runs on success and on failure, so no bytes from this operation stay in either
            // buffer.
            Arrays.fill(workBuffer, (byte) 0);
            Arrays.fill(bufferedData, (byte) 0);
        }
        return realLength;
    }

    /**
     * Returns the padding length for data whose last block holds lastBlockLength bytes. NoPadding
     * returns 0 only when that is 0 and otherwise takes the PKCS5Padding path. PKCS5Padding
     * returns blockSize - lastBlockLength, a full block for 0; e.g. 3 for remainder 5 with
     * blockSize 8.
     */
    protected int getPaddingLength(int lastBlockLength) {
        switch (padding) {
        case NoPadding:
            if (lastBlockLength == 0)
                return lastBlockLength;
        case PKCS5Padding:
            if (blockSize - lastBlockLength == 0)
                return blockSize;
            else
                return (blockSize - lastBlockLength);

        case TLSPadding:
            // A TLS length is drawn once per message: a random count of whole blocks, from 0 to
            // MaximunPaddedCipherText / blockSize - 2, plus the fill for the last block. With
            // blockSize 8 and lastBlockLength 5, a draw of 2 gives 2*8 + 3 = 19.
            if (tlsPaddingLength == 0) {
                if (random == null)
                    random = new SecureRandom();
                int random = this.random.nextInt()
                        % (MaximunPaddedCipherText / blockSize - 1);

                // Math.abs of Integer.MIN_VALUE is still Integer.MIN_VALUE.
                tlsPaddingLength = (random < 0 ? -random : random) * blockSize
                        + (blockSize - lastBlockLength);
            }
            return tlsPaddingLength;
        default:
            return 0;
        }
    }

    /**
     * Writes paddingLength bytes, each holding the value paddingLength, from outputOffset on (3
     * gives 03 03 03); NoPadding writes nothing. output must have room for them.
     */
    protected void getPadded(int paddingLength, byte[] output, int outputOffset) {
        int i;
        switch (padding) {
        case NoPadding:
            return;
        case PKCS5Padding:
        case TLSPadding:
            for (i = outputOffset; i < outputOffset + paddingLength; i++) {
                output[i] = (byte) paddingLength;
            }
        }
    }

    /**
     * Transforms one block of input at offset into output at outputOffset and returns the bytes
     * written; every caller here passes blockSize as length and adds the result to its running
     * output position.
     */
    protected abstract int engineTransformBlock(byte[] input, int offset,
            int length, byte[] output, int outputOffset)
            throws ShortBufferException;
}
