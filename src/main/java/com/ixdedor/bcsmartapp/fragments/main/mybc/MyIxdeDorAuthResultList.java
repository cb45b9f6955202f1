/*
 * Carries one card authorization record, mapped by Jackson from JSON with unknown properties
 * skipped, and renders it as one labelled line of text for toString. Both toString and invoke
 * route through dispatch, which reduces its selector by a key-derived modulus and builds the text
 * only when the remainder is 4352. The text is assembled in a single StringBuilder by appending
 * field values in a fixed order, each preceded by a label computed at call time, either by a
 * helper decoder or by an inline code-point loop. Only the public fields are read, and nothing is
 * written.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.ui.BaseKey;
import app.ui.CharTransform;
import app.ui.LiteralDecoder;
import app.ui.MaskKey;
import app.ui.OffsetKey;
import app.ui.SaltKey;
import app.ui.ShiftKey;
import app.ui.ShortLookupTable;
import app.ui.StepKey;
import app.ui.StringCharIterator;
import app.ui.StringDecoder;
import app.ui.StringRevealer;
import app.ui.StringUnscrambler;
import app.ui.TextRestorer;
import app.ui.TextUnmasker;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyIxdeDorAuthResultList {
    /**
     * Fields are public and mutable and Jackson sets them directly; when the JSON omits one, a
     * String stays null and a boolean stays false.
     */
    public String store;
    public String storeNo;
    public String cardNm;
    public String brndCardNo;
    public String date;
    public String time;
    public boolean isCancle;
    public boolean isAcpt;
    /**
     * Money values are kept as text and appended unparsed, so no numeric format is checked in this
     * class.
     */
    public String useMoney;
    public String cancleMoney;
    public String useType;
    public String authNo;
    public String cancleDate;
    public boolean isPartCancle;
    public String mbNo; //멤버십번호
    public String mbImg;
    public boolean isJaNan;
    public String topMerYn; //Top가맹점 여부

    /**
     * In the toString text these appear in the order supAmt, vat, svcfAmf, then vochAmt, with
     * isJaNan placed between svcfAmf and vochAmt.
     */
    public String supAmt;
    public String vat;
    public String svcfAmf;
    public String vochAmt;

    public String subMallName; //가맹점 업체명


    /**
     * Chooses behaviour by selector % (0x5a775ccf ^ BaseKey.key()); a zero divisor throws
     * ArithmeticException, and a negative selector gives a remainder of zero or below under Java's
     * % rule, so it can never reach case 4352.
     */
    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BaseKey.key())) {
            // This case is the only one that returns data: the full field dump, where a null field
            // is appended as the text "null" and booleans as "true" or "false".
            case 4352:
                {
                    // The labels between the field values are decoded at runtime
                    StringBuilder builder = new StringBuilder(StringDecoder.decode("",
                            (short) (MaskKey.key() ^ 0xffff9470))).append(isCancle)
                            .append(TextUnmasker.unmaskWithPair("", (short) (BaseKey.key() ^ 0x5e2f),
                            (short) (BaseKey.key() ^ 0x722d))).append(isAcpt)
                            .append(StringUnscrambler.unscramble("", (short) (OffsetKey.key() ^ 0x329b)))
                            .append(store)
                            .append(StringUnscrambler.unscrambleWithPair("", (short) (ShiftKey.key() ^ 0x1cdc),
                            (short) (ShiftKey.key() ^ 0x4741))).append(useType)
                            .append(LiteralDecoder.decode("",
                            (short) (MaskKey.key() ^ 0xffff93a6))).append(authNo);
                    // Each inline label below follows one pattern: walk the source string by code
                    // point, convert it with CharTransform to an offset, shift that offset by a
                    // key-derived amount that may vary with position, and convert it back.
                    short base1 = (short) (SaltKey.key() ^ 0xfffff0e5);
                    short factor1 = (short) (SaltKey.key() ^ 0xffff98bf);
                    // The array is sized by char length, which is never less than the code-point
                    // count, so index1 stays in bounds and new String uses only the first index1
                    // slots.
                    int[] codes1 = new int["".length()];
                    StringCharIterator iterator1 = new StringCharIterator("");
                    int index1 = 0;
                    while (iterator1.hasNext()) {
                        int codePoint = iterator1.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        int offset = transform.toOffset(codePoint);
                        short[] table = ShortLookupTable.values;
                        // Java binds ^ looser than * and +, so the shift is table entry XOR
                        // (index1 * factor1 + base1); at index1 = 2 it is table[2] ^ (2 * factor1
                        // + base1). Indexing the table modulo its length makes it wrap for long
                        // labels.
                        codes1[index1] = transform.fromOffset(offset - (table[index1 % table.length] ^ index1 * factor1 + base1));
                        index1++;
                    }
                    // append returns the same builder, so builder1 through builder10 all name one
                    // object that keeps growing.
                    StringBuilder builder1 = builder.append(new String(codes1, 0, index1)).append(brndCardNo);
                    short base2 = (short) (ShiftKey.key() ^ 0x4aa5);
                    int[] codes2 = new int["".length()];
                    StringCharIterator iterator2 = new StringCharIterator("");
                    int index2 = 0;
                    while (iterator2.hasNext()) {
                        int codePoint = iterator2.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        int offset = transform.toOffset(codePoint);
                        short[] table = ShortLookupTable.values;
                        // By the same precedence rule, this is table entry XOR (2 * base2 +
                        // index2), and the result is added to the offset rather than subtracted.
                        codes2[index2] = transform.fromOffset((table[index2 % table.length] ^ base2 + base2 + index2) + offset);
                        index2++;
                    }
                    StringBuilder builder2 = builder1.append(new String(codes2, 0, index2)).append(date)
                            .append(TextRestorer.restore("", (short) (BaseKey.key() ^ 0x52bc),
                            (short) (BaseKey.key() ^ 0x5327))).append(cardNm);
                    short base3 = (short) (MaskKey.key() ^ 0xffffa4fe);
                    int[] codes3 = new int["".length()];
                    StringCharIterator iterator3 = new StringCharIterator("");
                    int index3 = 0;
                    while (iterator3.hasNext()) {
                        int codePoint = iterator3.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The shift grows by one per position: 3 * base3 + index3 is subtracted
                        // from the offset.
                        codes3[index3] = transform.fromOffset(transform.toOffset(codePoint) - (base3 + base3 + base3 + index3));
                        index3++;
                    }
                    StringBuilder builder3 = builder2.append(new String(codes3, 0, index3)).append(storeNo);
                    short base4 = (short) (MaskKey.key() ^ 0xfffff163);
                    int[] codes4 = new int["".length()];
                    StringCharIterator iterator4 = new StringCharIterator("");
                    int index4 = 0;
                    while (iterator4.hasNext()) {
                        int codePoint = iterator4.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The parentheses make the shift base4 XOR index4, which is added to the
                        // offset; at index4 = 0 it is base4 itself.
                        codes4[index4] = transform.fromOffset((base4 ^ index4) + transform.toOffset(codePoint));
                        index4++;
                    }
                    StringBuilder builder4 = builder3.append(new String(codes4, 0, index4)).append(time);
                    short base5 = (short) (BaseKey.key() ^ 0x6525);
                    int[] codes5 = new int["".length()];
                    StringCharIterator iterator5 = new StringCharIterator("");
                    int index5 = 0;
                    while (iterator5.hasNext()) {
                        int codePoint = iterator5.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The same XOR-by-position shift as the previous loop, but subtracted from
                        // the offset instead of added.
                        codes5[index5] = transform.fromOffset(transform.toOffset(codePoint) - (base5 ^ index5));
                        index5++;
                    }
                    StringBuilder builder5 = builder4.append(new String(codes5, 0, index5)).append(cancleMoney);
                    short base6 = (short) (StepKey.key() ^ 0x5191);
                    short shift6 = (short) (StepKey.key() ^ 0x7307);
                    int[] codes6 = new int["".length()];
                    StringCharIterator iterator6 = new StringCharIterator("");
                    int index6 = 0;
                    while (iterator6.hasNext()) {
                        int codePoint = iterator6.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The net shift is base6 - shift6 + index6, added to the offset.
                        codes6[index6] = transform.fromOffset(base6 + index6 + transform.toOffset(codePoint) - shift6);
                        index6++;
                    }
                    StringBuilder builder6 = builder5.append(new String(codes6, 0, index6)).append(useMoney);
                    short base7 = (short) (OffsetKey.key() ^ 0x381c);
                    short factor7 = (short) (OffsetKey.key() ^ 0x6410);
                    int[] codes7 = new int["".length()];
                    StringCharIterator iterator7 = new StringCharIterator("");
                    int index7 = 0;
                    while (iterator7.hasNext()) {
                        int codePoint = iterator7.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        int offset = transform.toOffset(codePoint);
                        short[] table = ShortLookupTable.values;
                        // Precedence again makes this table entry XOR (2 * base7 + index7 *
                        // factor7), and the result is added to the offset.
                        codes7[index7] = transform.fromOffset((table[index7 % table.length] ^ base7 + base7 + index7 * factor7) + offset);
                        index7++;
                    }
                    // isPartCancle, cancleDate and mbNo each follow a label produced by a helper
                    // decoder.
                    StringBuilder builder7 = builder6.append(new String(codes7, 0, index7)).append(isPartCancle)
                            .append(StringRevealer.reveal("",
                            (short) (StepKey.key() ^ 0xc71), (short) (StepKey.key() ^ 0x6464))).append(cancleDate)
                            .append(TextUnmasker.unmask("", (short) (OffsetKey.key() ^ 0x328b))).append(mbNo);
                    short base8 = (short) (SaltKey.key() ^ 0xffff90f8);
                    short shift8 = (short) (SaltKey.key() ^ 0xffffe165);
                    int[] codes8 = new int["".length()];
                    StringCharIterator iterator8 = new StringCharIterator("");
                    int index8 = 0;
                    while (iterator8.hasNext()) {
                        int codePoint = iterator8.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // In total, base8 + index8 + shift8 is subtracted from each offset.
                        codes8[index8] = transform.fromOffset(transform.toOffset(codePoint) - (base8 + index8) - shift8);
                        index8++;
                    }
                    StringBuilder builder8 = builder7.append(new String(codes8, 0, index8)).append(mbImg);
                    short base9 = (short) (SaltKey.key() ^ 0xfffff1f7);
                    int[] codes9 = new int["".length()];
                    StringCharIterator iterator9 = new StringCharIterator("");
                    int index9 = 0;
                    while (iterator9.hasNext()) {
                        int codePoint = iterator9.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // Adds base9 + index9 to each offset, one more per position.
                        codes9[index9] = transform.fromOffset(base9 + index9 + transform.toOffset(codePoint));
                        index9++;
                    }
                    StringBuilder builder9 = builder8.append(new String(codes9, 0, index9)).append(supAmt);
                    short base10 = (short) (OffsetKey.key() ^ 0x326f);
                    int[] codes10 = new int["".length()];
                    StringCharIterator iterator10 = new StringCharIterator("");
                    int index10 = 0;
                    while (iterator10.hasNext()) {
                        int codePoint = iterator10.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // Adds 2 * base10 + index10 to each offset.
                        codes10[index10] = transform.fromOffset(base10 + base10 + index10 + transform.toOffset(codePoint));
                        index10++;
                    }
                    // vat, svcfAmf, isJaNan, vochAmt and topMerYn come next, each after a
                    // helper-decoded label.
                    StringBuilder builder10 = builder9.append(new String(codes10, 0, index10)).append(vat)
                            .append(StringDecoder.decode("", (short) (StepKey.key() ^ 0xf39)))
                            .append(svcfAmf)
                            .append(TextUnmasker.unmaskWithPair("", (short) (OffsetKey.key() ^ 0x7761),
                            (short) (OffsetKey.key() ^ 0x58d7))).append(isJaNan)
                            .append(StringUnscrambler.unscramble("", (short) (ShiftKey.key() ^ 0x1f24)))
                            .append(vochAmt)
                            .append(StringUnscrambler.unscrambleWithPair("",
                            (short) (BaseKey.key() ^ 0x4351), (short) (BaseKey.key() ^ 0xe57))).append(topMerYn);
                    short base11 = (short) (SaltKey.key() ^ 0xffffee73);
                    int[] codes11 = new int["".length()];
                    StringCharIterator iterator11 = new StringCharIterator("");
                    int index11 = 0;
                    while (iterator11.hasNext()) {
                        int codePoint = iterator11.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The last label follows topMerYn and subtracts 2 * base11 + index11; the
                        // builder's toString then yields the finished text.
                        codes11[index11] = transform.fromOffset(transform.toOffset(codePoint) - (base11 + base11 + index11));
                        index11++;
                    }
                    return builder10.append(new String(codes11, 0, index11)).toString();
                }
            // Any other remainder returns null, and toString passes that null through as its
            // String result.
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        // The fixed selector must leave remainder 4352 after dispatch's modulus for text to come
        // back; otherwise toString returns null.
        return (String) dispatch(361544);
    }

    /**
     * Lets outside callers reach dispatch with any selector; the same modulus rule decides whether
     * they get the field dump or null.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
