/*
 * Holds a three-part version as major, minor and patch longs, built either directly or by
 * splitting a string on a built separator, and compares versions field by field. Missing or
 * non-numeric parts become 0, and toString joins the three parts with a separator.
 */
package app.ui;

import java.util.regex.Pattern;

/**
 * 목적: 세 부분으로 된 버전 문자열 파싱 및 비교 유틸리티.
 * 구분자로 split 후 각 토큰을 long으로 파싱하며, 파싱에 실패한 토큰은 0으로 둔다.
 */
public class VersionTriple {
    public final long major;
    public final long minor;
    public final long patch;
    public VersionTriple(long major, long minor, long patch){
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public VersionTriple(String version){
        int separatorKey = MaskKey.value();
        int separatorSalt = MaskKey.value();
        long major = 0;
        long minor = 0;
        long patch = 0;

        // Pattern.quote makes the separator match literally, so regex metacharacters in it are not
        // treated as a pattern.
        final String[] parts = version.split(Pattern.quote(DualKeyDecoder.decode("]",
                (short) (0x7fc2 ^ separatorKey), (short) (0x576e ^ separatorSalt))));

        // Each part is parsed on its own. Parts 1, x, 3, 9 give major 1, minor 0 and patch 3, and
        // the fourth part is ignored.
        if(parts.length >= 1) {
            try {
                major = Long.parseLong(parts[0]);
            }catch( NumberFormatException e) {
                // nothing to do
            }
        }

        if(parts.length >= 2) {
            try {
                minor = Long.parseLong(parts[1]);
            }catch( NumberFormatException e) {
                // nothing to do
            }
        }

        if(parts.length >= 3) {
            try {
                patch = Long.parseLong(parts[2]);
            }catch( NumberFormatException e) {
                // nothing to do
            }
        }

        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString(){
        int shift = ShiftKey.value() ^ 0xa6389627;
        String separator = SingleKeyDecoder.decode("^", (short) (MaskKey.value() ^ shift));
        return major + separator + minor + separator + patch;
    }
    /**
     * Compares in order: minor counts only when the majors are equal, and patch only when both
     * match. (2,0,0) is newer than (1,9,9), and equal versions return false.
     */
    public boolean isNewerThan(VersionTriple version){
        return major > version.major
                || (major == version.major && minor > version.minor)
                || (major == version.major && minor == version.minor && patch > version.patch);
    }
}
