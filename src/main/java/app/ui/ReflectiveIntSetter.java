/*
 * Builds a 32-bit int from two shorts in the constructor. It then decodes a class name and a field
 * name and writes that int into the field through reflection on this instance.
 */
package app.ui;

import java.lang.reflect.Field;

public class ReflectiveIntSetter implements BaseMarkerInterface {
    private int value;

    // 인코딩된 클래스·필드 이름을 풀어 두 short 값을 합친 정수를 그 필드에 넣는다.
    public ReflectiveIntSetter(short hi, short lo) {
        // Masking lo keeps its sign from spreading. For example, hi = 1 and lo = -1 give
        // 0x0001FFFF, whereas without the mask the result would be 0xFFFFFFFF.
        int result = (hi << 16) | (lo & 0xffff);

        int seed = XorSeed.get();
        short classKey = (short) (XorSeed.get() ^ (seed ^ 0x2f0d392f));
        short classOffset = (short) (XorSeed.get() ^ 0x1749);
        int[] classChars = new int["".length()];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int c = classReader.next();
            CharCodec codec = CharCodec.of(c);
            // Each code point of the class name drops by classKey + index + classOffset. For
            // example, index 3 drops by classKey + 3 + classOffset.
            classChars[classLength] = codec.fromCode(codec.toCode(c) - (classKey + classLength) - classOffset);
            classLength++;
        }
        String className = new String(classChars, 0, classLength);

        short fieldKey = (short) ((OffsetSeed.get() ^ 0x5404d4cd) ^ XorSeed.get());
        int[] fieldChars = new int["".length()];
        CodePointReader fieldReader = new CodePointReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int c = fieldReader.next();
            CharCodec codec = CharCodec.of(c);
            // Each code point of the field name rises by fieldKey plus its index.
            fieldChars[fieldLength] = codec.fromCode(fieldKey + fieldLength + codec.toCode(c));
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);

        try {
            Class<?> clazz = Class.forName(className);
            // The condition is always false, so getDeclaredField is used. It finds a field of any
            // access declared directly on that class, but not an inherited one.
            Field field = 0 != 0 ? clazz.getField(fieldName) : clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // Any Throwable, such as a missing class, a missing field or a type mismatch, is
            // caught and ignored, leaving the instance's fields unchanged.
            field.set(this, Integer.valueOf(result));
        } catch (Throwable th) {
        }
    }
}
