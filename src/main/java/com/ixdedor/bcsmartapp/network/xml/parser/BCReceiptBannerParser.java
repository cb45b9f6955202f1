/*
 * Turns SAX events for a banner document into a BCReceiptBannerResult. Start events create the
 * result, its banners list, or a new BannerData kept in bannerData. End events copy trimmed
 * element text into that BannerData, append it to result.banners, or set the result's title and
 * header. Both SAX callbacks pack their arguments and go through dispatch, which picks a branch
 * from a request code. The element that creates result must start before any event that reads
 * result, because those branches dereference it.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.network.xml.result.BCReceiptBannerResult;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.CipherUtil;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;

public class BCReceiptBannerParser extends XMLHandler<BCReceiptBannerResult> {

	/**
	 * Holds the banner being filled between its start and end events; after it is appended, later
	 * setter calls still change that same list entry until a new start event replaces the
	 * reference.
	 */
	public BCReceiptBannerResult.BannerData bannerData;

	/**
	 * Chooses a branch from the remainder of dispatchRequest divided by a value made at run time
	 * from a constant XORed with RandomSource2.nextInt(). Java's % keeps the dividend's sign, so
	 * the positive codes passed here give non-negative case ids. Ids not handled here go to the
	 * parent's dispatchOther.
	 */
	public Object dispatch(int dispatchRequest, Object... dispatchOthers) {
		try {
			int caseId = dispatchRequest % (0x5a775ccf ^ RandomSource2.nextInt());
			switch (caseId) {
			// End-element branch: the parent's handling runs first, then the local name is tested
			// against each candidate tag in turn, and each break stops at the first match so later
			// tag names are never built.
			case 959: {
				String uri = (String) dispatchOthers[0];
				String localName = (String) dispatchOthers[1];
				super.endElement(uri, localName, (String) dispatchOthers[2]);
				// Each candidate name is built one code point at a time: CharTransform maps the
				// character to an offset, the offset is shifted by a key plus the character's
				// index, and the result is mapped back.
				short key = (short) (SeededRandom.nextInt() ^ 0x23e7);
				int[] codes = new int["".length()];
				StringCharIterator iterator = new StringCharIterator("");
				int length = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					codes[length] = transform.fromOffset(transform.toOffset(codePoint) - (key + length));
					length++;
				}
				if (localName.equals(new String(codes, 0, length))) {
					// The text is trimmed before it is stored, so surrounding whitespace in the
					// element body is dropped.
					bannerData.setValue(text.trim());
					break;
				}
				short key2 = (short) (RandomSource3.nextInt2() ^ 0xffffb391);
				short mask2 = (short) (RandomSource3.nextInt2() ^ 0xffffe63c);
				int[] codes2 = new int["".length()];
				StringCharIterator iterator2 = new StringCharIterator("");
				int length2 = 0;
				while (iterator2.hasNext()) {
					int codePoint = iterator2.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Both key2 and mask2 come from RandomSource3.nextInt2(), so the shift depends
					// on two successive values from that source.
					codes2[length2] = transform.fromOffset(transform.toOffset(codePoint) - (key2 + length2) - mask2);
					length2++;
				}
				if (localName.equals(new String(codes2, 0, length2))) {
					bannerData.setAmount(text.trim());
					break;
				}
				short key3 = (short) (PcgRandom.nextInt() ^ 0xffffa888);
				int[] codes3 = new int["".length()];
				StringCharIterator iterator3 = new StringCharIterator("");
				int length3 = 0;
				while (iterator3.hasNext()) {
					int codePoint = iterator3.next();
					CharTransform transform = CharTransform.of(codePoint);
					codes3[length3] = transform.fromOffset(key3 + length3 + transform.toOffset(codePoint));
					length3++;
				}
				if (localName.equals(new String(codes3, 0, length3))) {
					bannerData.setUnit(text.trim());
					break;
				}
				if (localName.equals(CipherUtil.decodeOr("", (short) (PcgRandom.nextInt() ^ 0xffff8bc8)))) {
					bannerData.setCode(text.trim());
					break;
				}
				short key5 = (short) (RandomSource3.nextInt2() ^ 0xffffabec);
				int[] codes5 = new int["".length()];
				StringCharIterator iterator5 = new StringCharIterator("");
				int length5 = 0;
				while (iterator5.hasNext()) {
					int codePoint = iterator5.next();
					CharTransform transform = CharTransform.of(codePoint);
					// The key is added three times, so with key 2 and index 1 the offset moves by
					// 7.
					codes5[length5] = transform.fromOffset(key5 + key5 + key5 + length5 + transform.toOffset(codePoint));
					length5++;
				}
				if (localName.equals(new String(codes5, 0, length5))) {
					bannerData.setDate(text.trim());
					break;
				}
				short key6 = (short) (SeedGenerator.getIntSeed() ^ 0xfffff698);
				short mask6 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa808);
				int[] codes6 = new int["".length()];
				StringCharIterator iterator6 = new StringCharIterator("");
				int length6 = 0;
				while (iterator6.hasNext()) {
					int codePoint = iterator6.next();
					CharTransform transform = CharTransform.of(codePoint);
					codes6[length6] = transform.fromOffset(key6 + length6 + transform.toOffset(codePoint) + mask6);
					length6++;
				}
				if (localName.equals(new String(codes6, 0, length6))) {
					bannerData.setName(text.trim());
					break;
				}
				if (localName.equals(ReflectHelper.decodeString("", (short) (PcgRandom.nextInt() ^ 0xfffff574)))) {
					bannerData.setTime(text.trim());
					break;
				}
				short key8 = (short) (SeededRandom.nextInt() ^ 0x704f);
				short mask8 = (short) (SeededRandom.nextInt() ^ 0x5435);
				int[] codes8 = new int["".length()];
				StringCharIterator iterator8 = new StringCharIterator("");
				int length8 = 0;
				while (iterator8.hasNext()) {
					int codePoint = iterator8.next();
					CharTransform transform = CharTransform.of(codePoint);
					codes8[length8] = transform.fromOffset(transform.toOffset(codePoint) - (key8 + length8) + mask8);
					length8++;
				}
				if (localName.equals(new String(codes8, 0, length8))) {
					// Appends the current bannerData reference itself; the list keeps the object,
					// not a snapshot of its fields.
					result.banners.add(bannerData);
					break;
				}
				if (localName.equals(CryptoUtil3.decodeAlt("", (short) (RandomSource.nextInt() ^ 0x44d9)))) {
					result.title = (text.trim());
					break;
				}
				// This is the last test, so it needs no break of its own; any name that matches
				// nothing falls through to the shared break.
				if (localName.equals(PlatformUtils.decodeName("", (short) (PcgRandom.nextInt() ^ 0xffffad3e), (short) (PcgRandom.nextInt() ^ 0xffff827e)))) {
					result.header = (text.trim());
				}
				break;
			}
			// Start-element branch: it creates the objects that the end-element branch later
			// fills, after the parent's startElement has run.
			case 4233: {
				String uri = (String) dispatchOthers[0];
				String localName = (String) dispatchOthers[1];
				super.startElement(uri, localName, (String) dispatchOthers[2], (Attributes) dispatchOthers[3]);
				short key = (short) (SeedGenerator.getIntSeed() ^ 0xffffb6a8);
				int[] codes = new int["".length()];
				StringCharIterator iterator = new StringCharIterator("");
				int length = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharTransform transform = CharTransform.of(codePoint);
					int offset = transform.toOffset(codePoint);
					short[] table = ShortLookupTable.table;
					// Because ^ binds more loosely than +, the table entry is XORed with
					// key+key+length, not with key alone; with key 3 at index 1 the entry is XORed
					// with 7. The index wraps modulo the table length, so a name of any length can
					// be built.
					codes[length] = transform.fromOffset((table[length % table.length] ^ key + key + length) + offset);
					length++;
				}
				if (localName.equals(new String(codes, 0, length))) {
					// Each matching start replaces result, so data gathered before it is no longer
					// reachable from the parser.
					result = new BCReceiptBannerResult();
					break;
				}
				short key2 = (short) (BitStateHolder.nextStateValue() ^ 0x53e3);
				short mask2 = (short) (BitStateHolder.nextStateValue() ^ 0x6dd2);
				int[] codes2 = new int["".length()];
				StringCharIterator iterator2 = new StringCharIterator("");
				int length2 = 0;
				while (iterator2.hasNext()) {
					int codePoint = iterator2.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Multiplication binds tighter than ^, so the shift is (index × mask2) XOR
					// key2; with mask2 4, key2 1 and index 2 the shift is 9.
					codes2[length2] = transform.fromOffset(transform.toOffset(codePoint) - (length2 * mask2 ^ key2));
					length2++;
				}
				if (localName.equals(new String(codes2, 0, length2))) {
					result.banners = (new ArrayList<>());
					break;
				}
				if (localName.equals(ReflectionUtils.decodeLabel("", (short) (SeededRandom.nextInt() ^ 0x535d)))) {
					// Needs result to exist already; the new BannerData becomes the target of the
					// following field end events.
					bannerData = result.createBannerData();
				}
				break;
			}
			default:
				return super.dispatchOther(caseId, dispatchOthers);
			}
			// Branches handled here return null to the SAX wrappers, which ignore it.
			return null;
		} catch (Throwable thrown) {
			// Checked exceptions from the parent's SAX handlers leave dispatch unchanged instead
			// of being wrapped.
			throw rethrow(thrown);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The array order (uri, localName, qName) matches the indexes the end-element branch
		// casts.
		dispatch(164672, new Object[] { uri, localName, qName });
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Attributes go at index 3, where the start-element branch reads them.
		dispatch(19116, new Object[] { uri, localName, qName, attributes });
	}

	@Override
	public Object dispatchOther(int dispatchRequest, Object... dispatchOthers) {
		// Calls from the parent that use dispatchOther come back into this class's own dispatch.
		return dispatch(dispatchRequest, dispatchOthers);
	}

	// Passes checked exceptions such as SAXException through unchanged.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so no ClassCastException occurs and nothing is
		// returned; the RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}

}
