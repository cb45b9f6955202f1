/*
 * Binds a list of PlayBCData records into RecyclerView rows that all use one item layout. Each row
 * is drawn as one of two kinds, chosen by a prefix test on the record's seventeenth field. Every
 * adapter callback and helper forwards to a single private dispatch method with an op code and an
 * argument array. The switch there holds the real work: creating holders, the two row bodies, a
 * date-header step, a code match and the item count. The items list and the view holders are the
 * only state the cases share, and the adapter reads the list by position without adding or
 * removing entries.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCData;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCReceiptData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Extends the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder and the
 * bind cases cast them to PushMessageViewHolder; a holder of any other type fails there with
 * ClassCastException.
 */
public class PushMessageAdapter extends RecyclerView.Adapter {
    // Every member routes through this switch; the op code is reduced modulo a runtime value.
    private Object dispatch(int op, Object... args) {
        // The divisor is recomputed from RandomSource2 on every call, so which case an op code
        // lands in depends on what that source returns at that moment. A remainder that matches no
        // case falls through to return null, and a divisor of zero throws ArithmeticException.
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                // Entry point for binding one row: picks the body variant, then runs the shared
                // extra step on the same holder and position.
                PushMessageViewHolder holder = (PushMessageViewHolder) args[0];
                int position = (Integer) args[1];
                String payloadCode = items.get(position).getSeventeenth();
                // TextUtils.isEmpty covers both null and empty, so a record without a seventeenth
                // value always takes the second branch.
                if (!TextUtils.isEmpty(payloadCode) && payloadCode.startsWith(CardTextResolver.decodeOne("", (short) (RandomSource2.nextInt() ^ 0x1d70)))) {
                    bindTagged(holder, position);
                    // Both branches finish with bindExtras, so the extra step always runs after
                    // the row body has been bound.
                    bindExtras(holder, position);
                } else {
                    bindUntagged(holder, position);
                    bindExtras(holder, position);
                }

                // Fires only when the last index, items.size() - 1, is bound. With five items this
                // is position 4, and dispose() is called each time that position is bound again.
                if (position == items.size() - 1) {
                    callback.dispose();
                }
                return null;
            }
            case 2: {
                ViewGroup parent = (ViewGroup) args[0];
                int viewType = (Integer) args[1];

                // Inflating with the parent but attachToRoot false gives the root its RecyclerView
                // layout params while leaving the RecyclerView to attach the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_pushmsg, parent, false);
                // The single listener passed to the constructor is shared by every row root; the
                // inner convertLayout gets its own per-row listener in the bind cases.
                view.setOnClickListener(itemClickListener);
                return new PushMessageViewHolder(this, view);
            }
            case 4: {
                String rawValue = (String) args[0];
                String key = (String) args[1];
                // Backs matchesCode. Null in either argument returns false; otherwise the result
                // is true exactly when rawValue equals one of four decoded reference strings. The
                // key argument is only null-checked and never compared.
                if (rawValue != null && key != null) {
                    // A match with either of these first two references skips the inner block and
                    // reaches the return true at the end of the case.
                    if (!rawValue.equals(ReflectionUtil.transformTextShifted("", (short) (RandomSource.nextInt() ^ 0x2383)))
                            && !rawValue.equals(ReflectionUtils.decodeRange("", (short) (RandomSource2.nextInt() ^ 0x2688), (short) (RandomSource2.nextInt() ^ 0x28c5)))) {
                        // Builds the third reference one code point at a time: each code, via the
                        // CharCodec chosen for that character, is lowered by three times firstKey
                        // plus its index.
                        short firstKey = (short) (RandomSource3.nextInt2() ^ 0xfffffdd7);
                        int[] firstCodes = new int["".length()];
                        CodePointReader firstReader = new CodePointReader("");
                        int firstCount = 0;
                        while (firstReader.hasNext()) {
                            int ch = firstReader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            firstCodes[firstCount] = codec.fromCode(codec.toCode(ch) - (firstKey + firstKey + firstKey + firstCount));
                            firstCount++;
                        }

                        if (rawValue.equals(new String(firstCodes, 0, firstCount))) {
                            return true;
                        } else {
                            // The fourth reference adds secondKey XOR the index to each code
                            // instead of subtracting, so it differs from the third even for the
                            // same source text.
                            short secondKey = (short) (BitStateHolder.getState() ^ 0x4fbf);
                            int[] secondCodes = new int["".length()];
                            CodePointReader secondReader = new CodePointReader("");
                            int secondCount = 0;
                            while (secondReader.hasNext()) {
                                int ch = secondReader.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                secondCodes[secondCount] = codec.fromCode((secondKey ^ secondCount) + codec.toCode(ch));
                                secondCount++;
                            }
                            return rawValue.equals(new String(secondCodes, 0, secondCount));
                        }
                    }
                } else {
                    return false;
                }
                // Reached only when rawValue equalled one of the first two references.
                return true;
            }
            case 5: {
                PushMessageViewHolder holder = (PushMessageViewHolder) args[0];
                int position = (Integer) args[1];
                // Decoded once here and used as the joiner for the final date text below.
                String separator = CardTextResolverB.decodeSingle("", (short) (RandomSource2.nextInt() ^ 0x298d));
                // Reset to visible on every bind because holders are recycled and may still carry
                // GONE from an earlier row.
                holder.dateLayout.setVisibility(View.VISIBLE);
                // Hides the header when the previous row's sixteenth field shares its first eight
                // characters with this one, so only the first row of each run shows it; position 0
                // always shows it. A field shorter than eight characters throws
                // StringIndexOutOfBoundsException here.
                if (position > 0 && items.get(position - 1).getSixteenth().substring(0, 8).equals(items.get(position).getSixteenth().substring(0, 8))) {
                    holder.dateLayout.setVisibility(View.GONE);
                }

                String date = items.get(position).getSixteenth().substring(0, 8);
                String conDate = "";
                // Holds the parsed date so its weekday can be read below.
                Calendar cal = Calendar.getInstance();
                {
                    // The date pattern is built per character as key plus index plus the source
                    // code minus offset, with both key and offset taken from LongSlotStore.
                    short patternKey = (short) (LongSlotStore.cachedInt() ^ 0xffffc9ad);
                    short patternOffset = (short) (LongSlotStore.cachedInt() ^ 0xffffa1e0);
                    int[] patternCodes = new int["".length()];
                    CodePointReader patternReader = new CodePointReader("");
                    int patternLength = 0;
                    while (patternReader.hasNext()) {
                        int ch = patternReader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        patternCodes[patternLength] = codec.fromCode(patternKey + patternLength + codec.toCode(ch) - patternOffset);
                        patternLength++;
                    }

                    // A new SimpleDateFormat with the default locale is created on each bind.
                    SimpleDateFormat datetimeFormatter = new SimpleDateFormat(new String(patternCodes, 0, patternLength));
                    try {
                        // A ParseException is caught below, leaving conDate empty.
                        cal.setTime(datetimeFormatter.parse(date));
                        // All seven DAY_OF_WEEK values have a case, so conDate stays empty only
                        // when parsing fails.
                        switch (cal.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.SUNDAY: {
                                short dayKey = (short) (RandomSource.nextInt() ^ 0x1bf9);
                                int[] dayCodes = new int["".length()];
                                CodePointReader dayReader = new CodePointReader("");
                                int dayLength = 0;
                                while (dayReader.hasNext()) {
                                    int ch = dayReader.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // Each code is raised by three times dayKey plus its index.
                                    dayCodes[dayLength] = codec.fromCode(dayKey + dayKey + dayKey + dayLength + codec.toCode(ch));
                                    dayLength++;
                                }

                                conDate = new String(dayCodes, 0, dayLength);
                                break;
                            }
                            case Calendar.MONDAY:
                                conDate = CipherUtil.decodeSimple("", (short) (RandomSource2.nextInt() ^ 0x62b7));
                                break;
                            case Calendar.TUESDAY: {
                                short dayKey = (short) (LongSlotStore.cachedInt() ^ 0xffff9dca);
                                int[] dayCodes = new int["".length()];
                                CodePointReader dayReader = new CodePointReader("");
                                int dayLength = 0;
                                while (dayReader.hasNext()) {
                                    int ch = dayReader.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // Each code is raised by dayKey plus its index.
                                    dayCodes[dayLength] = codec.fromCode(dayKey + dayLength + codec.toCode(ch));
                                    dayLength++;
                                }

                                conDate = new String(dayCodes, 0, dayLength);
                                break;
                            }
                            case Calendar.WEDNESDAY: {
                                short dayKey = (short) (BitStateHolder.getState() ^ 0x30cc);
                                short dayOffset = (short) (BitStateHolder.getState() ^ 0x3945);
                                int[] dayCodes = new int["".length()];
                                CodePointReader dayReader = new CodePointReader("");
                                int dayLength = 0;
                                while (dayReader.hasNext()) {
                                    int ch = dayReader.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // Each code is lowered by dayKey plus its index and then by
                                    // dayOffset.
                                    dayCodes[dayLength] = codec.fromCode(codec.toCode(ch) - (dayKey + dayLength) - dayOffset);
                                    dayLength++;
                                }

                                conDate = new String(dayCodes, 0, dayLength);
                                break;
                            }
                            case Calendar.THURSDAY: {
                                short dayKey = (short) (RandomSource2.nextInt() ^ 0x7099);
                                int[] dayCodes = new int["".length()];
                                CodePointReader dayReader = new CodePointReader("");
                                int dayLength = 0;
                                while (dayReader.hasNext()) {
                                    int ch = dayReader.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // Each code is lowered by dayKey plus its index.
                                    dayCodes[dayLength] = codec.fromCode(codec.toCode(ch) - (dayKey + dayLength));
                                    dayLength++;
                                }

                                conDate = new String(dayCodes, 0, dayLength);
                                break;
                            }
                            case Calendar.FRIDAY:
                                conDate = CipherUtil.decodeString("", (short) (BitStateHolder.getState() ^ 0x7c6e), (short) (BitStateHolder.getState() ^ 0x24ae));
                                break;
                            case Calendar.SATURDAY:
                                conDate = TextCipher.decodeShifted("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8693), (short) (SeedGenerator.getIntSeed() ^ 0xffffcf44));
                                break;
                        }
                    } catch (ParseException e) {
                        // an unparseable date leaves the weekday empty
                    }
                }

                String daySeparator;
                {
                    // Each code is lowered by the table entry at index modulo the table length,
                    // XORed with key + index. Java binds + tighter than ^, so the XOR takes key +
                    // count as a whole. With a two-entry table, index 3 uses table[1].
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffffecf6);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        short[] table = ShortLookupTable.table;
                        codes[count] = codec.fromCode(code - (table[count % table.length] ^ key + count));
                        count++;
                    }
                    daySeparator = new String(codes, 0, count);
                }

                // Splits the eight-character prefix into characters 0 to 3, 4 to 5 and 6 to 7,
                // joins them with decoded separators, and appends the weekday label.
                holder.dateText.setText(date.substring(0, 4) + CardTextResolver.decodeKeyed("", (short) (SeededRandom.nextInt() ^ 0x1767), (short) (SeededRandom.nextInt() ^ 0x52e5)) + date.substring(4, 6) + daySeparator + date.substring(6, 8) + LabelDecoder.decodeRange("", (short) (SeedGenerator.getIntSeed() ^ 0xffff923f), (short) (SeedGenerator.getIntSeed() ^ 0xffff9a93)) + conDate);

                // When this succeeds it replaces the text set just above with only the three date
                // parts joined by separator. Any exception is ignored, which keeps the earlier
                // text.
                try {
                    holder.dateText.setText(items.get(position).getSixteenth().substring(0, 4) + separator + items.get(position).getSixteenth().substring(4, 6) + separator + items.get(position).getSixteenth().substring(6, 8));
                } catch (Exception e) {
                }
                return null;
            }
            case 6: {
                // Binds a receipt row. It composes one message from the record's merchant, time,
                // approval code, amount, card label and an optional percent, then attaches a click
                // listener carrying those values.
                PushMessageViewHolder holder = (PushMessageViewHolder) args[0];
                int position = (Integer) args[1];
                String oneDigitPrefix;
                {
                    // Prefix for one-character amounts: each code is lowered by twice key plus its
                    // index.
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffffc5c1);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
                        count++;
                    }
                    oneDigitPrefix = new String(codes, 0, count);
                }

                String twoDigitPrefix;
                {
                    // Prefix for two-character amounts. Precedence makes the shift table entry XOR
                    // (count * step + key).
                    short key = (short) (SeedGenerator.getIntSeed() ^ 0xffffde29);
                    short step = (short) (SeedGenerator.getIntSeed() ^ 0xffffc8b6);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        short[] table = ShortLookupTable.table;
                        codes[count] = codec.fromCode(code - (table[count % table.length] ^ count * step + key));
                        count++;
                    }
                    twoDigitPrefix = new String(codes, 0, count);
                }

                String spacer;
                {
                    // This spacer is placed before the approval code, before the amount text, and
                    // after the day in the message.
                    short key = (short) (RandomSource.nextInt() ^ 0x422b);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        short[] table = ShortLookupTable.table;
                        codes[count] = codec.fromCode((table[count % table.length] ^ key + key + count) + code);
                        count++;
                    }
                    spacer = new String(codes, 0, count);
                }

                // Every view state is set on each bind because the holder may come from a row of
                // the other kind.
                holder.newImage.setVisibility(View.GONE);

                // Glide loads the drawable with a circular crop into logoImage, using the
                // adapter's context field.
                Glide.with(context).load(R.drawable.icon_mobile).transform(new CircleCrop()).fitCenter().into(holder.logoImage);

                holder.boxLayout.setBackgroundResource(R.drawable.layout_border);
                holder.logoImage.setBackgroundResource(R.drawable.circle_back_f2f2f2);

                holder.detailImage.setVisibility(View.VISIBLE);

                // Requires the record to be a PlayBCReceiptData; any other PlayBCData at this
                // position throws ClassCastException.
                PlayBCReceiptData playBCData = (PlayBCReceiptData) items.get(position);
                // matchedTerm is reused both as a label and as a marker compared against termLabel
                // before the percent is shown.
                String matchedTerm = ReflectionUtils.decodeRange("", (short) (BitStateHolder.getState() ^ 0x143c), (short) (BitStateHolder.getState() ^ 0x6581));
                String cardTypeCode = ReflectionUtils.decodeOne("", (short) (LongSlotStore.cachedInt() ^ 0xfffff421));
                String termLabel;
                // The labelled block lets the alternate-number branch leave with termLabel already
                // set, skipping the installment rules.
                termResolved:
                {
                    if (playBCData != null && playBCData.getAltNumber() != null) {
                        String altNumber = playBCData.getAltNumber();
                        short key = (short) (LongSlotStore.cachedInt() ^ 0xffffebcb);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[count] = codec.fromCode((key ^ count) + codec.toCode(ch));
                            count++;
                        }

                        // When the alternate number equals the decoded reference, card type alone
                        // decides: the matching type gives matchedTerm and any other type gives an
                        // empty label.
                        if (altNumber.equals(new String(codes, 0, count))) {
                            if (playBCData.getCardType().equals(cardTypeCode)) {
                                termLabel = matchedTerm;
                                break termResolved;
                            }
                            termLabel = "";
                            break termResolved;
                        }
                    }

                    // Installment rules: a null or empty value gives an empty label.
                    String mon = playBCData.getInstallment();
                    if (mon == null || mon.equals("")) {
                        termLabel = "";
                    } else {
                        // Not inside any try, so non-numeric installment text throws
                        // NumberFormatException out of the bind.
                        int monthCount = Integer.parseInt(mon);
                        // Worked cases: 60 or more gives one fixed label regardless of card type.
                        // With a non-matching card type, 3 gives "3" plus a decoded suffix, and 0
                        // or 1 gives another decoded label. With the matching card type every
                        // count below 60 gives matchedTerm.
                        if (monthCount >= 60) {
                            termLabel = CardTextResolverB.decodeSingle("", (short) (SeededRandom.nextInt() ^ 0x297a));
                        } else if (monthCount != 0 && monthCount != 1) {
                            if (!playBCData.getCardType().equals(cardTypeCode)) {
                                termLabel = monthCount + SuffixDecoder.decode("", (short) (RandomSource.nextInt() ^ 0x5e75), (short) (RandomSource.nextInt() ^ 0x54bb));
                            } else {
                                termLabel = matchedTerm;
                            }
                        } else if (!playBCData.getCardType().equals(cardTypeCode)) {
                            short key = (short) (PcgRandom.nextInt() ^ 0xffffaf74);
                            short step = (short) (PcgRandom.nextInt() ^ 0xfffff6eb);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int code = codec.toCode(ch);
                                short[] table = ShortLookupTable.table;
                                codes[count] = codec.fromCode((table[count % table.length] ^ key + key + count * step) + code);
                                count++;
                            }
                            termLabel = new String(codes, 0, count);
                        } else {
                            termLabel = matchedTerm;
                        }
                    }
                }

                // Feeds the record's key and authorization code into matchesCode; as that case
                // shows, only keyOne is compared.
                String keyOne = playBCData.getKeyOne();
                String approval = playBCData.getAuthCode();
                String approvalSpaceView;
                // The try covers building the format and parsing the amount; any exception leaves
                // approvalSpaceView empty.
                try {
                    boolean match = this.matchesCode(keyOne, approval);

                    String amountFormat;
                    {
                        short key = (short) (RandomSource.nextInt() ^ 0x7dea);
                        short step = (short) (RandomSource.nextInt() ^ 0x311a);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Each code is raised by (count * step) XOR key; * binds before ^.
                            codes[count] = codec.fromCode((count * step ^ key) + codec.toCode(ch));
                            count++;
                        }
                        amountFormat = new String(codes, 0, count);
                    }

                    // Without a match the approval code is dropped and the whole amount is
                    // formatted as one integer. With a match the approval gets the spacer in front
                    // and the amount's last two characters are split off.
                    if (!match) {
                        approval = "";
                        approvalSpaceView = String.format(amountFormat, Integer.parseInt(playBCData.getAmountText()));
                    } else {
                        approval = spacer + approval;
                        String tmpAmount = playBCData.getAmountText();
                        int strTmpAmount = tmpAmount.length();

                        // Example: "12345" has length 5, so twoStr is "123" and oneStr is "45".
                        // The result is 123 formatted through amountFormat, then a decoded joiner,
                        // then "45".
                        if (strTmpAmount >= 3) {
                            String twoStr = tmpAmount.substring(0, strTmpAmount - 2);
                            String oneStr = tmpAmount.substring(strTmpAmount - 2, strTmpAmount);
                            String formatted = String.format(amountFormat, Integer.parseInt(twoStr));
                            short key = (short) (RandomSource2.nextInt() ^ 0x5fd8);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
                                count++;
                            }
                            approvalSpaceView = formatted + new String(codes, 0, count) + oneStr;
                        } else if (strTmpAmount == 2) {
                            approvalSpaceView = twoDigitPrefix + tmpAmount;
                        } else if (strTmpAmount == 1) {
                            approvalSpaceView = oneDigitPrefix + tmpAmount;
                        } else {
                            short key = (short) (PcgRandom.nextInt() ^ 0xffff96f4);
                            short offset = (short) (PcgRandom.nextInt() ^ 0xffff9dcf);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int ch = reader.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - offset);
                                count++;
                            }
                            approvalSpaceView = new String(codes, 0, count);
                        }
                    }
                    // Applied after every branch that completes without an exception.
                    approvalSpaceView = spacer + approvalSpaceView;
                } catch (Exception ne) {
                    approvalSpaceView = "";
                }

                String cardLabel;
                // Re-checks using approval as reassigned above. Once reassigned it is non-null, so
                // the result turns on keyOne alone.
                if (this.matchesCode(keyOne, approval)) {
                    // The match result and the card-type test together select one of four decoded
                    // card labels.
                    if (playBCData.getCardType().equals(cardTypeCode)) {
                        cardLabel = ArchiveChecker.decodeOne("", (short) (RandomSource3.nextInt2() ^ 0xffffa288));
                    } else {
                        short key = (short) (SeededRandom.nextInt() ^ 0x7ca1);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int ch = reader.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
                            count++;
                        }
                        cardLabel = new String(codes, 0, count);
                    }
                } else {
                    cardLabel = playBCData.getCardType().equals(cardTypeCode)
                            ? ReflectionUtil.transformText("", (short) (RandomSource3.nextInt2() ^ 0xffffaf50))
                            : CardTextResolver.decodeKeyed("", (short) (RandomSource2.nextInt() ^ 0x674c), (short) (RandomSource2.nextInt() ^ 0x375e));
                }

                // The message is built in order: merchant name plus suffix, then dateTime
                // characters 4 to 5, 6 to 7, 8 to 9 and 10 to 11 with separators, then approval,
                // amount and card label. A dateTime shorter than twelve characters throws here.
                StringBuffer bc = new StringBuffer();
                String descriptionSuffix;
                {
                    short key = (short) (RandomSource.nextInt() ^ 0x403a);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        short[] table = ShortLookupTable.table;
                        codes[count] = codec.fromCode(code - (table[count % table.length] ^ key + count));
                        count++;
                    }
                    descriptionSuffix = new String(codes, 0, count);
                }
                bc.append(playBCData.getMerchantName() + descriptionSuffix);
                bc.append(playBCData.getDateTime().substring(4, 6) + LabelDecoder.decodeRange("", (short) (RandomSource3.nextInt2() ^ 0xffffd261), (short) (RandomSource3.nextInt2() ^ 0xffffd9d6)));
                bc.append(playBCData.getDateTime().substring(6, 8) + spacer);
                bc.append(playBCData.getDateTime().substring(8, 10) + CardTextResolverB.decodeWithKey("", (short) (RandomSource.nextInt() ^ 0x4dce)));
                bc.append(playBCData.getDateTime().substring(10, 12));
                bc.append(ArchiveChecker.decodeRange("", (short) (SeedGenerator.getIntSeed() ^ 0xffffcb10), (short) (SeedGenerator.getIntSeed() ^ 0xffffa3b1)));
                bc.append(approval);
                bc.append(approvalSpaceView);
                bc.append(cardLabel);
                String message = bc.toString();

                // getPercent is dereferenced without a null check, so a null percent throws at the
                // comparison below.
                String percent = playBCData.getPercent();
                String percentCode;
                {
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffffd752);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        short[] table = ShortLookupTable.table;
                        codes[count] = codec.fromCode((table[count % table.length] ^ key + key + count) + code);
                        count++;
                    }
                    percentCode = new String(codes, 0, count);
                }

                // The percent and a decoded suffix are appended only when the percent differs from
                // the decoded code, is not empty, and termLabel is not matchedTerm.
                if (!percent.equals(percentCode) && !playBCData.getPercent().equals("") && !termLabel.equals(matchedTerm)) {
                    holder.text1.setText(message + playBCData.getPercent() + ReflectionUtils.decodeRange("", (short) (LongSlotStore.cachedInt() ^ 0xffff91b9), (short) (LongSlotStore.cachedInt() ^ 0xffffebc4)));
                } else {
                    holder.text1.setText(message);
                }

                // The listener receives the values as computed for this bind, including the
                // spacer-prefixed approval and amount texts.
                holder.convertLayout.setOnClickListener(new PushMessageClickListener2(this, approval, approvalSpaceView, playBCData, termLabel));
                return null;
            }
            case 7: {
                // Binds a notice row: a fixed icon and background, body text built from the
                // record, and a colour and badge that depend on the fourteenth field.
                PushMessageViewHolder holder = (PushMessageViewHolder) args[0];
                int position = (Integer) args[1];
                Glide.with(context).load(R.drawable.icon_smile).transform(new CircleCrop()).fitCenter().into(holder.logoImage);
                // Color.parseColor throws IllegalArgumentException if the decoded text is not a
                // colour it recognises.
                holder.boxLayout.setBackgroundColor(Color.parseColor(ReflectionUtils.decodeOne("", (short) (BitStateHolder.getState() ^ 0x4502))));
                holder.logoImage.setBackgroundResource(R.drawable.circle_back_ffffff);

                // The detail arrow is shown only on receipt rows, so it is hidden here explicitly
                // for recycled holders.
                holder.detailImage.setVisibility(View.GONE);

                String messagePrefix;
                {
                    short key = (short) (LongSlotStore.cachedInt() ^ 0xffff9ee6);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[count] = codec.fromCode((key ^ count) + codec.toCode(ch));
                        count++;
                    }
                    messagePrefix = new String(codes, 0, count);
                }

                // Body text is the decoded prefix, the third field, a decoded separator and the
                // seventh field, in that order.
                holder.text1.setText(messagePrefix + items.get(position).getThird() + CardTextResolverB.decodeSingle("\f", (short) (SeedGenerator.getIntSeed() ^ 0xffffac87)) + items.get(position).getSeventh());
                String subtitle = items.get(position).getFourteenth();
                String subtitleCode;
                {
                    short key = (short) (BitStateHolder.getState() ^ 0x3e35);
                    short offset = (short) (BitStateHolder.getState() ^ 0x3485);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[count] = codec.fromCode(key + count + codec.toCode(ch) - offset);
                        count++;
                    }
                    subtitleCode = new String(codes, 0, count);
                }
                // A null fourteenth field throws here. A match with the decoded code sets one text
                // colour and hides newImage; otherwise another colour is set and newImage is
                // shown.
                if (subtitle.equals(subtitleCode)) {
                    short key = (short) (PcgRandom.nextInt() ^ 0xffffdc9e);
                    short step = (short) (PcgRandom.nextInt() ^ 0xffff9c2a);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        short[] table = ShortLookupTable.table;
                        // Each code is raised by the table entry XOR (key + key + count * step).
                        codes[count] = codec.fromCode((table[count % table.length] ^ key + key + count * step) + code);
                        count++;
                    }

                    holder.text1.setTextColor(Color.parseColor(new String(codes, 0, count)));
                    holder.newImage.setVisibility(View.GONE);
                } else {
                    holder.text1.setTextColor(Color.parseColor(CipherUtil.decodeString("", (short) (RandomSource.nextInt() ^ 0x7017), (short) (RandomSource.nextInt() ^ 0x792d))));
                    holder.newImage.setVisibility(View.VISIBLE);
                }

                // The listener captures the position at bind time, not the record itself.
                holder.convertLayout.setOnClickListener(new PushMsgClickListener(this, position));
                return null;
            }
            case 14:
                // A null list reports zero rows instead of throwing.
                return items == null ? 0 : items.size();
            case 30: {
                // Casts the generic holder and re-enters dispatch through bindItemView with its
                // own op code.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                int position = (Integer) args[1];
                this.bindItemView((PushMessageViewHolder) holder, position);
                return null;
            }
            case 32:
                // Delegates to createHolder, which goes through dispatch again.
                return this.createHolder((ViewGroup) args[0], (Integer) args[1]);
        }
        return null;
    }

    /**
     * Routes the first row-body variant through dispatch under its own op code.
     */
    private void bindTagged(PushMessageViewHolder holder, int position) {
        this.dispatch(94265, holder, position);
    }

    /**
     * Routes the second row-body variant through dispatch under its own op code.
     */
    private void bindUntagged(PushMessageViewHolder holder, int position) {
        this.dispatch(441536, holder, position);
    }

    /**
     * Unboxes the dispatch result, so a null return would throw NullPointerException here.
     */
    @Override
    public int getItemCount() {
        return (Integer) this.dispatch(9936);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this per visible position; the work happens inside dispatch.
        this.dispatch(183587, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The returned holder is cast to RecyclerView.ViewHolder; a null result passes through
        // unchanged.
        return (RecyclerView.ViewHolder) this.dispatch(54603, parent, viewType);
    }

    /**
     * Unboxes the Boolean from dispatch; true means rawValue matched one of the reference codes.
     */
    private boolean matchesCode(String rawValue, String key) {
        return (Boolean) this.dispatch(386962, rawValue, key);
    }

    /**
     * Runs after either row-body variant for the same holder and position.
     */
    private void bindExtras(PushMessageViewHolder holder, int position) {
        this.dispatch(456417, holder, position);
    }

    /**
     * Exposes dispatch to other classes with any op code and argument array.
     */
    public Object invoke(int op, Object... args) {
        return this.dispatch(op, args);
    }

    /**
     * Public bind entry, reached from the bind case as well as from outside callers.
     */
    public void bindItemView(PushMessageViewHolder holder, int position) {
        this.dispatch(312544, holder, position);
    }

    /**
     * Public creation entry, reached from the create case as well as from outside callers.
     */
    public PushMessageViewHolder createHolder(ViewGroup parent, int viewType) {
        return (PushMessageViewHolder) this.dispatch(416726, parent, viewType);
    }

    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list by reference;
     * changes to it show up on the next count or bind.
     */
    public ArrayList<PlayBCData> items = new ArrayList<>();
    public Context context;
    public View.OnClickListener itemClickListener;
    /**
     * Told to dispose when the last position is bound.
     */
    public PushProgressCallback callback;

    /**
     * Stores all four arguments as given; a null context would fail only when a row loads its
     * image through Glide.
     */
    public PushMessageAdapter(ArrayList<PlayBCData> items, Context context, View.OnClickListener itemClickListener, PushProgressCallback callback) {
        this.items = items;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.callback = callback;
    }
}
