/*
 * Data class with one field, cardLinkOfrNo, and four methods that each return a file name made by
 * placing cardLinkOfrNo between a prefix and a suffix built at runtime by string-decoding helpers.
 * Each method passes a code to handle, whose remainder selects one of four builders. Any other
 * remainder yields null.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.ui.CharTransform;
import app.ui.LongSlotStore;
import app.ui.PlatformUtils;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.CipherUtil;
import app.ui.TextDecoder;
import app.ui.TextResolver;

/**
 * 태그 관련 dto
 * */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTagList {
	/**
	 * Starts as an empty string so that an absent property adds no text. An explicit JSON null is
	 * stored as null and then concatenates as "null".
	 */
	public String cardLinkOfrNo = "";

	// 태그 끝난 이미지
	public String tagFinishedImageFilename() { return (String) handle(322468); }

	// 태그 전 이미지
	public String tagBeforeImageFilename() {
		return (String) handle(357194);
	}

	// 태그 후 이미지
	public String tagAfterImageFilename() {
		return (String) handle(19845);
	}

	// 태그 레이어팝업 이미지
	public String tagLayerPopupFilename() {
		return (String) handle(233171);
	}

	private Object handle(int operation, Object... args) {
		switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 1: {
				// The prefix and suffix come from CipherUtil.decode and TextDecoder.decodeHash,
				// with keys from LongSlotStore.cachedInt() and RandomSource3.nextInt2().
				String fHalf = CipherUtil.decode("", (short) (LongSlotStore.cachedInt()^0xffffc603), (short) (LongSlotStore.cachedInt()^0xffff9d45));
				String lHalf = TextDecoder.decodeHash("", (short) (RandomSource3.nextInt2()^0xffff82a9));
				return fHalf + cardLinkOfrNo + lHalf;
			}
			case 2: {
				StringBuilder sb = new StringBuilder(TextResolver.resolveText("", (short) (RandomSource.nextInt()^0x91d),
						(short) (RandomSource.nextInt()^0x441e)) + cardLinkOfrNo);
				short shift = (short) (RandomSource.nextInt()^0x29cf);
				int[] chars = new int["".length()];
				StringCharIterator iterator = new StringCharIterator("");
				int length = 0;
				while (iterator.hasNext()) {
					int ch = iterator.next();
					CharTransform transform = CharTransform.forChar(ch);
					int code = transform.decode(ch);
					short[] table = ShortLookupTable.table;
					// Since + binds tighter than ^, this is table[i % table.length] ^ (2*shift +
					// i), added to the decoded character. For example, at index 0 the table's
					// first entry is XORed with twice the shift. The table index wraps at the
					// table's length.
					chars[length] = transform.encode((table[length % table.length] ^ shift + shift + length) + code);
					length++;
				}
				sb.append(new String(chars, 0, length));
				return sb.toString();
			}
			case 3: {
				String fHalf = PlatformUtils.decodeIndex("", (short) (RandomSource.nextInt()^0x6c62), (short) (RandomSource.nextInt()^0x50ca));
				String lHalf = PlatformUtils.first("", (short) (LongSlotStore.cachedInt()^0xffffc003));

				return fHalf + cardLinkOfrNo + lHalf;
			}
			case 4: {
				short shift = (short) (LongSlotStore.cachedInt()^0xffffead9);
				int[] chars = new int["".length()];
				StringCharIterator iterator = new StringCharIterator("");
				int length = 0;
				while (iterator.hasNext()) {
					int ch = iterator.next();
					CharTransform transform = CharTransform.forChar(ch);
					// Adds shift XOR the index to the decoded character; at index 0 that is shift
					// itself.
					chars[length] = transform.encode((shift ^ length) + transform.decode(ch));
					length++;
				}
				String fHalf = new String(chars, 0, length);
				String lHalf = TextDecoder.resolveInfixTail("", (short) (LongSlotStore.cachedInt()^0xffffaf7a));

				return fHalf + cardLinkOfrNo + lHalf;
			}
		}
		return null;
	}

	public Object dispatch(int operation, Object ... args) { return handle(operation, args); }

}
