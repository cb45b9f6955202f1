package app.ui;

import android.os.Build;

import java.io.IOException;

public class HeaderParser {
    private static final int LENGTH_424 = 424;
    private static final int LENGTH_416 = 416;
    private static final int LENGTH_432 = 432;
    private static final int OTHER_LENGTH_416 = 416;
    private static final int LENGTH_372 = 372;
    public static final int LENGTH_456 = 456;
    private static final int LENGTH_128 = 128;

    public final String text;
    public final ArchiveEntry entry;

    public HeaderParser(byte[] data, boolean flag1, boolean flag2) throws IOException {
        FlaggedDataInputStream inputStream = new FlaggedDataInputStream(data, flag1, flag2);
        int sdkInt = Build.VERSION.SDK_INT;
        int sdkSeed = SeededRandom.nextInt();
        int sdkMask = 0x7754fcc3 ^ 0x86088d86;
        if ((sdkInt != (~sdkMask & sdkSeed | ~sdkSeed & sdkMask)
                && (Build.VERSION.SDK_INT != ((0x45c22e27 | 0x45c22e31) & (~1170353703 | ~1170353713)) || flag1) ? 0 : 1)
                != 0) {
            int seedVal = RandomSource3.nextInt2();
            int lengthMask = ~1056042012 & 0x6af52709 | ~1794451209 & 0x3ef1ec1c;
            byte[] headerBuffer = new byte[~lengthMask & seedVal | ~seedVal & lengthMask];
            inputStream.read(headerBuffer);
            text = readString(headerBuffer);
            entry = null;
        } else {
            inputStream.read(new byte[ReflectHelper.resolveVersion(flag1)]);
            int oddEvenSeed;
            if (flag1) {
                int a = ShortSourceHolder.nextValue();
                int b = ~179528642 & 0x1f7ce64e | ~528279118 & 0xab363c2;
                oddEvenSeed = (a | b) & (~a | ~b);
            } else {
                int a = SeededRandom.nextInt();
                oddEvenSeed = ~-245599908 & a | ~a & 0xf15c715c;
            }

            byte[] rest = new byte[oddEvenSeed];
            inputStream.read(rest);
            entry = new ArchiveEntry(rest, flag1, flag2);
            text = null;
        }
    }

    // Reads a zero-terminated string; every byte after the terminator must be zero
    private String readString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        boolean error = false;

        int i = 0;
        while (true) {
            int limitSeed = SeedGenerator.getIntSeed();
            if (i >= ((limitSeed | 0xa63887d1) & (~limitSeed | ~-1506244655))) {
                return error ? builder.toString() : null;
            }

            byte aByte = bytes[i];

            if (error) {
                if (aByte != 0) {
                    return null;
                }
            } else if (aByte == 0) {
                error = true;
            } else {
                if (!PlatformUtils.isAllowed(aByte)) {
                    return null;
                }
                builder.append(aByte);
            }
            int step = 1;
            while (step != 0) {
                int xor = i ^ step;
                step = (i & step) << 1;
                i = xor;
            }
        }
    }
}
