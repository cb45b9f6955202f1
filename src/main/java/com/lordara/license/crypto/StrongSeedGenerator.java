/*
 * Produces seed values by counting how often the calling thread yields while a SleepThread runs.
 * The SleepThread's loop count is calibrated as 55000000 divided by a sample count and capped at
 * 30000; a sample of 5500 gives 10000.
 */
package com.lordara.license.crypto;

/**
 * 안전한 시드 생성한다.
 * 여기서는 여러개의 스레드를 서로 양보하면서 수행하여 물리적인 횟수를 잰다.
 *
 */
public class StrongSeedGenerator {

  private static int DEFAULT_COUNT = 55000000;
  private static int MAX_LOOP = 30000;
  public static int calibratedLoops;

  static {
    calibratedLoops = DEFAULT_COUNT / countYields(1000);
    if (calibratedLoops > MAX_LOOP) {
      calibratedLoops = MAX_LOOP;
    }
  }

  public static int countYields(int loops) {
    Thread sleepThread = new SleepThread(loops);
    sleepThread.start();

    int count = 0;
    while (sleepThread.isAlive()) {
      count++;
      Thread.yield();
    }
    return count;
  }

  /**
   * 물리적 난수 생성을 위한 루프회수를 다시 계산한다.
   */
  public static void calibrate() {
    calibratedLoops = DEFAULT_COUNT / countYields(1000);

    if (calibratedLoops > MAX_LOOP) {
      calibratedLoops = MAX_LOOP;
    }
  }

  /**
   * 물리적 횟수 난수를 생성한다.
   */
  public static synchronized int genSeed() {
    // Counts below 33000 cause up to five recalibrations and new measurements. A count above
    // 110000 is still returned, but it recalibrates for the next call.
    int seed = countYields(calibratedLoops);
    int i = 0;
    while (seed < 33000 && i < 5) {
      calibrate();
      seed = countYields(calibratedLoops);
      i++;
    }

    if (i > 5) {
      throw new RuntimeException("양질의 시드를 생성할 수 없습니다.");
    }
    if (seed > 110000) {
      calibrate();
    }
    return seed;
  }
}
