/*
 * Parses the XML held in xmlText into a PlayBCResult. A pull parser walks the document's events;
 * each START_TAG records the current element name, and each TEXT event is passed to the title
 * setter or to one of the PlayBCReceiptData value setters by comparing that name against tag names
 * built at run time. An END_TAG whose name equals the item tag appends the current record to a
 * list, and that list is stored on the result at the end. Both parse and invoke go through
 * dispatch, which runs the parsing branch only when the integer code selects it and returns null
 * otherwise.
 */
package com.ixdedor.bcsmartapp.network.xml.parser;

import com.ixdedor.bcsmartapp.common.util.pms.PlayBCData;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCReceiptData;
import com.ixdedor.bcsmartapp.network.xml.result.PlayBCResult;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.ui.DispatchKey;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.FieldDecoder;
import app.ui.HashSeed;
import app.ui.KeyedDecoder;
import app.ui.LabelDecoder;
import app.ui.LongSlotStore;
import app.ui.NameDecoder;
import app.ui.NoiseSource;
import app.ui.PcgRandom;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TagCipher;
import app.ui.ValueDecoder;

/**
 * XML 데이터 파서 클래스
 */
public class ReceiptXMLParser {

	/**
	 * Source document that the parsing branch reads when it runs, not when the object is built.
	 * Assigning a new string here before calling parse changes what gets parsed.
	 */
	public String xmlText;

	/**
	 * Only stores the text; nothing is parsed until parse or invoke is called, so malformed XML is
	 * reported then.
	 */
	public ReceiptXMLParser(String xmlText) {
		this.xmlText = xmlText;
	}



	/**
	 * Passes a fixed code to dispatch and casts the result. The throws clause lets callers catch
	 * the parser's checked exceptions, which dispatch rethrows unwrapped. If the code does not
	 * select the parsing branch, dispatch returns null and the cast yields null rather than
	 * failing.
	 */
	public PlayBCResult parse() throws XmlPullParserException, IOException {

		return (PlayBCResult) dispatch(367115);
	}

	/**
	 * Generic entry that forwards any code and arguments to dispatch and returns an untyped
	 * Object, so callers must cast, for example to PlayBCResult.
	 */
	public Object invoke(int op, Object... args) {
		return dispatch(op, args);
	}
	/**
	 * Picks a branch from the remainder of op divided by a key mixed from DispatchKey.value(). A
	 * Java remainder takes the sign of the dividend, so a negative op can never give 1. A zero
	 * divisor would throw ArithmeticException, which the catch below rethrows.
	 */
	private Object dispatch(int op, Object... args){
		try {
			switch(op % (0x5a775ccf ^ DispatchKey.value())){
				case 1: {
					// One result and one list are created per call, so repeated parses never share
					// records.
					PlayBCResult result = new PlayBCResult();
					List<PlayBCData> plays = new ArrayList<PlayBCData>();
					
					// A fresh parser is made on every call and reads from a StringReader over
					// xmlText. A null xmlText makes the StringReader constructor throw
					// NullPointerException, which is rethrown below.
					XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
					parser.setInput(new StringReader(xmlText));
					
					// The first next() moves off START_DOCUMENT. Because plain next() reports only
					// START_TAG, TEXT, END_TAG and END_DOCUMENT, the loop handles those four
					// events and nothing else.
					parser.next();
					
					int event = parser.getEventType();
					
					// Starts with a placeholder record so that text arriving before any item tag
					// has a target. That record is only added to the list if a matching item
					// END_TAG later arrives.
					PlayBCReceiptData play = new PlayBCReceiptData();
					
					// Holds the name of the most recently opened element. It is cleared at each
					// END_TAG so that text following a closing tag is not assigned to the element
					// that just closed.
					String temp = "";
					
					while (event != XmlPullParser.END_DOCUMENT) {
						// 항목 태그 이름 복호화
						short itemKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffd015);
						short itemOffset = (short) (SeedGenerator.getIntSeed() ^ 0xffffa9fe);
						// The array is sized by string length, but the iterator yields code
						// points. A surrogate pair fills one slot instead of two, so the String
						// below is built from the first itemLength slots only, not from the whole
						// array.
						int[] itemCodes = new int["".length()];
						StringCharIterator itemChars = new StringCharIterator("");
						int itemLength = 0;
						while (itemChars.hasNext()) {
							int codePoint = itemChars.nextCodePoint();
							CharTransform transform = CharTransform.forCodePoint(codePoint);
							// Each output code point is fromValue(itemKey + index + toValue(c) +
							// itemOffset). The index term means the same input character maps to
							// different outputs at different positions.
							itemCodes[itemLength] = transform.fromValue(itemKey + itemLength + transform.toValue(codePoint) + itemOffset);
							itemLength++;
						}
						String itemTag = new String(itemCodes, 0, itemLength);
						
						if (event == XmlPullParser.START_TAG) {
		
							temp = parser.getName();
							
							// Opening the item element starts a new record. The previous record
							// was already added to the list at its own END_TAG, so replacing the
							// reference here loses nothing.
							if (temp.equals(itemTag)) {
								play = new PlayBCReceiptData();
							}
						}else if(event == XmlPullParser.TEXT) {
							// getText returns the raw content, including whitespace-only text
							// between elements. That text is routed by whatever name temp
							// currently holds.
							String text = parser.getText();
							short titleKey = (short) (PcgRandom.nextInt() ^ 0xffffe434);
							int[] titleCodes = new int["".length()];
							StringCharIterator titleChars = new StringCharIterator("");
							int titleLength = 0;
							while (titleChars.hasNext()) {
								int codePoint = titleChars.nextCodePoint();
								CharTransform transform = CharTransform.forCodePoint(codePoint);
								int decoded = transform.toValue(codePoint);
								short[] table = ShortLookupTable.KEYS;
								// Addition binds tighter than XOR, so the subtracted term is
								// table[i] ^ (titleKey + i). For example, with titleKey 5, i 1 and
								// a table entry of 3, the term is 3 ^ 6, which is 5.
								titleCodes[titleLength] = transform.fromValue(decoded - (table[titleLength % table.length] ^ titleKey + titleLength));
								titleLength++;
							}
							// The title test is a standalone if, separate from the field chain
							// that follows. A name matching both the title tag and a field tag
							// would set both.
							if (temp.equals(new String(titleCodes, 0, titleLength))) {
								result.setPlayTitle(text);
							}
							// The field chain is first-match-wins. Each later tag name is computed
							// only after every earlier comparison fails, so tags placed deeper in
							// the chain cost more work per TEXT event.
							short key1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffd66f);
							short offset1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffe785);
							int[] codes1 = new int["".length()];
							StringCharIterator chars1 = new StringCharIterator("");
							int length1 = 0;
							while (chars1.hasNext()) {
								int codePoint = chars1.nextCodePoint();
								CharTransform transform = CharTransform.forCodePoint(codePoint);
								codes1[length1] = transform.fromValue(transform.toValue(codePoint) - (key1 + length1) + offset1);
								length1++;
							}
							if (temp.equals(new String(codes1, 0, length1))) {
								play.setValue1(text);
							} else if(temp.equals(CipherUtil.decodeString("", (short)(HashSeed.nextInt() ^ 0xffff9e3b)))) {
								play.setValue2(text);
							} else {
								short key3 = (short) (PcgRandom.nextInt() ^ 0xffffd523);
								short offset3 = (short) (PcgRandom.nextInt() ^ 0xffffbde7);
								int[] codes3 = new int["".length()];
								StringCharIterator chars3 = new StringCharIterator("");
								int length3 = 0;
								while (chars3.hasNext()) {
									int codePoint = chars3.nextCodePoint();
									CharTransform transform = CharTransform.forCodePoint(codePoint);
									int decoded = transform.toValue(codePoint);
									short[] table = ShortLookupTable.KEYS;
									// Here the term is table[i] ^ (i * offset3 + key3), because
									// multiplication and addition both bind tighter than XOR. For
									// example, with i 2, offset3 3, key3 1 and an entry of 4, the
									// term is 4 ^ 7, which is 3.
									codes3[length3] = transform.fromValue(decoded - (table[length3 % table.length] ^ length3 * offset3 + key3));
									length3++;
								}
								if (temp.equals(new String(codes3, 0, length3))) {
									play.setValue3(text);
								} else {
									short key4 = (short) (PcgRandom.nextInt() ^ 0xffffb8af);
									int[] codes4 = new int["".length()];
									StringCharIterator chars4 = new StringCharIterator("");
									int length4 = 0;
									while (chars4.hasNext()) {
										int codePoint = chars4.nextCodePoint();
										CharTransform transform = CharTransform.forCodePoint(codePoint);
										int decoded = transform.toValue(codePoint);
										short[] table = ShortLookupTable.KEYS;
										// Parsed as (table[i] ^ (2 * key4 + i)) + decoded, so the
										// masked table value is added to the character rather than
										// subtracted.
										codes4[length4] = transform.fromValue((table[length4 % table.length] ^ key4 + key4 + length4) + decoded);
										length4++;
									}
									if (temp.equals(new String(codes4, 0, length4))) {
										play.setValue4(text);
									} else if(temp.equals(CryptoUtil.decodePair("", (short)(BitStateHolder.nextState() ^ 0x50f0), (short)(BitStateHolder.nextState() ^ 0x4bc1)))) {
										play.setValue5(text);
									} else {
										short key6 = (short) (PcgRandom.nextInt() ^ 0xffffe096);
										int[] codes6 = new int["".length()];
										StringCharIterator chars6 = new StringCharIterator("");
										int length6 = 0;
										while (chars6.hasNext()) {
											int codePoint = chars6.nextCodePoint();
											CharTransform transform = CharTransform.forCodePoint(codePoint);
											// The key is counted three times, so the shift per
											// character is 3 * key6 + i. For example, key6 4 at
											// index 1 shifts by 13.
											codes6[length6] = transform.fromValue(transform.toValue(codePoint) - (key6 + key6 + key6 + length6));
											length6++;
										}
										if (temp.equals(new String(codes6, 0, length6))) {
											play.setValue6(text);
										} else if(temp.equals(TagCipher.decode("", (short)(LongSlotStore.cachedInt() ^ 0x4a1d)))) {
											play.setValue7(text);
										} else if(temp.equals(CipherUtil.decodeStringAlt("", (short)(SeedGenerator.getIntSeed() ^ 0xffffa260)))) {
											play.setValue8(text);
										} else if(temp.equals(TagCipher.decodeWithKey("", (short)(SeedGenerator.getIntSeed() ^ 0xffffeecf), (short)(SeedGenerator.getIntSeed() ^ 0xffffabbc)))) {
											play.setValue9(text);
										} else if(temp.equals(KeyedDecoder.decode("", (short)(BitStateHolder.nextState() ^ 0x57c), (short)(BitStateHolder.nextState() ^ 0x7ef4)))) {
											play.setValue10(text);
										} else if(temp.equals(NameDecoder.decode("", (short)(RandomSource.nextInt() ^ 0x748e), (short)(RandomSource.nextInt() ^ 0x4f5a)))) {
											play.setValue11(text);
										} else {
											short key12 = (short) (PcgRandom.nextInt() ^ 0xffff9a05);
											int[] codes12 = new int["".length()];
											StringCharIterator chars12 = new StringCharIterator("");
											int length12 = 0;
											while (chars12.hasNext()) {
												int codePoint = chars12.nextCodePoint();
												CharTransform transform = CharTransform.forCodePoint(codePoint);
												// The same shape as the item tag but subtracted:
												// toValue(c) - (key12 + i). For example, key12 10 at
												// index 3 subtracts 13.
												codes12[length12] = transform.fromValue(transform.toValue(codePoint) - (key12 + length12));
												length12++;
											}
											if (temp.equals(new String(codes12, 0, length12))) {
												play.setValue12(text);
											} else {
												short key13 = (short) (NoiseSource.nextInt() ^ 0x3c10);
												short offset13 = (short) (NoiseSource.nextInt() ^ 0x4b3f);
												int[] codes13 = new int["".length()];
												StringCharIterator chars13 = new StringCharIterator("");
												int length13 = 0;
												while (chars13.hasNext()) {
													int codePoint = chars13.nextCodePoint();
													CharTransform transform = CharTransform.forCodePoint(codePoint);
													// Both the indexed key and the offset are
													// subtracted. For example, key13 2, offset13 5 at
													// index 1 subtracts 8 in total.
													codes13[length13] = transform.fromValue(transform.toValue(codePoint) - (key13 + length13) - offset13);
													length13++;
												}
												if (temp.equals(new String(codes13, 0, length13))) {
													play.setValue13(text);
												} else {
													short key14 = (short) (RandomSource.nextInt() ^ 0x3d40);
													int[] codes14 = new int["".length()];
													StringCharIterator chars14 = new StringCharIterator("");
													int length14 = 0;
													while (chars14.hasNext()) {
														int codePoint = chars14.nextCodePoint();
														CharTransform transform = CharTransform.forCodePoint(codePoint);
														codes14[length14] = transform.fromValue(key14 + length14 + transform.toValue(codePoint));
														length14++;
													}
													if (temp.equals(new String(codes14, 0, length14))) {
														play.setValue14(text);
													} else {
														short key15 = (short) (HashSeed.nextInt() ^ 0xffffff43);
														int[] codes15 = new int["".length()];
														StringCharIterator chars15 = new StringCharIterator("");
														int length15 = 0;
														while (chars15.hasNext()) {
															int codePoint = chars15.nextCodePoint();
															CharTransform transform = CharTransform.forCodePoint(codePoint);
															// Adds twice the key plus the index. For example,
															// key15 3 at index 2 adds 8.
															codes15[length15] = transform.fromValue(key15 + key15 + length15 + transform.toValue(codePoint));
															length15++;
														}
														if (temp.equals(new String(codes15, 0, length15))) {
															play.setValue15(text);
														} else if(temp.equals(ValueDecoder.decode("", (short)(SeedGenerator.getIntSeed() ^ 0xffffed39)))) {
															play.setValue16(text);
														} else if(temp.equals(FieldDecoder.decode("", (short)(LongSlotStore.cachedInt() ^ 0x7f6e), (short)(LongSlotStore.cachedInt() ^ 0x3c65)))) {
															play.setValue17(text);
														} else {
															short key18 = (short) (PcgRandom.nextInt() ^ 0xffff8098);
															int[] codes18 = new int["".length()];
															StringCharIterator chars18 = new StringCharIterator("");
															int length18 = 0;
															while (chars18.hasNext()) {
																int codePoint = chars18.nextCodePoint();
																CharTransform transform = CharTransform.forCodePoint(codePoint);
																int decoded = transform.toValue(codePoint);
																short[] table = ShortLookupTable.KEYS;
																// Same shape as the title mask: table[i] ^ (key18 +
																// i) is subtracted from each character.
																codes18[length18] = transform.fromValue(decoded - (table[length18 % table.length] ^ key18 + length18));
																length18++;
															}
															if (temp.equals(new String(codes18, 0, length18))) {
																play.setValue18(text);
															} else {
																short key19 = (short) (SeedGenerator.getIntSeed() ^ 0xffffcdf3);
																short offset19 = (short) (SeedGenerator.getIntSeed() ^ 0xffff9aff);
																int[] codes19 = new int["".length()];
																StringCharIterator chars19 = new StringCharIterator("");
																int length19 = 0;
																while (chars19.hasNext()) {
																	int codePoint = chars19.nextCodePoint();
																	CharTransform transform = CharTransform.forCodePoint(codePoint);
																	codes19[length19] = transform.fromValue(transform.toValue(codePoint) - (key19 + length19) + offset19);
																	length19++;
																}
																if (temp.equals(new String(codes19, 0, length19))) {
																	play.setValue19(text);
																} else {
																	short key20 = (short) (SeedGenerator.getIntSeed() ^ 0xffffe5d2);
																	int[] codes20 = new int["".length()];
																	StringCharIterator chars20 = new StringCharIterator("");
																	int length20 = 0;
																	while (chars20.hasNext()) {
																		int codePoint = chars20.nextCodePoint();
																		CharTransform transform = CharTransform.forCodePoint(codePoint);
																		// The shift is 2 * key20 + i, subtracted from each
																		// character.
																		codes20[length20] = transform.fromValue(transform.toValue(codePoint) - (key20 + key20 + length20));
																		length20++;
																	}
																	if (temp.equals(new String(codes20, 0, length20))) {
																		play.setValue20(text);
																	} else {
																		// This tag name is produced by LabelDecoder with two
																		// keys and stored once in value, which the
																		// comparisons below reuse.
																		String value = LabelDecoder.decode("", (short)(SeededRandom.nextInt() ^ 0xffff8501), (short)(SeededRandom.nextInt() ^ 0xffffb87a));
																		
																		if (temp.equals(value)) {
																			play.setValue21(text);
																		} else if (temp.equals(value)) {
																			play.setValue21(text);
																		} else {
																			short key22 = (short) (LongSlotStore.cachedInt() ^ 0xfee);
																			int[] codes22 = new int["".length()];
																			StringCharIterator chars22 = new StringCharIterator("");
																			int length22 = 0;
																			while (chars22.hasNext()) {
																				int codePoint = chars22.nextCodePoint();
																				CharTransform transform = CharTransform.forCodePoint(codePoint);
																				int decoded = transform.toValue(codePoint);
																				short[] table = ShortLookupTable.KEYS;
																				// Same form as the fourth field: (table[i] ^ (2 *
																				// key22 + i)) + decoded.
																				codes22[length22] = transform.fromValue((table[length22 % table.length] ^ key22 + key22 + length22) + decoded);
																				length22++;
																			}
																			if (temp.equals(new String(codes22, 0, length22))) {
																				play.setValue22(text);
																			} else if(temp.equals(CryptoUtil.decodePair("", (short)(LongSlotStore.cachedInt() ^ 0x44d8), (short)(LongSlotStore.cachedInt() ^ 0x225f)))) {
																				play.setValue23(text);
																			} else if(temp.equals(CryptoUtil.decodeSingle("", (short)(RandomSource.nextInt() ^ 0x50c)))) {
																				play.setValue24(text);
																			} else {
																				short key25 = (short) (SeedGenerator.getIntSeed() ^ 0xffff8a5a);
																				int[] codes25 = new int["".length()];
																				StringCharIterator chars25 = new StringCharIterator("");
																				int length25 = 0;
																				while (chars25.hasNext()) {
																					int codePoint = chars25.nextCodePoint();
																					CharTransform transform = CharTransform.forCodePoint(codePoint);
																					// The parentheses make the index XOR the key before
																					// the sum is taken. For example, key25 6 at index 3
																					// adds 5, not 9.
																					codes25[length25] = transform.fromValue((key25 ^ length25) + transform.toValue(codePoint));
																					length25++;
																				}
																				if (temp.equals(new String(codes25, 0, length25))) {
																					play.setValue25(text);
																				} else {
																					short key26 = (short) (BitStateHolder.nextState() ^ 0x1540);
																					int[] codes26 = new int["".length()];
																					StringCharIterator chars26 = new StringCharIterator("");
																					int length26 = 0;
																					while (chars26.hasNext()) {
																						int codePoint = chars26.nextCodePoint();
																						CharTransform transform = CharTransform.forCodePoint(codePoint);
																						// The mirror of the previous rule: it subtracts
																						// key26 ^ i from each character.
																						codes26[length26] = transform.fromValue(transform.toValue(codePoint) - (key26 ^ length26));
																						length26++;
																					}
																					if (temp.equals(new String(codes26, 0, length26))) {
																						play.setValue26(text);
																					} else {
																						short key27 = (short) (LongSlotStore.cachedInt() ^ 0x3c36);
																						short offset27 = (short) (LongSlotStore.cachedInt() ^ 0x1e6f);
																						int[] codes27 = new int["".length()];
																						StringCharIterator chars27 = new StringCharIterator("");
																						int length27 = 0;
																						while (chars27.hasNext()) {
																							int codePoint = chars27.nextCodePoint();
																							CharTransform transform = CharTransform.forCodePoint(codePoint);
																							// Adds key27 + i and then removes offset27, so the
																							// net shift is key27 - offset27 + i per character.
																							codes27[length27] = transform.fromValue(key27 + length27 + transform.toValue(codePoint) - offset27);
																							length27++;
																						}
																						// Last candidate in the chain. Text under a name
																						// that matches none of the tags, or under a cleared
																						// temp, is dropped silently.
																						if (temp.equals(new String(codes27, 0, length27))) {
																							play.setValue27(text);
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
							
						}else if (event == XmlPullParser.END_TAG) {
			
							// Only the item element's closing tag adds a record. If an item closes
							// twice without a new opening tag, the same instance is added twice.
							if (parser.getName().equals(itemTag)) {
								plays.add(play);
								
							}
							temp = "";
						}
						// Advances to the next event. Malformed XML makes next() throw
						// XmlPullParserException, which leaves through the catch below, and
						// reaching END_DOCUMENT ends the loop.
						event = parser.next();
					}
					
					// The list is set even when it is empty, so a document without item elements
					// yields an empty list rather than null.
					result.setPlayList(plays);

					return result;
				}
				default:
					// Codes that do not select the parsing branch return null instead of throwing.
					return null;
			}
		} catch (Throwable thrown) {
			// Every Throwable, including checked parser exceptions, is rethrown as the same object
			// without wrapping. The throw keyword only satisfies the compiler, because sneakyThrow
			// never returns normally.
			throw sneakyThrow(thrown);
		}
	}

	// 검사 예외를 선언 없이 그대로 다시 던진다
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so it never fails. At the call site T is inferred
		// as RuntimeException, which lets checked exceptions pass without being declared.
		throw (T) thrown;
	}
}
