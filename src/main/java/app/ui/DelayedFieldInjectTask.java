package app.ui;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

class DelayedFieldInjectTask extends TimerTask {
    private static final int DISABLED_FLAG = 0;
    private static final Random nullRandom = null;
    private static int counter;

    // Writes values into static fields found by reflection
    static {
        int injectedValue = (0x446da781 & (~1148037053)) | (0x446da7bd & (~1148036993));
        int classSeed = RandomSource.nextInt();
        int seedMaskA = (0x1a66b222 | 0xe2b87d23) & (~442937890 | ~-491225821);
        int seedMaskB = 0x4c7b1f81 ^ 0xb384b476;
        short classKeyA = (short) (ShortSourceHolder.nextValue() ^ (~seedMaskA & classSeed | ~classSeed & seedMaskA));
        int classKeySeed = ShortSourceHolder.nextValue();
        String className = PlatformUtils.decodeName("", classKeyA,
                (short) (~seedMaskB & classKeySeed | ~classKeySeed & seedMaskB));
        int propSeedA = SeededRandom.nextInt();
        int propMask = ~-245616941 & propSeedA | ~propSeedA & 0xf15c2ed3;
        int propSeedB = RandomSource.nextInt();
        short fieldKey = (short) (~propMask & propSeedB | ~propSeedB & propMask);
        int[] buffer = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int offset = DISABLED_FLAG;
        while (iterator.hasNext()) {
            int current = iterator.next();
            CharTransform transform = CharTransform.of(current);
            int keyResult = transform.key(current);
            short[] keyTable = KeyTable.table;
            short tableKey = keyTable[offset % keyTable.length];
            int sum = fieldKey;
            int carry = fieldKey;
            while (carry != 0) {
                int xor = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = xor;
            }
            int shifted = (sum & offset) + (sum | offset);
            int mixed = (tableKey | shifted) & (~tableKey | ~shifted);
            while (keyResult != 0) {
                int xor = mixed ^ keyResult;
                keyResult = (mixed & keyResult) << 1;
                mixed = xor;
            }
            buffer[offset] = transform.encode(mixed);
            int step = 1;
            while (step != 0) {
                int xor = offset ^ step;
                step = (offset & step) << 1;
                offset = xor;
            }
        }
        String fieldName = new String(buffer, 0, offset);
        Integer midLevel = injectedValue;
        try {
            Class<?> injectedClass = Class.forName(className);
            Field target;
            if (0 != 0) {
                target = injectedClass.getField(fieldName);
            } else {
                target = injectedClass.getDeclaredField(fieldName);
            }
            target.setAccessible(true);
            target.set(null, midLevel);
        } catch (Throwable e) {
        }

        int lowLevel = injectedValue / 2;
        int level2MaskA = (0x62b0ac8c | 0x62b0d03c) & (~1655745676 | ~1655754812);
        int level2MaskB = ~1250975444 & 0x4a9008c4 | ~1250953412 & 0x4a905ed4;
        int level2SeedA = RandomSource2.nextInt();
        int level2SeedB = RandomSource2.nextInt();
        String level2ClassName = ReflectionUtils.decodeOffset("",
                (short) ((level2SeedA | level2MaskA) & (~level2SeedA | ~level2MaskA)),
                (short) (~level2MaskB & level2SeedB | ~level2SeedB & level2MaskB));
        int innerMaskA = (0x2df0ac36 | 0x3aedc33b) & (~770747446 | ~988660539);
        int innerMask = ~-387787677 & innerMaskA | ~innerMaskA & 0xe8e2d463;
        int innerSeed = SeedGenerator.getIntSeed();
        String innerFieldName = ReflectionUtils.decodeLabel("",
                (short) ((innerSeed | innerMask) & (~innerSeed | ~innerMask)));
        Integer level2Value = lowLevel;
        try {
            Class<?> level2Class = Class.forName(level2ClassName);
            Field level2Field;
            if (0 != 0) {
                level2Field = level2Class.getField(innerFieldName);
            } else {
                level2Field = level2Class.getDeclaredField(innerFieldName);
            }
            level2Field.setAccessible(true);
            level2Field.set(null, level2Value);
        } catch (Throwable e) {
        }

        Random randomValue = new Random();
        int randomClassMask = ~1977018523 & 0x75d6b5cd | ~1977005517 & 0x75d6e89b;
        int randomClassSeed = RandomSource.nextInt();
        String className2 = ApkVerifier.decodeEntryName("",
                (short) (~randomClassMask & randomClassSeed | ~randomClassSeed & randomClassMask));
        int keyMask = (0x4f52e05 | 0x4f54cba) & (~83176965 | ~83184826);
        int keySeed = BitStateHolder.nextState();
        short keyBase = (short) ((keySeed | keyMask) & (~keySeed | ~keyMask));
        int[] buffer2 = new int["".length()];
        StringCharIterator iterator2 = new StringCharIterator("");
        int offset2 = DISABLED_FLAG;
        while (iterator2.hasNext()) {
            int current = iterator2.next();
            CharTransform transform = CharTransform.of(current);
            buffer2[offset2] = transform.encode(transform.key(current) - ((keyBase | offset2) & (~keyBase | ~offset2)));
            offset2++;
        }
        String fieldName2 = new String(buffer2, 0, offset2);
        try {
            Class<?> randomClass = Class.forName(className2);
            Field randomClassField;
            if (0 != 0) {
                randomClassField = randomClass.getField(fieldName2);
            } else {
                randomClassField = randomClass.getDeclaredField(fieldName2);
            }
            randomClassField.setAccessible(true);
            randomClassField.set(null, randomValue);
        } catch (Throwable e) {
        }
    }

    private static long computeDelay() {
        int mask1 = ~-2028576359 & 0x78e9b688 | ~2028582536 & 0x87166199;
        int mask2 = RandomSource.nextInt() ^ 0xf8dea2c8;
        int seed1 = PcgRandom.nextInt();
        short low1 = (short) ((seed1 | mask1) & (~seed1 | ~mask1));
        int seed2 = PcgRandom.nextInt();
        short low2 = (short) ((seed2 | mask2) & (~seed2 | ~mask2));

        int[] buffer = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int offset = DISABLED_FLAG;
        while (iterator.hasNext()) {
            int current = iterator.next();
            CharTransform transform = CharTransform.of(current);
            int keyResult = transform.key(current);
            int tempLow = low1;
            int carry = offset;
            while (carry != 0) {
                int xor = tempLow ^ carry;
                carry = (tempLow & carry) << 1;
                tempLow = xor;
            }
            buffer[offset] = transform.encode(tempLow + keyResult - low2);
            offset++;
        }

        String className = new String(buffer, 0, offset);
        int seedA = SeededRandom.nextInt() ^ 0xea3c540;
        int seedB = (0x70d0b035 | 0x8f2f2836) & (~1892724789 | ~-1892734922);
        short fieldKeyA = (short) (SeedGenerator.getIntSeed() ^ seedA);
        int fieldSeed = SeedGenerator.getIntSeed();
        String fieldName = CryptoUtil2.decodeOffset("", fieldKeyA,
                (short) (~seedB & fieldSeed | ~fieldSeed & seedB));

        Object fieldValue = null;
        try {
            Class<?> clazz = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = clazz.getField(fieldName);
            } else {
                field = clazz.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            fieldValue = field.get(null);
        } catch (Throwable e) {
        }
        int baseValue = (Integer) fieldValue;
        int classSeed2 = (0x48b16759 | 0x443d37a1) & (~1219585881 | ~1144862625) ^ 0xc8c08d4;
        int classMask2 = 0x5faca249 ^ 0x5facc6f7;
        int seedC = RandomSource2.nextInt();
        int seedD = RandomSource2.nextInt();
        String className2 = CryptoUtil.decodeShifted("", (short) ((seedC | classSeed2) & (~seedC | ~classSeed2)),
                (short) (~classMask2 & seedD | ~seedD & classMask2));

        int fieldSeed2 = 0x51056979 ^ 0x4bf55fd2;
        short low3 = (short) (RandomSource3.nextInt2() ^ (fieldSeed2 | 0xe50f8504) & (~fieldSeed2 | ~-451967740));
        int[] buffer2 = new int["".length()];
        StringCharIterator iterator2 = new StringCharIterator("");
        int offset2 = DISABLED_FLAG;
        while (iterator2.hasNext()) {
            int current = iterator2.next();
            CharTransform transform = CharTransform.of(current);
            buffer2[offset2] = transform.encode(transform.key(current) - ((low3 & offset2) + (low3 | offset2)));
            offset2++;
        }
        String fieldName2 = new String(buffer2, 0, offset2);
        Object fieldValue2 = null;
        try {
            Class<?> clazz2 = Class.forName(className2);
            Field field2;
            if (0 != 0) {
                field2 = clazz2.getField(fieldName2);
            } else {
                field2 = clazz2.getDeclaredField(fieldName2);
            }
            field2.setAccessible(true);
            fieldValue2 = field2.get(null);
        } catch (Throwable e) {
        }
        Random randomLike = (Random) fieldValue2;
        int classSeed3 = ~-1235507771 & 0x49a44840 | ~1235503168 & 0xb65ba5c5;
        int seedE = PcgRandom.nextInt();
        String className3 = CryptoUtil2.decodeMixed("", (short) ((seedE | classSeed3) & (~seedE | ~classSeed3)),
                (short) (PcgRandom.nextInt() ^ (0x26ce59a4 ^ 0xd931b4a9)));
        int fieldMask3 = ~-736244457 & 0x2be209ab | ~736233899 & 0xd41dcd17;
        int seedF = SeedGenerator.getIntSeed();
        String fieldName3 = PlatformUtils.decodeWithKey("", (short) (~fieldMask3 & seedF | ~seedF & fieldMask3));

        Object result = null;
        try {
            Class<?> randomClass = Class.forName(className3);
            Field randomField;
            if (0 != 0) {
                randomField = randomClass.getField(fieldName3);
            } else {
                randomField = randomClass.getDeclaredField(fieldName3);
            }
            randomField.setAccessible(true);
            result = randomField.get(null);
        } catch (Throwable e) {
        }

        int nextInt = randomLike.nextInt(((Integer) result).intValue());
        long l = (0xffffffffffffffffL ^ 0x2257837f07424ffdL) & 0x354b7094d7bf0c36L
                | ~3840286891840572470L & 0x2257837f07424ffdL;
        return ((baseValue & nextInt) + (baseValue | nextInt))
                * ((0xffffffffffffffffL ^ l) & 0x171cf3ebd0fd4023L | ~1665474156369362979L & l);
    }

    public static void noop() {
    }

    // Reschedules itself with a freshly computed delay
    @Override
    public void run() {
        noop();
        long delay = computeDelay();
        new Timer().schedule(new DelayedFieldInjectTask(), delay);
    }
}
