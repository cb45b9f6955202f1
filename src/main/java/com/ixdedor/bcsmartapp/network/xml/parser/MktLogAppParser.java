/*
 * Collects MktLogAppResult entries from SAX events. handleEvent sits behind both callbacks and
 * dispatch. A root start tag creates the result object, and each entry start tag obtains
 * currentData from result.create(). Closing tags then copy the inherited text into name, memo, id,
 * value, date or status, and closing the entry tag adds currentData to the result. The root must
 * open before any entry, because create() and add() are called on the result.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.MktLogAppResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.LongSlotStore;
import app.ui.PlatformUtils;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.SeedGenerator;
import app.ui.StringCharIterator;

/**
 * MktLogApp 응답 XML 파서
 */
public class MktLogAppParser extends XMLHandler<MktLogAppResult> {
	/**
	 * The entry being filled. It is not cleared after being added, so it keeps pointing at the
	 * last entry until the next entry start replaces it.
	 */
	public MktLogAppResult.MktLogAppData currentData;

	/**
	 * Only remainders 959 and 4233 of the reduced code are handled; any Throwable is rethrown
	 * unchanged.
	 */
	private Object handleEvent(int code, java.lang.Object... args) {
		try {
			// 전달된 번호를 분기 번호로 바꾼다
			int event = code % (0x5a775ccf ^ RandomSource2.nextInt());
			switch (event) {
			// Every tag comparison in this branch is case-sensitive. The first match sets its
			// property and breaks, so the entry-closing test only runs for tags that matched no
			// field.
			case 959: {
				String uri = (String) args[0];
				String localName = (String) args[1];
				super.endElement(uri, localName, (String) args[2]);
				if (localName.equals(CryptoUtil.decodeShifted("",
						(short) (RandomSource3.nextInt2() ^ 0xffffe756), (short) (RandomSource3.nextInt2() ^ 0xffffe25f)))) {
					this.currentData.setName(this.text);
					break;
				}
				// 태그 이름을 복호화한다
				short typeKey = (short) (RandomSource3.nextInt2() ^ 0xffffdb91);
				short typeStep = (short) (RandomSource3.nextInt2() ^ 0xffffc2a6);
				int[] typeCodes = new int["".length()];
				StringCharIterator typeChars = new StringCharIterator("");
				int typeLength = 0;
				while (typeChars.hasNext()) {
					int ch = typeChars.next();
					CharTransform transform = CharTransform.get(ch);
					// The decoding adds (i * typeStep) ^ typeKey to each value. For i = 0 this is
					// just typeKey.
					typeCodes[typeLength] = transform.fromValue((typeLength * typeStep ^ typeKey) + transform.toValue(ch));
					typeLength++;
				}
				if (localName.equals(new String(typeCodes, 0, typeLength))) {
					this.currentData.setMemo(this.text);
					break;
				}
				// The remaining tag names come from several decoding helpers, each seeded from a
				// different runtime value.
				if (localName.equals(ArchiveChecker.decodeTag("", (short) (SeedGenerator.getIntSeed() ^ 0xffffa374)))) {
					this.currentData.setId(this.text);
					break;
				}
				// 태그 이름을 복호화한다
				short messageKey = (short) (RandomSource3.nextInt2() ^ 0xffffc662);
				short messageOffset = (short) (RandomSource3.nextInt2() ^ 0xffffd416);
				int[] messageCodes = new int["".length()];
				StringCharIterator messageChars = new StringCharIterator("");
				int messageLength = 0;
				while (messageChars.hasNext()) {
					int ch = messageChars.next();
					CharTransform transform = CharTransform.get(ch);
					// The value is shifted down by messageKey + i and then by messageOffset.
					messageCodes[messageLength] = transform.fromValue(transform.toValue(ch) - (messageKey + messageLength) - messageOffset);
					messageLength++;
				}
				if (localName.equals(new String(messageCodes, 0, messageLength))) {
					this.currentData.setValue(this.text);
					break;
				}
				if (localName.equals(PlatformUtils.simpleCipher2("", (short) (LongSlotStore.cachedInt() ^ 0xffffd6a2)))) {
					this.currentData.setDate(this.text);
					break;
				}
				if (localName.equals(CipherUtil.decode("", (short) (BitStateHolder.stateValue() ^ 0x2e07)))) {
					this.currentData.setStatus(this.text);
					break;
				}
				if (localName.equals(ReflectionUtil.transformText("",
						(short) (LongSlotStore.cachedInt() ^ 0xffff8480)))) {
					// The entry is added on its closing tag, after its field tags have set its
					// properties.
					this.result.add(this.currentData);
				}
				break;
			}
			// Start-element branch, whose args include the attributes as the fourth element.
			case 4233: {
				String uri = (String) args[0];
				String localName = (String) args[1];
				super.startElement(uri, localName, (String) args[2], (Attributes) args[3]);
				// 태그 이름을 복호화한다
				short rootKey = (short) (BitStateHolder.stateValue() ^ 0x424d);
				short rootOffset = (short) (BitStateHolder.stateValue() ^ 0x4ea8);
				int[] rootCodes = new int["".length()];
				StringCharIterator rootChars = new StringCharIterator("");
				int rootLength = 0;
				while (rootChars.hasNext()) {
					int ch = rootChars.next();
					CharTransform transform = CharTransform.get(ch);
					// The decoding adds rootKey + i + rootOffset to each value.
					rootCodes[rootLength] = transform.fromValue(rootKey + rootLength + transform.toValue(ch) + rootOffset);
					rootLength++;
				}
				if (localName.equals(new String(rootCodes, 0, rootLength))) {
					// A repeated root tag starts a fresh result and drops entries added before.
					this.result = new MktLogAppResult();
					break;
				}
				if (localName.equals(ReflectHelper.decodeWithKey("", (short) (BitStateHolder.stateValue() ^ 0x6a11)))) {
					// create() is called on the current result, so an entry start before any root
					// start fails on null.
					this.currentData = this.result.create();
				}
				break;
			}
			default:
				// Unhandled remainders are passed on in their reduced form.
				return super.dispatch(event, args);
			}
			return null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// uri, localName and qName become args[0..2] for the end branch.
		handleEvent(472254, uri, localName, qName);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The attributes are passed as the fourth argument.
		handleEvent(311815, uri, localName, qName, attributes);
	}

	@Override
	public Object dispatch(int code, java.lang.Object... args) {
		// This gives outside callers the same switch the callbacks use.
		return handleEvent(code, args);
	}

	/**
	 * This is how checked exceptions escape without a throws clause or wrapping.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
