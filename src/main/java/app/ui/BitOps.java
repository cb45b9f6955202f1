package app.ui;

public class BitOps {
    /** SHA-256's choose function. */
    public static int choose(int e, int f, int g) {
        // Each bit takes f where e is 1 and g where e is 0. With e=1100, f=1010 and g=0110, this
        // gives 1000^0010 = 1010.
        return (e & f) ^ (~e & g);
    }

    // Nothing in the code shows what a step does; it has no effect.
    public static void step(int value) {
    }
}
