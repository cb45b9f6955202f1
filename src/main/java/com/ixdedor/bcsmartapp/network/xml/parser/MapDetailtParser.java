/*
 * Fills one MapResult from SAX element events. startElement, endElement and dispatch all funnel
 * into handleEvent, which reduces the number it is given and switches on the result. The start
 * branch creates a fresh MapResult when the opening tag matches a name decoded at runtime. The end
 * branch copies the inherited text field into the code, name or label/sub property of that result.
 * A matching start tag must therefore arrive before any field's end tag, or the setters run on a
 * null result.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.MapResult;

import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.ArchiveChecker;
import app.ui.CharTransform;
import app.ui.CryptoUtil3;
import app.ui.LongSlotStore;
import app.ui.RandomSource2;
import app.ui.ReflectHelper;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

/**
 * 지도 상세 XML 파서
 */
public class MapDetailtParser extends XMLHandler<MapResult> {
	/**
	 * This is the single switch behind both SAX callbacks and dispatch. The branch is chosen by
	 * the remainder of code divided by a value built from RandomSource2.nextInt(). Only remainders
	 * 959 and 4233 are handled here; every other remainder goes to the superclass.
	 */
	private Object handleEvent(int code, java.lang.Object... args) {
		try {
			// 전달된 번호를 분기 번호로 바꾼다
			int event = code % (0x5a775ccf ^ RandomSource2.nextInt());
			switch (event) {
			// End-of-element branch; args hold uri, localName and qName. Checks run in order and
			// the first match breaks, so a tag equal to several decoded names only sets the
			// earliest property.
			case 959: {
				String uri = (String) args[0];
				String localName = (String) args[1];
				super.endElement(uri, localName, (String) args[2]);
				if (localName.equalsIgnoreCase(ArchiveChecker.decodeKeyed("",
						(short) (RandomSource2.nextInt() ^ 0x5009), (short) (RandomSource2.nextInt() ^ 0x70)))) {
					this.result.setCode(this.text);
					break;
				}
				// 태그 이름을 복호화한다
				short nameKey = (short) (LongSlotStore.cachedInt() ^ 0xffffdc61);
				int[] nameCodes = new int["".length()];
				StringCharIterator nameChars = new StringCharIterator("");
				int nameLength = 0;
				while (nameChars.hasNext()) {
					int ch = nameChars.next();
					CharTransform transform = CharTransform.get(ch);
					int value = transform.toValue(ch);
					short[] keys = ShortLookupTable.KEYS;
					// Precedence makes the shift keys[i % keys.length] ^ (nameKey + i), because +
					// binds tighter than ^.
					nameCodes[nameLength] = transform.fromValue(value - (keys[nameLength % keys.length] ^ nameKey + nameLength));
					nameLength++;
				}
				if (localName.equalsIgnoreCase(new String(nameCodes, 0, nameLength))) {
					this.result.setName(this.text);
					break;
				}
				if (localName.equalsIgnoreCase(
						ReflectHelper.decodeWith("", (short) (LongSlotStore.cachedInt() ^ 0xffff8e72),
								(short) (LongSlotStore.cachedInt() ^ 0xffffbc3f)))) {
					String text = this.text;
					String checked = this.text;
					String decodeDelimiter = CryptoUtil3.decodeDelimiter("", (short) (RandomSource2.nextInt() ^ 0x53ca));
					// Text without the delimiter clears both label and sub rather than leaving
					// earlier values.
					if (checked.contains(decodeDelimiter)) {
						StringTokenizer stringTokenizer = new StringTokenizer(text, decodeDelimiter);
						// StringTokenizer skips leading delimiters, so text that starts with the
						// delimiter gets an empty label, and its first token becomes sub. For
						// example, delimiter then X gives label "" and sub X. A, delimiter, B
						// gives label A and sub B. Tokens after the second are ignored, and text
						// that is only the delimiter yields two empty strings.
						String label = text.startsWith(decodeDelimiter) ? "" : (String) stringTokenizer.nextElement();
						String value = stringTokenizer.hasMoreElements() ? (String) stringTokenizer.nextElement() : "";
						this.result.setLabel(label);
						this.result.setSub(value);
						break;
					}
					this.result.setLabel("");
					this.result.setSub("");
				}
				break;
			}
			// Start-element branch; args hold uri, localName, qName and attributes. The comparison
			// is case-sensitive here, unlike the end branch, and a match discards any earlier
			// result.
			case 4233: {
				String uri = (String) args[0];
				String localName = (String) args[1];
				super.startElement(uri, localName, (String) args[2], (Attributes) args[3]);
				// 태그 이름을 복호화한다
				short tagKey = (short) (LongSlotStore.cachedInt() ^ 0xffffeb56);
				short tagStep = (short) (LongSlotStore.cachedInt() ^ 0xffff98c4);
				int[] tagCodes = new int["".length()];
				StringCharIterator tagChars = new StringCharIterator("");
				int tagLength = 0;
				while (tagChars.hasNext()) {
					int ch = tagChars.next();
					CharTransform transform = CharTransform.get(ch);
					int value = transform.toValue(ch);
					short[] keys = ShortLookupTable.KEYS;
					// The shift is keys[i % keys.length] ^ (i * tagStep + tagKey). Multiplication
					// and addition both bind tighter than XOR.
					tagCodes[tagLength] = transform.fromValue(value - (keys[tagLength % keys.length] ^ tagLength * tagStep + tagKey));
					tagLength++;
				}
				if (localName.equals(new String(tagCodes, 0, tagLength))) {
					this.result = new MapResult();
				}
				break;
			}
			default:
				// The superclass receives the reduced number, not the original code.
				return super.dispatch(event, args);
			}
			return null;
		} catch (Throwable thrown) {
			// rethrow lets a checked exception such as SAXException escape unchanged, without
			// wrapping.
			throw rethrow(thrown);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The three arguments line up with the args[0..2] reads of the end branch.
		handleEvent(204360, uri, localName, qName);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The attributes travel as the fourth argument, which the start branch casts back to
		// Attributes.
		handleEvent(29038, uri, localName, qName, attributes);
	}

	@Override
	public Object dispatch(int code, java.lang.Object... args) {
		// External callers reach the same switch, so a number they pass is reduced exactly like
		// the callbacks' constants.
		return handleEvent(code, args);
	}

	/**
	 * T is inferred as an unchecked type at the call site, so the compiler accepts throwing any
	 * Throwable. The RuntimeException return type lets callers write throw rethrow(...) so control
	 * flow ends there.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
