/*
 * Holds a small block description: width, height, depth, stride, a derived halfWidth and an int
 * array, all assigned by the private init method. The constructor chooses one of three preset
 * cases by its script argument. Each case computes its argument values from seed-source results
 * and constants, builds a class name and a method name from code points, and calls that method on
 * this instance by reflection. getValues hands out a copy of the stored array, so callers cannot
 * change the stored one through it.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PixelBlock {
    /**
     * halfWidth is width / 2 with integer division and is set together with the others; width 7
     * gives 3.
     */
    public int width, height, depth, stride, halfWidth;
    /**
     * Private; outside this class it can only be read through the copy that getValues returns.
     */
    private int[] values;

    // Each case decodes a class and method name, then invokes that method on this instance with the case's values.
    public PixelBlock(int script) throws Throwable  {
        // Scripts 1, 2 and 3 each make one reflective call. Any other value reaches the default
        // case, which throws IllegalArgumentException.
        switch(script){
            case 1: {
                // Each argument is a source result XORed with a constant, so its value is whatever
                // that source returns. Nothing here checks its range.
                int width = SeedSource.nextInt() ^ (0x6690ff38 ^ 0x937861ac);
                int heightSeed = SeedSource.nextInt();
                int heightMask = 0x64f9f7fe ^ 0x9111697a;
                // (a | b) & (~a | ~b) equals a ^ b: only bits set in exactly one operand survive.
                // For example, a = 0b1100 and b = 0b1010 give 0b0110.
                int height = (heightSeed | heightMask) & (~heightSeed | ~heightMask);
                int depthMask = 0x190802e7 ^ 0x16f18709;
                // Built only from constants, so depth does not depend on any source.
                int depth = (depthMask | 0xff985e9) & (~depthMask | ~268010985);
                int strideSeed = MaskSource.nextInt();
                // ~k & s | ~s & k is another form of s ^ k. For example, s = 0b0101 and k = 0b0011
                // give 0b0110.
                int stride = ~365921686 & strideSeed | ~strideSeed & 0x15cf8596;
                // Script 1 passes a one-element array as the varargs value.
                int[] values = {8};
                int classKeyMask = (0x7f965e9e | 0x6d6ada13) & (~2140561054 | ~1835719187) ^ 0xed037b35;
                int classKeySeed = MaskSource.nextInt();
                // Both keys are cast to short, so only the low 16 bits of each int reach
                // decryptMethods.
                Class<?> targetClass = Class.forName(MethodDecrypter.decryptMethods("", (short) ((classKeySeed | classKeyMask) & (~classKeySeed | ~classKeyMask)),
                        (short) (MaskSource.nextInt() ^ (0x3d485cb1 | 0xc2b7c6c2) & (~1028152497 | ~-1028143422))));
                // The length and every index below come from sources combined with constants, and
                // each must land inside the array, or the store throws
                // ArrayIndexOutOfBoundsException. The types must match the target method's
                // declared parameters in order, with int[] standing for a varargs int parameter.
                Class[] paramTypes = new Class[RandomSource2.nextInt() ^ (0x63a9087b ^ 0x39de47d0)];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                int depthTypeSeed = SeedSource.nextInt();
                paramTypes[(depthTypeSeed | 0xf5e89e92) & (~depthTypeSeed | ~-169304430)] = int.class;
                paramTypes[(0x17abb45f | 0x17abb45c) & (~397128799 | ~397128796)] = int.class;
                int valuesTypeSeed = KeySource.nextInt();
                int valuesTypeMask = 0x3f0dee79 ^ 0xce519f2d;
                paramTypes[~valuesTypeMask & valuesTypeSeed | ~valuesTypeSeed & valuesTypeMask] = int[].class;
                // args mirrors paramTypes slot for slot. Method.invoke unboxes each Integer back
                // to int for the call.
                Object[] args = new Object[(0x5fa4e8f5 | 0x5fa4e8f0) & (~1604643061 | ~1604643056)];
                args[0] = width;
                args[1] = height;
                args[0x34d73798 ^ 0x43f2d7ad ^ 0x7725e037] = depth;
                int strideArgSeed = OffsetSource.nextInt();
                args[~-1506244782 & strideArgSeed | ~strideArgSeed & 0xa6388752] = stride;
                int valuesArgSeed = StateSource.nextInt();
                int valuesArgMask = ~653574217 & 0x21d5a090 | ~567648400 & 0x26f4c049;
                args[(valuesArgSeed | valuesArgMask) & (~valuesArgSeed | ~valuesArgMask)] = values;
                int nameMask = 0x33d3edf3 ^ 0x58e78bbf;
                // The short cast keeps the low 16 bits, so the shift can be negative.
                short nameShift = (short) (RandomSource.nextInt() ^ (nameMask | 0x94cbba33) & (~nameMask | ~-1798587853));
                int[] nameCodePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int addend = mapper.toInt(codePoint);
                    // (a & b) + (a | b) equals a + b, because the shared bits are counted once in
                    // each term. For example, 5 and 3 give 1 + 7 = 8.
                    int sum = (nameShift & index) + (nameShift | index);
                    // Adds addend to sum without using +: XOR gives the digit-wise sum and the
                    // shifted AND gives the carries, repeated until no carry is left. For example,
                    // 6 + 3 goes to 5 with carry 4, then 1 with carry 8, then 9 with carry 0.
                    while (addend != 0) {
                        int carryless = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = carryless;
                    }
                    nameCodePoints[index] = mapper.fromInt(sum);
                    index++;
                }
                // index counts the code points written, so the String covers exactly the filled
                // part of the array.
                Method declaredMethod = targetClass.getDeclaredMethod(new String(nameCodePoints, 0, index), paramTypes);
                try {
                    // Needed so the call can reach a method declared private.
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(this, args);
                    // break is inside the try, so a successful call leaves the switch instead of
                    // falling into case 2.
                    break;
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so the caller sees the exception thrown by
                    // the invoked method itself; the constructor declares Throwable to allow any
                    // type.
                    throw e.getCause();
                }
            }
            // Script 2 follows the same steps with different keys. It passes a two-element array
            // and takes the class name from ClassNameDecrypter.
            case 2: {
                int widthSeed = KeySource.nextInt();
                int width = (widthSeed | 0xf15c7156) & (~widthSeed | ~-245599914);
                int height = (0x8fe3bfd | 0x49db4e6d) & (~150879229 | ~1239109229) ^ 0x41257585;
                // XOR of two constants, so depth is the same on every run.
                int depth = 0x22261465 ^ 0x2226146d;
                int strideSeed = SeedSource.nextInt();
                int strideMask = ~-1010776000 & 0x362856d3 | ~908613331 & 0xc3c0c840;
                int stride = ~strideMask & strideSeed | ~strideSeed & strideMask;
                int classKeyMask = ~237482830 & 0xe27e5fa | ~237495802 & 0xe27b34e;
                short classShift = (short) (StateSource.nextInt() ^ (0x738fcbed | 0x738f8548) & (~1938803693 | ~1938785608));
                int classKeySeed = StateSource.nextInt();
                Class<?> targetClass = Class.forName(ClassNameDecrypter.decrypt("", classShift, (short) (~classKeyMask & classKeySeed | ~classKeySeed & classKeyMask)));
                // 0x7c7ce628 ^ 0x7c7ce62d is 5, which gives the five slots filled below.
                Class[] paramTypes = new Class[0x7c7ce628 ^ 0x7c7ce62d];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                paramTypes[SeedSource.nextInt() ^ (0x23184fe5 | 0xd6f0d177) & (~588795877 | ~-688860809)] = int.class;
                paramTypes[0xcf9e58a ^ 0x27de582c ^ 0x2b27bda5] = int.class;
                paramTypes[~200776108 & 0xbf799a8 | ~200776104 & 0xbf799ac] = int[].class;
                Object[] args = new Object[RandomSource3.nextInt2() ^ (0x6f5723f ^ 0x52f1b9af)];
                args[0] = width;
                args[1] = height;
                args[RandomSource3.nextInt2() ^ 0x5404cb97] = depth;
                args[(0x7ccbee62 | 0x7ccbee61) & (~2093739618 | ~2093739617)] = stride;
                int valuesArgSeed = KeySource.nextInt();
                args[(valuesArgSeed | 0xf15c7154) & (~valuesArgSeed | ~-245599916)] = new int[]{9, 12};
                int nameKey = KeySource.nextInt() ^ (0x2ca87af6 ^ 0x220bb81d);
                int nameKeySeed = MaskSource.nextInt();
                short nameShift = (short) (~nameKey & nameKeySeed | ~nameKeySeed & nameKey);
                int[] nameCodePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // Here the position term is subtracted with an ordinary minus, while index is
                    // advanced by the loop below.
                    nameCodePoints[index] = mapper.fromInt(mapper.toInt(codePoint) - ((nameShift & index) + (nameShift | index)));
                    int increment = 1;
                    // Adds 1 to index bit by bit. For example, 3 XOR 1 is 2 with carry 2, then 0
                    // with carry 4, then 4 with no carry.
                    while (increment != 0) {
                        int carryless = index ^ increment;
                        increment = (index & increment) << 1;
                        index = carryless;
                    }
                }
                Method declaredMethod = targetClass.getDeclaredMethod(new String(nameCodePoints, 0, index), paramTypes);
                try {
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(this, args);
                    break;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            // Script 3 decodes the class name inline instead of through a decrypter. It then
            // builds the method name with a key that rotates through KeyTable.
            case 3: {
                int widthSeed = KeySource.nextInt();
                int widthMask = 0x6ad27c2d ^ 0x9b8e0d75;
                int width = ~widthMask & widthSeed | ~widthSeed & widthMask;
                int height = KeySource.nextInt() ^ 0xf15c7149;
                int depthSeed = MaskSource.nextInt();
                int depth = (depthSeed | 0x15cf859c) & (~depthSeed | ~365921692);
                // Built only from constants, so stride is fixed.
                int stride = ~1393720922 & 0x53127e59 | ~1393720921 & 0x53127e5a;
                int[] values = {12, 16};
                int shiftSeed = ValueSource.nextInt();
                int shiftMask = (0x3d51737e | 0x125c4995) & (~1028748158 | ~308038037);
                int shiftKey = ~shiftMask & shiftSeed | ~shiftSeed & shiftMask;
                int offsetSeed = RandomSource2.nextInt();
                int offsetKey = ~1517755845 & offsetSeed | ~offsetSeed & 0x5a771dc5;
                int shiftSource = ValueSource.nextInt();
                short classShift = (short) (~shiftKey & shiftSource | ~shiftSource & shiftKey);
                int offsetSource = ValueSource.nextInt();
                short classOffset = (short) ((offsetSource | offsetKey) & (~offsetSource | ~offsetKey));
                int[] classNameCodePoints = new int["".length()];
                CodePointIterator classNameIterator = new CodePointIterator("");
                int classIndex = 0;
                while (classNameIterator.hasNext()) {
                    int codePoint = classNameIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int charValue = mapper.toInt(codePoint);
                    // sum starts at classShift and the loop adds classIndex, giving shift plus
                    // position for each character.
                    int sum = classShift;
                    int addend = classIndex;
                    while (addend != 0) {
                        int carryless = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = carryless;
                    }
                    // (sum & c) + (sum | c) is sum + c, and classOffset is then subtracted. For
                    // example, shift 2, index 1, value 10 and offset 4 give 3 + 10 - 4 = 9.
                    classNameCodePoints[classIndex] = mapper.fromInt((sum & charValue) + (sum | charValue) - classOffset);
                    int increment = 1;
                    while (increment != 0) {
                        int carryless = classIndex ^ increment;
                        increment = (classIndex & increment) << 1;
                        classIndex = carryless;
                    }
                }
                Class<?> targetClass = Class.forName(new String(classNameCodePoints, 0, classIndex));
                int typeCountMask = 0x6f51011e ^ 0x3a1d7a74;
                Class[] paramTypes = new Class[(typeCountMask | 0x554c7b6f) & (~typeCountMask | ~1431075695)];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                int depthTypeMask = ~1627864769 & 0x416cf6fb | ~1097660155 & 0x61073ec1;
                paramTypes[~543934520 & depthTypeMask | ~depthTypeMask & 0x206bc838] = int.class;
                int strideTypeSeed = SeedSource.nextInt();
                paramTypes[~-169304429 & strideTypeSeed | ~strideTypeSeed & 0xf5e89e93] = int.class;
                paramTypes[~1354945877 & 0x50c2d551 | ~1354945873 & 0x50c2d555] = int[].class;
                // 0x5d4ba870 ^ 0x5d4ba875 is 5, matching the five parameter types.
                Object[] args = new Object[0x5d4ba870 ^ 0x5d4ba875];
                args[0] = width;
                args[1] = height;
                int depthArgSeed = OffsetSource.nextInt();
                int depthArgMask = ~-1826278309 & 0x351db308 | ~891138824 & 0x9325345b;
                args[(depthArgSeed | depthArgMask) & (~depthArgSeed | ~depthArgMask)] = depth;
                int strideArgSeed = RandomSource.nextInt();
                args[~1409600406 & strideArgSeed | ~strideArgSeed & 0x5404cb96] = stride;
                args[~1195976015 & 0x4749254b | ~1195976011 & 0x4749254f] = values;
                int stepKey = KeySource.nextInt() ^ (~24648126 & 0xfdbf921 | ~266074401 & 0x17819be);
                short nameBase = (short) (OffsetSource.nextInt() ^ (0x3b054a39 | 0xc4fae2e1) & (~990202425 | ~-990190879));
                int stepSource = OffsetSource.nextInt();
                short nameStep = (short) ((stepSource | stepKey) & (~stepSource | ~stepKey));
                int[] nameCodePoints = new int["".length()];
                CodePointIterator methodNameIterator = new CodePointIterator("");
                int index = 0;
                while (methodNameIterator.hasNext()) {
                    int codePoint = methodNameIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int charValue = mapper.toInt(codePoint);
                    short[] keys = KeyTable.keys;
                    // index % keys.length cycles through the table; with 4 keys, positions 0 to 5
                    // use keys 0, 1, 2, 3, 0, 1. An empty table would make the modulo throw
                    // ArithmeticException.
                    short key = keys[index % keys.length];
                    int doubledBase = nameBase;
                    int addend = nameBase;
                    // Adding nameBase to itself doubles it, so a base of 5 becomes 10.
                    while (addend != 0) {
                        int carryless = doubledBase ^ addend;
                        addend = (doubledBase & addend) << 1;
                        doubledBase = carryless;
                    }
                    int scaledIndex = index * nameStep;
                    // + binds tighter than ^, so mask is key XOR (doubledBase + index * nameStep).
                    // For example, key 1, base 5, step 2 and index 3 give 10 + 6 = 16, and 1 ^ 16
                    // = 17.
                    int mask = key ^ (doubledBase & scaledIndex) + (doubledBase | scaledIndex);
                    nameCodePoints[index] = mapper.fromInt((mask & charValue) + (mask | charValue));
                    // (index & 1) + (index | 1) is index + 1.
                    index = (index & 1) + (index | 1);
                }
                Method declaredMethod = targetClass.getDeclaredMethod(new String(nameCodePoints, 0, index), paramTypes);
                try {
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(this, args);
                    break;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            // The message is decoded with a short key built from two source values before the
            // exception is thrown.
            default: {
                int messageKey = SeedSource.nextInt() ^ 0xa177751;
                String message = MessageDecrypter.decryptString("", (short) (RandomSource.nextInt() ^ messageKey));
                throw new IllegalArgumentException(message);
            }
        }
    }

    /**
     * halfWidth is derived from width in the same call, so the two stay consistent. Width 9 gives
     * 4, and width -3 gives -1 because Java division truncates toward zero.
     */
    private void init(int width, int height, int depth, int stride, int... values) {
        this.width =        width;
        this.halfWidth =    this.width/2;
        this.height = height;
        this.depth =       depth;
        this.stride =     stride;
        // The array is stored by reference, not copied.
        this.values =       values;
    }

    public int[] getValues(){
        // A zero-length array yields an empty copy; if init has not stored values yet, the length
        // read throws NullPointerException.
        int[] copyOf = new int[this.values.length];

        System.arraycopy(this.values, 0, copyOf, 0, this.values.length);
        return copyOf;
    }
}
