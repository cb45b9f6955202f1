/*
 * Holds one card receipt as public string fields, and most accessors reach those fields through
 * one id-based dispatcher. Each getter or setter passes a fixed integer id to handleCall.
 * handleCall reduces the id modulo a value built from RandomSource2.nextInt() and switches on the
 * remainder. Setter cases store args[0] into a field; other remainders go to handleGetterCall,
 * which returns raw fields or composed display text, and then to the parent's dispatch. Composed
 * texts join field values with labels produced at run time by per-character code shifts keyed from
 * helpers such as RandomSource, SeedGenerator and BitStateHolder.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.telephony.PhoneNumberUtils;

import app.ui.AppUtils;
import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;
import app.ui.CardTextResolverAlias;
import app.ui.CardTextResolverB;
import app.ui.CardTextResolverC;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.LongSlotStore;
import app.ui.PcgRandom;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectionUtil;
import app.ui.ReflectionUtils;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

/**
 * Application의 IxdeDor 영수증Data와 display format dependant된 format정보들을 포함한다.
 */
public class PlayBCReceiptData extends PlayBCData {
    /**
     * Every field starts as "", so composed texts never show "null" unless a setter stores null,
     * because setter cases store args[0] without any check. receiptType is compared with run-time
     * labels in cases 66, 70, 71 and 73, so its value decides which prefix, suffix or label those
     * texts carry. It is also the first field written into the full receipt text of case 4352.
     */
    public String receiptType = "";
    public String issuerName = "";
    public String cardName = "";
    public String merchantName = "";
    /**
     * amount is returned raw by case 69 and through AppUtils.wrapText by cases 70 and 71.
     * extraAmount is parsed as a long in case 73, and the text is empty when parsing fails or the
     * value is 0 or -1.
     */
    public String amount = "";
    public String extraAmount = "";
    /**
     * date and time are joined with no separator in cases 5 and 11. Case 68 returns only the last
     * eight characters of time.
     */
    public String date = "";
    public String time = "";
    /**
     * installment is parsed with AppUtils.parseIntOrZero in cases 66 and 103, and 60 is the
     * threshold in both. For example, 63 makes case 103 return true and is counted as 3 in case
     * 66.
     */
    public String installment = "";
    /**
     * phoneNumber is returned unchanged by case 84 and through PhoneNumberUtils.formatNumber by
     * case 85. The full receipt text uses it unformatted.
     */
    public String phoneNumber = "";
    public String authCode = "";
    public String payType = "";
    public String storeName = "";
    public String terminalId = "";
    public String bizNo = "";
    /**
     * The line fields are declared out of numeric order. Getter cases 87 to 102 and setter cases
     * 121 to 136 list them in the same sequence, offset by 34; for example, 87 and 121 both handle
     * line15. Keep both switch blocks in step when adding or moving a line field.
     */
    public String line1 = "";
    public String line2 = "";
    public String line3 = "";
    public String line4 = "";
    public String line5 = "";
    public String line6 = "";
    public String line7 = "";
    public String line8 = "";
    public String line9 = "";
    public String line10 = "";
    public String line11 = "";
    public String line12 = "";
    public String line13 = "";
    public String line14 = "";
    public String line16 = "";
    /**
     * pointAmount and balance are the only fields whose getter cases (74 and 86) turn null into
     * "". They are also the only values case 30 reads inside try blocks that swallow exceptions.
     */
    public String pointAmount = "";
    public String balance = "";
    public String line15 = "";
    /**
     * receiptKey and receiptValue are read and written directly by their own accessors and never
     * pass through the dispatcher. Neither appears in any composed text.
     */
    public String receiptKey = "";
    public String receiptValue = "";

    /**
     * These five fields have only direct getters in this class and no setter cases. Because they
     * are public, they change only through direct assignment.
     */
    public String altNumber = "";
    public String cardType = "";
    public String keyOne = "";
    public String percent = "";
    public String trailer = "";

    // Handles getters and field setters left over from handleCall; unknown ids go to the parent.
    private Object handleGetterCall(int callId, Object... args) {
        // result stays null for the setter cases 104 to 106, so a call that only stores a value
        // returns null.
        Object result = null;
        // Java's % keeps the sign of the dividend, so a positive id gives a slot from 0 to one
        // less than the absolute divisor; for example, id 19 with divisor 7 gives slot 5.
        // handleCall passes an already reduced slot here, so this second reduction leaves it
        // unchanged whenever RandomSource2.nextInt() returns the same value both times.
        int slot = callId % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (slot) {
            // Cases 4 and 27 call getDate, which re-enters handleCall with its own fixed id. The
            // value returned is whatever the case reached by that id's remainder returns.
            case 4:
                result = getDate();
                break;
            // Cases 5 and 11 concatenate date and time directly; for example, "ab" and "cd" give
            // "abcd".
            case 5:
                result = date + time;
                break;
            case 11:
                result = date + time;
                break;
            case 27:
                result = getDate();
                break;
            // Case 29 fetches the date through getDate and converts it with AppUtils.convertDate,
            // unlike case 64, which formats the raw field.
            case 29:
                result = AppUtils.convertDate(getDate());
                break;
            // Case 30 builds display text in one StringBuffer in this order: merchant name, a
            // label, card name, a label, installment text, a break string, and amount text with
            // its suffix. Optional extra-amount, point and balance lines follow, and the pay type
            // comes last. Each getter used here re-enters handleCall with its own id.
            case 30:
                {
                    StringBuffer buffer = new StringBuffer();
                    // StringBuffer.append returns the same buffer, so buffer, installmentBuffer
                    // and lineBuffer are one object. Every later append, including those made
                    // through buffer, lands in the same text.
                    buffer.append(getMerchantName()).append(CardTextResolverC.decodeLabel("", (short) (SeedGenerator.getIntSeed() ^ 0xffffd879)))
                            .append(getCardName()).append(CipherUtil.decodeSimple("", (short) (RandomSource.nextInt() ^ 0x2c2)));
                    StringBuffer installmentBuffer = buffer.append(getInstallmentText());
                    // Casting to short keeps only the low 16 bits, and the value is sign-extended
                    // when used in int arithmetic. The loop walks the literal's code points and
                    // shifts each code by three times the key plus its position. The array is
                    // sized by the literal's char count, which is never less than its code-point
                    // count, and new String copies only the breakCount filled slots.
                    short breakKey = (short) (RandomSource3.nextInt2() ^ 0xffffdcb8);
                    int[] breakCodes = new int["\r".length()];
                    StringCharIterator breakIterator = new StringCharIterator("\r");
                    int breakCount = 0;
                    while (breakIterator.hasNext()) {
                        int codePoint = breakIterator.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        // As a worked case, with breakKey 2 the character at position 0 has 6
                        // added to its code, and the character at position 1 would have 7 added.
                        breakCodes[breakCount] = transform.fromCode(breakKey + breakKey + breakKey + breakCount + transform.getCode(codePoint));
                        breakCount++;
                    }
                    StringBuffer lineBuffer = installmentBuffer.append(new String(breakCodes, 0, breakCount));
                    // Amount text and its suffix are assembled in a separate StringBuilder and
                    // appended as one string. amountSuffix is kept because the balance line reuses
                    // it.
                    StringBuilder builder = new StringBuilder().append(getAmountText());
                    short suffixKey = (short) (RandomSource.nextInt() ^ 0x72ea);
                    short suffixStep = (short) (RandomSource.nextInt() ^ 0x704e);
                    int[] suffixCodes = new int["".length()];
                    StringCharIterator suffixIterator = new StringCharIterator("");
                    int suffixCount = 0;
                    while (suffixIterator.hasNext()) {
                        int codePoint = suffixIterator.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        suffixCodes[suffixCount] = transform.fromCode(suffixKey + suffixCount + transform.getCode(codePoint) + suffixStep);
                        suffixCount++;
                    }
                    String amountSuffix = new String(suffixCodes, 0, suffixCount);
                    lineBuffer.append(builder.append(amountSuffix).toString());
                    // unit and lineEnd are computed once and reused for both the extra-amount line
                    // and the point line, so those two lines end the same way.
                    String extraAmountText = getExtraAmountText();
                    String lineEnd = CardTextResolverAlias.decodeLabel("", (short) (RandomSource3.nextInt2() ^ 0xffffc9c6));
                    short unitKey = (short) (RandomSource2.nextInt() ^ 0x5297);
                    short unitStep = (short) (RandomSource2.nextInt() ^ 0x33ff);
                    int[] unitCodes = new int["".length()];
                    StringCharIterator unitIterator = new StringCharIterator("");
                    int unitCount = 0;
                    while (unitIterator.hasNext()) {
                        int codePoint = unitIterator.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        // For each character, unitKey plus its position is subtracted and unitStep
                        // is added. For example, with key 4 and step 10, the character at position
                        // 1 ends up 5 above its original code.
                        unitCodes[unitCount] = transform.fromCode(transform.getCode(codePoint) - (unitKey + unitCount) + unitStep);
                        unitCount++;
                    }
                    String unit = new String(unitCodes, 0, unitCount);
                    // The check reads getExtraAmountText, but the line shows getExtraAmount passed
                    // through wrapText. An extra amount that is null or empty adds no line at all.
                    if (extraAmountText != null && extraAmountText.length() > 0) {
                        short labelKey = (short) (RandomSource.nextInt() ^ 0x4607);
                        int[] labelCodes = new int["".length()];
                        StringCharIterator labelIterator = new StringCharIterator("");
                        int labelCount = 0;
                        while (labelIterator.hasNext()) {
                            int codePoint = labelIterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            // Each character's code is lowered by twice labelKey plus its
                            // position; with key 3, position 2 loses 8.
                            labelCodes[labelCount] = transform.fromCode(transform.getCode(codePoint) - (labelKey + labelKey + labelCount));
                            labelCount++;
                        }
                        buffer.append(new String(labelCodes, 0, labelCount)).append(AppUtils.wrapText(getExtraAmount()) + unit).append(lineEnd);
                    }
                    // Any exception thrown while reading or formatting the point amount is caught
                    // and dropped, so the balance line and pay type are still appended.
                    try {
                        if (getPointAmount() != null && getPointAmount().length() > 0) {
                            short pointKey = (short) (SeededRandom.nextInt() ^ 0x770);
                            short pointStep = (short) (SeededRandom.nextInt() ^ 0x3d69);
                            int[] pointCodes = new int["".length()];
                            StringCharIterator pointIterator = new StringCharIterator("");
                            int pointCount = 0;
                            while (pointIterator.hasNext()) {
                                int codePoint = pointIterator.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                int code = transform.getCode(codePoint);
                                short[] table = ShortLookupTable.table;
                                // Operator precedence makes this table[i % len] ^ ((i * pointStep)
                                // + pointKey). For example, with position 2, step 3 and key 5, the
                                // value 11 is XORed with the table entry at 2 modulo the table
                                // length, and the result is subtracted. The modulo wraps the index
                                // so the table can be shorter than the literal.
                                pointCodes[pointCount] = transform.fromCode(code - (table[pointCount % table.length] ^ pointCount * pointStep + pointKey));
                                pointCount++;
                            }
                            String pointLabel = new String(pointCodes, 0, pointCount);
                            buffer.append(pointLabel).append(AppUtils.wrapText(getPointAmount()) + unit).append(lineEnd);
                        }
                    } catch (Exception ex) {
                    }
                    // The balance line also swallows exceptions. It ends with amountSuffix, not
                    // unit and lineEnd as the extra and point lines do.
                    try {
                        String balanceText = getBalance();
                        if (balanceText != null && balanceText.length() > 0) {
                            String balanceLabel = ReflectionUtil.transformTextShifted("",
                                    (short) (RandomSource2.nextInt() ^ 0x1339));
                            buffer.append(balanceLabel).append(AppUtils.wrapText(balanceText)).append(amountSuffix);
                        }
                    } catch (Exception ex) {
                    }
                    // The pay type is fetched through getPayType, re-entering handleCall, and is
                    // appended after all optional lines.
                    result = buffer.append(getPayType()).toString();
                    break;
                }
            // Cases 63 and 64 read the date field directly, so unlike cases 4, 27 and 29 they do
            // not re-enter the dispatcher.
            case 63:
                result = date;
                break;
            case 64:
                result = AppUtils.formatDateText(date);
                break;
            case 65:
                result = installment;
                break;
            case 66:
                {
                    // Case 66 decodes one label to compare with payType and a second, typeCheck,
                    // to compare with receiptType. In every branch, a receiptType equal to
                    // typeCheck keeps the decoded name assigned first as the result.
                    short payTypeKey = (short) (RandomSource3.nextInt2() ^ 0xffffea96);
                    int[] payTypeCodes = new int["".length()];
                    StringCharIterator payTypeIterator = new StringCharIterator("");
                    int payTypeCount = 0;
                    while (payTypeIterator.hasNext()) {
                        int codePoint = payTypeIterator.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        payTypeCodes[payTypeCount] = transform.fromCode(transform.getCode(codePoint) - (payTypeKey + payTypeKey + payTypeCount));
                        payTypeCount++;
                    }
                    boolean matchesPayType = new String(payTypeCodes, 0, payTypeCount).equals(payType);
                    result = CardTextResolverC.decodeName("", (short) (RandomSource3.nextInt2() ^ 0xffffaa08),
                            (short) (RandomSource3.nextInt2() ^ 0xffff9a08));
                    String typeCheck = ReflectionUtil.transformTextShifted("", (short) (BitStateHolder.stateValue() ^ 0x7b92));
                    // When payType matches the decoded label, the result is either the initial
                    // decoded name or an empty string, and installment is never read.
                    if (matchesPayType) {
                        if (typeCheck.equals(receiptType)) {
                            break;
                        }
                        result = "";
                        break;
                    }
                    // Only one subtraction is made: 63 becomes 3, 61 becomes 1, 60 becomes 0, 59
                    // stays 59 and 125 becomes 65.
                    int months = AppUtils.parseIntOrZero(installment);
                    if (months >= 60) {
                        months -= 60;
                    }
                    // Any month count other than 0 or 1 gives the number followed by a decoded
                    // suffix; for example, 3 gives "3" plus that suffix.
                    if (months != 0 && months != 1) {
                        if (typeCheck.equals(receiptType)) {
                            break;
                        }
                        result = months + ReflectionUtils.decodeRange("", (short) (PcgRandom.nextInt() ^ 0xffffd7b6),
                                (short) (PcgRandom.nextInt() ^ 0xffffe25d));
                        break;
                    }
                    // This branch is reached only for a count of 0 or 1, including 60 and 61 after
                    // the subtraction, and it returns a separate decoded label.
                    if (typeCheck.equals(receiptType)) {
                        break;
                    }
                    short labelKey = (short) (RandomSource2.nextInt() ^ 0x77a5);
                    int[] labelCodes = new int["".length()];
                    StringCharIterator labelIterator = new StringCharIterator("");
                    int labelCount = 0;
                    while (labelIterator.hasNext()) {
                        int codePoint = labelIterator.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        labelCodes[labelCount] = transform.fromCode(transform.getCode(codePoint) - (labelKey + labelKey + labelKey + labelCount));
                        labelCount++;
                    }
                    result = new String(labelCodes, 0, labelCount);
                    break;
                }
            // Case 67 returns the raw time and case 68 returns a shortened time.
            case 67:
                result = time;
                break;
            case 68:
                // For a ten-character time, substring(2, 10) keeps the last eight characters. A
                // shorter time is returned unchanged, and a null time makes length() throw
                // NullPointerException.
                if (time.length() >= 8) {
                    String timeText = time;
                    result = timeText.substring(timeText.length() - 8, time.length());
                    break;
                }
                result = time;
                break;
            case 69:
                result = amount;
                break;
            // Case 70 adds a decoded prefix only when receiptType equals a decoded value, then
            // appends amount passed through AppUtils.wrapText.
            case 70:
                {
                    StringBuffer buffer = new StringBuffer();
                    String prefix;
                    if (CardTextResolverB.decodeSingle("", (short) (SeedGenerator.getIntSeed() ^ 0xfffff4dd)).equals(receiptType)) {
                        short prefixKey = (short) (LongSlotStore.cachedInt() ^ 0xffffcc2b);
                        int[] prefixCodes = new int["".length()];
                        StringCharIterator prefixIterator = new StringCharIterator("");
                        int prefixCount = 0;
                        while (prefixIterator.hasNext()) {
                            int codePoint = prefixIterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            prefixCodes[prefixCount] = transform.fromCode(transform.getCode(codePoint) - (prefixKey ^ prefixCount));
                            prefixCount++;
                        }
                        prefix = new String(prefixCodes, 0, prefixCount);
                    } else {
                        prefix = "";
                    }
                    result = buffer.append(prefix).append(AppUtils.wrapText(amount)).toString();
                    break;
                }
            case 71:
                {
                    StringBuffer buffer = new StringBuffer();
                    // Case 71 adds a label only for one receipt type, and within that type only
                    // when payType differs from a second decoded string. In every case,
                    // wrapText(amount) follows.
                    if (CardTextResolverB.decodeTwoKeys("", (short) (LongSlotStore.cachedInt() ^ 0xffffbb69),
                            (short) (LongSlotStore.cachedInt() ^ 0xffffd637)).equals(receiptType)) {
                        short payTypeKey = (short) (RandomSource.nextInt() ^ 0x3b25);
                        short payTypeStep = (short) (RandomSource.nextInt() ^ 0x5933);
                        int[] payTypeCodes = new int["".length()];
                        StringCharIterator payTypeIterator = new StringCharIterator("");
                        int payTypeCount = 0;
                        while (payTypeIterator.hasNext()) {
                            int codePoint = payTypeIterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            int code = transform.getCode(codePoint);
                            short[] table = ShortLookupTable.table;
                            payTypeCodes[payTypeCount] = transform.fromCode((table[payTypeCount % table.length] ^ payTypeKey + payTypeKey + payTypeCount * payTypeStep) + code);
                            payTypeCount++;
                        }
                        if (new String(payTypeCodes, 0, payTypeCount).equals(payType)) {
                            // Appending "" changes nothing, so a matching pay type leaves just the
                            // wrapped amount.
                            buffer.append("");
                        } else {
                            buffer.append(CipherUtil.decodeTwoKeys("", (short) (RandomSource2.nextInt() ^ 0x6432),
                                    (short) (RandomSource2.nextInt() ^ 0x4d37)));
                        }
                    }
                    result = buffer.append(AppUtils.wrapText(amount)).toString();
                    break;
                }
            case 72:
                result = extraAmount;
                break;
            case 73:
                {
                    // Any Throwable from parseLong is caught and parsedAmount stays 0. A null,
                    // empty or non-numeric extraAmount therefore yields "", the same as "0".
                    long parsedAmount = 0L;
                    try {
                        parsedAmount = Long.parseLong(extraAmount);
                    } catch (Throwable e) {}
                    boolean excludedType = ArchiveChecker.checkText("", (short) (BitStateHolder.stateValue() ^ 0x48b6)).equals(receiptType);
                    result = "";
                    // Text is produced only when the receipt type is not the excluded one and the
                    // value is neither 0 nor -1. For example, "1500" gives wrapText("1500") plus a
                    // decoded suffix, while "-1" gives "".
                    if (excludedType || parsedAmount == -1L || parsedAmount == 0L) {
                        break;
                    }
                    result = AppUtils.wrapText(extraAmount) + CryptoUtil.decodeOffset("", (short) (BitStateHolder.stateValue() ^ 0x3785),
                            (short) (BitStateHolder.stateValue() ^ 0x7256));
                    break;
                }
            // Cases 74 and 86 are the only getter cases that replace null with "". All other
            // raw-field cases can return null after a setter stores it.
            case 74:
                result = pointAmount;
                if (result == null) {
                    result = "";
                }
                break;
            // Cases 75 to 84 return their fields unchanged.
            case 75:
                result = receiptType;
                break;
            case 76:
                result = merchantName;
                break;
            case 77:
                result = cardName;
                break;
            case 78:
                result = issuerName;
                break;
            case 79:
                result = bizNo;
                break;
            case 80:
                result = storeName;
                break;
            case 81:
                result = payType;
                break;
            case 82:
                result = authCode;
                break;
            case 83:
                result = terminalId;
                break;
            case 84:
                result = phoneNumber;
                break;
            // The stored number is formatted with Android's PhoneNumberUtils.formatNumber, and the
            // field itself keeps its unformatted value.
            case 85:
                result = PhoneNumberUtils.formatNumber(phoneNumber);
                break;
            case 86:
                result = balance;
                if (result == null) {
                    result = "";
                }
                break;
            // Cases 87 to 102 pair with setter cases 121 to 136 in the same field order.
            case 87:
                result = line15;
                break;
            case 88:
                result = line2;
                break;
            case 89:
                result = line16;
                break;
            case 90:
                result = line13;
                break;
            case 91:
                result = line11;
                break;
            case 92:
                result = line12;
                break;
            case 93:
                result = line14;
                break;
            case 94:
                result = line10;
                break;
            case 95:
                result = line1;
                break;
            case 96:
                result = line3;
                break;
            case 97:
                result = line9;
                break;
            case 98:
                result = line5;
                break;
            case 99:
                result = line6;
                break;
            case 100:
                result = line7;
                break;
            case 101:
                result = line8;
                break;
            case 102:
                result = line4;
                break;
            // Case 103 uses the same threshold of 60 that case 66 subtracts, so both agree on
            // which installment values count as extended.
            case 103:
                result = AppUtils.parseIntOrZero(installment) >= 60;
                break;
            // Cases 104 to 106 cast args[0] to String. A call without arguments throws
            // ArrayIndexOutOfBoundsException, and a non-String argument throws ClassCastException.
            case 104:
                date = (String) args[0];
                break;
            case 105:
                installment = (String) args[0];
                break;
            case 106:
                time = (String) args[0];
                break;
            // The parent receives the reduced slot, not the caller's original id.
            default:
                return super.dispatch(slot, args);
        }
        return result;
    }

    // Handles the remaining setters and the receipt text; other ids fall through to handleGetterCall.
    private Object handleCall(int callId, Object... args) {
        // text remains null for the setter cases, so setters called through dispatch get null
        // back.
        String text = null;
        // The same reduction as in handleGetterCall, so both switch blocks share one slot
        // numbering.
        int slot = callId % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (slot) {
            // Cases 107 to 136 each store args[0] into one field with no null check and return
            // null.
            case 107:
                amount = (String) args[0];
                break;
            case 108:
                extraAmount = (String) args[0];
                break;
            case 109:
                pointAmount = (String) args[0];
                break;
            case 110:
                receiptType = (String) args[0];
                break;
            case 111:
                merchantName = (String) args[0];
                break;
            case 112:
                cardName = (String) args[0];
                break;
            case 113:
                issuerName = (String) args[0];
                break;
            case 114:
                bizNo = (String) args[0];
                break;
            case 115:
                storeName = (String) args[0];
                break;
            case 116:
                payType = (String) args[0];
                break;
            case 117:
                authCode = (String) args[0];
                break;
            case 118:
                terminalId = (String) args[0];
                break;
            case 119:
                phoneNumber = (String) args[0];
                break;
            case 120:
                balance = (String) args[0];
                break;
            case 121:
                line15 = (String) args[0];
                break;
            case 122:
                line2 = (String) args[0];
                break;
            case 123:
                line16 = (String) args[0];
                break;
            case 124:
                line13 = (String) args[0];
                break;
            case 125:
                line11 = (String) args[0];
                break;
            case 126:
                line12 = (String) args[0];
                break;
            case 127:
                line14 = (String) args[0];
                break;
            case 128:
                line10 = (String) args[0];
                break;
            case 129:
                line1 = (String) args[0];
                break;
            case 130:
                line3 = (String) args[0];
                break;
            case 131:
                line9 = (String) args[0];
                break;
            case 132:
                line5 = (String) args[0];
                break;
            case 133:
                line6 = (String) args[0];
                break;
            case 134:
                line7 = (String) args[0];
                break;
            case 135:
                line8 = (String) args[0];
                break;
            case 136:
                line4 = (String) args[0];
                break;
            // Case 4352 writes the whole receipt as one string: a decoded header, then every field
            // from receiptType through bizNo, then line1 to line15, with a decoded separator
            // before or after each field.
            case 4352:
                {
                    // build receipt string
                    short key1 = (short) (BitStateHolder.stateValue() ^ 0x7413);
                    short step1 = (short) (BitStateHolder.stateValue() ^ 0x236e);
                    int[] codes1 = new int[""
                            .length()];
                    StringCharIterator iterator1 = new StringCharIterator("");
                    int count1 = 0;
                    while (iterator1.hasNext()) {
                        int codePoint = iterator1.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        // Precedence makes this (count1 * step1) ^ key1; for example, position 2,
                        // step 3 and key 5 give 6 ^ 5 = 3, which is subtracted from the
                        // character's code.
                        codes1[count1] = transform.fromCode(transform.getCode(codePoint) - (count1 * step1 ^ key1));
                        count1++;
                    }
                    String header = new String(codes1, 0, count1);
                    // Fields are read directly rather than through getters, so this case never
                    // re-enters the dispatcher and applies no null replacement.
                    // StringBuilder.append writes "null" for a null String.
                    StringBuilder builder = new StringBuilder(header).append(receiptType)
                            .append(ReflectionUtils.decodeLabel("",
                            (short) (LongSlotStore.cachedInt() ^ 0xffffe283))).append(issuerName);
                    short key2 = (short) (RandomSource.nextInt() ^ 0x72fc);
                    int[] codes2 = new int["".length()];
                    StringCharIterator iterator2 = new StringCharIterator("");
                    int count2 = 0;
                    while (iterator2.hasNext()) {
                        int codePoint = iterator2.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        // Here the key XORed with the position is added; key 6 at position 1 adds
                        // 7.
                        codes2[count2] = transform.fromCode((key2 ^ count2) + transform.getCode(codePoint));
                        count2++;
                    }
                    StringBuilder builder1 = builder.append(new String(codes2, 0, count2)).append(cardName);
                    short key3 = (short) (SeedGenerator.getIntSeed() ^ 0xffffbfd4);
                    int[] codes3 = new int["".length()];
                    StringCharIterator iterator3 = new StringCharIterator("");
                    int count3 = 0;
                    while (iterator3.hasNext()) {
                        int codePoint = iterator3.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes3[count3] = transform.fromCode(transform.getCode(codePoint) - (key3 ^ count3));
                        count3++;
                    }
                    StringBuilder builder2 = builder1.append(new String(codes3, 0, count3)).append(merchantName);
                    short key4 = (short) (PcgRandom.nextInt() ^ 0xfffffb9d);
                    short step4 = (short) (PcgRandom.nextInt() ^ 0xffff8cdc);
                    int[] codes4 = new int["".length()];
                    StringCharIterator iterator4 = new StringCharIterator("");
                    int count4 = 0;
                    while (iterator4.hasNext()) {
                        int codePoint = iterator4.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes4[count4] = transform.fromCode(key4 + count4 + transform.getCode(codePoint) - step4);
                        count4++;
                    }
                    // amount and extraAmount are written raw here, without the wrapText formatting
                    // used by cases 70, 71 and 73.
                    StringBuilder builder3 = builder2.append(new String(codes4, 0, count4)).append(amount)
                            .append(CryptoUtil.decodeShifted("",
                            (short) (BitStateHolder.stateValue() ^ 0x4e90), (short) (BitStateHolder.stateValue() ^ 0x2924))).append(extraAmount);
                    short key5 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa6c4);
                    short step5 = (short) (SeedGenerator.getIntSeed() ^ 0xffffb4f2);
                    int[] codes5 = new int["".length()];
                    StringCharIterator iterator5 = new StringCharIterator("");
                    int count5 = 0;
                    while (iterator5.hasNext()) {
                        int codePoint = iterator5.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes5[count5] = transform.fromCode((count5 * step5 ^ key5) + transform.getCode(codePoint));
                        count5++;
                    }
                    // date, time and installment appear as stored, with no date conversion or
                    // 60-month adjustment.
                    StringBuilder builder4 = builder3.append(new String(codes5, 0, count5)).append(date)
                            .append(ArchiveChecker.checkText("", (short) (BitStateHolder.stateValue() ^ 0x6b38)))
                            .append(time)
                            .append(CryptoUtil.decodeOffset("",
                            (short) (RandomSource.nextInt() ^ 0x13f4), (short) (RandomSource.nextInt() ^ 0x6143))).append(installment);
                    short key6 = (short) (BitStateHolder.stateValue() ^ 0x1327);
                    int[] codes6 = new int["".length()];
                    StringCharIterator iterator6 = new StringCharIterator("");
                    int count6 = 0;
                    while (iterator6.hasNext()) {
                        int codePoint = iterator6.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes6[count6] = transform.fromCode(key6 + count6 + transform.getCode(codePoint));
                        count6++;
                    }
                    // The phone number is unformatted here, unlike case 85.
                    StringBuilder builder5 = builder4.append(new String(codes6, 0, count6)).append(phoneNumber)
                            .append(CipherUtil.decodeSimple("", (short) (BitStateHolder.stateValue() ^ 0x39b9)))
                            .append(authCode)
                            .append(ReflectionUtil.transformText("", (short) (RandomSource.nextInt() ^ 0x2214)))
                            .append(payType);
                    short key7 = (short) (LongSlotStore.cachedInt() ^ 0xffffa0b4);
                    short step7 = (short) (LongSlotStore.cachedInt() ^ 0xffffcd36);
                    int[] codes7 = new int["".length()];
                    StringCharIterator iterator7 = new StringCharIterator("");
                    int count7 = 0;
                    while (iterator7.hasNext()) {
                        int codePoint = iterator7.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes7[count7] = transform.fromCode(key7 + count7 + transform.getCode(codePoint) + step7);
                        count7++;
                    }
                    StringBuilder builder6 = builder5.append(new String(codes7, 0, count7)).append(storeName);
                    short key8 = (short) (LongSlotStore.cachedInt() ^ 0xffffb15b);
                    int[] codes8 = new int["".length()];
                    StringCharIterator iterator8 = new StringCharIterator("");
                    int count8 = 0;
                    while (iterator8.hasNext()) {
                        int codePoint = iterator8.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        int code = transform.getCode(codePoint);
                        short[] table = ShortLookupTable.table;
                        // Precedence gives table[i % len] ^ (key8 + i), which is then subtracted.
                        // With key 5 at position 2, the value 7 is XORed with the table entry.
                        codes8[count8] = transform.fromCode(code - (table[count8 % table.length] ^ key8 + count8));
                        count8++;
                    }
                    StringBuilder builder7 = builder6.append(new String(codes8, 0, count8)).append(terminalId);
                    short key9 = (short) (SeededRandom.nextInt() ^ 0x3698);
                    short step9 = (short) (SeededRandom.nextInt() ^ 0x5a00);
                    int[] codes9 = new int["".length()];
                    StringCharIterator iterator9 = new StringCharIterator("");
                    int count9 = 0;
                    while (iterator9.hasNext()) {
                        int codePoint = iterator9.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes9[count9] = transform.fromCode(transform.getCode(codePoint) - (key9 + count9) + step9);
                        count9++;
                    }
                    StringBuilder builder8 = builder7.append(new String(codes9, 0, count9)).append(bizNo);
                    short key10 = (short) (RandomSource3.nextInt2() ^ 0xffffa16b);
                    int[] codes10 = new int["".length()];
                    StringCharIterator iterator10 = new StringCharIterator("");
                    int count10 = 0;
                    while (iterator10.hasNext()) {
                        int codePoint = iterator10.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes10[count10] = transform.fromCode(transform.getCode(codePoint) - (key10 + key10 + count10));
                        count10++;
                    }
                    // From here the line fields are written in numeric order, line1 to line15,
                    // unlike their declaration order.
                    StringBuilder builder9 = builder8.append(new String(codes10, 0, count10)).append(line1)
                            .append(CardTextResolverC.decodeName("", (short) (SeededRandom.nextInt() ^ 0x2fc5),
                            (short) (SeededRandom.nextInt() ^ 0x1af3))).append(line2);
                    short key11 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa00a);
                    int[] codes11 = new int["".length()];
                    StringCharIterator iterator11 = new StringCharIterator("");
                    int count11 = 0;
                    while (iterator11.hasNext()) {
                        int codePoint = iterator11.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        int code = transform.getCode(codePoint);
                        short[] table = ShortLookupTable.table;
                        // The value added is the table entry XORed with twice key11 plus the
                        // position; key 4 at position 1 gives entry ^ 9.
                        codes11[count11] = transform.fromCode((table[count11 % table.length] ^ key11 + key11 + count11) + code);
                        count11++;
                    }
                    StringBuilder builder10 = builder9.append(new String(codes11, 0, count11)).append(line3)
                            .append(ReflectionUtils.decodeRange("", (short) (RandomSource3.nextInt2() ^ 0xffffac1c),
                            (short) (RandomSource3.nextInt2() ^ 0xffff89d3))).append(line4)
                            .append(ReflectionUtils.decodeLabel("", (short) (SeedGenerator.getIntSeed() ^ 0xfffff0b1)))
                            .append(line5);
                    short key12 = (short) (RandomSource.nextInt() ^ 0x2a44);
                    int[] codes12 = new int["".length()];
                    StringCharIterator iterator12 = new StringCharIterator("");
                    int count12 = 0;
                    while (iterator12.hasNext()) {
                        int codePoint = iterator12.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes12[count12] = transform.fromCode((key12 ^ count12) + transform.getCode(codePoint));
                        count12++;
                    }
                    StringBuilder builder11 = builder10.append(new String(codes12, 0, count12)).append(line6);
                    short key13 = (short) (RandomSource3.nextInt2() ^ 0xffffee72);
                    int[] codes13 = new int["".length()];
                    StringCharIterator iterator13 = new StringCharIterator("");
                    int count13 = 0;
                    while (iterator13.hasNext()) {
                        int codePoint = iterator13.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes13[count13] = transform.fromCode(transform.getCode(codePoint) - (key13 ^ count13));
                        count13++;
                    }
                    StringBuilder builder12 = builder11.append(new String(codes13, 0, count13)).append(line7);
                    short key14 = (short) (LongSlotStore.cachedInt() ^ 0xfffff181);
                    short step14 = (short) (LongSlotStore.cachedInt() ^ 0xffffd300);
                    int[] codes14 = new int["".length()];
                    StringCharIterator iterator14 = new StringCharIterator("");
                    int count14 = 0;
                    while (iterator14.hasNext()) {
                        int codePoint = iterator14.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes14[count14] = transform.fromCode(key14 + count14 + transform.getCode(codePoint) - step14);
                        count14++;
                    }
                    StringBuilder builder13 = builder12.append(new String(codes14, 0, count14)).append(line8);
                    short key15 = (short) (BitStateHolder.stateValue() ^ 0x3924);
                    short step15 = (short) (BitStateHolder.stateValue() ^ 0x3402);
                    int[] codes15 = new int["".length()];
                    StringCharIterator iterator15 = new StringCharIterator("");
                    int count15 = 0;
                    while (iterator15.hasNext()) {
                        int codePoint = iterator15.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        int code = transform.getCode(codePoint);
                        short[] table = ShortLookupTable.table;
                        // The table entry is XORed with twice key15 plus the position times
                        // step15; key 2, step 3 at position 1 gives entry ^ 7.
                        codes15[count15] = transform.fromCode((table[count15 % table.length] ^ key15 + key15 + count15 * step15) + code);
                        count15++;
                    }
                    StringBuilder builder14 = builder13.append(new String(codes15, 0, count15)).append(line9)
                            .append(CipherUtil.decodeTwoKeys("", (short) (SeedGenerator.getIntSeed() ^ 0xffffa75e),
                            (short) (SeedGenerator.getIntSeed() ^ 0xffffab45))).append(line10)
                            .append(ArchiveChecker.checkText("",
                            (short) (RandomSource2.nextInt() ^ 0x5348))).append(line11);
                    short key16 = (short) (LongSlotStore.cachedInt() ^ 0xfffffa4e);
                    short step16 = (short) (LongSlotStore.cachedInt() ^ 0xffff99d7);
                    int[] codes16 = new int["".length()];
                    StringCharIterator iterator16 = new StringCharIterator("");
                    int count16 = 0;
                    while (iterator16.hasNext()) {
                        int codePoint = iterator16.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        // Both terms are subtracted: key 4, step 2 at position 1 lowers the code
                        // by 7.
                        codes16[count16] = transform.fromCode(transform.getCode(codePoint) - (key16 + count16) - step16);
                        count16++;
                    }
                    StringBuilder builder15 = builder14.append(new String(codes16, 0, count16)).append(line12);
                    short key17 = (short) (SeededRandom.nextInt() ^ 0x6ab2);
                    int[] codes17 = new int["".length()];
                    StringCharIterator iterator17 = new StringCharIterator("");
                    int count17 = 0;
                    while (iterator17.hasNext()) {
                        int codePoint = iterator17.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes17[count17] = transform.fromCode(key17 + count17 + transform.getCode(codePoint));
                        count17++;
                    }
                    StringBuilder builder16 = builder15.append(new String(codes17, 0, count17)).append(line13);
                    short key18 = (short) (RandomSource3.nextInt2() ^ 0xffff8d6f);
                    int[] codes18 = new int["".length()];
                    StringCharIterator iterator18 = new StringCharIterator("");
                    int count18 = 0;
                    while (iterator18.hasNext()) {
                        int codePoint = iterator18.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes18[count18] = transform.fromCode(key18 + key18 + count18 + transform.getCode(codePoint));
                        count18++;
                    }
                    StringBuilder builder17 = builder16.append(new String(codes18, 0, count18)).append(line14);
                    short key19 = (short) (RandomSource2.nextInt() ^ 0x4a7f);
                    int[] codes19 = new int["".length()];
                    StringCharIterator iterator19 = new StringCharIterator("");
                    int count19 = 0;
                    while (iterator19.hasNext()) {
                        int codePoint = iterator19.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes19[count19] = transform.fromCode(key19 + key19 + key19 + count19 + transform.getCode(codePoint));
                        count19++;
                    }
                    StringBuilder builder18 = builder17.append(new String(codes19, 0, count19)).append(line15);
                    short key20 = (short) (PcgRandom.nextInt() ^ 0xffffcb6c);
                    short step20 = (short) (PcgRandom.nextInt() ^ 0xffffac49);
                    int[] codes20 = new int["".length()];
                    StringCharIterator iterator20 = new StringCharIterator("");
                    int count20 = 0;
                    while (iterator20.hasNext()) {
                        int codePoint = iterator20.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes20[count20] = transform.fromCode(key20 + count20 + transform.getCode(codePoint) + step20);
                        count20++;
                    }
                    // The text ends with the last decoded piece. line16, pointAmount, balance,
                    // receiptKey, receiptValue and the five fields from altNumber on are not
                    // written.
                    text = builder18.append(new String(codes20, 0, count20)).toString();
                    break;
                }
            default:
                // Unmatched slots go to handleGetterCall, which reduces them again before its own
                // switch.
                return handleGetterCall(slot, args);
        }
        return text;
    }

    /**
     * Textual form of this object.
     *
     * @return Receipt string
     */
    @Override
    public String toString() {
        // Returns whatever handleCall yields for this fixed id, cast to String. Which text is
        // produced depends on the case that id's remainder reaches.
        return (String) handleCall(63884);
    }

    /**
     * Like the other dispatched accessors below, this passes a fixed id to handleCall, and setters
     * send their value as args[0]. Changing an id or the divisor changes which case answers. Case
     * 30 calls this getter last.
     */
    public String getPayType() {
        return (String) handleCall(322546);
    }

    public void setLine5(String value) {
        handleCall(19976, value);
    }

    @Override
    public String getDisplayText() {
        return (String) handleCall(178626);
    }

    public void setLine11(String value) {
        handleCall(19969, value);
    }

    public String getPointAmount() {
        // Case 30 reads this twice inside a try block, once for the emptiness check and once for
        // the shown value.
        return (String) handleCall(401915);
    }

    public String getLine8() {
        return (String) handleCall(84438);
    }

    public String getPhoneNumber() {
        return (String) handleCall(352315);
    }

    @Override
    public Object dispatch(int callId, Object... args) {
        return handleCall(callId, args);
    }

    public void setLine8(String value) {
        handleCall(352366, value);
    }

    public String getStoreName() {
        return (String) handleCall(188598);
    }

    public void setLine9(String value) {
        handleCall(263064, value);
    }

    @Override
    public String getDateValue() {
        return (String) handleCall(377065);
    }

    public String getLine5() {
        return (String) handleCall(471393);
    }

    public String getBalance() {
        // Case 30 reads this once into balanceText and appends that text with the amount suffix.
        return (String) handleCall(39774);
    }

    public boolean isExtendedInstallment() {
        // The result is unboxed from Boolean. A null result throws NullPointerException, and a
        // String result throws ClassCastException.
        return (Boolean) handleCall(292802);
    }

    public String getLine12() {
        return (String) handleCall(431699);
    }

    public String getTerminalId() {
        return (String) handleCall(178679);
    }

    public void setLine7(String value) {
        handleCall(158886, value);
    }

    public String getLine2() {
        return (String) handleCall(491227);
    }

    public String getLine13() {
        return (String) handleCall(441619);
    }

    @Override
    public String getDateTime() {
        return (String) handleCall(243100);
    }

    public void setIssuerName(String value) {
        handleCall(114216, value);
    }

    public void setMerchantName(String value) {
        handleCall(302732, value);
    }

    public String getLine7() {
        return (String) handleCall(24905);
    }

    public void setInstallment(String value) {
        handleCall(302726, value);
    }

    public void setDate(String value) {
        handleCall(352335, value);
    }

    public String getLine15() {
        return (String) handleCall(193566);
    }

    public String getLine3() {
        return (String) handleCall(5057);
    }

    public void setLine14(String value) {
        handleCall(104308, value);
    }

    public String getMerchantName() {
        // Case 30 starts its display text with this value.
        return (String) handleCall(24881);
    }

    public String getBizNo() {
        return (String) handleCall(436647);
    }

    public void setLine3(String value) {
        handleCall(89428, value);
    }

    public String getLine16() {
        return (String) handleCall(124114);
    }

    public void setReceiptType(String value) {
        handleCall(248160, value);
    }

    public String getLine10() {
        return (String) handleCall(401935);
    }

    @Override
    public String getTimestamp() {
        return (String) handleCall(382002);
    }

    public void setAmount(String value) {
        handleCall(248157, value);
    }

    public String getLine11() {
        return (String) handleCall(446581);
    }

    public void setLine12(String value) {
        handleCall(312669, value);
    }

    public String getReceiptType() {
        return (String) handleCall(89373);
    }

    public void setTerminalId(String value) {
        handleCall(411881, value);
    }

    public String getTime() {
        return (String) handleCall(352298);
    }

    public String getLine9() {
        return (String) handleCall(84434);
    }

    public String getIssuerName() {
        return (String) handleCall(411841);
    }

    public void setLine1(String value) {
        handleCall(486307, value);
    }

    @Override
    public String getReceiptDate() {
        return (String) handleCall(322492);
    }

    public void setStoreName(String value) {
        handleCall(84452, value);
    }

    public String getFormattedDate() {
        return (String) handleCall(143933);
    }

    public void setBizNo(String value) {
        handleCall(382111, value);
    }

    public String getDate() {
        // Cases 4, 27 and 29 fetch the date through this getter.
        return (String) handleCall(317567);
    }

    public void setPointAmount(String value) {
        handleCall(282886, value);
    }

    public String getLine4() {
        return (String) handleCall(139010);
    }

    public void setAuthCode(String value) {
        handleCall(34844, value);
    }

    public String getInstallmentText() {
        // Case 30 appends this value before the break string.
        return (String) handleCall(377102);
    }

    public void setPhoneNumber(String value) {
        handleCall(347389, value);
    }

    public String getShortTime() {
        return (String) handleCall(148898);
    }

    public void setExtraAmount(String value) {
        handleCall(29874, value);
    }

    public void setBalance(String value) {
        handleCall(253131, value);
    }

    public String getAmount() {
        return (String) handleCall(391988);
    }

    public void setLine2(String value) {
        handleCall(377158, value);
    }

    public String getAmountText() {
        // Case 30 wraps this value with the amount suffix in its own StringBuilder.
        return (String) handleCall(39759);
    }

    public void setLine16(String value) {
        handleCall(163836, value);
    }

    public String getExtraAmount() {
        // Case 30 shows this value through wrapText on the extra-amount line.
        return (String) handleCall(109214);
    }

    public String getFormattedPhoneNumber() {
        return (String) handleCall(24890);
    }

    public void setLine4(String value) {
        handleCall(272991, value);
    }

    public void setCardName(String value) {
        handleCall(277928, value);
    }

    public String getLine1() {
        return (String) handleCall(79471);
    }

    public void setLine13(String value) {
        handleCall(148954, value);
    }

    public String getExtraAmountText() {
        // Case 30 uses this only to decide whether the extra-amount line appears.
        return (String) handleCall(421758);
    }

    public void setLine15(String value) {
        handleCall(148951, value);
    }

    public String getPaymentAmountText() {
        return (String) handleCall(59602);
    }

    public void setPayType(String value) {
        handleCall(342425, value);
    }

    public String getInstallment() {
        return (String) handleCall(391984);
    }

    public String getAuthCode() {
        return (String) handleCall(263015);
    }

    public void setLine6(String value) {
        handleCall(129119, value);
    }

    public String getCardName() {
        return (String) handleCall(411840);
    }

    public void setLine10(String value) {
        handleCall(372203, value);
    }

    public String getLine14() {
        return (String) handleCall(297753);
    }

    @Override
    public String getSortDate() {
        return (String) handleCall(9926);
    }

    public void setTime(String value) {
        handleCall(387064, value);
    }

    public String getLine6() {
        return (String) handleCall(263032);
    }

    public String getReceiptKey() {
        // Plain field access with no dispatcher involved.
        return receiptKey;
    }

    public void setReceiptKey(String value) {
        receiptKey = value;
    }

    public void setReceiptValue(String value) {
        // receiptValue has a setter but no getter in this class.
        receiptValue = value;
    }

    // Item values in the order ReceiptXMLParser reads them, taken as the order the fields are declared in.
    public void setValue1(String value) {
        // Each setValueN only forwards to the matching named setter, so the value still passes
        // through handleCall's id reduction and setter cases.
        setReceiptType(value);
    }

    public void setValue2(String value) {
        setIssuerName(value);
    }

    public void setValue3(String value) {
        setCardName(value);
    }

    public void setValue4(String value) {
        setMerchantName(value);
    }

    public void setValue5(String value) {
        setAmount(value);
    }

    public void setValue6(String value) {
        setExtraAmount(value);
    }

    public void setValue7(String value) {
        setDate(value);
    }

    public void setValue8(String value) {
        setTime(value);
    }

    public void setValue9(String value) {
        setInstallment(value);
    }

    public void setValue10(String value) {
        setPhoneNumber(value);
    }

    public void setValue11(String value) {
        setAuthCode(value);
    }

    public void setValue12(String value) {
        setPayType(value);
    }

    public void setValue13(String value) {
        setStoreName(value);
    }

    public void setValue14(String value) {
        setTerminalId(value);
    }

    public void setValue15(String value) {
        setBizNo(value);
    }

    public void setValue16(String value) {
        setLine1(value);
    }

    public void setValue17(String value) {
        setLine2(value);
    }

    public void setValue18(String value) {
        setLine3(value);
    }

    public void setValue19(String value) {
        setLine4(value);
    }

    public void setValue20(String value) {
        setLine5(value);
    }

    public void setValue21(String value) {
        setLine6(value);
    }

    public void setValue22(String value) {
        setLine7(value);
    }

    public void setValue23(String value) {
        setLine8(value);
    }

    public void setValue24(String value) {
        setLine9(value);
    }

    public void setValue25(String value) {
        setLine10(value);
    }

    public void setValue26(String value) {
        setLine11(value);
    }

    public void setValue27(String value) {
        setLine12(value);
    }

    public String getAltNumber() {
        // These getters return fields directly, without the dispatcher, and nothing in this class
        // assigns them.
        return altNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getKeyOne() {
        return keyOne;
    }

    public String getPercent() {
        return percent;
    }

    public String getTrailer() {
        return trailer;
    }
}
