/*
 * Scans a file for a line with a given prefix whose value, after a separator, differs from an
 * expected string, and reports that as a flag. verify runs this scan under the shared LockBinder
 * lock, waiting at most 50 ms. If the flag is set, verify loads a class by name through reflection
 * and returns the result of its static no-argument method. The path, mode, prefix, separator,
 * expected value, class name and method name are all built at runtime from encoded literals and
 * seeded keys.
 */
package app.ui;

import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class SecurityCheck extends LockBinder {

    /**
     * Returns true only when a line starting with the prefix splits into exactly two parts and the
     * second part differs from the expected value. It returns false for a file that cannot be
     * opened, a read error, end of file, or a matching line with any other part count.
     */
    private static boolean readFlagFile() {
        String filePath = CryptoUtil.decodeShifted("",
                (short) (SeedGenerator.getIntSeed() ^ (0x71aab826 ^ 0x3977d3fc ^ 0xb7228c3e)));

        // Decode the file access mode.
        short modeKey = (short) (RandomSource.nextInt() ^ ((0x69fa6699 | 0x7aff256c) & (~1778017945 | ~2063541612) ^ 0xecfac3ce));
        int[] modeChars = new int["".length()];
        StringCharIterator modeIter = new StringCharIterator("");
        int modeLength = 0;
        while (modeIter.hasNext()) {
            int codePoint = modeIter.nextCodePoint();
            CharTransform handler = CharTransform.forCodePoint(codePoint);
            // Each code point is shifted down by the key XORed with its index, so equal input
            // characters decode differently by position.
            modeChars[modeLength] = handler.shiftChar(handler.baseValue(codePoint) - (modeKey ^ modeLength));
            modeLength++;
        }
        String mode = new String(modeChars, 0, modeLength);

        RandomAccessFile raf;
        try {
            raf = new RandomAccessFile(filePath, mode);
        } catch (Throwable e) {
            return false;
        }

        while (true) {
            String line;
            try {
                line = raf.readLine();
            } catch (Throwable e) {
                return closeAndReturn(raf, false);
            }
            if (line == null) {
                return closeAndReturn(raf, false);
            }

            int prefixKeyA = 0x7f7737a7 ^ 0x8088c248;
            int prefixKeyB = (0x4804d089 | 0xb7fb4cf1) & (~1208275081 | ~-1208267535);
            int prefixSeedA = SeedGenerator.getIntSeed();
            int prefixSeedB = SeedGenerator.getIntSeed();
            String prefix = CryptoUtil.decodePrefix("", (short) (prefixSeedA ^ prefixKeyA),
                    (short) (prefixKeyB ^ prefixSeedB));
            boolean matches;
            try {
                matches = line.startsWith(prefix);
            } catch (Throwable e) {
                return closeAndReturn(raf, false);
            }
            if (!matches) {
                // Lines without the prefix are skipped, and scanning goes on to the next line.
                continue;
            }

            int delimiterKeyA = (0x403e0f99 | 0xae04a2e) & (~1077809049 | ~182471214) ^ 0x4ade387b;
            int delimiterKeyB = (0x6e6af8ef | 0x70ceb0f4) & (~1852504303 | ~1892593908);
            int delimiterSeed = RandomSource2.nextInt();
            String separator = TextUtil.applyDelimiter("", (short) (delimiterKeyA ^ delimiterSeed),
                    (short) (RandomSource2.nextInt() ^ delimiterKeyB ^ 0x1ea4305a));
            String encodedValue;
            try {
                // split treats the separator as a regular expression. A line made of key,
                // separator and value yields two parts. An extra separator, or an empty value
                // (trailing empties are dropped), gives another count and ends the scan with
                // false.
                String[] parts = line.split(separator);
                if (parts.length != 2) {
                    return closeAndReturn(raf, false);
                }
                encodedValue = parts[1];
            } catch (Throwable e) {
                return closeAndReturn(raf, false);
            }

            int keyMask = ~74760812 & 0x1978b4eb | ~427341035 & 0x474c26c;
            short keyA = (short) (CommandUtil.genCode() ^ (~-487332022 & keyMask | ~keyMask & 0xe2f3e74a));
            short keyB = (short) (CommandUtil.genCode()
                    ^ ((~851300899 & 0x3d4a79b4 | ~1028290996 & 0x32bdd223) ^ 0xf00856a5));

            int[] chars = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int charIndex = 0;
            while (iter.hasNext()) {
                int codePoint = iter.nextCodePoint();
                CharTransform handler = CharTransform.forCodePoint(codePoint);
                chars[charIndex] = handler.shiftChar((charIndex * keyB ^ keyA) + handler.baseValue(codePoint));
                charIndex++;
            }
            String expectedValue = new String(chars, 0, charIndex);
            // Only a differing value sets the flag. An equal value continues to later lines, so a
            // later matching line can still decide the result.
            if (!encodedValue.equals(expectedValue)) {
                return closeAndReturn(raf, true);
            }
        }
    }

    // Closes the file; a failing close always yields false.
    private static boolean closeAndReturn(RandomAccessFile raf, boolean value) {
        try {
            raf.close();
            return value;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns true when no flag was found and the validator's boolean when one was. It returns
     * false if the lock is not acquired within 50 ms, the wait is interrupted, readFlagFile
     * throws, or the validator cannot be loaded or invoked.
     */
    public static boolean verify() {
        Object lockObj = LockBinder.lock;

        try {
            // The shared lock field is cast to ReentrantLock, and tryLock bounds the wait so
            // concurrent callers fail fast instead of blocking.
            ReentrantLock lock = (ReentrantLock) lockObj;
            if (!lock.tryLock(50L, TimeUnit.MILLISECONDS)) {
                return false;
            }
        } catch (InterruptedException e) {
            return false;
        }

        boolean result = false;
        boolean failed = false;
        try {
            if (!readFlagFile()) {
                result = true;
            }
        } catch (Throwable e) {
            failed = true;
        }

        if (!failed && !result) {
            // The flag file was found: ask the validator class.
            int validatorMask = ~111251241 & 0x3a8d9e1b | ~982359579 & 0x6a18f29;
            int validatorKeyBase = validatorMask ^ 0x3c2c722c;
            short offsetKey = (short) (RandomSource3.nextInt() ^ (0x23aff312 | 0x23af872d) & (~598733586 | ~598705965));
            int validatorSeed = RandomSource3.nextInt();
            short addKey = (short) (validatorKeyBase ^ validatorSeed);
            int[] classChars = new int["".length()];
            StringCharIterator classIter = new StringCharIterator("");
            int classLength = 0;
            while (classIter.hasNext()) {
                int codePoint = classIter.nextCodePoint();
                CharTransform handler = CharTransform.forCodePoint(codePoint);
                int shifted = handler.baseValue(codePoint) - (offsetKey + classLength);
                classChars[classLength] = handler.shiftChar(shifted + addKey);
                classLength++;
            }
            String validatorClassName = new String(classChars, 0, classLength);

            Class<?> validatorClass = null;
            try {
                validatorClass = Class.forName(validatorClassName);
            } catch (Throwable e) {
                failed = true;
            }
            if (!failed) {
                int methodKey = (0x53a8d7a7 | 0x640cb6b2) & (~1403574183 | ~1678554802);
                String methodName = KeyValueStore.getStringValue("",
                        (short) (RandomSource2.nextInt() ^ (~933514415 & methodKey | ~methodKey & 0x37a44caf)));
                try {
                    Method method = validatorClass.getDeclaredMethod(methodName);
                    try {
                        method.setAccessible(true);
                        // The method must be static, take no arguments and return a Boolean. A
                        // null return fails unboxing and is caught as a failure, leaving result
                        // false.
                        result = (Boolean) method.invoke(null);
                    } catch (InvocationTargetException e) {
                        // Unwrapping the cause lets the outer catch treat errors thrown by the
                        // validator the same way as reflection errors.
                        throw e.getCause();
                    }
                } catch (Throwable e) {
                    failed = true;
                }
            }
        }

        ReentrantLock lock = LockBinder.lock;

        // Every path that passed tryLock reaches this unlock, because all failures above are
        // caught, so the lock is held only for the duration of the check.
        lock.unlock();
        return result;
    }
}
