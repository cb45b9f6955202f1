/*
 * Fills a HomeplusResult from SAX events. The start of one matching element creates the result,
 * and the end of each of three elements stores that element's raw text through one of three
 * setters. result is the only state shared between events, so the creating element must start
 * before the value elements end. Both callbacks pass their arguments to dispatch, which picks the
 * branch from a request code.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.HomeplusResult;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.CryptoUtil;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.ApkVerifier;
import app.ui.LongSlotStore;

public class HomeplusParser extends XMLHandler<HomeplusResult> {
    HashMap<String, String> fieldMap;

    /**
     * Chooses a branch from the remainder of the request code divided by a value computed at run
     * time, and hands ids it does not handle to the parent.
     */
    public Object dispatch(int dispatchRequest, Object... dispatchOthers) {
        try {
            int caseId = dispatchRequest % (0x5a775ccf ^ RandomSource2.nextInt());
            switch (caseId) {
            case 959: {
                String uri = (String) dispatchOthers[0];
                String localName = (String) dispatchOthers[1];
                super.endElement(uri, localName, (String) dispatchOthers[2]);
                // The else-if chain stops at the first matching tag; text is stored without
                // trimming.
                if (localName.equals(CryptoUtil3.decode("", (short) (RandomSource2.nextInt() ^ 0x78f8)))) {
                    result.setSecondValue(text);
                } else if (localName.equals(ApkVerifier.decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc118), (short) (SeedGenerator.getIntSeed() ^ 0xffffec16)))) {
                    result.setFirstValue(text);
                } else if (localName.equals(CryptoUtil.decode("", (short) (LongSlotStore.cachedInt() ^ 0xffffb0f5), (short) (LongSlotStore.cachedInt() ^ 0xffff8f66)))) {
                    result.setThirdValue(text);
                }
                break;
            }
            case 4233: {
                String uri = (String) dispatchOthers[0];
                String localName = (String) dispatchOthers[1];
                super.startElement(uri, localName, (String) dispatchOthers[2], (Attributes) dispatchOthers[3]);
                // key and mask are both derived from LongSlotStore.cachedInt() with different
                // constants.
                short key = (short) (LongSlotStore.cachedInt() ^ 0xffffb8c0);
                short mask = (short) (LongSlotStore.cachedInt() ^ 0xffffdcad);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // Multiplication binds first, then XOR: with mask 3, key 1 and index 2 the
                    // offset grows by 6 XOR 1 = 7.
                    codes[length] = transform.fromOffset((length * mask ^ key) + transform.toOffset(codePoint));
                    length++;
                }
                if (localName.equals(new String(codes, 0, length))) {
                    // Each matching start replaces result, so values set before it go to the
                    // earlier object.
                    result = new HomeplusResult();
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
        // Packs uri, localName and qName in the order dispatch reads them.
        dispatch(298619, new Object[] { uri, localName, qName });
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Attributes sit at index 3 for the start-element branch.
        dispatch(430879, new Object[] { uri, localName, qName, attributes });
    }

    @Override
    public Object dispatchOther(int dispatchRequest, Object... dispatchOthers) {
        // Sends dispatchOther calls from the parent back into this class's dispatch.
        return dispatch(dispatchRequest, dispatchOthers);
    }

    // Passes checked exceptions such as SAXException through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable, including checked SAXException.
        throw (T) thrown;
    }
}
