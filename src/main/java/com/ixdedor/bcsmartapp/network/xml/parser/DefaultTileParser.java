/*
 * Builds a TileResult from SAX events as a list of per-tile string maps. Starting the root element
 * creates the result and a new tileList, and starting a tile element creates a fresh valueMap.
 * Ending any of six field elements stores the element's text in valueMap under the matched tag
 * name. Ending a tile appends valueMap to tileList, and ending the list element passes tileList to
 * result.setTiles. The SAX callbacks reach this logic only through dispatch, and the root and tile
 * start events must come before the end events that use tileList and valueMap.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.TileResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.CryptoUtil;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class DefaultTileParser extends XMLHandler<TileResult> {
    /**
     * One map per tile, keyed by field element name; if a field repeats inside one tile,
     * HashMap.put keeps only the last value.
     */
    public HashMap<String, String>        valueMap;
    /**
     * Tiles collected so far; the result receives the list only when the closing list element
     * ends.
     */
    public ArrayList<Map<String, String>> tileList;

    /**
     * Uses the same remainder dispatch as the other parsers: the request code is reduced modulo a
     * value computed at run time, and unhandled ids go to the parent's dispatchOther.
     */
    public Object dispatch(int dispatchRequest, Object... dispatchOthers) {
        try {
            int caseId = dispatchRequest % (0x5a775ccf ^ RandomSource2.nextInt());
            switch (caseId) {
            // End-element branch: each field tag is tested in order and break stops at the first
            // match, so a tag name is built only when the earlier ones failed.
            case 959: {
                String uri = (String) dispatchOthers[0];
                String localName = (String) dispatchOthers[1];
                super.endElement(uri, localName, (String) dispatchOthers[2]);
                short key = (short) (SeedGenerator.getIntSeed() ^ 0xffffcb10);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    int offset = transform.toOffset(codePoint);
                    short[] table = ShortLookupTable.table;
                    // The table entry is XORed with the whole sum key+key+length because + binds
                    // tighter than ^; the index wraps modulo the table length.
                    codes[length] = transform.fromOffset((table[length % table.length] ^ key + key + length) + offset);
                    length++;
                }
                // The built name is kept so the map key is exactly the tag that matched.
                String tag = new String(codes, 0, length);
                if (localName.equals(tag)) {
                    // Text is stored as it is, with no trimming, so whitespace around the value
                    // stays in the map.
                    valueMap.put(tag, text);
                    break;
                }
                short key2 = (short) (PcgRandom.nextInt() ^ 0xffff9037);
                short mask2 = (short) (PcgRandom.nextInt() ^ 0xfffffda5);
                int[] codes2 = new int["".length()];
                StringCharIterator iterator2 = new StringCharIterator("");
                int length2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // The shift is (index × mask2) XOR key2; with mask2 2, key2 5 and index 3 this
                    // gives 6 XOR 5 = 3.
                    codes2[length2] = transform.fromOffset(transform.toOffset(codePoint) - (length2 * mask2 ^ key2));
                    length2++;
                }
                String tag2 = new String(codes2, 0, length2);
                if (localName.equals(tag2)) {
                    valueMap.put(tag2, text);
                    break;
                }
                short key3 = (short) (RandomSource3.nextInt2() ^ 0xffffdd0f);
                int[] codes3 = new int["".length()];
                StringCharIterator iterator3 = new StringCharIterator("");
                int length3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // The key counts three times per character, plus the index.
                    codes3[length3] = transform.fromOffset(transform.toOffset(codePoint) - (key3 + key3 + key3 + length3));
                    length3++;
                }
                String tag3 = new String(codes3, 0, length3);
                if (localName.equals(tag3)) {
                    valueMap.put(tag3, text);
                    break;
                }
                short key4 = (short) (RandomSource2.nextInt() ^ 0x21d1);
                int[] codes4 = new int["".length()];
                StringCharIterator iterator4 = new StringCharIterator("");
                int length4 = 0;
                while (iterator4.hasNext()) {
                    int codePoint = iterator4.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // The parentheses make the XOR happen before the addition; with key4 5 and
                    // index 3 the offset grows by 6.
                    codes4[length4] = transform.fromOffset((key4 ^ length4) + transform.toOffset(codePoint));
                    length4++;
                }
                String tag4 = new String(codes4, 0, length4);
                if (localName.equals(tag4)) {
                    valueMap.put(tag4, text);
                    break;
                }
                short key5 = (short) (PcgRandom.nextInt() ^ 0xfffffe72);
                int[] codes5 = new int["".length()];
                StringCharIterator iterator5 = new StringCharIterator("");
                int length5 = 0;
                while (iterator5.hasNext()) {
                    int codePoint = iterator5.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // The same XOR of key and index as the previous tag, but subtracted from the
                    // offset.
                    codes5[length5] = transform.fromOffset(transform.toOffset(codePoint) - (key5 ^ length5));
                    length5++;
                }
                String tag5 = new String(codes5, 0, length5);
                if (localName.equals(tag5)) {
                    valueMap.put(tag5, text);
                    break;
                }
                short key6 = (short) (PcgRandom.nextInt() ^ 0xfffffd95);
                short mask6 = (short) (PcgRandom.nextInt() ^ 0xffffb8e1);
                int[] codes6 = new int["".length()];
                StringCharIterator iterator6 = new StringCharIterator("");
                int length6 = 0;
                while (iterator6.hasNext()) {
                    int codePoint = iterator6.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // Both key6 and mask6 come from PcgRandom.nextInt(); the index is added and
                    // mask6 is subtracted.
                    codes6[length6] = transform.fromOffset(key6 + length6 + transform.toOffset(codePoint) - mask6);
                    length6++;
                }
                String tag6 = new String(codes6, 0, length6);
                if (localName.equals(tag6)) {
                    valueMap.put(tag6, text);
                    break;
                }
                if (localName.equals(CryptoUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x27b6), (short) (RandomSource2.nextInt() ^ 0x36c1)))) {
                    // Adds the map object itself; a new map is made only at the next tile start,
                    // so each list entry stays a separate map.
                    tileList.add(valueMap);
                    break;
                }
                short key8 = (short) (LongSlotStore.cachedInt() ^ 0xffffceff);
                short mask8 = (short) (LongSlotStore.cachedInt() ^ 0xffff9302);
                int[] codes8 = new int["".length()];
                StringCharIterator iterator8 = new StringCharIterator("");
                int length8 = 0;
                while (iterator8.hasNext()) {
                    int codePoint = iterator8.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // The shift is (index × mask8) XOR key8, added to the character's offset.
                    codes8[length8] = transform.fromOffset((length8 * mask8 ^ key8) + transform.toOffset(codePoint));
                    length8++;
                }
                if (localName.equals(new String(codes8, 0, length8))) {
                    // Passes the live list, so tiles added after this call would also show in the
                    // result.
                    result.setTiles(tileList);
                }
                break;
            }
            case 4233: {
                String uri = (String) dispatchOthers[0];
                String localName = (String) dispatchOthers[1];
                super.startElement(uri, localName, (String) dispatchOthers[2], (Attributes) dispatchOthers[3]);
                if (localName.equals(ArchiveChecker.decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc48a)))) {
                    // Resets both result and tileList, so a repeated root element starts an empty
                    // collection.
                    result = new TileResult();
                    tileList = new ArrayList<>();
                    break;
                }
                if (localName.equals(CryptoUtil.decodeAlt("", (short) (BitStateHolder.nextStateValue() ^ 0x6590), (short) (BitStateHolder.nextStateValue() ^ 0x43cc)))) {
                    // A fresh map per tile stops field values from leaking into the previously
                    // appended tile.
                    valueMap = new HashMap<>();
                }
                break;
            }
            default:
                return super.dispatchOther(caseId, dispatchOthers);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Arguments are packed in the order the end-element branch reads them by index.
        dispatch(278775, new Object[] { uri, localName, qName });
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Attributes are placed at index 3 for the start-element branch.
        dispatch(326698, new Object[] { uri, localName, qName, attributes });
    }

    @Override
    public Object dispatchOther(int dispatchRequest, Object... dispatchOthers) {
        // Sends the parent's dispatchOther calls back into this class's dispatch.
        return dispatch(dispatchRequest, dispatchOthers);
    }

    // Passes checked exceptions such as SAXException through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original throwable is rethrown as it
        // is.
        throw (T) thrown;
    }
}
