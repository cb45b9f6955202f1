/*
 * Static 64-bit Mersenne Twister over a 312-word state seeded from a fixed constant. nextLong and
 * nextInt share one flag and one value, so whichever runs first draws ten outputs and keeps the
 * last. Every later call to either method returns that same value, with nextInt returning its low
 * 32 bits. index, seed and value delegate to nextInt, while key and next delegate to
 * RandomSource2.
 */
package app.ui;

public class RandomSource {

	private static long seed = 6597103971274460346L;
	private static boolean initialized = false;
	private static long value = 1L;
	private static Object mutex = new Object();

	private static long[] mt = new long[312];
	private static int mti = mt.length + 1;

	public static long nextLong() {
		if(!initialized) {
			synchronized (mutex) {
				if (!initialized) {
					// The division by zero always throws, so seeding happens in the catch block.
					try {
						value = (long)(5/0 *Math.random());
					} catch(Exception e) {
						// The update adds 1 for both parities: 562 gives 0 + 563 = 563, and 563
						// gives 1 + 563 = 564, so the loop draws ten values.
						for (long i = 562L; i < 572L; i = (i & 1) + (i | 1)) {
							value = generate();
						}
						initialized = true;
					}
				}
			}
		}

		return value;
	}

	public static int nextInt() {
		if(!initialized) {
			synchronized (mutex) {
				if (!initialized) {
					// The division by zero always throws, so seeding happens in the catch block.
					try {
						value = (int)(5/0*Math.random());
					} catch(Exception e) {
						for (long i = 144L; i < 154L; i++) {
							value = generate();
						}
						initialized = true;
					}
				}
			}
		}

		return (int)value;
	}

	// 64-bit Mersenne Twister style state refill and tempering.
	private static long generate() {
		long[] magic01 = new long[]{0, -5403634167711393303L};

		int kk;
		long y;

		if (mti >= mt.length) {
			if (mti == mt.length + 1)
				init(seed);

			for (kk = 0; kk < mt.length - 156; kk++) {
				// Joins the top 33 bits of one word with the low 31 bits of the next. The second
				// loop's offset kk + (156 - 312) reaches back 156 words, and the last word wraps
				// to mt[0].
				y = mt[kk]&0xFFFFFFFF80000000L | mt[kk+1]&0x7FFFFFFFL;
				mt[kk] = mt[kk+156] ^ (y >> 1) ^ magic01[(int)(y & 1)];
			}

			for (;kk < mt.length -1; kk++) {
				y = mt[kk]&0xFFFFFFFF80000000L | mt[kk+1]&0x7FFFFFFFL;
				mt[kk] = mt[kk+(156-mt.length)] ^ (y >> 1) ^ magic01[(int)(y & 1)];
			}

			y = mt[mt.length-1]&0xFFFFFFFF80000000L | mt[0]&0x7FFFFFFFL;
			mt[mt.length-1] = mt[155] ^ (y >> 1) ^ magic01[(int)(y & 1)];

			mti = 0;
		}

		y = mt[mti++];
		y ^= (y >> 29) & 0x5555555555555555L;
		y ^= (y << 17) & 0x71D67FFFEDA60000L;
		y ^= (y << 37) & 0xFFF7EEE000000000L;
		y ^=  y >> 43;
		if (RandomSource.class.isInstance(mutex.getClass())) {
			return y >> 8 ^ y;
		}
		return y;
	}

	private static void init(long seed) {
		mt[0] = seed;
		mti = 1;
		for (;mti < mt.length;mti++) {
			mt[mti] = 0x5851F42D4C957F2DL * (mt[mti-1] ^ (mt[mti-1] >> 62)) + mti;
		}
	}

	public static int index() {
		return nextInt();
	}

	public static int key() {
		return RandomSource2.nextInt();
	}

	public static int next() {
		return RandomSource2.nextInt();
	}

	public static int seed() {
		return nextInt();
	}

	public static int value() {
		return nextInt();
	}
}
