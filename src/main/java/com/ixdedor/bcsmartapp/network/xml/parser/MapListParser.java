/*
 * Builds an ArrayList of MapResult items from SAX events. All entry points go through handleEvent.
 * On the start side, the list tag creates the list and each item tag creates mapResult. On the end
 * side, closing tags copy the inherited text into code, name, label/sub or detail of mapResult,
 * and closing the item tag appends mapResult to the list and clears it. The order matters: the
 * list start must come before any item end, and an item start before its field ends. Otherwise the
 * setters or add run on null.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.MapResult;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.ApkVerifier;
import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CryptoUtil;
import app.ui.LongSlotStore;
import app.ui.PcgRandom;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.StringCharIterator;

/**
 * 지도 목록 XML 파서
 */
public class MapListParser extends XMLHandler<ArrayList<MapResult>> {
	/**
	 * Holds the item being filled. It is null before the first item start and again after each
	 * item is appended.
	 */
	public MapResult mapResult;

	/**
	 * Same reduced-number switch as the other parsers. Only remainders 959 and 4233 are handled
	 * here; all other numbers go to super.dispatch.
	 */
	private Object handleEvent(int code, java.lang.Object... args) {
		try {
			// 전달된 번호를 분기 번호로 바꾼다
			int event = code % (0x5a775ccf ^ RandomSource2.nextInt());
			switch (event) {
			// End-of-element branch. Field tags are matched case-insensitively, but the
			// item-closing tag uses exact equals.
			case 959: {
				String uri = (String) args[0];
				String localName = (String) args[1];
				super.endElement(uri, localName, (String) args[2]);
				if (localName.equalsIgnoreCase(ApkVerifier.decodeSwitchCipher("",
						(short) (PcgRandom.nextInt() ^ 0xffffa579)))) {
					this.mapResult.setCode(this.text);
					break;
				}
				// 태그 이름을 복호화한다
				short nameKey = (short) (RandomSource.nextInt() ^ 0x65bf);
				int[] nameCodes = new int["".length()];
				StringCharIterator nameChars = new StringCharIterator("");
				int nameLength = 0;
				while (nameChars.hasNext()) {
					int ch = nameChars.next();
					CharTransform transform = CharTransform.get(ch);
					// The value is shifted down by nameKey ^ i, where i is the character's
					// position.
					nameCodes[nameLength] = transform.fromValue(transform.toValue(ch) - (nameKey ^ nameLength));
					nameLength++;
				}
				if (localName.equalsIgnoreCase(new String(nameCodes, 0, nameLength))) {
					this.mapResult.setName(this.text);
					break;
				}
				if (localName.equalsIgnoreCase(ApkVerifier.decodeTwoKeys("",
						(short) (LongSlotStore.cachedInt() ^ 0xffffffe7),
						(short) (LongSlotStore.cachedInt() ^ 0xffffe45b)))) {
					String text = this.text;
					String checked = this.text;
					String decodeShifted = CryptoUtil.decodeShifted("",
							(short) (RandomSource3.nextInt2() ^ 0xffffd6c2), (short) (RandomSource3.nextInt2() ^ 0xffffc9b9));
					// Splits text into label and sub on any character of the decoded delimiter
					// string. Runs of delimiters collapse, and tokens after the second are
					// dropped.
					if (checked.contains(decodeShifted)) {
						StringTokenizer stringTokenizer = new StringTokenizer(text, decodeShifted);
						// A leading delimiter is skipped by StringTokenizer, so the label is
						// forced empty and the first token goes to sub.
						String label = text.startsWith(decodeShifted) ? "" : (String) stringTokenizer.nextElement();
						String sub = stringTokenizer.hasMoreElements() ? (String) stringTokenizer.nextElement() : "";
						this.mapResult.setLabel(label);
						this.mapResult.setSub(sub);
						break;
					}
					this.mapResult.setLabel("");
					this.mapResult.setSub("");
					// This break keeps the detail and item-closing checks from also running for
					// the label tag.
					break;
				}
				// 태그 이름을 복호화한다
				short extraKey = (short) (BitStateHolder.stateValue() ^ 0x397c);
				short extraStep = (short) (BitStateHolder.stateValue() ^ 0x3db3);
				int[] extraCodes = new int["".length()];
				StringCharIterator extraChars = new StringCharIterator("");
				int extraLength = 0;
				while (extraChars.hasNext()) {
					int ch = extraChars.next();
					CharTransform transform = CharTransform.get(ch);
					// The decoding adds (i * extraStep) ^ extraKey to each value instead of
					// subtracting it.
					extraCodes[extraLength] = transform.fromValue((extraLength * extraStep ^ extraKey) + transform.toValue(ch));
					extraLength++;
				}
				if (localName.equalsIgnoreCase(new String(extraCodes, 0, extraLength))) {
					this.mapResult.setDetail(this.text);
					break;
				}
				if (localName.equals(ArchiveChecker.decodeTag("", (short) (RandomSource2.nextInt() ^ 0x28b0)))) {
					// Appending then clearing means each finished item is added once. A later
					// field end outside an item would then hit a null mapResult.
					this.result.add(this.mapResult);
					this.mapResult = null;
				}
				break;
			}
			// Start-element branch. The list tag is tested before the item tag, and both use
			// case-sensitive equals.
			case 4233: {
				String uri = (String) args[0];
				String localName = (String) args[1];
				super.startElement(uri, localName, (String) args[2], (Attributes) args[3]);
				// 태그 이름을 복호화한다
				short listKey = (short) (RandomSource.nextInt() ^ 0x247);
				short listOffset = (short) (RandomSource.nextInt() ^ 0x693d);
				int[] listCodes = new int["".length()];
				StringCharIterator listChars = new StringCharIterator("");
				int listLength = 0;
				while (listChars.hasNext()) {
					int ch = listChars.next();
					CharTransform transform = CharTransform.get(ch);
					// The value is shifted down by (listKey + i) and then by listOffset. For i =
					// 2, the total shift is listKey + 2 + listOffset.
					listCodes[listLength] = transform.fromValue(transform.toValue(ch) - (listKey + listLength) - listOffset);
					listLength++;
				}
				if (localName.equals(new String(listCodes, 0, listLength))) {
					// A second list tag replaces the list and drops items collected so far.
					this.result = new ArrayList<>();
					break;
				}
				// 태그 이름을 복호화한다
				short itemKey = (short) (LongSlotStore.cachedInt() ^ 0xffffca94);
				int[] itemCodes = new int["".length()];
				StringCharIterator itemChars = new StringCharIterator("");
				int itemLength = 0;
				while (itemChars.hasNext()) {
					int ch = itemChars.next();
					CharTransform transform = CharTransform.get(ch);
					// The decoding adds itemKey + i to each value.
					itemCodes[itemLength] = transform.fromValue(itemKey + itemLength + transform.toValue(ch));
					itemLength++;
				}
				if (localName.equals(new String(itemCodes, 0, itemLength))) {
					// Starting a new item replaces any item that was begun but not yet appended.
					this.mapResult = new MapResult();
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
		// These three values fill args[0..2] for the end branch.
		handleEvent(15842, uri, localName, qName);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The attributes are the fourth element, which the start branch casts back.
		handleEvent(88570, uri, localName, qName, attributes);
	}

	@Override
	public Object dispatch(int code, java.lang.Object... args) {
		// Other numbers are reduced and, if unmatched, forwarded to the superclass.
		return handleEvent(code, args);
	}

	/**
	 * This lets checked exceptions propagate unchanged out of handleEvent.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
