/*
 * Models a receipt banner result as a header, a title and a list of BannerData entries. Every
 * named method in both classes sends a fixed id to a private dispatch, which switches on id modulo
 * (0x5a775ccf ^ RandomSource2.nextInt()), so the case reached is set by that runtime value. In
 * BannerData, the cases either read one field, write args[0] into one field, or build a combined
 * string from decoded pieces and the field values. Any other remainder returns null, so a getter
 * yields null and a setter does nothing.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.util.ArrayList;

import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PcgRandom;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;

public class BCReceiptBannerResult {
	public String header;
	public String title;
	public ArrayList<BannerData> banners;

	// Calls are routed by id; the divisor is derived at runtime
	private Object dispatch(int id, Object... args) {
		// If the divisor works out to zero this throws ArithmeticException. A negative remainder
		// matches no case and falls to default.
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 1:
				// BannerData is an inner class, so this new instance is bound to the outer object
				// that made it.
				return new BannerData();
			default:
				return null;
		}
	}

	public Object invoke(int id, Object... args) {
		return dispatch(id, args);
	}

	/**
	 * The cast accepts null, so when the remainder is not 1 the caller gets null rather than an
	 * exception.
	 */
	public BannerData createBannerData() {
		return (BannerData) dispatch(114104);
	}

	public class BannerData {
		public String prefix;
		public String middle;
		public String suffix;
		public String label;
		public String detail;
		public String value;
		public String unit;

		// Field access and text building are routed by id; the divisor is derived at runtime
		private Object dispatch(int id, Object... args) {
			// Write cases leave text null, which is why setters get null back and ignore it.
			String text = null;
			switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
				case 1:
					text = unit;
					break;
				case 2:
					text = value;
					break;
				case 3:
					text = prefix;
					break;
				case 4:
					text = label;
					break;
				case 5:
					text = detail;
					break;
				case 6:
					text = middle;
					break;
				case 7:
					text = suffix;
					break;
				case 8:
					// Write cases need at least one argument that is a String; an empty args
					// throws ArrayIndexOutOfBoundsException and any other type throws
					// ClassCastException.
					unit = (String) args[0];
					break;
				case 9:
					value = (String) args[0];
					break;
				case 10:
					prefix = (String) args[0];
					break;
				case 11:
					label = (String) args[0];
					break;
				case 12:
					detail = (String) args[0];
					break;
				case 13:
					middle = (String) args[0];
					break;
				case 14:
					suffix = (String) args[0];
					break;
				// Builds one string in a fixed order: decoded piece, detail, piece, middle, piece,
				// label, piece, value, piece, unit, piece, suffix, piece. StringBuilder appends a
				// null field as the text "null".
				case 4352: {
					short shortA = (short) (PcgRandom.nextInt() ^ 0xffffa981);
					short shortB = (short) (PcgRandom.nextInt() ^ 0xffffae9e);

					// Decode text by shifting each character's offset
					int[] charBuffer = new int["".length()];
					StringCharIterator iterator = new StringCharIterator("");
					int idx = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						CharTransform transformer = CharTransform.of(codePoint);
						int originalPos = transformer.offsetOf(codePoint);
						// With shortA 10, shortB 4 and position 2, the offset is lowered by 8.
						int shiftAmount = (shortA + idx) - shortB;
						charBuffer[idx] = transformer.mapChar(originalPos - shiftAmount);
						idx++;
					}
					String firstPart = new String(charBuffer, 0, idx);

					StringBuilder result = new StringBuilder(firstPart).append(detail);

					// Additional encoded strings
					short shortC = (short) (PcgRandom.nextInt() ^ 0xffffe06e);
					int[] charBuffer2 = new int["".length()];
					StringCharIterator iterator2 = new StringCharIterator("");
					int idx2 = 0;
					while (iterator2.hasNext()) {
						int codePoint = iterator2.next();
						CharTransform transformer = CharTransform.of(codePoint);
						int originalPos = transformer.offsetOf(codePoint);
						// shortC is counted twice, plus the position: shortC 3 at position 1
						// subtracts 7.
						int shift = shortC + (shortC + idx2);
						charBuffer2[idx2] = transformer.mapChar(originalPos - shift);
						idx2++;
					}
					String part1 = new String(charBuffer2, 0, idx2);
					result.append(part1).append(middle);

					// Additional encoded string
					short shortD = (short) (SeedGenerator.getIntSeed() ^ 0xffff8e4a);
					short shortE = (short) (SeedGenerator.getIntSeed() ^ 0xffffd03f);
					int[] charBuffer3 = new int["".length()];
					StringCharIterator iterator3 = new StringCharIterator("");
					int idx3 = 0;
					while (iterator3.hasNext()) {
						int codePoint = iterator3.next();
						CharTransform transformer = CharTransform.of(codePoint);
						int originalPos = transformer.offsetOf(codePoint);
						// The index cycles through the lookup table; an empty table would throw
						// ArithmeticException.
						int shortVal = ShortLookupTable.values[idx3
								% ShortLookupTable.values.length];
						// The multiplier grows by shortE per position. shortD 3 and shortE 2 at
						// position 4 give 11, which is then XORed with the table entry.
						int multiplier = shortD + (shortE * idx3);
						int shift = shortVal ^ multiplier;
						charBuffer3[idx3] = transformer.mapChar(originalPos - shift);
						idx3++;
					}
					String part2 = new String(charBuffer3, 0, idx3);
					result.append(part2);

					// Append remaining encoded strings
					short shortF = (short) (RandomSource2.nextInt() ^ 0x41a4);
					// The remaining pieces come from helper decoders, each keyed by a fresh draw
					// XORed with a fixed constant.
					result.append(label)
							.append(ReflectionUtil.transformTextShifted("", shortF))
							.append(value);

					short shortG = (short) (RandomSource.nextInt() ^ 0x4932);
					short shortH = (short) (RandomSource.nextInt() ^ 0x63c7);
					result.append(ReflectionUtils.decodeWithKeys("", shortG, shortH))
							.append(unit);

					short shortI = (short) (PcgRandom.nextInt() ^ 0xffffca9f);
					result.append(ReflectionUtils.decodeSingleKey("", shortI))
							.append(suffix);

					short shortJ = (short) (RandomSource3.nextInt() ^ 0xffffe79c);
					result.append(ApkVerifier.decodeShort("", shortJ));

					text = result.toString();
					break;
				}
				default:
					return null;
			}
			return text;
		}

		@Override
		public String toString() {
			// toString returns whatever dispatch selects, so it can be null or a single field's
			// value rather than the combined text.
			return (String) dispatch(475647);
		}

		public String getAmount() {
			return (String) dispatch(441534);
		}

		public void setAmount(String amount) {
			dispatch(456420, amount);
		}

		/**
		 * Exposes dispatch to any id, so callers can reach every case, including the combined-text
		 * builder.
		 */
		public Object invoke(int id, Object... args) {
			return dispatch(id, args);
		}

		public String getDate() {
			return (String) dispatch(223249);
		}

		public void setDate(String date) {
			dispatch(466344, date);
		}

		public String getTime() {
			return (String) dispatch(128993);
		}

		public void setTime(String time) {
			dispatch(138920, time);
		}

		public void setName(String name) {
			dispatch(119078, name);
		}

		public void setCode(String code) {
			dispatch(257983, code);
		}

		public String getCode() {
			return (String) dispatch(114106);
		}

		public void setValue(String value) {
			dispatch(451464, value);
		}

		public String getValue() {
			return (String) dispatch(396882);
		}

		public void setUnit(String unit) {
			dispatch(34736, unit);
		}

		public String getLabel() {
			return (String) dispatch(208368);
		}

		public String getUnit() {
			return (String) dispatch(456413);
		}
	}
}
