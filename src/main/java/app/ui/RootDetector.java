/*
 * Decides at runtime whether the device shows signs of root access. The static block builds every
 * string and the four candidate file paths once, when the class loads. isRooted and checkFiles
 * reach the shared dispatch switch with fixed codes. The check runs a command, reads one output
 * line and looks for a marker, then, if no marker was found, tests whether any of searchPaths is
 * an existing regular file. Any failure during the command step counts as not found and leads to
 * the file check.
 */
package app.ui;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Runs a command and looks for a marker in its first output line; if none is
 * found, checks a list of files under external storage.
 */
public class RootDetector {
    /**
     * Each is built once in the static block from a keyed decode routine and cannot change
     * afterwards.
     */
    public static final String decodedText, doubleKeyedText, tripleKeyedText, pairKeyedText;
    public static final String externalStorageRoot;
    /**
     * This field is not final, so other code may replace the array. Case 3 reads whatever it holds
     * at the moment isRooted runs.
     */
    public static String[] searchPaths;

    static
    {
        decodedText = PlatformUtils.decodeValue("", (short) (DispatchSeed.value() ^ 0x30b4));

        short doubleKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffc846);
        int[] doubleChars = new int["".length()];
        StringCharIterator doubleIterator = new StringCharIterator(""); int doubleCount = 0;
        CharTransform transform;
        while (doubleIterator.hasNext())
        {
            int codePoint = doubleIterator.next(); transform = CharTransform.forCodePoint(codePoint);
            // Each code point is mapped by its CharTransform using the key added twice, the
            // character index and the transform's own key for that code point. The result is
            // stored at the same index.
            doubleChars[doubleCount] = transform.apply(doubleKey + doubleKey + doubleCount + transform.keyOf(codePoint)); ++doubleCount;
        }
        doubleKeyedText = new String(doubleChars, 0, doubleCount);

        short tripleKey = (short) (PcgRandom.nextInt() ^ 0xffffe925);
        int[] tripleChars = new int["".length()];
        StringCharIterator tripleIterator = new StringCharIterator(""); int tripleCount = 0;
        while (tripleIterator.hasNext())
        {
            int codePoint = tripleIterator.next(); transform = CharTransform.forCodePoint(codePoint);
            // Works like the loop above, but adds the key three times.
            tripleChars[tripleCount] = transform.apply(tripleKey + tripleKey + tripleKey + tripleCount + transform.keyOf(codePoint)); ++tripleCount;
        }
        tripleKeyedText = new String(tripleChars, 0, tripleCount);

        pairKeyedText = ArchiveChecker.decodeWithKeys("", (short) (PcgRandom.nextInt() ^ 0xffff9e46), (short) (PcgRandom.nextInt() ^ 0xffff8bbc));
        // String concatenation turns the external storage directory into text. Each search path is
        // this root followed by a decoded suffix.
        externalStorageRoot = "" + Environment.getExternalStorageDirectory();

        String[] paths = new String[4];
        short pathKey = (short) (DispatchSeed.value() ^ 0x2553);
        int[] pathChars = new int["".length()];
        StringCharIterator pathIterator = new StringCharIterator(""); int pathCount = 0;
        while (pathIterator.hasNext())
        {
            int codePoint = pathIterator.next(); transform = CharTransform.forCodePoint(codePoint);
            int charKey = transform.keyOf(codePoint);
            short[] table = ShortLookupTable.values;
            // Because + binds tighter than ^, the table entry is XORed with (pathKey + pathCount)
            // and then subtracted from charKey. The table index wraps, so with a table of length
            // 4, index 6 reuses table[2].
            pathChars[pathCount] = transform.apply(charKey - (table[pathCount % table.length] ^ pathKey + pathCount)); ++pathCount;
        }
        paths[0] = externalStorageRoot + new String(pathChars, 0, pathCount);
        paths[1] = externalStorageRoot + ReflectHelper.decodeFieldName("", (short) (BitStateHolder.nextWord() ^ 0x3da0), (short) (BitStateHolder.nextWord() ^ 0x3ee9));
        paths[2] = externalStorageRoot + CryptoUtil3.decodeSuffix("", (short) (SeedGenerator.getIntSeed() ^ 0xffff9567));
        paths[3] = externalStorageRoot + PlatformUtils.decodeName("", (short) (SeededRandom.nextInt() ^ 0x78e5), (short) (SeededRandom.nextInt() ^ 0x6d3b));
        searchPaths = paths;
    }

    private static boolean checkFiles(String[] paths)
    {
        return (Boolean) dispatch(178600, new Object[]{paths});
    }

    public static boolean isRooted()
    {
        return (Boolean) dispatch(317507);
    }

    public static Object dispatch(int fc, Object... p) {
        Boolean result;
        // The case is the remainder of fc modulo 0x5a775ccf XOR DispatchSeed.value(). isRooted's
        // code is expected to give 3 and checkFiles's code 4; any other remainder returns null.
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 3:
            {
                boolean found = false;
                checks:
                {
                    output:
                    {
                        Runtime runtime;
                        try
                        {
                            runtime = Runtime.getRuntime();
                        }
                        catch (Exception e)
                        {
                            // Every break output skips the rest of the command step and lands at
                            // the !found test, so the file check still runs.
                            break output;
                        }
                        short commandKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffcc0d);
                        int[] commandChars = new int["".length()];
                        StringCharIterator commandIterator = new StringCharIterator(""); int commandCount = 0;
                        while (commandIterator.hasNext())
                        {
                            int codePoint = commandIterator.next(); CharTransform transform = CharTransform.forCodePoint(codePoint);
                            int charKey = transform.keyOf(codePoint);
                            short[] table = ShortLookupTable.values;
                            // + binds tighter than ^, so each table entry is XORed with commandKey
                            // + commandKey + commandCount before charKey is added.
                            commandChars[commandCount] = transform.apply((table[commandCount % table.length] ^ commandKey + commandKey + commandCount) + charKey); ++commandCount;
                        }
                        String command = new String(commandChars, 0, commandCount);

                        String line;
                        try
                        {
                            // Runtime.exec splits the command string on whitespace into a program
                            // and its arguments. If the program cannot be started, an IOException
                            // goes to the catch.
                            Process process = runtime.exec(command);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            // No output available yet: go on to the file check.
                            if (!reader.ready())
                                break output;
                            // Only the first line of output is read. If the stream ends at once,
                            // readLine returns null.
                            line = reader.readLine();
                        }
                        catch (Exception e)
                        {
                            break output;
                        }

                        short markerKey = (short) (RandomSource.nextInt() ^ 0x4d9d);
                        short markerStep = (short) (RandomSource.nextInt() ^ 0x4b0c);
                        int[] markerChars = new int["".length()];
                        StringCharIterator markerIterator = new StringCharIterator(""); int markerCount = 0;
                        while (markerIterator.hasNext())
                        {
                            int codePoint = markerIterator.next(); CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // * binds before ^, so each character subtracts (markerCount *
                            // markerStep) XOR markerKey from its transform key.
                            markerChars[markerCount] = transform.apply(transform.keyOf(codePoint) - (markerCount * markerStep ^ markerKey)); ++markerCount;
                        }
                        String marker = new String(markerChars, 0, markerCount);
                        try
                        {
                            // A null line makes contains throw a NullPointerException. The empty
                            // catch absorbs it, and found stays false.
                            if (line.contains(marker))
                                found = true;
                        }
                        catch (Exception ex)
                        {
                        }
                    }
                    // The file check runs only when the command step found no marker, so a match
                    // skips the file system.
                    if (!found)
                        found = checkFiles(searchPaths);
                }
                result = found;
                break;
            }
            case 4:
            {
                String[] paths = (String[]) p[0];
                boolean fileExists = false;
                // The loop stops at the first path that exists and is a regular file. A directory
                // at a path does not count, and an empty array gives false.
                for (String path : paths)
                {
                    File file = new File(path);
                    if (file.exists() && file.isFile())
                    {
                        fileExists = true;
                        break;
                    }
                }
                result = fileExists;
                break;
            }
            default:
                return null;
        }
        return result;
    }
}
