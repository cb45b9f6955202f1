/*
 * Collects distinct strings from lines of text and hands them out as an Enumeration. Each line is
 * split on a decoded separator. Lines with too few tokens are skipped. The tokens from a
 * key-derived start index onward are joined with decoded separators. A result that starts with
 * either of two decoded prefixes is cut after a decoded marker. Both constructors fill the set and
 * only then create the iterator, so hasMoreElements and nextElement work once construction
 * returns.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Enumeration that yields the distinct entries extracted from a text source.
 */
public class StringTokenEnumeration implements Enumeration {
    /**
     * A HashSet, so duplicate lines collapse to one entry and iteration order is not the file
     * order.
     */
    public HashSet<String> entries;
    /**
     * Created only after parsing ends; adding to entries afterwards would make this iterator throw
     * on next use.
     */
    public Iterator<String> iterator;

    /**
     * Reads the entries from a file whose path is decoded at runtime.
     */
    public StringTokenEnumeration() throws IOException {
        int seed = RandomSource.nextInt();
        // The mask expression has the form ~m & s | ~s & m, which equals m ^ s.
        short key = (short) (RandomSource.nextInt() ^ (~119613375 & seed | ~seed & 0x72127bf));
        int[] codes = new int["".length()];
        CodePointIterator points = new CodePointIterator("");
        int count = 0;
        while (points.hasNext()) {
            int codePoint = points.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int decoded = mapper.decode(codePoint);
            // Each code point is shifted by the key plus its position before being re-encoded, so
            // equal characters at different positions decode differently.
            codes[count] = mapper.encode(key + count + decoded);
            count++;
        }
        String path = new String(codes, 0, count);
        // The decoded path is read line by line through parseFile; a missing or unreadable file
        // throws IOException from the constructor.
        parseFile(new File(path));
    }

    public StringTokenEnumeration(String textSource) {
        parseText(textSource);
    }

    @Override
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }

    /**
     * Splits a line, joins its tail tokens and adds the result, cut after a
     * marker when the result starts with one of two prefixes.
     */
    public void parseLine(String text) {
        int splitMask = (0x4260595a | 0xbd9fef84) & (~1113610586 | ~-1113591932);
        int splitSeed = RandomSource3.nextInt2();
        // (a | b) & (~a | ~b) equals a ^ b, so the key is the random seed XORed with the mask; the
        // mask has the same XOR form.
        short splitKey = (short) ((splitSeed | splitMask) & (~splitSeed | ~splitMask));
        int[] splitCodes = new int["".length()];
        CodePointIterator splitPoints = new CodePointIterator("");
        int splitCount = 0;
        while (splitPoints.hasNext()) {
            int codePoint = splitPoints.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int decoded = mapper.decode(codePoint);
            splitCodes[splitCount] = mapper.encode(splitKey + splitKey + splitKey + splitCount + decoded);
            splitCount++;
        }

        // String.split treats the decoded separator as a regular expression, and trailing empty
        // tokens are dropped.
        String[] tokens = text.split(new String(splitCodes, 0, splitCount));

        int minLength = BitStateHolder.currentState() ^ (0x2f72e0da ^ 0x7fa272);
        // Lines with fewer tokens than this key-derived minimum add nothing to entries.
        if (tokens.length < minLength) return;

        int firstIndexMask = (0x49fdc0c | 0x35da53f3) & (~77585420 | ~903500787);
        // The index is again an XOR of the mask and a constant; a line with too few tokens for it
        // throws ArrayIndexOutOfBoundsException.
        String base = tokens[(firstIndexMask | 0x31458ffa) & (~firstIndexMask | ~826642426)];
        if (tokens.length > minLength) {
            // The tail tokens are joined only when there are more than the minimum; otherwise base
            // stays the single chosen token.
            for (int i = IndexKey.value() ^ 0x15cf8592; i < tokens.length; i++) {
                int joinSeed = RandomSource3.nextInt2();
                int joinMask = 0x6168d3d6 ^ 0x356c6883;
                int firstKey = ~joinMask & joinSeed | ~joinSeed & joinMask;
                int secondKey = ~884370797 & 0x34b6522a | ~884363818 & 0x34b66d6d;
                int firstSeed = RandomSource.nextInt();
                int secondSeed = RandomSource.nextInt();
                // A fresh separator is decoded for every appended token, each time from new random
                // seeds.
                base = base + ArchiveChecker.scrambleText("", (short) (~firstKey & firstSeed | ~firstSeed & firstKey),
                        (short) ((secondSeed | secondKey) & (~secondSeed | ~secondKey)))
                        + tokens[i];
            }
        }

        int prefixSeed = PrefixKey.value();
        int prefixMask = (prefixSeed | 0xf15c1787) & (~prefixSeed | ~-245622905);
        int state = BitStateHolder.currentState();
        String prefix = ReflectHelper.isEnabledPrefix("", (short) ((state | prefixMask) & (~state | ~prefixMask)));

        // Only a base that starts with neither of the two decoded prefixes is added whole at this
        // point; a match with either one falls through to the marker cut below.
        if (!base.startsWith(prefix)) {
            int rangeMask = (0x3e2d3989 | 0x4edb5177) & (~1043151241 | ~1322996087);
            int rangeFirstKey = ~-1895184816 & rangeMask | ~rangeMask & 0x8f09c650;
            int rangeSeed = IndexKey.value();
            int rangeSecondMask = ~-821622222 & 0x253773ac | ~624391084 & 0xcf070a32;
            int rangeSecondKey = ~rangeSecondMask & rangeSeed | ~rangeSeed & rangeSecondMask;
            int firstSeed = IndexKey.value();
            int secondSeed = IndexKey.value();
            if (!base.startsWith(ReflectHelper.decodeRange("", (short) (~rangeFirstKey & firstSeed | ~firstSeed & rangeFirstKey),
                    (short) (~rangeSecondKey & secondSeed | ~secondSeed & rangeSecondKey)))) {
                entries.add(base);
                return;
            }
        }

        int fromSeed = DispatchKey.value();
        // The search start is DispatchKey's value XORed with a constant, written in the same (a |
        // b) & (~a | ~b) form.
        int fromIndex = (fromSeed | 0x5a774fa4) & (~fromSeed | ~1517768612);
        int markerMask = 0x5d1b4336 ^ 0xfb4e76a;
        int markerKeyMask = ~-1387263368 & markerMask | ~markerMask & 0xad500a78;
        int markerSeed = SearchKey.value();
        short markerKey = (short) ((markerSeed | markerKeyMask) & (~markerSeed | ~markerKeyMask));
        int[] markerCodes = new int["".length()];
        CodePointIterator markerPoints = new CodePointIterator("");
        int markerCount = 0;
        while (markerPoints.hasNext()) {
            int codePoint = markerPoints.nextCodePoint();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            int decoded = mapper.decode(codePoint);
            markerCodes[markerCount] = mapper.encode(decoded - (markerKey + markerKey + markerCount));
            markerCount++;
        }

        // The search begins at fromIndex; a start past the end of base finds no match.
        int idx = base.indexOf(new String(markerCodes, 0, markerCount), fromIndex);

        // The match position is compared with a LogKey-derived value; when they differ, base keeps
        // only the text after the first character of the match.
        if (idx != (LogKey.value() ^ (~169028897 & 0x44c4e | ~281678 & 0xa132d21))) {
            base = base.substring(idx + 1);
            entries.add(base);
        } else {
            entries.add(base);
        }
    }

    @Override
    public String nextElement() {
        return iterator.next();
    }

    /**
     * Splits the given text into lines and collects their entries.
     *
     * @param rawText text to parse.
     */
    public void parseText(String rawText) {
        // Each call starts a new set, so entries from earlier text are discarded.
        entries = new HashSet<>();
        int seed = RandomSource.nextInt();
        int mask = 0x516ffa6f ^ 0xa9b1387b;
        // The text is split into lines on a separator decoded from IndexKey and a random seed, and
        // every line goes through parseLine.
        String[] lines = rawText.split(CipherUtil.decodeSimple("",
                (short) (IndexKey.value() ^ (~mask & seed | ~seed & mask))));
        for (String line : lines) {
            parseLine(line);
        }
        // The iterator is taken after all lines are parsed, so the set is no longer modified while
        // it is read.
        iterator = entries.iterator();
    }

    /**
     * Collects the entries of each line of the given file.
     *
     * @param f file from which to extract data.
     */
    public void parseFile(File f) throws IOException {
        // A null file is reported as FileNotFoundException, before any reader is opened.
        if (f == null) {
            throw new FileNotFoundException();
        }
        entries = new HashSet<>();
        String line;
        // Try-with-resources closes both readers even when parseLine or readLine throws.
        try (FileReader fr = new FileReader(f); BufferedReader r = new BufferedReader(fr);) {
            // start parsing the text source.
            while ((line = r.readLine()) != null) {
                parseLine(line);
            }
        }
        // An empty file leaves an empty set, so hasMoreElements is false from the start.
        iterator = entries.iterator();
    }
}
