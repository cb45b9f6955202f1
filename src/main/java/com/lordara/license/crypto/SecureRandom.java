package com.lordara.license.crypto;

import java.util.Random;

/**
 * 안전한 의사난수를 생성하기 위한 SecureRandom 클래스입니다.
 * 안전한 의사난수를 생성하기 위해 다음과 같이
 * 시드(seed)를 설정하여야 합니다.
 * <pre>
 * SecureRandom rand = new SecureRandom();
 * rand.setSeed(SecureRandom.getSeed(32));
 * </pre>
 * 또는
 * <pre>
 * SecureRandom rand = new SecureRandom();
 * rand.setSeed(longSeed);
 * </pre>
 *
 */
public class SecureRandom extends Random
{
  public SecureRandom delegate;
  public byte[] seed;

  private static final long serialVersionUID = -1398267524918933644L;

  /** 
   * 시드 없이 생성합니다.
   */
  public SecureRandom() {
    this(null);
  }

  /**
   * 임의의 값을 이용하여 안전한 의사난수 생성을 위한 시드를
   * 설정합니다.
   *
   * @param seed0 사용자가 원하는 임의의 시드 값
   */
  public SecureRandom(byte[] seed0) {
    // Random's constructor may call the overridden setSeed(long) with 0. The zero check there
    // stops that call from creating the delegate before seed is assigned.
    super(0);
    this.seed = seed0;
  }

  /**
   * 지정된 개수의 바이트열을 생성하여 리턴합니다.
   *
   * @param bytes0 생성할 바이트열의 크기
   *
   * @return 지정된 바이트 수의 시드배열
   */
  public static byte [] getSeed (int bytes0) {
    byte[] seed0 = new byte[bytes0];

    for (int i = 0; i < bytes0; i++) {
      // The cast keeps only the low 8 bits of each yield count.
      seed0[i] = (byte)StrongSeedGenerator.genSeed();
    }

    return seed0;
  }

  public final void initDelegate() {
    if (delegate == null) {
      delegate = SecureRandomFactory.createDefault();

      // The seed is fed once, on first use, and then zeroed in place. The array passed to the
      // constructor is the same reference, so the caller's copy is cleared too.
      if (seed != null) {
        delegate.setSeed(seed);

        // 입력된 시드를 모두 지운다.
        for (int i = 0; i < seed.length; i++) {
            seed[i] = 0;
        }
      }
    }
  }

  public final int next(int bits) {
    byte[] buf = new byte[4];
    int r = 0;
    nextBytes(buf);
    for (int i = 0; i < 4; i++)
      r = (r << 8) | (0xFF & (buf[i]));
    // Packs 4 bytes big-endian, then keeps the low bits. Example: bits=8 gives the mask 0xFF.
    return r & (0xFFFFFFFF >>> (32 - bits));
  }

  public void nextBytes(byte[] bytes) {
    initDelegate();
    delegate.nextBytes(bytes);
  }

  /**
   * Zero is ignored, so the constructor's setSeed(0) does nothing.
   */
  public void setSeed(long longseed) {
    if (longseed != 0) {
      initDelegate();
      delegate.setSeed(longseed);
    }
  }

  public void setSeed(byte[] seed) {
    initDelegate();
    delegate.setSeed(seed);
  }
}
