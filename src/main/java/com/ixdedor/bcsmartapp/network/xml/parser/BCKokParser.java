/*
 * SAX handler that builds a BCKokResult. startElement creates the result with two empty lists and
 * opens a fresh map for each item block or totals block. endElement puts each element's trimmed
 * text into a scalar result field or into the open map, and adds each finished map to result.items
 * or result.records. Tag names come from runtime decoder calls, and endElement checks them in a
 * fixed order where the first match returns. The result and the relevant map must exist before any
 * closing tag writes to them.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.BCKokResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.ApkVerifier;
import app.ui.BitStateHolder;
import app.ui.LongSlotStore;
import app.ui.PlatformUtils;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.ReflectionUtils;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

public class BCKokParser extends XMLHandler<BCKokResult> {

    /**
     * Holds the current totals block and is replaced at each totals start tag, so maps already
     * added to result.records keep their own entries.
     */
    public HashMap<String, String> totMap;
    /**
     * Holds the current item and is replaced at each item start tag; it is added by reference to
     * result.items when that item closes.
     */
    public HashMap<String, String> itemMap;
    // Set while inside an item element; some item fields are only taken then
    public boolean inItem = false;

    /**
     * Runs the base handler first, then branches on the tag name; a tag that matches none of the
     * three cases leaves all state untouched.
     */
    @Override
    public void startElement(String url, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(url, localName, qName, attributes);

        // Root tag: a new result with empty items and records lists replaces any earlier one, so
        // if this tag appears twice only what follows the second is kept.
        if (localName.equals(PlatformUtils.decodeText("", (short) (BitStateHolder.readState() ^ 0x6a90)))) {
            result = new BCKokResult();
            result.items = new ArrayList<>();
            result.records = new ArrayList<>();
        } else if (localName.equals(CipherUtil.decodeSimple("", (short) (RandomSource2.nextInt() ^ 0x2291)))) {
            // Totals block start: inItem is cleared so item-only tags stop going to itemMap, and a
            // fresh totMap is opened.
            inItem = false;
            totMap = new HashMap<>();
        } else {
            // Tag name is decoded character by character at runtime
            short key = (short) (LongSlotStore.cachedInt() ^ 0xffffbe9b);
            // Each code point is mapped through its CharTransform, shifted by three times key plus
            // its index, and mapped back; at index 2 the shift is 3*key+2.
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                codes[length] = transform.fromCode(key + key + key + length + transform.toCode(codePoint));
                length++;
            }
            // Item start: inItem is set and a new itemMap is opened. endElement never resets
            // inItem; in this class only the totals start tag clears it.
            if (localName.equals(new String(codes, 0, length))) {
                inItem = true;
                itemMap = new HashMap<>();
            }
        }
    }

    /**
     * Every stored value is the base handler's text field, trimmed, so leading and trailing
     * whitespace never reaches the result; a tag that matches no check is ignored.
     */
    @Override
    public void endElement(String url, String localName, String qName) throws SAXException {
        super.endElement(url, localName, qName);

        // Tag names are decoded at runtime; the first match wins
        short key = (short) (RandomSource3.nextInt2() ^ 0xffffae6f);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromCode(transform.toCode(codePoint) - (key + length));
            length++;
        }
        // Scalar result fields use a case-insensitive match and assume the root tag has already
        // created result.
        if (localName.equalsIgnoreCase(new String(codes, 0, length))) {
            result.status = text.trim();
            return;
        }
        // detail, extra, code and message follow the same pattern, each name produced by its own
        // decoder call with its own key.
        if (localName.equalsIgnoreCase(CryptoUtil.decodeOffset(
                "",
                (short) (RandomSource3.nextInt2() ^ 0xffff9a04),
                (short) (RandomSource3.nextInt2() ^ 0xffff8835)))) {
            result.detail = text.trim();
            return;
        }
        if (localName.equalsIgnoreCase(PlatformUtils.decodeText(
                "",
                (short) (BitStateHolder.readState() ^ 0x7fa9)))) {
            result.extra = text.trim();
            return;
        }
        if (localName.equalsIgnoreCase(CipherUtil.decodeSimple(
                "",
                (short) (SeededRandom.nextInt() ^ 0x4ec4)))) {
            result.code = text.trim();
            return;
        }
        if (localName.equalsIgnoreCase(ReflectionUtil.transformText(
                "",
                (short) (RandomSource.index() ^ 0x37a3)))) {
            result.message = text.trim();
            return;
        }

        // The shift here is key plus index plus offset, added rather than subtracted; the
        // resulting name closes an item.
        key = (short) (SeedGenerator.getIntSeed() ^ 0xffffa231);
        short offset = (short) (SeedGenerator.getIntSeed() ^ 0xffffab7d);
        codes = new int["".length()];
        iterator = new StringCharIterator("");
        length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromCode(key + length + transform.toCode(codePoint) + offset);
            length++;
        }
        // Appends the map object itself; the next item start allocates a new one, so this entry
        // keeps its own values.
        if (localName.equalsIgnoreCase(new String(codes, 0, length))) {
            result.items.add(itemMap);
            return;
        }

        // Stored only inside an item; the decoded name is also the map key, so readers look
        // entries up by tag name.
        String itemStringTag = ReflectHelper.decodeString(
                "",
                (short) (SeedGenerator.getIntSeed() ^ 0xffffb3d1));
        if (localName.equalsIgnoreCase(itemStringTag) && inItem) {
            itemMap.put(itemStringTag, text.trim());
            return;
        }
        // Both maps use this field: inside an item a case-insensitive match goes to itemMap,
        // otherwise the tag falls through to the exact-case check that feeds totMap.
        String sharedTag = ReflectHelper.decodeTagF(
                "",
                (short) (SeedGenerator.getIntSeed() ^ 0xffffd8f1),
                (short) (SeedGenerator.getIntSeed() ^ 0xffffa192));
        if (localName.equalsIgnoreCase(sharedTag) && inItem) {
            itemMap.put(sharedTag, text.trim());
            return;
        }
        // Neither this tag nor the table-decoded tag checks inItem, so both are written to
        // whichever itemMap was opened last, and an item start must come first because itemMap is
        // null until then.
        String itemTagE = CryptoUtil3.decodeTagE(
                "",
                (short) (SeedGenerator.getIntSeed() ^ 0xffffab71));
        if (localName.equalsIgnoreCase(itemTagE)) {
            itemMap.put(itemTagE, text.trim());
            return;
        }

        // Each code loses table[index % table.length] XOR (index*offset + key); the modulo wraps
        // the index, so with a four-entry table index 5 uses slot 1.
        key = (short) (BitStateHolder.readState() ^ 0x2c97);
        offset = (short) (BitStateHolder.readState() ^ 0x5776);
        codes = new int["".length()];
        iterator = new StringCharIterator("");
        length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int value = transform.toCode(codePoint);
            short[] table = ShortLookupTable.values;
            codes[length] = transform.fromCode(value - (table[length % table.length] ^ length * offset + key));
            length++;
        }
        String itemTableTag = new String(codes, 0, length);
        if (localName.equalsIgnoreCase(itemTableTag)) {
            itemMap.put(itemTableTag, text.trim());
            return;
        }

        // Closes a totals block and adds totMap to result.records by reference. The checks after
        // this one are case-sensitive and write to totMap, which the totals start tag must already
        // have opened.
        if (localName.equalsIgnoreCase(ReflectionUtil.transformTextShifted(
                "",
                (short) (BitStateHolder.readState() ^ 0x4167)))) {
            result.records.add(totMap);
            return;
        }
        // An exact-case match here only happens outside an item, because inside one the earlier
        // check has already returned.
        if (localName.equals(sharedTag)) {
            totMap.put(sharedTag, text.trim());
            return;
        }
        // Four more totals tags follow, each decoded by a separate helper and matched with exact
        // case.
        String totTagA = ReflectionUtils.decodeTagA(
                "",
                (short) (BitStateHolder.readState() ^ 0x1744),
                (short) (BitStateHolder.readState() ^ 0x7795));
        if (localName.equals(totTagA)) {
            totMap.put(totTagA, text.trim());
            return;
        }
        String totTagB = ReflectionUtils.decodeTagB(
                "",
                (short) (RandomSource.index() ^ 0x2843));
        if (localName.equals(totTagB)) {
            totMap.put(totTagB, text.trim());
            return;
        }
        String totTagC = ApkVerifier.decodeTagC(
                "",
                (short) (RandomSource3.nextInt2() ^ 0xffffb524));
        if (localName.equals(totTagC)) {
            totMap.put(totTagC, text.trim());
            return;
        }
        String totTagD = CryptoUtil3.decodeTagD(
                "",
                (short) (LongSlotStore.cachedInt() ^ 0xfffffb41));
        if (localName.equals(totTagD)) {
            totMap.put(totTagD, text.trim());
            return;
        }

        // The shift is key + index - offset, so index 0 gets key - offset.
        key = (short) (BitStateHolder.readState() ^ 0x5bd2);
        offset = (short) (BitStateHolder.readState() ^ 0x187a);
        codes = new int["".length()];
        iterator = new StringCharIterator("");
        length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromCode(key + length + transform.toCode(codePoint) - offset);
            length++;
        }
        String totShiftTag = new String(codes, 0, length);
        if (localName.equals(totShiftTag)) {
            totMap.put(totShiftTag, text.trim());
            return;
        }

        String totKeyedTag = CryptoUtil.decodeWithKeys(
                "",
                (short) (SeededRandom.nextInt() ^ 0x6af4),
                (short) (SeededRandom.nextInt() ^ 0x1a0e));
        if (localName.equals(totKeyedTag)) {
            totMap.put(totKeyedTag, text.trim());
            return;
        }

        // Each code gains (index*offset) XOR key; at index 0 this is just key, and later positions
        // vary with offset.
        key = (short) (LongSlotStore.cachedInt() ^ 0xffff8935);
        offset = (short) (LongSlotStore.cachedInt() ^ 0xfffff2a4);
        codes = new int["".length()];
        iterator = new StringCharIterator("");
        length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromCode((length * offset ^ key) + transform.toCode(codePoint));
            length++;
        }
        String totXorTag = new String(codes, 0, length);
        if (localName.equals(totXorTag)) {
            totMap.put(totXorTag, text.trim());
            return;
        }

        // Plain key-plus-index subtraction, as for the status tag, but with its own key.
        key = (short) (SeededRandom.nextInt() ^ 0xe99);
        codes = new int["".length()];
        iterator = new StringCharIterator("");
        length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromCode(transform.toCode(codePoint) - (key + length));
            length++;
        }
        String totOffsetTag = new String(codes, 0, length);
        if (localName.equals(totOffsetTag)) {
            totMap.put(totOffsetTag, text.trim());
            return;
        }

        // Subtracts key + index and then offset. As the last check it has no return, so any
        // unmatched closing tag ends the method with no change of state.
        key = (short) (RandomSource2.nextInt() ^ 0x69da);
        offset = (short) (RandomSource2.nextInt() ^ 0x7c66);
        codes = new int["".length()];
        iterator = new StringCharIterator("");
        length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromCode(transform.toCode(codePoint) - (key + length) - offset);
            length++;
        }
        String totLastTag = new String(codes, 0, length);
        if (localName.equals(totLastTag)) {
            totMap.put(totLastTag, text.trim());
        }
    }
}
