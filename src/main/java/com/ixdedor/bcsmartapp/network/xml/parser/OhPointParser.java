/*
 * Fills one OhPointResult from SAX events. A root start tag creates the result, and closing tags
 * copy the inherited text into its total, point or available property. All callbacks and dispatch
 * share handleEvent. The root start must precede the field ends, because the setters are called on
 * the result.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.OhPointResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.ArchiveChecker;
import app.ui.CharTransform;
import app.ui.LongSlotStore;
import app.ui.RandomSource2;
import app.ui.ReflectionUtil;
import app.ui.SeedGenerator;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

/**
 * 포인트 응답 XML 파서
 */
public class OhPointParser extends XMLHandler<OhPointResult> {
	/**
	 * Only remainders 959 and 4233 of the reduced code are handled; everything else goes to
	 * super.dispatch.
	 */
	private Object handleEvent(int code, java.lang.Object... args) {
		try {
			// 전달된 번호를 분기 번호로 바꾼다
			int event = code % (0x5a775ccf ^ RandomSource2.nextInt());
			switch (event) {
			// End-of-element branch. Tags are compared case-sensitively, and the first match
			// breaks.
			case 959: {
				String uri = (String) args[0];
				String localName = (String) args[1];
				super.endElement(uri, localName, (String) args[2]);
				// 태그 이름을 복호화한다
				short dateKey = (short) (LongSlotStore.cachedInt() ^ 0xffffc5a7);
				int[] dateCodes = new int["".length()];
				StringCharIterator dateChars = new StringCharIterator("");
				int dateLength = 0;
				while (dateChars.hasNext()) {
					int ch = dateChars.next();
					CharTransform transform = CharTransform.get(ch);
					// The key is added twice, so each value grows by 2 * dateKey + i. For i = 1
					// that is 2 * dateKey + 1.
					dateCodes[dateLength] = transform.fromValue(dateKey + dateKey + dateLength + transform.toValue(ch));
					dateLength++;
				}
				if (localName.equals(new String(dateCodes, 0, dateLength))) {
					this.result.setTotal(this.text);
					break;
				}
				// These tag names are decoded by library helpers, with keys derived from runtime
				// values.
				if (localName.equals(ReflectionUtil.transformText("", (short) (RandomSource2.nextInt() ^ 0x18b9)))) {
					this.result.setPoint(this.text);
					break;
				}
				if (localName.equals(ArchiveChecker.decodeKeyed("",
						(short) (SeedGenerator.getIntSeed() ^ 0xffffbf0d), (short) (SeedGenerator.getIntSeed() ^ 0xfffff252)))) {
					this.result.setAvailable(this.text);
				}
				break;
			}
			case 4233: {
				String uri = (String) args[0];
				String localName = (String) args[1];
				// The superclass start handler runs before the root check.
				super.startElement(uri, localName, (String) args[2], (Attributes) args[3]);
				// 태그 이름을 복호화한다
				short rootKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffc120);
				int[] rootCodes = new int["".length()];
				StringCharIterator rootChars = new StringCharIterator("");
				int rootLength = 0;
				while (rootChars.hasNext()) {
					int ch = rootChars.next();
					CharTransform transform = CharTransform.get(ch);
					int value = transform.toValue(ch);
					short[] keys = ShortLookupTable.KEYS;
					// + binds tighter than ^, so the shift is keys[i % keys.length] ^ (rootKey +
					// i).
					rootCodes[rootLength] = transform.fromValue(value - (keys[rootLength % keys.length] ^ rootKey + rootLength));
					rootLength++;
				}
				if (localName.equals(new String(rootCodes, 0, rootLength))) {
					// A repeated root tag discards the earlier result and its values.
					this.result = new OhPointResult();
				}
				break;
			}
			default:
				return super.dispatch(event, args);
			}
			return null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// These three values become args[0..2] for the end branch.
		handleEvent(467293, uri, localName, qName);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The attributes are the fourth argument.
		handleEvent(440801, uri, localName, qName, attributes);
	}

	@Override
	public Object dispatch(int code, java.lang.Object... args) {
		// Outside callers reach the same switch; unmatched numbers go upward in reduced form.
		return handleEvent(code, args);
	}

	/**
	 * This lets SAXException and other checked exceptions pass through unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
