package com.ixdedor.bcsmartapp.activities.d.cardinq;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransDetailUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.UseInfoDetailAdapter;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.UseInfoAdapter2;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.TransDetailAdapter;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class IxdeDorUseInfoActivity extends BCBaseActivity {
    public RecyclerView useInfoList;
    public TextView emptyMessageText;
    public RelativeLayout dateSelectLayout;
    public TextView payDateText;
    public String extraValue;
    public TextView countText;
    public TextView typeText;
    public UseInfoAdapter2 useInfoAdapter;
    public RelativeLayout infoLayout;
    public RelativeLayout emptyLayout;
    public ImageView selectImage;
    public TransDetailAdapter transDetailAdapter;
    public RelativeLayout selectCardLayout;
    public RelativeLayout headLayout;
    public RelativeLayout cardInfoLayout;
    public TextView amountText;
    public TextView periodText;
    public TextView totalAmountText;
    public RelativeLayout itemSelectLayout;
    public UseInfoDetailAdapter settingInfoAdapter;
    public String bankNo = "";
    public String cardCode = "";
    public String startDate = "";
    public String endDate = "";
    public String periodCode = "";
    public String divisionFlag = "";
    public String requestDate = "";
    public ArrayList<rBankResult> bankList = new ArrayList<>();
    public int bankIndex = 0;
    public boolean loadingMore = false;
    public final String[] periodLabels;
    public UseInfoDetailResult useInfoRequest;
    public TransDetailUseResult transDetailRequest;
    public SettingInfoDetailResult settingInfoRequest;
    public String totalAmount;

    // Dispatches by case number; cases not handled here go on to dispatchOther.
    private Object dispatch(int i, Object... os) {
        try {
            int caseNo = i % (0x5a775ccf ^ RandomSource2.nextInt());
            switch (caseNo) {
                case 83:
                    {
                        List list = (List) os[0];
                        UseInfoDetailResult result = (UseInfoDetailResult) os[1];
                        if (loadingMore) {
                            for (int index = 0; index < list.size(); index++) {
                                useInfoAdapter.addItem((UseInfoDetailListResult) list.get(index));
                            }
                            useInfoAdapter.notifyDataSetChanged();
                            loadingMore = false;
                            useInfoRequest.NextKey = ((UseInfoDetailListResult) list.get(0)).nextKey;
                            useInfoRequest.SeData = result.SeData;
                            break;
                        }
                        if (list.size() == 0) {
                            emptyLayout.setVisibility(0);
                            useInfoList.setVisibility(8);
                            emptyMessageText.setText(ReflectionUtils.decodeSingle("",
                                    (short) (BitStateHolder.stateValue() ^ 0x6aef)));
                            TextView view = totalAmountText;
                            short key = (short) (RandomSource3.nextInt2() ^ 0xffff8405);
                            int[] codes = new int["".length()];
                            StringCharIterator chars = new StringCharIterator("");
                            int length = 0;
                            // Decode the obfuscated string character by character.
                            while (chars.hasNext()) {
                                int ch = chars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                codes[length] = transform.fromCode((key ^ length) + transform.toCode(ch));
                                length++;
                            }
                            String text = new String(codes, 0, length);
                            view.setText(text);
                            amountText.setText(text);
                        } else {
                            emptyLayout.setVisibility(8);
                            useInfoList.setVisibility(0);
                            rBankResult bank = bankList.get(bankIndex);
                            UseInfoAdapter2 adapter = useInfoAdapter = new UseInfoAdapter2(list, this, bank);
                            useInfoList.setAdapter(adapter);
                            TextView view = totalAmountText;
                            Object[] formatArgs = {Integer.parseInt(bankList.get(bankIndex).totalPay)};
                            String format = CryptoUtil3.decodeKey("", (short) (RandomSource2.nextInt() ^ 0x7b20));
                            view.setText(String.format(format, formatArgs));
                            amountText.setText(String.format(format, Integer.valueOf(Integer.parseInt(bankList.get(bankIndex).totalPay))));
                            useInfoRequest.NextKey = ((UseInfoDetailListResult) list.get(0)).nextKey;
                            useInfoRequest.SeData = result.SeData;
                        }
                        TextView view = countText;
                        String prefix = ApkVerifier.decodePair("", (short) (PcgRandom.nextInt() ^ 0xffff915f),
                                (short) (PcgRandom.nextInt() ^ 0xffff8f84));
                        view.setText(new StringBuilder(prefix).append(list.size())
                                .append(CryptoUtil.decodeSimpleKey("", (short) (SeededRandom.nextInt() ^ 0xd2f),
                                (short) (SeededRandom.nextInt() ^ 0x5ce9))).toString());
                        TextView dateView = payDateText;
                        short xorKey = (short) (SeededRandom.nextInt() ^ 0x861);
                        short stepKey = (short) (SeededRandom.nextInt() ^ 0x4008);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int length = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[length] = transform.fromCode((length * stepKey ^ xorKey) + transform.toCode(ch));
                            length++;
                        }
                        String datePrefix = new String(codes, 0, length);
                        StringBuilder builder = new StringBuilder(datePrefix).append(bankList.get(bankIndex).payDate.substring(0, 4));
                        short separatorKey = (short) (PcgRandom.nextInt() ^ 0xffffd631);
                        int[] separatorCodes = new int["".length()];
                        StringCharIterator separatorChars = new StringCharIterator("");
                        int separatorLength = 0;
                        while (separatorChars.hasNext()) {
                            int ch = separatorChars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            separatorCodes[separatorLength] = transform.fromCode(transform.toCode(ch) - (separatorKey + separatorLength));
                            separatorLength++;
                        }
                        String separator = new String(separatorCodes, 0, separatorLength);
                        dateView.setText(builder.append(separator).append(bankList.get(bankIndex).payDate.substring(4, 6)).append(separator)
                                .append(bankList.get(bankIndex).payDate.substring(6, 8)).toString());
                        break;
                    }
                case 84:
                    {
                        SettingInfoListResult result = (SettingInfoListResult) os[0];
                        SettingInfoDetailResult detailResult = (SettingInfoDetailResult) os[1];
                        List<UseInfoDetailListResult> detList = result.detList;
                        if (loadingMore) {
                            for (int index = 0; index < detList.size(); index++) {
                                settingInfoAdapter.addItem(detList.get(index));
                            }
                            settingInfoAdapter.notifyDataSetChanged();
                            loadingMore = false;
                            settingInfoRequest.SeData = detailResult.SeData;
                            settingInfoRequest.NextKey = result.NextKey;
                            break;
                        }
                        if (result.detList != null && result.detList.size() != 0) {
                            useInfoList.setVisibility(0);
                            List<UseInfoDetailListResult> items = result.detList;
                            rBankResult bank = bankList.get(bankIndex);
                            UseInfoDetailAdapter adapter = settingInfoAdapter = new UseInfoDetailAdapter(items, this, bank);
                            useInfoList.setAdapter(adapter);
                            emptyLayout.setVisibility(8);
                            settingInfoRequest.SeData = detailResult.SeData;
                            settingInfoRequest.NextKey = result.NextKey;
                        } else {
                            emptyLayout.setVisibility(0);
                            useInfoList.setVisibility(8);
                            emptyMessageText.setText(CryptoUtil.decodeShifted("",
                                    (short) (PcgRandom.nextInt() ^ 0xffff8aef), (short) (PcgRandom.nextInt() ^ 0xffff945d)));
                        }
                        TextView view = amountText;
                        Object[] formatArgs = {Integer.parseInt(bankList.get(bankIndex).amt)};
                        short key = (short) (SeedGenerator.getIntSeed() ^ 0xffffd27f);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int length = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[length] = transform.fromCode(key + length + transform.toCode(ch));
                            length++;
                        }
                        String format = new String(codes, 0, length);
                        view.setText(String.format(format, formatArgs));
                        totalAmountText.setText(String.format(format, Integer.valueOf(Integer.parseInt(totalAmount))));
                        TextView dateView = payDateText;
                        short dateKey = (short) (RandomSource2.nextInt() ^ 0x2e05);
                        int[] dateCodes = new int["".length()];
                        StringCharIterator dateChars = new StringCharIterator("");
                        int dateLength = 0;
                        while (dateChars.hasNext()) {
                            int ch = dateChars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            dateCodes[dateLength] = transform.fromCode(dateKey + dateKey + dateLength + transform.toCode(ch));
                            dateLength++;
                        }
                        String datePrefix = new String(dateCodes, 0, dateLength);
                        StringBuilder builder = new StringBuilder(datePrefix).append(bankList.get(bankIndex).payDate.substring(0, 4));
                        String separator = ReflectionUtil.transformText("", (short) (RandomSource2.nextInt() ^ 0x5f56));
                        dateView.setText(builder.append(separator).append(bankList.get(bankIndex).payDate.substring(4, 6)).append(separator)
                                .append(bankList.get(bankIndex).payDate.substring(6, 8)).toString());
                        break;
                    }
                case 85:
                    {
                        List list = (List) os[0];
                        if (loadingMore) {
                            for (int index = 0; index < list.size(); index++) {
                                transDetailAdapter.addItem((TransDetailUseResult) list.get(index));
                            }
                            transDetailAdapter.notifyDataSetChanged();
                            loadingMore = false;
                            transDetailRequest.pNextKey = ((TransDetailUseResult) list.get(0)).pNextKey;
                            break;
                        }
                        if (list.size() == 0) {
                            emptyLayout.setVisibility(0);
                            useInfoList.setVisibility(8);
                            emptyMessageText.setText(ArchiveChecker.decodeWide("",
                                    (short) (PcgRandom.nextInt() ^ 0xfffff3f8), (short) (PcgRandom.nextInt() ^ 0xffffbe13)));
                            countText.setText(ReflectHelper.decodeString("", (short) (PcgRandom.nextInt() ^ 0xfffff4c8)));
                            TextView view = totalAmountText;
                            short key = (short) (SeededRandom.nextInt() ^ 0x551);
                            short offset = (short) (SeededRandom.nextInt() ^ 0x708b);
                            int[] codes = new int["".length()];
                            StringCharIterator chars = new StringCharIterator("");
                            int length = 0;
                            while (chars.hasNext()) {
                                int ch = chars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                codes[length] = transform.fromCode(transform.toCode(ch) - (key + length) + offset);
                                length++;
                            }
                            view.setText(new String(codes, 0, length));
                            break;
                        }
                        transDetailRequest.pNextKey = ((TransDetailUseResult) list.get(0)).pNextKey;
                        emptyLayout.setVisibility(8);
                        useInfoList.setVisibility(0);
                        TransDetailAdapter adapter = transDetailAdapter = new TransDetailAdapter(list, this);
                        useInfoList.setAdapter(adapter);
                        TextView view = countText;
                        short key = (short) (BitStateHolder.stateValue() ^ 0x6786);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int length = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[length] = transform.fromCode(transform.toCode(ch) - (key + key + length));
                            length++;
                        }
                        String prefix = new String(codes, 0, length);
                        StringBuilder builder = new StringBuilder(prefix)
                                .append(((TransDetailUseResult) list.get(0)).totalCnt);
                        short addKey = (short) (RandomSource3.nextInt2() ^ 0xffffebb8);
                        short stepKey = (short) (RandomSource3.nextInt2() ^ 0xffffb767);
                        int[] suffixCodes = new int["".length()];
                        StringCharIterator suffixChars = new StringCharIterator("");
                        int suffixLength = 0;
                        while (suffixChars.hasNext()) {
                            int ch = suffixChars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            suffixCodes[suffixLength] = transform.fromCode(code - (table[suffixLength % table.length] ^ suffixLength * stepKey + addKey));
                            suffixLength++;
                        }
                        view.setText(builder.append(new String(suffixCodes, 0, suffixLength)).toString());
                        TextView amountView = totalAmountText;
                        Object[] formatArgs = {Math.round(Float.parseFloat(((TransDetailUseResult) list.get(0)).totalAmt))};
                        short formatKey = (short) (SeededRandom.nextInt() ^ 0x7857);
                        int[] formatCodes = new int["".length()];
                        StringCharIterator formatChars = new StringCharIterator("");
                        int formatLength = 0;
                        while (formatChars.hasNext()) {
                            int ch = formatChars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            formatCodes[formatLength] = transform.fromCode((table[formatLength % table.length] ^ formatKey + formatKey + formatLength) + code);
                            formatLength++;
                        }
                        amountView.setText(String.format(new String(formatCodes, 0, formatLength), formatArgs));
                        break;
                    }
                case 86:
                    {
                        int intValue = (Integer) os[0];
                        String indexExtraKey = ReflectionUtils.decodePair("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8094),
                                (short) (SeedGenerator.getIntSeed() ^ 0xffff9272));
                        String listExtraKey = ReflectionUtils.decodeSingle("", (short) (RandomSource.nextInt() ^ 0x68a0));
                        if (intValue == 700001) {
                            selectCardLayout.setVisibility(8);
                            bankList = (ArrayList) getIntent().getSerializableExtra(listExtraKey);
                            bankIndex = getIntent().getIntExtra(indexExtraKey, 0);
                            headLayout.setVisibility(8);
                            extraValue = getIntent()
                                    .getStringExtra(ApkVerifier.decodeSingleKey("",
                                    (short) (SeedGenerator.getIntSeed() ^ 0xffffba88)));
                            infoLayout.setVisibility(8);
                            Class<?> targetClass = Class.forName(CryptoUtil3.decodeKey("",
                                    (short) (RandomSource3.nextInt2() ^ 0xffffb085)));
                            Class[] paramTypes = new Class[0];
                            Object[] args = new Object[0];
                            short addKey = (short) (SeededRandom.nextInt() ^ 0x674b);
                            short subKey = (short) (SeededRandom.nextInt() ^ 0x17fe);
                            int[] codes = new int["".length()];
                            StringCharIterator chars = new StringCharIterator("");
                            int length = 0;
                            while (chars.hasNext()) {
                                int ch = chars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                codes[length] = transform.fromCode(addKey + length + transform.toCode(ch) - subKey);
                                length++;
                            }
                            // Calls the target method by reflection and rethrows what it throws.
                            Method declaredMethod = targetClass.getDeclaredMethod(new String(codes, 0, length), paramTypes);
                            try {
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(this, args);
                                break;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        if (intValue == 700002) {
                            infoLayout.setVisibility(0);
                            itemSelectLayout.setVisibility(0);
                            cardInfoLayout.setVisibility(8);
                            bankList = (ArrayList) getIntent().getSerializableExtra(listExtraKey);
                            int index = bankIndex = getIntent().getIntExtra(indexExtraKey, 0);
                            bankNo = bankList.get(index).bankNo;
                            cardCode = getIntent()
                                    .getStringExtra(CryptoUtil.decodeSimpleKey("",
                                    (short) (RandomSource3.nextInt2() ^ 0xfffff160), (short) (RandomSource3.nextInt2() ^ 0xffff8bd4)));
                            Intent intent = getIntent();
                            short startXorKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffdb5f);
                            short startStepKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffdcd2);
                            int[] startCodes = new int["".length()];
                            StringCharIterator startChars = new StringCharIterator("");
                            int startLength = 0;
                            while (startChars.hasNext()) {
                                int ch = startChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                startCodes[startLength] = transform.fromCode((startLength * startStepKey ^ startXorKey) + transform.toCode(ch));
                                startLength++;
                            }
                            startDate = intent.getStringExtra(new String(startCodes, 0, startLength));
                            Intent endIntent = getIntent();
                            short endKey = (short) (SeededRandom.nextInt() ^ 0x4ca2);
                            int[] endCodes = new int["".length()];
                            StringCharIterator endChars = new StringCharIterator("");
                            int endLength = 0;
                            while (endChars.hasNext()) {
                                int ch = endChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                endCodes[endLength] = transform.fromCode(transform.toCode(ch) - (endKey + endLength));
                                endLength++;
                            }
                            endDate = endIntent.getStringExtra(new String(endCodes, 0, endLength));
                            Intent flagIntent = getIntent();
                            short flagKey = (short) (PcgRandom.nextInt() ^ 0xffff8c0b);
                            short flagOffset = (short) (PcgRandom.nextInt() ^ 0xffff9f59);
                            int[] flagCodes = new int["".length()];
                            StringCharIterator flagChars = new StringCharIterator("");
                            int flagLength = 0;
                            while (flagChars.hasNext()) {
                                int ch = flagChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                flagCodes[flagLength] = transform.fromCode(transform.toCode(ch) - (flagKey + flagLength) - flagOffset);
                                flagLength++;
                            }
                            if ((divisionFlag = flagIntent.getStringExtra(new String(flagCodes, 0, flagLength)))
                                    .equals(PlatformUtils.decodeText("", (short) (SeedGenerator.getIntSeed() ^ 0xffffdff2)))) {
                                typeText.setText(CipherUtil.decode("", (short) (BitStateHolder.stateValue() ^ 0x37f2)));
                                String argBankNo = bankNo;
                                String argDivision = divisionFlag;
                                String argCardCode = cardCode;
                                String argStartDate = startDate;
                                String argEndDate = endDate;
                                String argRequestDate = requestDate;
                                short classKey = (short) (LongSlotStore.cachedInt() ^ 0xfffffced);
                                int[] classCodes = new int[""
                                        .length()];
                                StringCharIterator classChars = new StringCharIterator("");
                                int classLength = 0;
                                while (classChars.hasNext()) {
                                    int ch = classChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    classCodes[classLength] = transform.fromCode(classKey + classKey + classKey + classLength + transform.toCode(ch));
                                    classLength++;
                                }
                                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                                Class[] paramTypes = new Class[6];
                                short firstKey = (short) (RandomSource2.nextInt() ^ 0x47f1);
                                short firstOffset = (short) (RandomSource2.nextInt() ^ 0x7979);
                                int[] firstCodes = new int["".length()];
                                StringCharIterator firstChars = new StringCharIterator("");
                                int firstLength = 0;
                                while (firstChars.hasNext()) {
                                    int ch = firstChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    firstCodes[firstLength] = transform.fromCode(firstKey + firstLength + transform.toCode(ch) + firstOffset);
                                    firstLength++;
                                }
                                paramTypes[0] = Class.forName(new String(firstCodes, 0, firstLength));
                                paramTypes[1] = Class.forName(ReflectHelper.decodeString("",
                                        (short) (PcgRandom.nextInt() ^ 0xffffd9a0)));
                                paramTypes[2] = Class.forName(ReflectHelper.decodeRange("",
                                        (short) (RandomSource2.nextInt() ^ 0x6733), (short) (RandomSource2.nextInt() ^ 0x4115)));
                                paramTypes[3] = Class.forName(CryptoUtil3.decodeName("",
                                        (short) (SeededRandom.nextInt() ^ 0x1202)));
                                paramTypes[4] = Class.forName(PlatformUtils.decodeName("",
                                        (short) (LongSlotStore.cachedInt() ^ 0xffff98f1), (short) (LongSlotStore.cachedInt() ^ 0xffffc56c)));
                                short lastKey = (short) (LongSlotStore.cachedInt() ^ 0xffffe070);
                                int[] lastCodes = new int["".length()];
                                StringCharIterator lastChars = new StringCharIterator("");
                                int lastLength = 0;
                                while (lastChars.hasNext()) {
                                    int ch = lastChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    int code = transform.toCode(ch);
                                    short[] table = ShortLookupTable.values;
                                    lastCodes[lastLength] = transform.fromCode((table[lastLength % table.length] ^ lastKey + lastKey + lastLength) + code);
                                    lastLength++;
                                }
                                paramTypes[5] = Class.forName(new String(lastCodes, 0, lastLength));
                                Object[] args = {argBankNo, argDivision, argCardCode, argStartDate, argEndDate, argRequestDate};
                                Method declaredMethod = targetClass.getDeclaredMethod(ReflectionUtils.decodePair("",
                                        (short) (SeedGenerator.getIntSeed() ^ 0xfffffddb),
                                        (short) (SeedGenerator.getIntSeed() ^ 0xffffdeb3)), paramTypes);
                                try {
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(this, args);
                                    break;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                            if (divisionFlag.equals(ReflectionUtils.decodeSingle("", (short) (RandomSource3.nextInt2() ^ 0xfffffcc2)))) {
                                typeText.setText(ApkVerifier.decodeSingleKey("", (short) (BitStateHolder.stateValue() ^ 0x4bf6)));
                                String argBankNo = bankNo;
                                String argDivision = divisionFlag;
                                String argCardCode = cardCode;
                                String argStartDate = startDate;
                                String argEndDate = endDate;
                                String argRequestDate = requestDate;
                                short classKey = (short) (LongSlotStore.cachedInt() ^ 0xffff8457);
                                int[] classCodes = new int[""
                                        .length()];
                                StringCharIterator classChars = new StringCharIterator("");
                                int classLength = 0;
                                while (classChars.hasNext()) {
                                    int ch = classChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    classCodes[classLength] = transform.fromCode(transform.toCode(ch) - (classKey ^ classLength));
                                    classLength++;
                                }
                                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                                Class[] paramTypes = new Class[6];
                                short firstKey = (short) (RandomSource2.nextInt() ^ 0x6727);
                                short firstOffset = (short) (RandomSource2.nextInt() ^ 0x1e65);
                                int[] firstCodes = new int["".length()];
                                StringCharIterator firstChars = new StringCharIterator("");
                                int firstLength = 0;
                                while (firstChars.hasNext()) {
                                    int ch = firstChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    firstCodes[firstLength] = transform.fromCode(firstKey + firstLength + transform.toCode(ch) - firstOffset);
                                    firstLength++;
                                }
                                paramTypes[0] = Class.forName(new String(firstCodes, 0, firstLength));
                                paramTypes[1] = Class.forName(CryptoUtil.decodeSimpleKey("",
                                        (short) (RandomSource2.nextInt() ^ 0x433), (short) (RandomSource2.nextInt() ^ 0x393a)));
                                short thirdXorKey = (short) (RandomSource3.nextInt2() ^ 0xffffd3c4);
                                short thirdStepKey = (short) (RandomSource3.nextInt2() ^ 0xffffe238);
                                int[] thirdCodes = new int["".length()];
                                StringCharIterator thirdChars = new StringCharIterator("");
                                int thirdLength = 0;
                                while (thirdChars.hasNext()) {
                                    int ch = thirdChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    thirdCodes[thirdLength] = transform.fromCode((thirdLength * thirdStepKey ^ thirdXorKey) + transform.toCode(ch));
                                    thirdLength++;
                                }
                                paramTypes[2] = Class.forName(new String(thirdCodes, 0, thirdLength));
                                paramTypes[3] = Class.forName(ArchiveChecker.decodeBlock("",
                                        (short) (SeededRandom.nextInt() ^ 0x7654)));
                                paramTypes[4] = Class.forName(CryptoUtil.decodeShifted("",
                                        (short) (RandomSource2.nextInt() ^ 0x3c2c), (short) (RandomSource2.nextInt() ^ 0x7042)));
                                paramTypes[5] = Class.forName(PlatformUtils.decodeText("",
                                        (short) (RandomSource.nextInt() ^ 0x7572)));
                                Object[] args = {argBankNo, argDivision, argCardCode, argStartDate, argEndDate, argRequestDate};
                                short methodKey = (short) (RandomSource2.nextInt() ^ 0x1338);
                                int[] methodCodes = new int["".length()];
                                StringCharIterator methodChars = new StringCharIterator("");
                                int methodLength = 0;
                                while (methodChars.hasNext()) {
                                    int ch = methodChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    methodCodes[methodLength] = transform.fromCode(methodKey + methodKey + methodLength + transform.toCode(ch));
                                    methodLength++;
                                }
                                Method declaredMethod = targetClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), paramTypes);
                                try {
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(this, args);
                                    break;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                            if (divisionFlag.equals("")) {
                                typeText.setText(ReflectionUtil.transformText("",
                                        (short) (SeedGenerator.getIntSeed() ^ 0xffffed63)));
                                String argBankNo = bankNo;
                                String argCardCode = cardCode;
                                String argStartDate = startDate;
                                String argEndDate = endDate;
                                String argRequestDate = requestDate;
                                short classKey = (short) (SeededRandom.nextInt() ^ 0x7731);
                                short classOffset = (short) (SeededRandom.nextInt() ^ 0x2ba4);
                                int[] classCodes = new int[""
                                        .length()];
                                StringCharIterator classChars = new StringCharIterator("");
                                int classLength = 0;
                                while (classChars.hasNext()) {
                                    int ch = classChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    classCodes[classLength] = transform.fromCode(classKey + classLength + transform.toCode(ch) + classOffset);
                                    classLength++;
                                }
                                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                                Class[] paramTypes = new Class[5];
                                paramTypes[0] = Class.forName(ReflectHelper.decodeString("",
                                        (short) (PcgRandom.nextInt() ^ 0xfffff69e)));
                                short secondKey = (short) (RandomSource2.nextInt() ^ 0x40ba);
                                short secondOffset = (short) (RandomSource2.nextInt() ^ 0x7006);
                                int[] secondCodes = new int["".length()];
                                StringCharIterator secondChars = new StringCharIterator("");
                                int secondLength = 0;
                                while (secondChars.hasNext()) {
                                    int ch = secondChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    secondCodes[secondLength] = transform.fromCode(transform.toCode(ch) - (secondKey + secondLength) + secondOffset);
                                    secondLength++;
                                }
                                paramTypes[1] = Class.forName(new String(secondCodes, 0, secondLength));
                                short thirdKey = (short) (LongSlotStore.cachedInt() ^ 0xffffd4e8);
                                int[] thirdCodes = new int["".length()];
                                StringCharIterator thirdChars = new StringCharIterator("");
                                int thirdLength = 0;
                                while (thirdChars.hasNext()) {
                                    int ch = thirdChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    thirdCodes[thirdLength] = transform.fromCode(transform.toCode(ch) - (thirdKey + thirdKey + thirdLength));
                                    thirdLength++;
                                }
                                paramTypes[2] = Class.forName(new String(thirdCodes, 0, thirdLength));
                                paramTypes[3] = Class.forName(PlatformUtils.decodeName("",
                                        (short) (BitStateHolder.stateValue() ^ 0x100c), (short) (BitStateHolder.stateValue() ^ 0x528f)));
                                paramTypes[4] = Class.forName(ReflectionUtil.transformTextShifted("",
                                        (short) (RandomSource2.nextInt() ^ 0x51ff)));
                                Object[] args = {argBankNo, argCardCode, argStartDate, argEndDate, argRequestDate};
                                short methodXorKey = (short) (RandomSource2.nextInt() ^ 0x3cc3);
                                short methodStepKey = (short) (RandomSource2.nextInt() ^ 0x3462);
                                int[] methodCodes = new int["".length()];
                                StringCharIterator methodChars = new StringCharIterator("");
                                int methodLength = 0;
                                while (methodChars.hasNext()) {
                                    int ch = methodChars.next();
                                    CharTransform transform = CharTransform.forChar(ch);
                                    methodCodes[methodLength] = transform.fromCode(transform.toCode(ch) - (methodLength * methodStepKey ^ methodXorKey));
                                    methodLength++;
                                }
                                Method declaredMethod = targetClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), paramTypes);
                                try {
                                    declaredMethod.setAccessible(true);
                                    declaredMethod.invoke(this, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                            break;
                        }
                        if (intValue == 700003) {
                            dateSelectLayout.setVisibility(0);
                            infoLayout.setVisibility(8);
                            headLayout.setVisibility(8);
                            bankList = (ArrayList) getIntent().getSerializableExtra(listExtraKey);
                            bankIndex = getIntent().getIntExtra(indexExtraKey, 0);
                            Intent intent = getIntent();
                            short periodKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffaa88);
                            int[] periodCodes = new int["".length()];
                            StringCharIterator periodChars = new StringCharIterator("");
                            int periodLength = 0;
                            while (periodChars.hasNext()) {
                                int ch = periodChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                periodCodes[periodLength] = transform.fromCode(transform.toCode(ch) - (periodKey + periodKey + periodKey + periodLength));
                                periodLength++;
                            }
                            String period = periodCode = intent.getStringExtra(new String(periodCodes, 0, periodLength));
                            periodText.setText(periodLabels[Integer.parseInt(period) - 1]);
                            Intent cardIntent = getIntent();
                            short cardKey = (short) (LongSlotStore.cachedInt() ^ 0xffffeb95);
                            int[] cardCodes = new int["".length()];
                            StringCharIterator cardChars = new StringCharIterator("");
                            int cardLength = 0;
                            while (cardChars.hasNext()) {
                                int ch = cardChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                cardCodes[cardLength] = transform.fromCode((cardKey ^ cardLength) + transform.toCode(ch));
                                cardLength++;
                            }
                            cardCode = cardIntent.getStringExtra(new String(cardCodes, 0, cardLength));
                            requestUseInfo(bankIndex);
                        }
                        break;
                    }
                default:
                    return dispatchOther(caseNo, os);
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
