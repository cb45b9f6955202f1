/*
 * Static helpers that rebuild strings one code point at a time, call methods found by reflection
 * under the rebuilt names, check a stream header and lay bytes out in 16-int blocks. Each rebuild
 * loop gets a code point's offset from CharTransform, shifts it by keys and the position index
 * (some also by ShortLookupTable.TABLE), and maps it back with charOf. Keys and indices mix in
 * values from several random and seed sources, so results depend on their state at call time.
 * Recurring bit forms: (a | b) & (~a | ~b) is a ^ b, (a & b) + (a | b) is a + b, and a + b - (a |
 * b) is a & b.
 */
package app.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class CryptoUtil {
  /**
   * Passes base minus the last decimal digit of ticks to CipherUtil.repeatStep; Java's % keeps the
   * sign, so a negative ticks adds up to 9 instead of subtracting.
   */
  public static void showNotice(int n) {
    float f = Defaults.counter;
    CipherUtil.repeatStep((int) (CounterState.base - TickCounter.ticks % 10));
  }

  /**
   * Rebuilds a class name and a method name, then calls that class's declared no-argument static
   * method and unboxes its result as a boolean.
   */
  public static boolean invokeStaticBoolean() throws Throwable {
    int R1 = BitStateHolder.nextStateInt();
    int R1_2 = BitStateHolder.nextStateInt();
    int R2 = 0x18075337 ^ 0x370a71ca;
    // Key S1 is a fresh state value XORed with (R1 ^ constant); the three nextStateInt calls run
    // in source order, so reordering them changes both keys.
    short S1 = (short) (BitStateHolder.nextStateInt() ^ ((R1 | 0x2f0d5c2d) & (~R1 | ~0x2f0d5c2d)));
    short S2 = (short) (BitStateHolder.nextStateInt() ^ ((R1_2 | R2) & (~R1_2 | ~R2)));
    String obf = "";
    int[] buf = new int["".length()];
    StringCharIterator it = new StringCharIterator(obf);
    int k = 0;
    while (it.hasNext()) {
      int ch = it.nextCodePoint();
      CharTransform tr = CharTransform.forCodePoint(ch);
      int base = tr.offsetOf(ch);
      int mul = k * S2;
      // Each output code point is the input's offset shifted by S1 ^ (k * S2); for S1 = 4, S2 = 3,
      // k = 2 the shift is 4 ^ 6 = 2.
      buf[k] = tr.charOf(base + ((S1 | mul) & (~S1 | ~mul)));
      // Equivalent to k + 1, so k is both the write index and the final length.
      k = (k & 1) + (k | 1);
    }
    String className = new String(buf, 0, k);
    Class<?> clazz = Class.forName(className);

    Class<?>[] paramT = new Class<?>[0];
    Object[] args = new Object[0];

    int seedA = RandomSource.nextInt();
    int offA = 0x5f1e4b41 ^ 0xa7c0aec7;
    // OFFSET is a PcgRandom value XORed with (offA ^ seedA); the method-name loop below subtracts
    // OFFSET + k from each offset.
    short OFFSET = (short) (PcgRandom.nextInt() ^ (~offA & seedA | ~seedA & offA));
    obf = "";
    int[] buf2 = new int["".length()];
    StringCharIterator it2 = new StringCharIterator(obf);
    k = 0;
    while (it2.hasNext()) {
      int ch = it2.nextCodePoint();
      CharTransform tr = CharTransform.forCodePoint(ch);
      buf2[k] = tr.charOf(tr.offsetOf(ch) - (OFFSET + k));
      k = (k & 1) + (k | 1);
    }
    String methodName = new String(buf2, 0, k);

    Method mtd = clazz.getDeclaredMethod(methodName, paramT);
    try {
      // setAccessible lets a private method be called; invoke with a null target only works
      // because the method is static.
      mtd.setAccessible(true);
      Object res = mtd.invoke(null, args);
      // A null result throws NullPointerException on unboxing, and a non-Boolean result throws
      // ClassCastException.
      return (Boolean) res;
    } catch (InvocationTargetException e) {
      // Rethrows the called method's own exception instead of the reflective wrapper.
      throw e.getCause();
    }
  }

  /** 위치별 오프셋과 테이블 값으로 밀린 코드 포인트를 되돌려 문자열을 복원한다. */
  public static String decodeShifted(String obf, short enc1, short enc2) {
    // A code point never spans more chars than it counts, so a buffer of obf.length() ints always
    // holds the result.
    int[] buf = new int[obf.length()];
    StringCharIterator it = new StringCharIterator(obf);
    int k = 0;
    while (it.hasNext()) {
      int ch = it.nextCodePoint();
      CharTransform tr = CharTransform.forCodePoint(ch);
      int base = tr.offsetOf(ch);
      short[] table = ShortLookupTable.TABLE;
      // The table index wraps with k % length, so strings longer than the table reuse its entries
      // from the start.
      int dx = table[k % table.length];
      int v = enc1 + enc1 + k * enc2;
      // Worked case: enc1 = 3, enc2 = 2, k = 1 gives v = 8; with dx = 5, v becomes 8 ^ 5 = 13,
      // added to the offset.
      v = (dx | v) & (~dx | ~v);
      buf[k++] = tr.charOf(v + base);
    }
    return new String(buf, 0, k);
  }

  /**
   * Derives one int from a palette byte and up to five input bytes; b needs every index read, or
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public static int packBytes(byte[] b) {
    byte[] palette = ReflectionUtil.getByteTable();

    int k0 = LongSlotStore.cachedInt();
    int m0_2 = 0x6b907d84 ^ 0x7e5ff88a;
    // h0 is the palette byte at index k0 ^ m0_2, passed through ReflectHelper.toUnsigned.
    int h0 = ReflectHelper.toUnsigned(palette[(k0 | m0_2) & (~k0 | ~m0_2)]);

    byte b0 = b[0];
    byte b1 = b[1];
    // Bytes are sign-extended to int before the XOR, so a negative byte sets the upper 24 bits.
    int h1 = (b0 | b1) & (~b0 | ~b1);

    int r = RandomSource2.nextInt();
    byte b2 = b[~1517768620 & r | ~r & 0x5a774fac];
    int h2 = (h1 | b2) & (~h1 | ~b2);

    byte b3 = b[(0x15fafe19 | 0x15fafe1a) & (~368770585 | ~368770586)];
    int h3 = (h2 | b3) & (~h2 | ~b3);

    byte b4 = b[RandomSource.nextInt() ^ 0x72160d9];
    int h4 = ~b4 & h3 | ~h3 & b4;

    // Equivalent to h0 & h4, so only bits set in the palette value survive.
    return h0 + h4 - (h0 | h4);
  }

  /**
   * Reverses a per-position shift: each code point's offset is lowered by c1 + idx and then by c2,
   * e.g. offset 20 with c1 = 5, c2 = 2, idx = 3 gives 10.
   */
  public static String decodeOffset(String obf, short c1, short c2) {
    int n = obf.length();
    int[] buf = new int[n];
    StringCharIterator it = new StringCharIterator(obf);
    int idx = 0;

    while (it.hasNext()) {
      int ch = it.nextCodePoint();
      CharTransform tr = CharTransform.forCodePoint(ch);
      int codePos = tr.offsetOf(ch);

      int siteCost = c1 + idx;

      int p1  = codePos - siteCost;
      int p2  = p1 - c2;

      int realChPos = p2;
      buf[idx++] = tr.charOf(realChPos);
    }
    return new String(buf, 0, idx);
  }

  /**
   * Moves the rotated low half of v into the top 16 bits and places the rotated high half in the
   * low bits, masked by a seed-derived value.
   */
  public static int scaleInt(int v) {
    int low = CryptoUtil3.rotateShort((short) v) << 16;
    int high = CryptoUtil3.rotateShort((short) (v >>> 16));
    int seedY = RandomSource.nextInt();
    int t = (seedY | 0x7219f22) & (~seedY | ~0x7219f22);
    t &= high;
    return low | t;
  }

  /**
   * Reads a fixed-length header with one read call and checks four of its bytes against values
   * derived from the random sources; any mismatch returns false.
   */
  public static boolean checkHeader(LittleEndianInputStream s) throws IOException {
    int m = 0x509d3a3d ^ 0x24aa83ca;
    int headerLen = (m | 0x7437b9f3) & (~m | ~0x7437b9f3);
    byte[] header = new byte[headerLen];
    int read = s.read(header);
    // A short read is treated as a bad header; there is no retry for partial reads.
    if (read != headerLen) return false;
    int p0 = PcgRandom.nextInt();
    // The byte is sign-extended for the comparison, so it can match only an expected value in
    // -128..127.
    if (header[0] != ((p0 | 0xf5e89eef) & (~p0 | ~0xf5e89eef))
        || header[1] != (PcgRandom.nextInt() ^ (~-53342214 & 0x93a912f | ~154833199 & 0xfcd20ffa))) return false;
    byte h2 = header[0xc0d8305 ^ 0x1faa09a1 ^ 0x13a78aa6];
    int seed = SeedGenerator.getIntSeed();
    if (h2 != ((seed | 0xa638871d) & (~seed | ~0xa638871d))) {
      return false;
    }
    int n = ~246359581 & 0x7d9a3018 | ~2107256856 & 0xeaf261d;
    byte h3 = header[~1932858886 & n | ~n & 0x73351606];
    int w = RandomSource.nextInt();
    if (h3 != (~119627931 & w | ~w & 0x721609b)) {
      return false;
    }
    return true;
  }

  /**
   * Mixes arg2 with constants and parsed numbers into an argument, calls a reflectively found
   * static int method with it, and returns arg1 XOR that method's result.
   */
  public static int computeChecked(int arg1, long arg2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    try {
      long r = (0xffffffffffffffffL ^ 0x4210a672ad5fad29L) & 0x4210a672ad5fadd6L
          | ~4760487817595825622L & 0x4210a672ad5fad29L;
      // Equivalent to (int) (r & arg2): only the low 32 bits of the masked value are kept.
      int x = (int) (r + arg2 - (r | arg2));
      int n1 = ~25420439 & 0x14c11cd8 | ~348200152 & 0x183e297;
      int n2 = ~357171768 & n1 | ~n1 & 0x154a0238;
      int v = (n2 | x) & (~n2 | ~x);
      int AA = SeededRandom.nextInt();
      int BB = ~1258751248 & 0x45a4bc09 | ~1168423945 & 0x4b070510;
      String t = CipherUtil.decodeSimple("", (short) (ValueProvider.nextInt() ^ ((AA | BB) & (~AA | ~BB))));
      int hh = ValueProvider.nextInt();
      // The radix comes from hh and must be 2..36 or parseInt throws NumberFormatException; & 0xf
      // then keeps ii in 0..15.
      int ii = Integer.parseInt(t, (hh | 0x5404cb85) & (~hh | ~0x5404cb85)) & 0xf;
      // ii becomes ii + 1, so 1..16; radix 1 at the next parse throws NumberFormatException, which
      // the outer catch rethrows.
      ii = (ii & 1) + (ii | 1);
      int kk2 = LongSlotStore.cachedInt();
      int kkA = 0x3f3f57f5 ^ 0xd50f375c;
      int kk = (kk2 | kkA) & (~kk2 | ~kkA);
      int hh2 = ValueProvider.nextInt();
      // >> 18 is an arithmetic shift, so a negative parsed value stays negative.
      int oo = Integer.parseInt(ReflectionUtil.decodeSimple("", (short) (~kk & hh2 | ~hh2 & kk)), ii) >> 18;
      int a = v * v + v;
      a += oo * v * (v << 2);
      // All terms wrap on int overflow, and v << oo uses only the low 5 bits of oo.
      a += (v << 2) * (v << oo);

      int ab = 0x749cdd96 ^ 0x8b637eab;
      int seed = LongSlotStore.cachedInt();
      Class<?> cc2 = Class.forName(
          ArchiveChecker.decodeArchiveName(
              "",
              (short) ((seed | ab) & (~seed | ~ab)),
              (short) (LongSlotStore.cachedInt() ^ (~-2012945404 & 0x77fb6328 | ~2012963624 & 0x8804e404))
          )
      );

      Class<?>[] paramT = {int.class};

      Object[] args = {a};

      int k = 0xd06699b ^ 0xab3ed0e6;
      int k2 = SeedGenerator.getIntSeed() ^ k;

      short OFF = (short) (RandomSource2.nextInt() ^ k2);

      String obf = "";
      int[] buf = new int["".length()];
      StringCharIterator it = new StringCharIterator(obf);
      int i = 0;
      while (it.hasNext()) {
        int ch = it.nextCodePoint();
        CharTransform tr = CharTransform.forCodePoint(ch);
        int j = tr.offsetOf(ch);
        short[] table = ShortLookupTable.TABLE;
        short x1 = table[i % table.length];

        int x2 = (OFF & i) + (OFF | i);

        // The offset is lowered by table[i % length] ^ (OFF + i), since x2 equals OFF + i.
        int realChPos = j - ((x1 | x2) & (~x1 | ~x2));

        buf[i] = tr.charOf(realChPos);
        i++;
      }

      String methodName = new String(buf, 0, i);

      Method mtd = cc2.getDeclaredMethod(methodName, paramT);
      Object res;
      try {
        mtd.setAccessible(true);
        res = mtd.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int result = (Integer) res;
      return (arg1 | result) & (~arg1 | ~result);
    } catch (Throwable e) {
      // Every Throwable, checked or not, leaves unwrapped; the throw keyword only satisfies the
      // compiler, since sneakyThrow itself throws.
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns true only for a non-empty line with the expected first char that has a column longer
   * than pendingCount + 2.
   */
  public static boolean isValidToken(String line) {
    if (line.length() == 0) {
      return false;
    }

    if (line.charAt(0)
        != ((0x48ab52a5 | 0x48ab52ae) & (~1219187365 | ~1219187374))) {
      return false;
    }

    final String separator = SharedState2.text.toUpperCase();

    // split takes a regular expression, so separator characters special to regex change how the
    // line is cut, and trailing empty columns are dropped.
    String[] cols = line.split(separator);

    for (int v = 0; v < cols.length; ) {
      int limit = SharedState3.pendingCount;
      // (limit & 2) + (limit | 2) is limit + 2; with limit = 3 a column needs more than 5 chars.
      if (cols[v].length() > (limit & 2) + (limit | 2)) {
        return true;
      }
      int v2 = v;
      int v3 = 1;
      // Carry loop that adds v3 to v2, so v advances by exactly one per column.
      while (v3 != 0) {
        int andValue = v2 & v3;
        v2 = v2 ^ v3;
        v3 = andValue << 1;
      }
      v = v2;
    }

    return false;
  }

  /**
   * Returns quietly only when value lies between the seed-derived hz and the constant upper bound,
   * both inclusive; otherwise throws IllegalArgumentException with no message.
   */
  public static void checkRange(final int value) {
    if (value <= (~1659567615 & 0x62eafd00 | ~1659567360 & 0x62eafdff)) {
      int seedX = SeededRandom.nextInt();
      int k = 0x36eb27b5 ^ 0xc7b756e7;
      int hz = (seedX | k) & (~seedX | ~k);
      if (value >= hz) {
        return; // valid
      }
    }
    throw new java.lang.IllegalArgumentException();
  }

  /**
   * Packs b into big-endian ints inside blocks of 16 ints and writes a length-based 64-bit value
   * as the last two ints of the padded output.
   */
  public static int[] padToBlocks(byte[] b) {
    int a = b.length;
    int seed = SeedGenerator.getIntSeed();
    int mask = ~-968775648 & 0x60792f31 | ~1618554673 & 0xc641a820;
    int e = ~mask & seed | ~seed & mask;
    // e is the block size in bytes; f is the leftover byte count and g the number of whole blocks.
    int f = a % e;
    int g = b.length / e;
    int h = (~1309447206 & 0x1c2f3412 | ~472855570 & 0x4e0c9426) ^ 0x5223a036;

    int i;
    // 남은 바이트, 표식 바이트, 길이 필드가 한 블록에 들어가지 않으면 블록 수를 늘린다
    if (f + 1 + 8 > e) {
      int r = RandomSource.nextInt();
      i = ~119627999 & r | ~r & 0x72160df;
    } else {
      i = 1;
    }

    // Carry loop that adds i to g, giving the total block count.
    while (i != 0) {
      int andValue = g & i;
      g = g ^ i;
      i = andValue << 1;
    }

    IntBuffer i2 = IntBuffer.allocate(g * 16);

    ByteBuffer bb = ByteBuffer.wrap(b);

    int l = 0;

    int l1 = b.length;

    int p = PcgRandom.nextInt();
    int q = ~-54861812 & 0x9527e98 | ~156401304 & 0xfcbae00c;
    int w = ~q & p | ~p & q;

    int l2 = l1 / w;

    // ByteBuffer reads big-endian by default, so each int takes four input bytes high byte first.
    for (; l < l2; l++) {
      i2.put(bb.getInt());
    }

    // lb takes the leftover bytes plus one marker byte; if they exceed w bytes, put throws
    // BufferOverflowException.
    ByteBuffer lb = ByteBuffer.allocate(w);

    ((Buffer) lb.put(bb).put((byte) (SeedGenerator.getIntSeed() ^ 0x59c778d1))).rewind();

    // The cast makes rewind and position bind to the Buffer methods rather than to the subclass
    // overrides.
    i2.put(lb.getInt());

    ((Buffer) i2).position(i2.capacity() - h);

    // b.length is widened to long before the multiply, so the product does not wrap at 32 bits.
    long CC = b.length * (BitStateHolder.nextStateLong() ^ (0x1d291f500ee5dd39L | 0x53e67f7421e89f9fL)
        & (0xffffffffffffffffL ^ 0x53e67f7421e89f9fL | ~2101245129852837177L));

    int sh = ~1288262272 & 0x48920db0 | ~1217531312 & 0x4cc95280;

    // The high half of CC is written first, then the low half.
    i2.put((int) (CC >>> (~73096976 & sh | ~sh & 0x45b5f10)));
    i2.put((int) CC);

    return i2.array();
  }

  /**
   * T is inferred as RuntimeException at call sites and the cast is erased, so checked exceptions
   * pass out without being declared; the return type lets callers write throw sneakyThrow(e).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * This and every overload below return text unchanged and ignore key and step.
   */
  public static String decode(String text, short key) {
    return text;
  }

  public static String decode(String text, short key, short step) {
    return text;
  }

  public static String decodeAlt(String text, short key, short step) {
    return text;
  }

  public static String decodeAlternate(String text, short key) {
    return text;
  }

  public static String decodeAlternate(String text, short key, short step) {
    return text;
  }

  public static String decodeCharSubtract(String text, short key, short step) {
    return text;
  }

  public static String decodeMixed(String text, short key, short step) {
    return text;
  }

  public static String decodePair(String text, short key, short step) {
    return text;
  }

  public static String decodePrefix(String text, short key, short step) {
    return text;
  }

  public static String decodeRotated(String text, short key, short step) {
    return text;
  }

  public static String decodeShiftedPair(String text, short key) {
    return text;
  }

  public static String decodeSingle(String text, short key) {
    return text;
  }

  public static String decodeString(String text, short key, short step) {
    return text;
  }

  public static String decodeText(String text, short key) {
    return text;
  }

  public static String decodeText(String text, short key, short step) {
    return text;
  }

  public static String decodeTwoKeys(String text, short key, short step) {
    return text;
  }

  public static String decodeVariant(String text, short key, short step) {
    return text;
  }

  public static String decodeWithKey(String text, short key) {
    return text;
  }

  public static String decodeWithKey(String text, short key, short step) {
    return text;
  }

  public static String decodeWithKeys(String text, short key, short step) {
    return text;
  }

  public static String decodeWithOffsets(String text, short key, short step) {
    return text;
  }

  public static String decrypt(String text, short key, short step) {
    return text;
  }

  public static String resolve(String text, short key, short step) {
    return text;
  }

  /**
   * Returns the next RandomSource2 value as is.
   */
  public static int xorSeed() {
    return RandomSource2.nextInt();
  }

  public static String decodeShifted(String text, short key) {
    return text;
  }
}
