/*
 * Builds a LoginResult from the SAX events of a login response. startElement and endElement pass
 * their arguments with a fixed code into handle, which reduces it by a key-derived divisor and
 * selects a case; any other remainder is delegated to XMLHandler. The start case allocates a new
 * result when the local name equals a decoded root tag. The end case first lets the base handler
 * close the element. It then tests the local name against a fixed sequence of decoded tag names,
 * some from helper decode methods and some from inline loops, and stores the inherited text in the
 * field of the first match.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class LoginParser extends XMLHandler<LoginResult> {

    // SAX callbacks are routed here by code; tag names are decoded at runtime
    // and compared with the element's local name. Other codes go to XMLHandler.
    private Object handle(int code, Object... args) {
        try {
            // The divisor mixes RandomSource2.key() into a constant; only remainders 959 and 4233
            // are handled in this class.
            int key = code % (0x5a775ccf ^ RandomSource2.key());
            switch (key) {
                case 959:
                    {
                        String uri = (String) args[0];
                        String localName = (String) args[1];
                        // This runs before any tag test, so the base handler's work on the closing
                        // element comes before text is read.
                        super.endElement(uri, localName, (String) args[2]);
                        // The two shorts are the low 16 bits of key XOR constant; whatever
                        // ReflectHelper.decode returns is compared by exact, case-sensitive
                        // equals.
                        if (localName.equals(ReflectHelper.decode("", (short) (LongSlotStore.key() ^ 0xffffb222),
                                (short) (LongSlotStore.key() ^ 0xffff9fcf)))) {
                            // This needs result created by case 4233; an end tag before the root
                            // start calls this on null, and the NullPointerException is rethrown
                            // through sneakyThrow.
                            result.setAuthKey(text);
                            // The first match wins and break skips the remaining decodes; if two
                            // decoded names were equal, only the earlier field would ever receive
                            // the text.
                            break;
                        }
                        // CryptoUtil3.decode takes a single key-derived short, unlike the
                        // two-short helpers above and below.
                        if (localName.equals(CryptoUtil3.decode("", (short) (SeededRandom.key() ^ 0x3108)))) {
                            result.setMemId(text);
                            break;
                        }
                        if (localName.equals(PlatformUtils.decode("", (short) (PcgRandom.key() ^ 0xffff82c7),
                                (short) (PcgRandom.key() ^ 0xffffb930)))) {
                            result.setResCd(text);
                            break;
                        }
                        if (localName.equals(ReflectionUtil.decode("",
                                (short) (RandomSource2.key() ^ 0x418d)))) {
                            result.setResDesc(text);
                            break;
                        }
                        short gpsAgreeOffset = (short) (SeedGenerator.key() ^ 0xffffec43);
                        short gpsAgreeAdjust = (short) (SeedGenerator.key() ^ 0xffffc48f);
                        // The array is sized by the source length; gpsAgreeLength counts the
                        // filled slots, so the String built below uses only those.
                        int[] gpsAgreeCodes = new int["".length()];
                        StringCharIterator gpsAgreeChars = new StringCharIterator("");
                        int gpsAgreeLength = 0;
                        while (gpsAgreeChars.hasNext()) {
                            int codePoint = gpsAgreeChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // By precedence this subtracts (index * adjust) XOR offset: with
                            // adjust 3 and offset 1, index 0 subtracts 1 and index 2 subtracts 6
                            // XOR 1 = 7.
                            gpsAgreeCodes[gpsAgreeLength] = transform.fromCode(transform.toCode(codePoint) - (gpsAgreeLength * gpsAgreeAdjust ^ gpsAgreeOffset));
                            gpsAgreeLength++;
                        }
                        if (localName.equals(new String(gpsAgreeCodes, 0, gpsAgreeLength))) {
                            result.setGpsAgree(text);
                            break;
                        }
                        short pushAgreeOffset = (short) (LongSlotStore.key() ^ 0xffffd721);
                        int[] pushAgreeCodes = new int["".length()];
                        StringCharIterator pushAgreeChars = new StringCharIterator("");
                        int pushAgreeLength = 0;
                        while (pushAgreeChars.hasNext()) {
                            int codePoint = pushAgreeChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // This lowers each code by three times the offset plus the index:
                            // offset 4 at index 1 lowers it by 13.
                            pushAgreeCodes[pushAgreeLength] = transform.fromCode(transform.toCode(codePoint) - (pushAgreeOffset + pushAgreeOffset + pushAgreeOffset + pushAgreeLength));
                            pushAgreeLength++;
                        }
                        if (localName.equals(new String(pushAgreeCodes, 0, pushAgreeLength))) {
                            result.setPushAgree(text);
                            break;
                        }
                        short pushChangeOffset = (short) (SeedGenerator.key() ^ 0xffffef8a);
                        int[] pushChangeCodes = new int["".length()];
                        StringCharIterator pushChangeChars = new StringCharIterator("");
                        int pushChangeLength = 0;
                        while (pushChangeChars.hasNext()) {
                            int codePoint = pushChangeChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // The parentheses XOR offset with index before adding, so index 0 adds
                            // the offset unchanged and index 1 adds it with its lowest bit
                            // flipped.
                            pushChangeCodes[pushChangeLength] = transform.fromCode((pushChangeOffset ^ pushChangeLength) + transform.toCode(codePoint));
                            pushChangeLength++;
                        }
                        if (localName.equals(new String(pushChangeCodes, 0, pushChangeLength))) {
                            result.setPushChange(text);
                            break;
                        }
                        // This calls CryptoUtil3.unscramble, a routine separate from the
                        // CryptoUtil3.decode used earlier.
                        if (localName.equals(CryptoUtil3.unscramble("",
                                (short) (SeededRandom.key() ^ 0x4e95)))) {
                            result.setResDate(text);
                            break;
                        }
                        short authmdOffset = (short) (BitStateHolder.key() ^ 0x1aa6);
                        short authmdAdjust = (short) (BitStateHolder.key() ^ 0x469d);
                        int[] authmdCodes = new int["".length()];
                        StringCharIterator authmdChars = new StringCharIterator("");
                        int authmdLength = 0;
                        while (authmdChars.hasNext()) {
                            int codePoint = authmdChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // This adds offset and index, then subtracts the adjustment: offset
                            // 10, adjust 4 and index 2 give a shift of +8.
                            authmdCodes[authmdLength] = transform.fromCode(authmdOffset + authmdLength + transform.toCode(codePoint) - authmdAdjust);
                            authmdLength++;
                        }
                        if (localName.equals(new String(authmdCodes, 0, authmdLength))) {
                            result.setAuthmd(text);
                            break;
                        }
                        short loungeClssOffset = (short) (RandomSource3.key() ^ 0xffff9464);
                        short loungeClssAdjust = (short) (RandomSource3.key() ^ 0xffffbe2d);
                        int[] loungeClssCodes = new int["".length()];
                        StringCharIterator loungeClssChars = new StringCharIterator("");
                        int loungeClssLength = 0;
                        while (loungeClssChars.hasNext()) {
                            int codePoint = loungeClssChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            int decoded = transform.toCode(codePoint);
                            short[] table = ShortLookupTable.table;
                            // This evaluates as table[i mod length] XOR (2*offset + i*adjust),
                            // added to the character code; the modulo cycles through
                            // ShortLookupTable.table.
                            loungeClssCodes[loungeClssLength] = transform.fromCode((table[loungeClssLength % table.length] ^ loungeClssOffset + loungeClssOffset + loungeClssLength * loungeClssAdjust) + decoded);
                            loungeClssLength++;
                        }
                        if (localName.equals(new String(loungeClssCodes, 0, loungeClssLength))) {
                            result.setLoungeClss(text);
                            break;
                        }
                        // CipherUtil.decode receives two PcgRandom-derived shorts, each truncated
                        // to 16 bits.
                        if (localName.equals(CipherUtil.decode("",
                                (short) (PcgRandom.key() ^ 0xffff8803), (short) (PcgRandom.key() ^ 0xffff93f2)))) {
                            result.setOhpointYn(text);
                            break;
                        }
                        // ArchiveChecker.decode takes one short here, while
                        // ArchiveChecker.unscramble below takes two.
                        if (localName.equals(ArchiveChecker.decode("", (short) (RandomSource2.key() ^ 0x2484)))) {
                            result.setOhpointCardNo(text);
                            break;
                        }
                        short ohpointCiynOffset = (short) (RandomSource3.key() ^ 0xffffcad6);
                        short ohpointCiynAdjust = (short) (RandomSource3.key() ^ 0xffffda16);
                        int[] ohpointCiynCodes = new int["".length()];
                        StringCharIterator ohpointCiynChars = new StringCharIterator("");
                        int ohpointCiynLength = 0;
                        while (ohpointCiynChars.hasNext()) {
                            int codePoint = ohpointCiynChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // This subtracts offset plus index and then the adjustment: offset 2,
                            // adjust 1 and index 3 lower the code by 6.
                            ohpointCiynCodes[ohpointCiynLength] = transform.fromCode(transform.toCode(codePoint) - (ohpointCiynOffset + ohpointCiynLength) - ohpointCiynAdjust);
                            ohpointCiynLength++;
                        }
                        if (localName.equals(new String(ohpointCiynCodes, 0, ohpointCiynLength))) {
                            result.setOhpointCIYN(text);
                            break;
                        }
                        short personalInfoResetOffset = (short) (BitStateHolder.key() ^ 0x78e5);
                        int[] personalInfoResetCodes = new int[""
                                .length()];
                        StringCharIterator personalInfoResetChars = new StringCharIterator("");
                        int personalInfoResetLength = 0;
                        while (personalInfoResetChars.hasNext()) {
                            int codePoint = personalInfoResetChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // This is a plain additive shift by offset plus index: offset 5 at
                            // index 2 adds 7.
                            personalInfoResetCodes[personalInfoResetLength] = transform.fromCode(personalInfoResetOffset + personalInfoResetLength + transform.toCode(codePoint));
                            personalInfoResetLength++;
                        }
                        if (localName.equals(new String(personalInfoResetCodes, 0, personalInfoResetLength))) {
                            result.setPersonalInfoReset(text);
                            break;
                        }
                        short customerNoOffset = (short) (RandomSource2.key() ^ 0x7016);
                        int[] customerNoCodes = new int["".length()];
                        StringCharIterator customerNoChars = new StringCharIterator("");
                        int customerNoLength = 0;
                        while (customerNoChars.hasNext()) {
                            int codePoint = customerNoChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // This adds twice the offset plus the index: offset 3 at index 1 adds
                            // 7.
                            customerNoCodes[customerNoLength] = transform.fromCode(customerNoOffset + customerNoOffset + customerNoLength + transform.toCode(codePoint));
                            customerNoLength++;
                        }
                        if (localName.equals(new String(customerNoCodes, 0, customerNoLength))) {
                            result.setCustomerNo(text);
                            break;
                        }
                        // ReflectionUtil.unscramble takes a single short derived from
                        // RandomSource.key().
                        if (localName.equals(ReflectionUtil.unscramble("", (short) (RandomSource.key() ^ 0x78c5)))) {
                            result.setCardIssueYn(text);
                            break;
                        }
                        // Both shorts come from SeededRandom.key() XOR different constants.
                        if (localName.equals(ArchiveChecker.unscramble("",
                                (short) (SeededRandom.key() ^ 0x28cd), (short) (SeededRandom.key() ^ 0x7b14)))) {
                            result.setIsPaswdChng(text);
                            break;
                        }
                        short showDeviceAgreeOffset = (short) (PcgRandom.key() ^ 0xfffffb3c);
                        int[] showDeviceAgreeCodes = new int["".length()];
                        StringCharIterator showDeviceAgreeChars = new StringCharIterator("");
                        int showDeviceAgreeLength = 0;
                        while (showDeviceAgreeChars.hasNext()) {
                            int codePoint = showDeviceAgreeChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            int decoded = transform.toCode(codePoint);
                            short[] table = ShortLookupTable.table;
                            // This subtracts table[i mod length] XOR (offset + index), because +
                            // binds tighter than ^.
                            showDeviceAgreeCodes[showDeviceAgreeLength] = transform.fromCode(decoded - (table[showDeviceAgreeLength % table.length] ^ showDeviceAgreeOffset + showDeviceAgreeLength));
                            showDeviceAgreeLength++;
                        }
                        if (localName.equals(new String(showDeviceAgreeCodes, 0, showDeviceAgreeLength))) {
                            result.setShowDeviceAgreeYn(text);
                        }
                        // The switch exits here after the last test, match or not, so an unlisted
                        // end tag leaves result untouched.
                        break;
                    }
                case 4233:
                    {
                        String uri = (String) args[0];
                        String localName = (String) args[1];
                        // The base start handler runs before the root test, with the Attributes
                        // taken from args[3].
                        super.startElement(uri, localName, (String) args[2], (Attributes) args[3]);
                        short startOffset = (short) (LongSlotStore.key() ^ 0xffff8791);
                        short startAdjust = (short) (LongSlotStore.key() ^ 0xffffa2a7);
                        int[] startCodes = new int["".length()];
                        StringCharIterator startChars = new StringCharIterator("");
                        int startLength = 0;
                        while (startChars.hasNext()) {
                            int codePoint = startChars.next();
                            CharTransform transform = CharTransform.forCodePoint(codePoint);
                            // Each code is lowered by offset plus index and raised by the
                            // adjustment: offset 5, adjust 3 and index 1 lower it by 3.
                            startCodes[startLength] = transform.fromCode(transform.toCode(codePoint) - (startOffset + startLength) + startAdjust);
                            startLength++;
                        }
                        if (localName.equals(new String(startCodes, 0, startLength))) {
                            // A new LoginResult is made for each root start; fields set for an
                            // earlier root element are lost with the old object.
                            result = new LoginResult();
                        }
                        break;
                    }
                default:
                    // The reduced key, not the original code, is what the base dispatcher
                    // receives.
                    return super.dispatch(key, args);
            }
            return null;
        } catch (Throwable error) {
            // Any throwable, checked or not, leaves handle unwrapped through sneakyThrow.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // This code differs from the ones HomeplusRtnParser passes, yet it runs through the same
        // divisor and the same case numbers.
        handle(351503, uri, localName, qName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The three strings are forwarded in the order case 959 reads them from args.
        handle(45608, uri, localName, qName);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        // Outside callers enter handle with their own codes, reaching the cases above or
        // XMLHandler.
        return handle(code, args);
    }

    /**
     * The erased cast to T rethrows the original throwable without wrapping it; the declared
     * RuntimeException return only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
