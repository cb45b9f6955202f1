/*
 * Turns the SAX events of one XML response into a HomeplusRtnResult. startElement and endElement
 * pass their arguments, tagged with a fixed code, into handle. handle reduces the code by a
 * key-derived divisor and picks a case. The start case creates a fresh result when the element's
 * local name equals a decoded root tag. The end case lets the base handler close the element, then
 * copies the inherited text into one of three result fields chosen by tag name, so events must
 * arrive in SAX order.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.HomeplusRtnResult;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.SeededRandom;
import app.ui.LongSlotStore;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;

public class HomeplusRtnParser extends XMLHandler<HomeplusRtnResult> {
    HashMap<String, String> valueMap;

    // SAX callbacks are routed here by code; tag names are decoded at runtime
    // and compared with the element's local name. Other codes go to XMLHandler.
    private Object handle(int code, Object... args) {
        try {
            // The divisor mixes RandomSource2.key() into a constant, so which case a code reaches
            // depends on that key; remainders other than 959 and 4233 go to XMLHandler.dispatch.
            int key = code % (0x5a775ccf ^ RandomSource2.key());
            switch (key) {
                case 959:
                    {
                        String uri = (String) args[0];
                        String localName = (String) args[1];
                        // The base handler processes the closing element before any tag test, and
                        // only then is the inherited text read and stored.
                        super.endElement(uri, localName, (String) args[2]);
                        // The cast keeps only the low 16 bits of the XOR, so the offset lies in
                        // -32768..32767 before it is added to character codes.
                        short firstOffset = (short) (LongSlotStore.key() ^ 0xffffbcf4);
                        // There is one slot per source character; firstLength counts the slots
                        // actually filled, and new String uses only that many.
                        int[] firstCodes = new int["".length()];
                        StringCharIterator firstChars = new StringCharIterator("");
                        int firstLength = 0;
                        while (firstChars.hasNext()) {
                            int codePoint = firstChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // Each character moves by three times the offset plus its index: with
                            // offset 2, the character at index 1 rises by 2+2+2+1 = 7 before
                            // fromCode maps it back.
                            firstCodes[firstLength] = transform.fromCode(firstOffset + firstOffset + firstOffset + firstLength + transform.toCode(codePoint));
                            firstLength++;
                        }
                        // The first matching tag wins, and break leaves the switch so the later
                        // names are never decoded.
                        if (localName.equals(new String(firstCodes, 0, firstLength))) {
                            // This needs result to have been created by case 4233; an end tag
                            // before the root start calls this on null, and the
                            // NullPointerException is rethrown.
                            result.setFirstValue(text);
                            break;
                        }
                        short secondOffset = (short) (RandomSource3.key() ^ 0xfffffa63);
                        short secondAdjust = (short) (RandomSource3.key() ^ 0xffffa91c);
                        int[] secondCodes = new int["".length()];
                        StringCharIterator secondChars = new StringCharIterator("");
                        int secondLength = 0;
                        while (secondChars.hasNext()) {
                            int codePoint = secondChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            secondCodes[secondLength] = transform.fromCode(secondOffset + secondLength + transform.toCode(codePoint) + secondAdjust);
                            secondLength++;
                        }
                        if (localName.equals(new String(secondCodes, 0, secondLength))) {
                            result.setSecondValue(text);
                            break;
                        }
                        short thirdOffset = (short) (LongSlotStore.key() ^ 0xffffa7aa);
                        int[] thirdCodes = new int["".length()];
                        StringCharIterator thirdChars = new StringCharIterator("");
                        int thirdLength = 0;
                        while (thirdChars.hasNext()) {
                            int codePoint = thirdChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            int decoded = transform.toCode(codePoint);
                            short[] table = ShortLookupTable.table;
                            // Java evaluates + before ^, so this subtracts table[i mod length] XOR
                            // (offset + i); the modulo reuses the table for names longer than it.
                            thirdCodes[thirdLength] = transform.fromCode(decoded - (table[thirdLength % table.length] ^ thirdOffset + thirdLength));
                            thirdLength++;
                        }
                        if (localName.equals(new String(thirdCodes, 0, thirdLength))) {
                            result.setThirdValue(text);
                        }
                        // This is reached whether or not the third name matched; any other end tag
                        // leaves result unchanged.
                        break;
                    }
                case 4233:
                    {
                        String uri = (String) args[0];
                        String localName = (String) args[1];
                        super.startElement(uri, localName, (String) args[2], (Attributes) args[3]);
                        short startOffset = (short) (SeededRandom.key() ^ 0x5448);
                        short startAdjust = (short) (SeededRandom.key() ^ 0x5c31);
                        int[] startCodes = new int["".length()];
                        StringCharIterator startChars = new StringCharIterator("");
                        int startLength = 0;
                        while (startChars.hasNext()) {
                            int codePoint = startChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            startCodes[startLength] = transform.fromCode(transform.toCode(codePoint) - (startOffset + startLength) + startAdjust);
                            startLength++;
                        }
                        if (localName.equals(new String(startCodes, 0, startLength))) {
                            // Each matching root start replaces the earlier result, so fields from
                            // a previous response are dropped.
                            result = new HomeplusRtnResult();
                        }
                        break;
                    }
                default:
                    return super.dispatch(key, args);
            }
            return null;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The three SAX arguments are forwarded unchanged, in the order case 959 reads them.
        handle(387917, uri, localName, qName);
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // The Attributes travel as the fourth argument, which case 4233 casts back from args[3].
        handle(148102, uri, localName, qName, attributes);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        // External codes take the same route as the SAX callbacks, through the modulus and then to
        // a case or the base class.
        return handle(code, args);
    }

    /**
     * At the call site T is inferred as RuntimeException, so the erased cast lets the original
     * throwable, including a checked SAXException, propagate unwrapped. The RuntimeException
     * return type lets callers write throw so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
