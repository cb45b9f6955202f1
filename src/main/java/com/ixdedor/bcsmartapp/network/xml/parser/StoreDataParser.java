/*
 * Collects element text into a map from local name to text, alongside a StoreDataResult. Start and
 * end callbacks go through one dispatcher. When one particular element opens, the start branch
 * creates both the result and a new map. The end branch stores the text of every other element
 * under its local name. Both branches run the base XMLHandler callback first, so the shared text
 * field is current.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.StoreDataResult;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.ReflectionUtil;
import app.ui.PcgRandom;
import app.ui.ShortSource;
import app.ui.KeyTable;

public class StoreDataParser extends XMLHandler<StoreDataResult> {

    /**
     * Maps each element's local name to its text. It is replaced with an empty map whenever the
     * matched start element opens and is null before that, so an element end seen earlier throws
     * NullPointerException on put.
     */
    public HashMap<String, String> entries;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        dispatchStoreData(133219, uri, localName, qName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        dispatchStoreData(224204, uri, localName, qName);
    }

    @Override
    public Object dispatch(int methodId, Object... args) {
        return dispatchStoreData(methodId, args);
    }

    // Operation ids are reduced modulo a runtime key before the switch; unknown ids go to the base handler.
    private Object dispatchStoreData(int methodId, Object... args) {
        try {
            int id = methodId % (0x5a775ccf ^ RandomSource2.nextInt());
            switch (id) {
                // This is the element-end branch, and args are uri, localName and qName. The base
                // end handling runs before text is stored.
                case 959: {
                    String uri = (String) args[0];
                    String localName = (String) args[1];
                    super.endElement(uri, localName, (String) args[2]);

                    // Each code is lowered by the key-table entry for its position, taken
                    // cyclically through count % keys.length, XORed with (position*step + key).
                    // Because + binds tighter than ^, the sum is formed before the XOR.
                    short key = (short) (PcgRandom.nextInt() ^ 0xffff8d2c);
                    short step = (short) (PcgRandom.nextInt() ^ 0xffffad4d);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        int value = transform.toValue(c);
                        short[] keys = KeyTable.keys;
                        codes[count] = transform.fromValue(value - (keys[count % keys.length] ^ count * step + key));
                        count++;
                    }
                    // The matched element is the only one skipped, so its own text never becomes a
                    // map entry.
                    if (localName.equals(new String(codes, 0, count))) break;

                    // A repeated local name overwrites the earlier entry: for two elements with
                    // the same name, only the last text is kept.
                    entries.put(localName, text);
                    break;
                }
                case 4233: {
                    String uri = (String) args[0];
                    String localName = (String) args[1];
                    // This is the element-start branch; the base start handling resets the text
                    // buffer before the name check.
                    super.startElement(uri, localName, (String) args[2], (Attributes) args[3]);
                    if (localName.equals(ReflectionUtil.transformTextShifted("", (short) (ShortSource.nextShort() ^ 0xffffd0e4)))) {
                        result = new StoreDataResult();
                        entries = new HashMap<>();
                    }
                    break;
                }
                default:
                    return super.dispatch(id, args);
            }
            return null;
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged via rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast lets any Throwable be thrown without being declared. It never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
