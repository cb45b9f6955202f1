/*
 * Holds five string fields of one result entry and renders them as a single line of text in
 * toString. toString appends the fields in a fixed order (sub, label, name, detail, code), with
 * separator pieces computed at run time from literals and values taken from the helper generators.
 * invoke is a second, numeric route to the same fields: a selector reduced by a run-time divisor
 * picks a read, a write or the toString call. The five public fields make up the serialized state.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.io.Serializable;

import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CryptoUtil;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.RandomSource2;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.StringCharIterator;

public class MapResult implements Serializable {

    public String code;
    public String name;
    public String sub;
    public String detail;
    public String label;
    @Override
    public String toString() {
        // the text between the fields is decoded from obfuscated literals at run time
        short firstSeed = (short) (PcgRandom.nextInt() ^ 0xffffcdbe);
        short firstShift = (short) (PcgRandom.nextInt() ^ 0xffff8e94);
        // Each literal character is mapped by CharTransform to a number, shifted by seed plus
        // position minus shift, and mapped back; the array is sized to the literal so each
        // position gets one code.
        int[] firstCodes = new int["".length()];
        StringCharIterator firstIterator = new StringCharIterator("");
        int firstLength = 0;
        while(firstIterator.hasNext()) {
            int c = firstIterator.next();
            CharTransform transform = CharTransform.forChar(c);
            firstCodes[firstLength] = transform.fromValue(firstSeed + firstLength + transform.toValue(c) - firstShift);
            firstLength++;
        }
        String firstPart = new String(firstCodes, 0, firstLength);
        // Fields go in through the getters, so a null field is appended as the text "null".
        StringBuilder builder = (new StringBuilder(firstPart)).
            append(this.getSub()).
            append(CryptoUtil.decodeShifted("", (short) (SeededRandom.nextInt() ^ 0x670d), (short) (SeededRandom.nextInt() ^ 0xad5))).
            append(this.getLabel());
        short secondSeed = (short) (SeedGenerator.getIntSeed() ^ 0xffffaaa8);
        short secondStep = (short) (SeedGenerator.getIntSeed() ^ 0xffffd971);
        int secondLength = 0;
        int[] secondCodes = new int["".length()];

        StringCharIterator secondIterator = new StringCharIterator("");
        while(secondIterator.hasNext()) {
            int c = secondIterator.next();
            CharTransform transform = CharTransform.forChar(c);
            // Here the per-position offset is the position times secondStep, XORed with
            // secondSeed, added to the character value.
            secondCodes[secondLength] = transform.fromValue((secondLength * secondStep ^ secondSeed) + transform.toValue(c));
            secondLength++;
        }
        String secondPart = new String(secondCodes, 0, secondLength);
        StringBuilder builderWithName = builder.
            append(secondPart).
            append(this.getName()).
            append(ArchiveChecker.resolve("", (short) (PcgRandom.nextInt() ^ 0xfffffa85))).
            append(this.getDetail());
        short thirdSeed = (short) (BitStateHolder.nextState() ^ 0x3aa);
        short thirdShift = (short) (BitStateHolder.nextState() ^ 0x6d69);
        int thirdLength = 0;
        int[] thirdCodes = new int["".length()];
        StringCharIterator thirdIterator = new StringCharIterator("");
        while(thirdIterator.hasNext()) {
            int c = thirdIterator.next();
            CharTransform transform = CharTransform.forChar(c);
            // This loop subtracts seed plus position, and then the shift, from the character
            // value.
            thirdCodes[thirdLength] = transform.fromValue(transform.toValue(c) - (thirdSeed + thirdLength) - thirdShift);
            thirdLength++;
        }
        String thirdPart = new String(thirdCodes, 0, thirdLength);

        // Full order of the result: first piece, sub, separator, label, second piece, name,
        // separator, detail, third piece, code, closing piece.
        return builderWithName.
                append(thirdPart).
                append(this.getCode()).
                append(PlatformUtils.decodeText("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc34e))).
                toString();
    }

    public Object invoke(int any, Object... arg) {
        // The selector is reduced modulo a divisor built from RandomSource2.nextInt(). Remainders
        // 1–5 read a field, and 6–10 assign arg[0], which must exist and be a String or the cast
        // or index throws. If the divisor comes out zero, % throws ArithmeticException.
        switch(any % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: return code;
            case 2: return name;
            case 3: return detail;
            case 4: return sub;
            case 5: return label;
            case 6: {
                code = (String) arg[0];
                return null;
            }
            case 7: {
                name = (String) arg[0];
                return null;
            }
            case 8: {
                detail = (String) arg[0];
                return null;
            }
            case 9: {
                sub = (String) arg[0];
                return null;
            }
            case 10: {
                label = (String) arg[0];
                return null;
            }
            // A remainder of 4352 is only reachable when the divisor's magnitude exceeds 4352.
            case 4352: return toString();
        }
        // Remainder 0, negative remainders from a negative selector, and unlisted values all
        // return null and change nothing.
        return null;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getLabel() {
        return this.label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getSub() {
        return sub;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

}
