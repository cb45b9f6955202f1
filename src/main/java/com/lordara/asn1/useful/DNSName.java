/*
 * Holds a DNS name as a GeneralName of type 2 and checks its syntax. Each label must start with an
 * ASCII letter and contain only letters, digits and hyphens, with no blanks, empty labels, or
 * leading or trailing dot. Names compare case-insensitively. constrains tells whether one name is
 * a dot-bounded suffix of another. The name is encoded as an IA5String and checked again on
 * decode.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

/**
 * The DNSName GeneralName encoder/decoder.
 *
 */
public class DNSName implements GeneralNameInterface {

    private static final long serialVersionUID = 7777353347225714396L;

    private String name;

    DNSName(ASN1Decoder decoder) throws ASN1Exception {
        decode(decoder);
    }

    public DNSName(String name) throws IllegalArgumentException {
        // An empty name is accepted without parsing.
        if (name != null && name.length() == 0) {
            // Nothing to do
        } else {
            // Only the constructor accepts an empty string without checks; setName and decode
            // reject it. A null name reaches parseName and throws.
            parseName(name);
        }
        this.name = name;
    }

    public void parseName(String name) throws IllegalArgumentException {
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("DNS name must not be null");
        }

        // blank (space) characters are not permitted
        char blankComponent = ' ';
        if (name.indexOf(blankComponent) != -1) {
            throw new IllegalArgumentException("DNS names or NameConstraints " + "with blank components are not permitted");
        }

        String alpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        String digit = "0123456789";
        String letdig = alpha + digit;
        String letdigHyp = letdig + "-";
        char dot = '.';

        // prohibit initial and trailing dots
        if (name.charAt(0) == dot || name.charAt(name.length() - 1) == dot) {
            throw new IllegalArgumentException("DNS" + " names or NameConstraints may not begin or end " + "with a .");
        }

        // i marks the start of each label. The loop jumps past each dot until the whole name has
        // been walked.
        int i = 0;
        while (i < name.length()) {
            // find next dot or end of name
            int nextDot = name.indexOf(dot, i);
            int compEnd = nextDot;
            if (nextDot < 0) {
                compEnd = name.length();
            }

            // at this point, i marks beginning of component and compEnd marks end.
            if (compEnd - i <= 0) {
                // Consecutive dots fail here. For "a..b", the second label starts at 2 and the
                // next dot is also at 2, so its length is 0.
                throw new IllegalArgumentException("DNSName SubjectAltNames with empty components are not permitted");
            }

            // first character of component must be a letter
            boolean letterOk = false;
            // A label starting with a digit, such as "1abc", is rejected here.
            letterOk = alpha.indexOf(name.charAt(i)) >= 0;
            if (!letterOk) {
                throw new IllegalArgumentException("DNSName components"  +
                                                   " must begin with a letter");
            }

            // subsequent characters must be letDigHyp
            for (int j = i + 1; j < compEnd; j++) {
                if (letdigHyp.indexOf(name.charAt(j)) < 0) {
                    throw new IllegalArgumentException("DNSName components"  +
                                                       " must consists of letters, digits, and hyphens");
                }
            }
            i = compEnd + 1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DNSName) {
            DNSName other = (DNSName)obj;

            // An equal String also counts, so equals is not symmetric with String.equals.
            return this.name.equalsIgnoreCase(other.name);
        } else if (obj instanceof String) {
            return name.equalsIgnoreCase((String)obj);
        } else {
            return false;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) throws IllegalArgumentException {
        parseName(name);
        this.name = name;
    }

    @Override
    public int hashCode() {
        // Upper-casing makes names that differ only in case hash the same, to agree with
        // equalsIgnoreCase.
        return name.toUpperCase().hashCode();
    }

    @Override
    public int constrains(GeneralNameInterface inputName)
                throws UnsupportedOperationException {
        int constraintType;
        // -1: different type, 0: match, 1: narrows, 2: widens, 3: same type
        if (inputName == null) {
            constraintType = -1;
        } else if (inputName.getType() != 2) {
            constraintType = -1;
        } else {
            // The cast is sound because only DNSName returns type 2 in the shown code.
            String inName = ((DNSName)inputName).getName().toLowerCase();

            String thisName = name.toLowerCase();

            if (inName.length() > 0) {
                inName = '.' + inName;
            }

            if (thisName.length() > 0) {
                thisName = '.' + thisName;
            }

            if (thisName.equals(inName)) {
                constraintType = 0;
            } else if (thisName.endsWith(inName)) {
                constraintType = 1;
            } else if (inName.endsWith(thisName)) {
                // With an empty name for this, no dot is added, and any input ends with "", so the
                // result is 2 (widens).
                constraintType = 2;
            } else {
                constraintType = 3;
            }
        }
        return constraintType;
    }

    @Override
    public int subtreeDepth() throws UnsupportedOperationException {
        int sum = 1;
        int begin = name.length() - 1;
        int end;

        // This counts the labels by counting dots plus one: "a.b.c" gives 3. An empty name gives
        // 1, since lastIndexOf from -1 finds nothing.
        while ((end = name.lastIndexOf('.', begin)) >= 0) {
            sum++;
            begin = end - 1;
        }
        return sum;
    }

    @Override
    public String toString() {
        return toString(false, false);
    }

    @Override
    public String toString(boolean lowerCase) {
        return toString(lowerCase, false);
    }

    @Override
    public String toString(boolean lowerCase, boolean withLabel) {
        String answer;

        if (lowerCase) {
            answer = name.toLowerCase();
        } else {
            answer = name.toString();
        }

        // 레이블을 붙이지 않은 경우
        if (!withLabel) {
            return answer;
        }

        // 레이블을 붙이는 경우
        answer = "DNSName: " + answer;
        return answer;
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.encodeIA5String(name);
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        name = decoder.decodeIA5String();
        // Decoded text is checked again, so a malformed name fails with IllegalArgumentException
        // rather than ASN1Exception.
        parseName(name);
    }

    @Override
    public int getType() {
        return 2;
    }
}
