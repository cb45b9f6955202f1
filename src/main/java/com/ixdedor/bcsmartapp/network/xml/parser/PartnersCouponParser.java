/*
 * Builds a PartnersCouponResult from a SAX event stream. Start tags create the result, its coupon
 * list and the coupon currently being filled. End tags copy the inherited, trimmed text into that
 * coupon or into the result code and message. The coupon's closing tag appends it to the list.
 * Every element name is computed at runtime by a decoder, so the root, list and coupon start tags
 * must arrive in that order or later steps hit null fields.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.PartnersCouponResult;

import java.util.ArrayList;
import java.util.function.IntBinaryOperator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.ArchiveChecker;
import app.ui.CharTransform;
import app.ui.KeyDecoder;
import app.ui.LabelDecoder;
import app.ui.MaskSource;
import app.ui.NameDecoder;
import app.ui.NonceSource;
import app.ui.OffsetSource;
import app.ui.PepperSource;
import app.ui.SaltSource;
import app.ui.SeedSource;
import app.ui.ShiftSource;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TagDecoder;
import app.ui.TextDecoder;
import app.ui.TokenDecoder;

public class PartnersCouponParser extends XMLHandler<PartnersCouponResult> {
    /**
     * Holds the coupon being filled between its start and closing tags; it is null before the
     * first coupon and after each one is stored.
     */
    public PartnersCouponResult.CouponData    coupon;
    @Override public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Names are matched against localName, which SAX fills only when namespace processing is
        // on. Each key is an int from a source XORed with a constant, then cast to short, keeping
        // the low 16 bits.
        if( localName.equals(KeyDecoder.decode("", (short) (NonceSource.value() ^ 0x308a), (short) (NonceSource.value() ^ 0x240))) ) {
            // A new root start replaces any earlier result, so one result is built per root
            // element.
            result = new PartnersCouponResult();}
        else if( localName.equals(ArchiveChecker.decodeOne("", (short) (MaskSource.value() ^ 0xffffc210))) ) {
            // The list exists only after this tag, so a coupon closing before it would fail on
            // add.
            result.coupons = new ArrayList<>();
        }
        else if( localName.equals(decode("", minusIndexedBase((short) (OffsetSource.value() ^ 0xffffae01), (short) (OffsetSource.value() ^ 0xfffff123)))) ) {
            // Needs the result created by the root tag, or this call hits null.
            coupon = result.newCouponData();
        }
    }
    @Override public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if( localName.equals(decode("", minusIndexedBase((short) (NonceSource.value() ^ 0x1578), (short) (NonceSource.value() ^ 0x4260)))) ) {
            // Each field branch writes into the current coupon, so these tags must sit inside a
            // coupon element.
            coupon.setCouponId(text.trim());
        }
        else if( localName.equals(decode("", plusIndexedKey((short) (SeedSource.value() ^ 0x78ba)))) ) {
            coupon.setCouponStartDate(text.trim());
        }
        else if( localName.equals(decode("", plusDoubledKey((short) (PepperSource.value() ^ 0xffff84d8)))) ) {
            coupon.setCouponEndDate(text.trim());
        }
        else if( localName.equals(TextDecoder.decode("", (short) (SeedSource.value() ^ 0x71b3))) ) {
            coupon.setCouponTitle(text.trim());
        }
        else if( localName.equals(ArchiveChecker.decodeTwo("", (short) (OffsetSource.value() ^ 0xfffffc1b), (short) (OffsetSource.value() ^ 0xffffbbad))) ) {
            coupon.setCouponCode(text.trim());
        }
        else if( localName.equals(decode("", minusTableMix((short) (OffsetSource.value() ^ 0xffffaa41)))) ) {
            coupon.setCouponDetail(text.trim());
        }
        else if( localName.equals(decode("", minusIndexedPlusOffset((short) (MaskSource.value() ^ 0xffffe6fa), (short) (MaskSource.value() ^ 0xffff8c18)))) ) {
            coupon.setCouponStatus(text.trim());
        }
        else if( localName.equals(decode("", minusDoubledKey((short) (SaltSource.value() ^ 0x2c3)))) ) {
            coupon.setCouponUsage(text.trim());
        }
        else if( localName.equals(NameDecoder.decode("", (short) (ShiftSource.value() ^ 0xffffa16d), (short) (ShiftSource.value() ^ 0xffffa21e))) ) {
            coupon.setCouponBrand(text.trim());
        }
        else if( localName.equals(TextDecoder.decodeAlt("", (short) (SaltSource.value() ^ 0x79bf))) ) {
            coupon.setCouponCategory(text.trim());
        }
        else if( localName.equals(TagDecoder.decode("", (short) (MaskSource.value() ^ 0xffffb864), (short) (MaskSource.value() ^ 0xffffe965))) ) {
            coupon.setCouponNote(text.trim());
        }
        else if( localName.equals(decode("", minusTripledKey((short) (MaskSource.value() ^ 0xffffa40c)))) ) {
            coupon.setCouponDiscount(text.trim());
        }
        else if( localName.equals(LabelDecoder.decode("", (short) (MaskSource.value() ^ 0xffffc666))) ) {
            coupon.setCouponImageUrl(text.trim());
        }
        else if( localName.equals(TokenDecoder.decode("", (short) (SeedSource.value() ^ 0x2471))) ) {
            // Clearing the reference makes a stray field tag after this point fail on null instead
            // of changing the stored coupon.
            result.coupons.add(coupon);
            coupon = null;
        }
        else if( localName.equals(LabelDecoder.decodePair("", (short) (SeedSource.value() ^ 0x112b), (short) (SeedSource.value() ^ 0x5ed9))) ) {
            // The code and message go on the result itself, not on a coupon.
            result.resultCode = text.trim();
        }
        else if( localName.equals(decode("", plusTableMix((short) (ShiftSource.value() ^ 0xffffef46), (short) (ShiftSource.value() ^ 0xffff9d26)))) ) {
            result.resultMessage = text.trim();
        }
    }

    // Rebuilds an obfuscated string; each character's code is replaced by shift(code, index).
    private static String decode(String encoded, IntBinaryOperator shift) {
        // The array is sized by the input length and index counts the values actually produced, so
        // only the filled slots become the string. new String(int[],int,int) treats each value as
        // a code point and throws on an invalid one.
        int[] codes = new int[encoded.length()];
        StringCharIterator iterator = new StringCharIterator(encoded);
        int index = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            // Each character goes through its transform's code form, gets shifted by its position,
            // then is converted back.
            codes[index] = transform.fromCode(shift.applyAsInt(transform.toCode(ch), index));
            index++;
        }
        return new String(codes, 0, index);
    }

    private static IntBinaryOperator minusIndexedBase(short base, short offset) {
        // Example: base 3, offset 1, code 100 at index 2 gives 100-5-1 = 94.
        return (code, index) -> code - (base + index) - offset;
    }

    private static IntBinaryOperator plusIndexedKey(short key) {
        // Example: key 5, code 100 at index 1 gives 106.
        return (code, index) -> key + index + code;
    }

    private static IntBinaryOperator plusDoubledKey(short key) {
        // Example: key 5, code 100 at index 1 gives 111.
        return (code, index) -> key + key + index + code;
    }

    private static IntBinaryOperator minusTableMix(short key) {
        return (code, index) -> {
            short[] table = ShortLookupTable.values;
            // Because + binds tighter than ^, this is table ^ (key + index). For entry 6, key 1,
            // index 2: 6^3 = 5, so code 100 gives 95. The table index wraps by modulo.
            return code - (table[index % table.length] ^ key + index);
        };
    }

    private static IntBinaryOperator minusIndexedPlusOffset(short base, short offset) {
        // Unlike minusIndexedBase, the offset is added back: base 3, offset 1, code 100 at index 2
        // gives 96.
        return (code, index) -> code - (base + index) + offset;
    }

    private static IntBinaryOperator minusDoubledKey(short key) {
        // Example: key 5, code 100 at index 1 gives 89.
        return (code, index) -> code - (key + key + index);
    }

    private static IntBinaryOperator minusTripledKey(short key) {
        // Example: key 5, code 100 at index 1 gives 84.
        return (code, index) -> code - (key + key + key + index);
    }

    private static IntBinaryOperator plusTableMix(short key, short step) {
        return (code, index) -> {
            short[] table = ShortLookupTable.values;
            // This is table ^ (2*key + index*step), plus code. For entry 6, key 1, step 2, index
            // 1: 6^4 = 2, so code 100 gives 102.
            return (table[index % table.length] ^ key + key + index * step) + code;
        };
    }
}
