/*
 * Models one response of partner coupons: a request id, a result code and message, a next-page
 * marker, and a list of CouponData entries, each holding thirteen string fields. CouponData is a
 * non-static inner class, so every entry is tied to an enclosing PartnersCouponResult and is
 * created through newCouponData or the outer dispatch with code 1. Both classes also offer
 * dispatch, which reduces an operation code modulo a runtime value and then reads a field, writes
 * args[0] into one, or returns toString. CouponData's toString joins its fields with separator
 * texts produced at runtime.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.util.ArrayList;

import app.ui.CharTransform;
import app.ui.CodePointIterator;
import app.ui.CryptoUtil3;
import app.ui.LabelDecoder;
import app.ui.MaskSource;
import app.ui.OffsetSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StepSource;
import app.ui.StringDecoder;
import app.ui.TextDecoder;

public class PartnersCouponResult {
    public String requestId;
    
    public String resultCode;
	
    public String resultMessage;
    
    public String nextPage;
    
    /**
     * Null until a caller assigns it, because no list is created here.
     */
    public ArrayList<CouponData> coupons;

    // Routes an operation code to the matching action.
    public Object dispatch(int code, Object... args) {
        // The divisor is the constant XORed with RandomSource2.value(), and if that yields zero
        // the % throws ArithmeticException. A negative code gives a zero or negative remainder,
        // which reaches default and returns null.
        switch (code % (0x5a775ccf ^ RandomSource2.value())) {
            case 1:
                // Creates the entry against this instance, the same as newCouponData, and ignores
                // args.
                return new CouponData();
            default:
                return null;
        }
    }
    
    /**
     * Declared without static, so each entry holds a hidden reference to the outer result and
     * cannot be built without one.
     */
    public class CouponData {
        public String couponId;
        
        public String couponStartDate;
        
        public String couponEndDate;
        
        public String couponTitle;
        
        public String couponCode;
        
        public String couponDetail;
        
        public String couponStatus;
        
        public String couponUsage;
        
        public String couponBrand;
        
        public String couponCategory;
        
        public String couponNote;
        
        public String couponDiscount;
    	
        public String couponImageUrl;

		public String getCouponId() {
			return couponId;
		}

		public void setCouponId(final String couponId) {
			this.couponId = couponId;
		}

		public String getCouponStartDate() {
			return couponStartDate;
		}

		public void setCouponStartDate(final String couponStartDate) {
			this.couponStartDate = couponStartDate;
		}

		public String getCouponEndDate() {
			return couponEndDate;
		}

		public void setCouponEndDate(final String couponEndDate) {
			this.couponEndDate = couponEndDate;
		}

		public String getCouponTitle() {
			return couponTitle;
		}

		public void setCouponTitle(final String couponTitle) {
			this.couponTitle = couponTitle;
		}

		public String getCouponCode() {
			return couponCode;
		}

		public void setCouponCode(final String couponCode) {
			this.couponCode = couponCode;
		}

		public String getCouponDetail() {
			return couponDetail;
		}

		public void setCouponDetail(final String couponDetail) {
			this.couponDetail = couponDetail;
		}

		public String getCouponStatus() {
			return couponStatus;
		}

		public void setCouponStatus(final String couponStatus) {
			this.couponStatus = couponStatus;
		}

		public String getCouponUsage() {
			return couponUsage;
		}

		public void setCouponUsage(final String couponUsage) {
			this.couponUsage = couponUsage;
		}

		public String getCouponBrand() {
			return couponBrand;
		}

		public void setCouponBrand(final String couponBrand) {
			this.couponBrand = couponBrand;
		}

		public String getCouponCategory() {
			return couponCategory;
		}

		public void setCouponCategory(final String couponCategory) {
			this.couponCategory = couponCategory;
		}

		public String getCouponNote() {
			return couponNote;
		}

		public void setCouponNote(final String couponNote) {
			this.couponNote = couponNote;
		}

		public String getCouponDiscount() {
			return couponDiscount;
		}

		public void setCouponDiscount(final String discount) {
			this.couponDiscount = discount;
		}

		public String getCouponImageUrl() {
			return couponImageUrl;
		}

		public void setCouponImageUrl(final String couponImageUrl) {
			this.couponImageUrl = couponImageUrl;
		}

		// Routes an operation code to the matching accessor.
		public Object dispatch(int code, Object... args) {
			// Codes 1 to 13 return one field each, and codes 14 to 26 set the same field at
			// exactly 13 higher: 1 reads couponNote and 14 writes it, while 13 reads couponCode
			// and 26 writes it. A write takes args[0], so an empty args throws
			// ArrayIndexOutOfBoundsException and a non-String throws ClassCastException. A write
			// returns null, as does any unlisted remainder.
			switch (code % (0x5a775ccf ^ RandomSource2.value())) {
				case 1:
					return couponNote;
				case 2:
					return couponId;
				case 3:
					return couponStartDate;
				case 4:
					return couponTitle;
				case 5:
					return couponStatus;
				case 6:
					return couponEndDate;
				case 7:
					return couponUsage;
				case 8:
					return couponDiscount;
				case 9:
					return couponDetail;
				case 10:
					return couponCategory;
				case 11:
					return couponBrand;
				case 12:
					return couponImageUrl;
				case 13:
					return couponCode;
				case 14:
					couponNote = (String) args[0];
					return null;
				case 15:
					couponId = (String) args[0];
					return null;
				case 16:
					couponStartDate = (String) args[0];
					return null;
				case 17:
					couponTitle = (String) args[0];
					return null;
				case 18:
					couponStatus = (String) args[0];
					return null;
				case 19:
					couponEndDate = (String) args[0];
					return null;
				case 20:
					couponUsage = (String) args[0];
					return null;
				case 21:
					couponDiscount = (String) args[0];
					return null;
				case 22:
					couponDetail = (String) args[0];
					return null;
				case 23:
					couponCategory = (String) args[0];
					return null;
				case 24:
					couponBrand = (String) args[0];
					return null;
				case 25:
					couponImageUrl = (String) args[0];
					return null;
				case 26:
					couponCode = (String) args[0];
					return null;
				// Reached when the remainder is 4352; with any divisor above 4352, code 4352
				// itself lands here.
				case 4352:
					return toString();
				default:
					return null;
			}
		}
		
		@Override
	    public String toString() {
		
	        // Appends, block by block, a separator followed by one or more fields, in the order
	        // category, detail, note, code, image URL, status, end date, usage, discount, title,
	        // start date, id, brand. A null field appears as the text null, since
	        // StringBuilder.append renders null that way.
	        final StringBuilder sb = new StringBuilder();
	        // Each separator is decoded from an encoded string at runtime.
	        {
	            // Keys are read from the runtime sources inside each block, so every call
	            // recomputes them. The chars array is sized by the source's char count, which is
	            // never below its code-point count, so the loop cannot run past it.
	            short key = (short) (MaskSource.value() ^ 0x24e6);
	            short offset = (short) (MaskSource.value() ^ 0x1811);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                // Each code point is shifted down by key plus its position and up by offset.
	                // At position 3 the shift is -(key + 3) + offset, so each later character
	                // moves by one more.
	                chars[length] = transform.fromValue(transform.toValue(codePoint) - (key + length) + offset);
	                length++;
	            }
	            sb.append(new String(chars, 0, length)).append(couponCategory);
	        }
	        {
	            short key = (short) (MaskSource.value() ^ 0x6e32);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                // The shift here is twice the key plus the position, so at position 0 it is
	                // key + key.
	                chars[length] = transform.fromValue(transform.toValue(codePoint) - (key + key + length));
	                length++;
	            }
	            // Two fields share this block, separated by a text that TextDecoder.decodeKeyed
	            // builds from two SeedGenerator-derived keys.
	            sb.append(new String(chars, 0, length)).append(couponDetail)
	                    .append(TextDecoder.decodeKeyed("", (short) (SeedGenerator.value() ^ 0xffffe986),
	                            (short) (SeedGenerator.value() ^ 0xfffff147))).append(couponNote);
	        }
	        {
	            short key = (short) (RandomSource3.value() ^ 0xffffc1bd);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                int value = transform.toValue(codePoint);
	                short[] table = ShortLookupTable.table;
	                // Because + binds tighter than ^, this is table[i] ^ (key + key + length),
	                // added to the value. The table index wraps, so with a table of 4 shorts,
	                // position 5 uses table[1].
	                chars[length] = transform.fromValue((table[length % table.length] ^ key + key + length) + value);
	                length++;
	            }
	            sb.append(new String(chars, 0, length)).append(couponCode);
	        }
	        {
	            short key = (short) (StepSource.value() ^ 0xffffd8fa);
	            short step = (short) (StepSource.value() ^ 0xffffc13e);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                // Since * binds tighter than ^, the shift is (length * step) ^ key, which at
	                // position 0 is just key.
	                chars[length] = transform.fromValue(transform.toValue(codePoint) - (length * step ^ key));
	                length++;
	            }
	            sb.append(new String(chars, 0, length)).append(couponImageUrl);
	        }
	        {
	            short key = (short) (MaskSource.value() ^ 0x4d70);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                // The shift is three times the key plus the position.
	                chars[length] = transform.fromValue(transform.toValue(codePoint) - (key + key + key + length));
	                length++;
	            }
	            // Four fields follow, each placed after a separator from a separate decoder call:
	            // status, end date, usage, discount.
	            sb.append(new String(chars, 0, length)).append(couponStatus)
	                    .append(StringDecoder.decode("",
	                            (short) (RandomSource3.value() ^ 0xffffa564))).append(couponEndDate)
	                    .append(CryptoUtil3.decode("",
	                            (short) (RandomSource3.value() ^ 0xffffcd87))).append(couponUsage)
	                    .append(StringDecoder.decodeKeyed("",
	                            (short) (OffsetSource.value() ^ 0xfffff9ab),
	                            (short) (OffsetSource.value() ^ 0xffff8f8a))).append(couponDiscount);
	        }
	        {
	            short key = (short) (MaskSource.value() ^ 0x5ca1);
	            short step = (short) (MaskSource.value() ^ 0x7744);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                int value = transform.toValue(codePoint);
	                short[] table = ShortLookupTable.table;
	                // Parses as table[i] ^ (key + key + length * step), added to the value, with
	                // the same wrapping table index as the earlier table block.
	                chars[length] = transform.fromValue((table[length % table.length] ^ key + key + length * step) + value);
	                length++;
	            }
	            sb.append(new String(chars, 0, length)).append(couponTitle);
	        }
	        {
	            short key = (short) (OffsetSource.value() ^ 0xffff942d);
	            short step = (short) (OffsetSource.value() ^ 0xffffbb70);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                // Adds (length * step) ^ key to the value, where the earlier step block
	                // subtracted it.
	                chars[length] = transform.fromValue((length * step ^ key) + transform.toValue(codePoint));
	                length++;
	            }
	            // Start date and id share this block, split by a text from LabelDecoder.
	            sb.append(new String(chars, 0, length)).append(couponStartDate)
	                    .append(LabelDecoder.decode("", (short) (SeededRandom.value() ^ 0x5e35)))
	                    .append(couponId);
	        }
	        {
	            short key = (short) (RandomSource3.value() ^ 0xffff8e78);
	            short offset = (short) (RandomSource3.value() ^ 0xffff91b2);
	            int[] chars = new int["".length()];
	            CodePointIterator iterator = new CodePointIterator("");
	            int length = 0;
	            while (iterator.hasNext()) {
	                int codePoint = iterator.next();
	                CharTransform transform = CharTransform.forCodePoint(codePoint);
	                // Subtracts both key plus position and offset, where the first block added
	                // offset back.
	                chars[length] = transform.fromValue(transform.toValue(codePoint) - (key + length) - offset);
	                length++;
	            }
	            // The last field, brand, is followed by a closing text from TextDecoder.decode.
	            sb.append(new String(chars, 0, length)).append(couponBrand)
	                    .append(TextDecoder.decode("", (short) (StepSource.value() ^ 0xffffb6c8)));
	        }
	
	        return sb.toString();
	    }
    }

	/**
	 * Must be called on an existing result because CouponData needs an enclosing instance. The new
	 * entry is not added to coupons.
	 */
	public CouponData newCouponData() {
		return new CouponData();
	}
}
