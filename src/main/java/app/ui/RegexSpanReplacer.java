/*
 * Replaces every regex match in a character sequence with a replacement while keeping styling
 * spans. replace compiles the pattern and builds a one-shot instance; getResult walks the matches,
 * with appendMatch copying the text between matches plus the replacement, then appendTail adds
 * what follows the last match. lastEnd links these steps, so an instance yields one correct
 * result.
 */
package app.ui;

import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexSpanReplacer {
    public final Matcher matcher;
    public final CharSequence replacement;
    public final CharSequence source;
    public final boolean spannable;
    /**
     * End index of the previous match, starting at 0, so each append begins where the last one
     * stopped.
     */
    public int lastEnd;

    private RegexSpanReplacer(CharSequence str, Matcher matcher, CharSequence replacement) {
        this.source = str;
        this.replacement = replacement;
        this.matcher = matcher;
        this.spannable = replacement instanceof Spannable;
    }

    /**
     * The replacement is inserted as is, without the group references of Matcher.replaceAll; for
     * example "a1b22c" with "\\d+" and "#" gives "a#b#c".
     */
    public static CharSequence replace(CharSequence str, String regex, CharSequence replacement) {
        Matcher matcher = Pattern.compile(regex).matcher(str);
        return new RegexSpanReplacer(str, matcher, replacement).getResult();
    }

    public static Object dispatchStatic(int secret, Object... args) {
        switch (secret % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 6:
                return replace((CharSequence) args[0], (String) args[1], (CharSequence) args[2]);
            default:
                return null;
        }
    }

    private void appendMatch(SpannableStringBuilder sb) {
        // Copies the unmatched text between the previous match and this one.
        sb.append(source.subSequence(lastEnd, matcher.start()));
        // A span object covers only one range in a Spannable, so each match gets a fresh copy of a
        // spanned replacement.
        sb.append(spannable ? copySpannable(replacement) : replacement);
        lastEnd = matcher.end();
    }

    private CharSequence copySpannable(CharSequence original) {
        // Round-trips through a Parcel to get an independent copy that keeps its spans
        Parcel parcel = Parcel.obtain();
        TextUtils.writeToParcel(original, parcel, 0);
        // Rewinds so the creator reads from the start of what was just written.
        parcel.setDataPosition(0);
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    private CharSequence getResult() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // With no matches the loop is skipped and the tail holds the whole source, so empty input
        // yields an empty builder.
        while (matcher.find()) {
            appendMatch(sb);
        }
        return appendTail(sb);
    }

    public SpannableStringBuilder appendTail(SpannableStringBuilder sb) {
        // Appends everything after the last match, or the whole source when nothing matched.
        sb.append(source.subSequence(lastEnd, source.length()));
        return sb;
    }

    public Object dispatch(int secret, Object... args) {
        switch (secret % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                return appendTail((SpannableStringBuilder) args[0]);
            case 3:
                appendMatch((SpannableStringBuilder) args[0]);
                return null;
            case 4:
                return copySpannable((CharSequence) args[0]);
            case 5:
                return getResult();
            default:
                return null;
        }
    }
}
