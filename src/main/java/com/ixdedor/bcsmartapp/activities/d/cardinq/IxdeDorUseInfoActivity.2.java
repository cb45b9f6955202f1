package com.ixdedor.bcsmartapp.activities.d.cardinq;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult2;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import app.ui.DispatchKey;
import app.ui.StringCipher;
import app.ui.CharShiftCodec;
import app.ui.RollingSeed;
import app.ui.TransDetailAdapter;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.TextDecoder;
import app.ui.CharTransform;
import app.ui.NameDecoder;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.KeyProvider;
import app.ui.StringUnmasker;
import app.ui.MaskedString;
import app.ui.ObfuscatedText;
import app.ui.UseInfoDetailAdapter;
import app.ui.RandomSource;
import app.ui.CachedSeed;
import app.ui.EncodedName;
import app.ui.BankInquiryDialog;
import app.ui.MixedSeed;
import app.ui.ShortLookupTable;
import app.ui.CipherText;

public class IxdeDorUseInfoActivity extends BCBaseActivity {
    public ImageView closeIcon;
    public ImageView logoImage;
    public TextView infoTitle;
    public TextView amountText;
    public RelativeLayout headerLayout;
    public TextView titleText;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public int pageIndex;
    ImageView arrowIcon;
    public UseInfoDetailAdapter detailAdapter;
    public TransDetailAdapter transAdapter;
    public String lastDate = "";
    public String lastType = "";
    public UseInfoDetailResult2 detailInfo;
    public UseInfoDetailResult detailResult;
    public String amountValue;
    public SettingInfoDetailResult settingDetail;
    public ArrayList<rBankResult> bankList = new ArrayList<>();
    public BankInquiryDialog dialog = null;

    // Resolves the target class, parameter types and method name at runtime and invokes it reflectively.
    public static Object dispatch(int code, Object... args) {
        try {
            Integer ret = null;
            switch (code % (0x5a775ccf ^ DispatchKey.value())) {
                case 35 -> ((IxdeDorUseInfoActivity) args[0]).onIndexSelected((Integer) args[1]);
                case 36 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    String parameter = (String) args[1];
                    String url = (String) args[2];
                    String requestNo = (String) args[3];
                    String action = (String) args[4];
                    String trCode = (String) args[5];
                    String errTr = (String) args[6];
                    short ownerKey = (short) (SeededRandom.nextInt() ^ 0x52dc);
                    short ownerKey2 = (short) (SeededRandom.nextInt() ^ 0x544b);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode(transform.toCode(ch) - (ownerKey + ownerLen) - ownerKey2);
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[6];
                    short type0Key = (short) (RandomSource.nextInt() ^ 0xffff99f6);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type0Chars[type0Len] = transform.fromCode(type0Key + type0Len + transform.toCode(ch));
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    short type1Key = (short) (SeedGenerator.getIntSeed() ^ 0xffffe981);
                    int[] type1Chars = new int["".length()];
                    StringCharIterator type1It = new StringCharIterator("");
                    int type1Len = 0;
                    while (type1It.hasNext()) {
                        int ch = type1It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type1Chars[type1Len] = transform.fromCode(type1Key + type1Key + type1Len + transform.toCode(ch));
                        type1Len++;
                    }
                    params[1] = Class.forName(new String(type1Chars, 0, type1Len));
                    params[2] = Class.forName(StringUnmasker.decode("",
                            (short) (CachedSeed.value() ^ 0xffffa81c)));
                    short type3Key = (short) (CachedSeed.value() ^ 0xffffad2e);
                    short type3Key2 = (short) (CachedSeed.value() ^ 0xffffb9f4);
                    int[] type3Chars = new int["".length()];
                    StringCharIterator type3It = new StringCharIterator("");
                    int type3Len = 0;
                    while (type3It.hasNext()) {
                        int ch = type3It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type3Chars[type3Len] = transform.fromCode(type3Key + type3Len + transform.toCode(ch) + type3Key2);
                        type3Len++;
                    }
                    params[3] = Class.forName(new String(type3Chars, 0, type3Len));
                    short type4Key = (short) (CachedSeed.value() ^ 0xffffdcd5);
                    int[] type4Chars = new int["".length()];
                    StringCharIterator type4It = new StringCharIterator("");
                    int type4Len = 0;
                    while (type4It.hasNext()) {
                        int ch = type4It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        type4Chars[type4Len] = transform.fromCode(decoded - (table[type4Len % table.length] ^ type4Key + type4Len));
                        type4Len++;
                    }
                    params[4] = Class.forName(new String(type4Chars, 0, type4Len));
                    short type5Key = (short) (SeededRandom.nextInt() ^ 0x31a5);
                    short type5Key2 = (short) (SeededRandom.nextInt() ^ 0x62e5);
                    int[] type5Chars = new int["".length()];
                    StringCharIterator type5It = new StringCharIterator("");
                    int type5Len = 0;
                    while (type5It.hasNext()) {
                        int ch = type5It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type5Chars[type5Len] = transform.fromCode(transform.toCode(ch) - (type5Key + type5Len) + type5Key2);
                        type5Len++;
                    }
                    params[5] = Class.forName(new String(type5Chars, 0, type5Len));
                    Object[] pars = new Object[]{parameter, url, requestNo, action, trCode, errTr};
                    short nameKey = (short) (BitStateHolder.nextState() ^ 0x2542);
                    int[] nameChars = new int["".length()];
                    StringCharIterator nameIt = new StringCharIterator("");
                    int nameLen = 0;
                    while (nameIt.hasNext()) {
                        int ch = nameIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        nameChars[nameLen] = transform.fromCode(transform.toCode(ch) - (nameKey + nameKey + nameLen));
                        nameLen++;
                    }
                    Method method = clazz.getDeclaredMethod(new String(nameChars, 0, nameLen), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 57 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    List list = (List) args[1];
                    UseInfoDetailResult result = (UseInfoDetailResult) args[2];
                    Class<?> clazz = Class.forName(ObfuscatedText.decodeWithOffset("",
                            (short) (RandomSource.nextInt() ^ 0xffffa211), (short) (RandomSource.nextInt() ^ 0xfffffcc0)));
                    Class[] params = new Class[2];
                    short type0Key = (short) (SeedGenerator.getIntSeed() ^ 0xffffed45);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        type0Chars[type0Len] = transform.fromCode((table[type0Len % table.length] ^ type0Key + type0Key + type0Len) + decoded);
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    short type1Key = (short) (RandomSource.nextInt() ^ 0xffff9513);
                    short type1Key2 = (short) (RandomSource.nextInt() ^ 0xffffed6b);
                    int[] type1Chars = new int["".length()];
                    StringCharIterator type1It = new StringCharIterator("");
                    int type1Len = 0;
                    while (type1It.hasNext()) {
                        int ch = type1It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type1Chars[type1Len] = transform.fromCode(transform.toCode(ch) - (type1Len * type1Key2 ^ type1Key));
                        type1Len++;
                    }
                    params[1] = Class.forName(new String(type1Chars, 0, type1Len));
                    Object[] pars = new Object[]{list, result};
                    Method method = clazz.getDeclaredMethod(EncodedName.decode("",
                            (short) (RollingSeed.current() ^ 0x19a9)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 58 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    ArrayList list = (ArrayList) args[1];
                    UseInfoDetailResult2 result = (UseInfoDetailResult2) args[2];
                    short ownerKey = (short) (SeededRandom.nextInt() ^ 0x70a1);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode((ownerKey ^ ownerLen) + transform.toCode(ch));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[2];
                    short type0Key = (short) (RandomSource.nextInt() ^ 0xffffb8c4);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type0Chars[type0Len] = transform.fromCode(transform.toCode(ch) - (type0Key ^ type0Len));
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    short type1Key = (short) (CachedSeed.value() ^ 0xffffd613);
                    short type1Key2 = (short) (CachedSeed.value() ^ 0xfffffee6);
                    int[] type1Chars = new int["".length()];
                    StringCharIterator type1It = new StringCharIterator("");
                    int type1Len = 0;
                    while (type1It.hasNext()) {
                        int ch = type1It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type1Chars[type1Len] = transform.fromCode(type1Key + type1Len + transform.toCode(ch) - type1Key2);
                        type1Len++;
                    }
                    params[1] = Class.forName(new String(type1Chars, 0, type1Len));
                    Object[] pars = new Object[]{list, result};
                    Method method = clazz.getDeclaredMethod(StringCipher.decode("",
                            (short) (RollingSeed.current() ^ 0x260f), (short) (RollingSeed.current() ^ 0x7436)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 59 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    List list = (List) args[1];
                    short ownerKey = (short) (CachedSeed.value() ^ 0xffffd2c2);
                    short ownerKey2 = (short) (CachedSeed.value() ^ 0xffff931e);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode((ownerLen * ownerKey2 ^ ownerKey) + transform.toCode(ch));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[]{Class.forName(CipherText.decode("",
                            (short) (BitStateHolder.nextState() ^ 0x58e1)))};
                    Object[] pars = new Object[]{list};
                    Method method = clazz.getDeclaredMethod(StringCipher.unscramble("",
                            (short) (CachedSeed.value() ^ 0xffff9cff), (short) (CachedSeed.value() ^ 0xffffd9b6)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 60 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    String parameter = (String) args[1];
                    String url = (String) args[2];
                    String requestNo = (String) args[3];
                    String action = (String) args[4];
                    String trCode = (String) args[5];
                    short ownerKey = (short) (CachedSeed.value() ^ 0xffffaaae);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode(ownerKey + ownerLen + transform.toCode(ch));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[5];
                    short type0Key = (short) (RandomSource.nextInt() ^ 0xffff8692);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type0Chars[type0Len] = transform.fromCode(type0Key + type0Key + type0Len + transform.toCode(ch));
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    short type1Key = (short) (MixedSeed.value() ^ 0xffffdfea);
                    int[] type1Chars = new int["".length()];
                    StringCharIterator type1It = new StringCharIterator("");
                    int type1Len = 0;
                    while (type1It.hasNext()) {
                        int ch = type1It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type1Chars[type1Len] = transform.fromCode(type1Key + type1Key + type1Key + type1Len + transform.toCode(ch));
                        type1Len++;
                    }
                    params[1] = Class.forName(new String(type1Chars, 0, type1Len));
                    params[2] = Class.forName(CipherText.decodeWithOffset("",
                            (short) (BitStateHolder.nextState() ^ 0x6c76), (short) (BitStateHolder.nextState() ^ 0x63ba)));
                    params[3] = Class.forName(CharShiftCodec.decode("",
                            (short) (BitStateHolder.nextState() ^ 0x400e)));
                    short type4Key = (short) (SeededRandom.nextInt() ^ 0x769e);
                    short type4Key2 = (short) (SeededRandom.nextInt() ^ 0x362f);
                    int[] type4Chars = new int["".length()];
                    StringCharIterator type4It = new StringCharIterator("");
                    int type4Len = 0;
                    while (type4It.hasNext()) {
                        int ch = type4It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type4Chars[type4Len] = transform.fromCode(transform.toCode(ch) - (type4Key + type4Len) + type4Key2);
                        type4Len++;
                    }
                    params[4] = Class.forName(new String(type4Chars, 0, type4Len));
                    Object[] pars = new Object[]{parameter, url, requestNo, action, trCode};
                    Method method = clazz.getDeclaredMethod(TextDecoder.decode("",
                            (short) (KeyProvider.nextKey() ^ 0xb00)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 61 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    String parameter = (String) args[1];
                    String url = (String) args[2];
                    String requestNo = (String) args[3];
                    String action = (String) args[4];
                    String trCode = (String) args[5];
                    short ownerKey = (short) (RandomSource.nextInt() ^ 0xffff91c8);
                    short ownerKey2 = (short) (RandomSource.nextInt() ^ 0xffffd42c);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        ownerChars[ownerLen] = transform.fromCode(decoded - (table[ownerLen % table.length] ^ ownerLen * ownerKey2 + ownerKey));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[5];
                    params[0] = Class.forName(StringUnmasker.unscramble("",
                            (short) (CachedSeed.value() ^ 0xffffd82a)));
                    params[1] = Class.forName(EncodedName.decodeWithOffset("",
                            (short) (CachedSeed.value() ^ 0xffffa806), (short) (CachedSeed.value() ^ 0xffffb928)));
                    params[2] = Class.forName(EncodedName.decode("",
                            (short) (MixedSeed.value() ^ 0xffff8815)));
                    params[3] = Class.forName(MaskedString.decode("",
                            (short) (SeededRandom.nextInt() ^ 0x2399)));
                    short type4Key = (short) (BitStateHolder.nextState() ^ 0x7dad);
                    int[] type4Chars = new int["".length()];
                    StringCharIterator type4It = new StringCharIterator("");
                    int type4Len = 0;
                    while (type4It.hasNext()) {
                        int ch = type4It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type4Chars[type4Len] = transform.fromCode(transform.toCode(ch) - (type4Key ^ type4Len));
                        type4Len++;
                    }
                    params[4] = Class.forName(new String(type4Chars, 0, type4Len));
                    Object[] pars = new Object[]{parameter, url, requestNo, action, trCode};
                    Method method = clazz.getDeclaredMethod(MaskedString.decodeWithOffset("",
                            (short) (RollingSeed.current() ^ 0x2052), (short) (RollingSeed.current() ^ 0x3ae)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 62 -> ret = ((IxdeDorUseInfoActivity) args[0]).pageIndex;
                case 63 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    UseInfoDetailResult detailInfo = (UseInfoDetailResult) args[1];
                    Class<?> clazz = Class.forName(StringCipher.decode("",
                            (short) (CachedSeed.value() ^ 0xffffafa2), (short) (CachedSeed.value() ^ 0xffffdb7a)));
                    Class[] params = new Class[]{Class.forName(NameDecoder.decodeWithOffset("",
                            (short) (RollingSeed.current() ^ 0x6741), (short) (RollingSeed.current() ^ 0x652d)))};
                    Object[] pars = new Object[]{detailInfo};
                    Method method = clazz.getDeclaredMethod(CipherText.decode("",
                            (short) (BitStateHolder.nextState() ^ 0xde9)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 64 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    String parameter = (String) args[1];
                    String url = (String) args[2];
                    String requestNo = (String) args[3];
                    String action = (String) args[4];
                    String trCode = (String) args[5];
                    String errTr = (String) args[6];
                    short ownerKey = (short) (MixedSeed.value() ^ 0xffff8aa9);
                    short ownerKey2 = (short) (MixedSeed.value() ^ 0xffffee49);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode(transform.toCode(ch) - (ownerKey + ownerLen) - ownerKey2);
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[6];
                    params[0] = Class.forName(ObfuscatedText.decode("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffffa1af)));
                    params[1] = Class.forName(NameDecoder.decode("",
                            (short) (RandomSource.nextInt() ^ 0xffffd361)));
                    short type2Key = (short) (KeyProvider.nextKey() ^ 0x5ec7);
                    int[] type2Chars = new int["".length()];
                    StringCharIterator type2It = new StringCharIterator("");
                    int type2Len = 0;
                    while (type2It.hasNext()) {
                        int ch = type2It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        type2Chars[type2Len] = transform.fromCode(type2Key + type2Key + type2Key + type2Len + transform.toCode(ch));
                        type2Len++;
                    }
                    params[2] = Class.forName(new String(type2Chars, 0, type2Len));
                    params[3] = Class.forName(CipherText.decodeWithOffset("",
                            (short) (MixedSeed.value() ^ 0xfffff1d2), (short) (MixedSeed.value() ^ 0xffffbf93)));
                    short type4Key = (short) (KeyProvider.nextKey() ^ 0x6904);
                    int[] type4Chars = new int["".length()];
                    StringCharIterator type4It = new StringCharIterator("");
                    int type4Len = 0;
                    while (type4It.hasNext()) {
                        int ch = type4It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        type4Chars[type4Len] = transform.fromCode(decoded - (table[type4Len % table.length] ^ type4Key + type4Len));
                        type4Len++;
                    }
                    params[4] = Class.forName(new String(type4Chars, 0, type4Len));
                    params[5] = Class.forName(CharShiftCodec.decodeWithOffset("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffff98b3), (short) (SeedGenerator.getIntSeed() ^ 0xffff8e35)));
                    Object[] pars = new Object[]{parameter, url, requestNo, action, trCode, errTr};
                    Method method = clazz.getDeclaredMethod(TextDecoder.decode("",
                            (short) (RandomSource.nextInt() ^ 0xfffff7f3)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 65 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    UseInfoDetailResult2 detailInfo = (UseInfoDetailResult2) args[1];
                    String listTitle = (String) args[2];
                    Class<?> clazz = Class.forName(ObfuscatedText.decodeWithOffset("",
                            (short) (CachedSeed.value() ^ 0xffff9161), (short) (CachedSeed.value() ^ 0xffff8ece)));
                    Class[] params = new Class[2];
                    short type0Key = (short) (KeyProvider.nextKey() ^ 0x54ec);
                    int[] type0Chars = new int["".length()];
                    StringCharIterator type0It = new StringCharIterator("");
                    int type0Len = 0;
                    while (type0It.hasNext()) {
                        int ch = type0It.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        type0Chars[type0Len] = transform.fromCode((table[type0Len % table.length] ^ type0Key + type0Key + type0Len) + decoded);
                        type0Len++;
                    }
                    params[0] = Class.forName(new String(type0Chars, 0, type0Len));
                    params[1] = Class.forName(EncodedName.decodeWithOffset("",
                            (short) (SeededRandom.nextInt() ^ 0x19dd), (short) (SeededRandom.nextInt() ^ 0x7453)));
                    Object[] pars = new Object[]{detailInfo, listTitle};
                    Method method = clazz.getDeclaredMethod(EncodedName.decode("",
                            (short) (MixedSeed.value() ^ 0xffffa0d1)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 66 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    SettingInfoDetailResult item = (SettingInfoDetailResult) args[1];
                    short ownerKey = (short) (MixedSeed.value() ^ 0xffffa350);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        ownerChars[ownerLen] = transform.fromCode((ownerKey ^ ownerLen) + transform.toCode(ch));
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[]{Class.forName(TextDecoder.unscramble("",
                            (short) (MixedSeed.value() ^ 0xfffff4f5)))};
                    Object[] pars = new Object[]{item};
                    Method method = clazz.getDeclaredMethod(MaskedString.decodeWithOffset("",
                            (short) (RollingSeed.current() ^ 0x4f96), (short) (RollingSeed.current() ^ 0x74e6)), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                case 67 -> {
                    IxdeDorUseInfoActivity activity = (IxdeDorUseInfoActivity) args[0];
                    SettingInfoListResult result = (SettingInfoListResult) args[1];
                    SettingInfoDetailResult item = (SettingInfoDetailResult) args[2];
                    short ownerKey = (short) (KeyProvider.nextKey() ^ 0x3823);
                    short ownerKey2 = (short) (KeyProvider.nextKey() ^ 0x7d3);
                    int[] ownerChars = new int["".length()];
                    StringCharIterator ownerIt = new StringCharIterator("");
                    int ownerLen = 0;
                    while (ownerIt.hasNext()) {
                        int ch = ownerIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        int decoded = transform.toCode(ch);
                        short[] table = ShortLookupTable.values;
                        ownerChars[ownerLen] = transform.fromCode((table[ownerLen % table.length] ^ ownerKey + ownerKey + ownerLen * ownerKey2) + decoded);
                        ownerLen++;
                    }
                    Class<?> clazz = Class.forName(new String(ownerChars, 0, ownerLen));
                    Class[] params = new Class[]{Class.forName(NameDecoder.decodeWithOffset("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffffed97), (short) (SeedGenerator.getIntSeed() ^ 0xffffa5e5))),
                            Class.forName(CipherText.decode("",
                                    (short) (BitStateHolder.nextState() ^ 0x1fa8)))};
                    Object[] pars = new Object[]{result, item};
                    short nameKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffb58c);
                    short nameKey2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffbaa1);
                    int[] nameChars = new int["".length()];
                    StringCharIterator nameIt = new StringCharIterator("");
                    int nameLen = 0;
                    while (nameIt.hasNext()) {
                        int ch = nameIt.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        nameChars[nameLen] = transform.fromCode(transform.toCode(ch) - (nameKey + nameLen) - nameKey2);
                        nameLen++;
                    }
                    Method method = clazz.getDeclaredMethod(new String(nameChars, 0, nameLen), params);
                    try {
                        method.setAccessible(true);
                        method.invoke(activity, pars);
                    } catch (InvocationTargetException ite) {
                        throw ite.getCause();
                    }
                }
                default -> {
                    return null;
                }
            }
            return ret;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void relayStrings(String parameter, String url, String requestNo, String action, String p) {
        relay(312622, parameter, url, requestNo, action, p);
    }

}
