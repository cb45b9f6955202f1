/*
 * Fills a SmartBenefitResult from SAX events. Element starts and ends are sent with fixed ids into
 * one dispatcher, and a switch picks the branch. Each branch first runs the base XMLHandler
 * callback, which keeps the shared text field current, and then acts on localName. When one
 * particular element starts, a fresh result is created. When one of three elements ends, its text
 * is copied into the benefit code, description or name field. Ids handled by no case here go on to
 * the base dispatcher.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.SmartBenefitResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.CryptoUtil;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.SeededRandom;
import app.ui.PlatformUtils;
import app.ui.ValueProvider;

public class SmartBenefitParser extends XMLHandler<SmartBenefitResult> {

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // This fixed id goes through the same reduction as every other id, so only its remainder
        // decides which case runs.
        dispatchSmartBenefit(83609, uri, localName, qName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        dispatchSmartBenefit(492098, uri, localName, qName);
    }

    @Override
    public Object dispatch(int methodId, Object... args) {
        return dispatchSmartBenefit(methodId, args);
    }

    // Operation ids are reduced modulo a runtime key before the switch; unknown ids go to the base handler.
    private Object dispatchSmartBenefit(int methodId, Object... args) {
        try {
            int id = methodId % (0x5a775ccf ^ RandomSource2.nextInt());
            switch (id) {
                // This is the element-end branch, and args are uri, localName and qName. The base
                // end handling runs before text is read, so each result field gets the text as the
                // base left it.
                case 959: {
                    String uri = (String) args[0];
                    String localName = (String) args[1];
                    super.endElement(uri, localName, (String) args[2]);

                    // The expected element name is rebuilt one character at a time. Each code is
                    // shifted by (position*step XOR key), so at position 0 the shift is key itself
                    // and later positions differ. The array is sized to its source string, so
                    // count never runs past it.
                    short key = (short) (SeededRandom.nextInt() ^ 0xa04);
                    short step = (short) (SeededRandom.nextInt() ^ 0x3866);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int count = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        codes[count] = transform.fromValue((count * step ^ key) + transform.toValue(c));
                        count++;
                    }
                    // Names here are matched without regard to case. The first match stores text
                    // and leaves the switch, so the later comparisons are skipped.
                    if (localName.equalsIgnoreCase(new String(codes, 0, count))) {
                        // Fields are only written after the start branch has created result; a
                        // matching end before that throws NullPointerException.
                        result.benefitCode = text;
                        break;
                    }

                    // The second name uses a different rule: each code is lowered by nextKey plus
                    // its position.
                    short nextKey = (short) (ValueProvider.nextInt2() ^ 0xffff90b8);
                    int[] nextCodes = new int["".length()];
                    StringCharIterator nextIterator = new StringCharIterator("");
                    int nextCount = 0;
                    while (nextIterator.hasNext()) {
                        int c = nextIterator.next();
                        CharTransform transform = CharTransform.of(c);
                        nextCodes[nextCount] = transform.fromValue(transform.toValue(c) - (nextKey + nextCount));
                        nextCount++;
                    }
                    if (localName.equalsIgnoreCase(new String(nextCodes, 0, nextCount))) {
                        result.benefitDescription = text;
                        break;
                    }

                    // The third name is built by a helper from two runtime shorts. If none of the
                    // three names match, the end of the element leaves result unchanged.
                    if (localName.equalsIgnoreCase(CryptoUtil.decodeOffset("", (short) (ValueProvider.nextInt2() ^ 0xffffd4a4), (short) (ValueProvider.nextInt2() ^ 0xffff9ca7)))) {
                        result.benefitName = text;
                    }
                    break;
                }
                case 4233: {
                    String uri = (String) args[0];
                    String localName = (String) args[1];
                    // This is the element-start branch. The base start handling resets the text
                    // buffer first. Only an exact, case-sensitive match creates a new result, and
                    // that drops any fields filled for an earlier element of the same kind.
                    super.startElement(uri, localName, (String) args[2], (Attributes) args[3]);
                    if (localName.equals(PlatformUtils.decodeText("", (short) (RandomSource.nextInt() ^ 0x69b3)))) {
                        result = new SmartBenefitResult();
                    }
                    break;
                }
                default:
                    return super.dispatch(id, args);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the type parameter, which is erased at runtime, lets a checked exception be
     * thrown from a method that declares no such exception. The return type only lets callers
     * write throw rethrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
