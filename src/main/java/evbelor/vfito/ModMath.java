package evbelor.vfito;

/**
 * Steps an index around a ring of size modulus: (value + size - step) % modulus. With size and
 * modulus equal and step 1 this moves one place back and wraps, so 0 on a ring of 4 gives 3 and
 * 2 gives 1. Every name below is this one rule, under the name each caller uses.
 */
public final class ModMath {
    public static int shift(int value, int size, int step, int modulus) {
        return (value + size - step) % modulus;
    }

    public static int rotate(int value, int size, int step, int modulus) {
        return shift(value, size, step, modulus);
    }

    public static int addMod(int value, int size, int step, int modulus) {
        return shift(value, size, step, modulus);
    }

    public static int reduce(int value, int size, int step, int modulus) {
        return shift(value, size, step, modulus);
    }

    public static int reduceMod(int value, int size, int step, int modulus) {
        return shift(value, size, step, modulus);
    }

    public static int shiftIndex(int value, int size, int step, int modulus) {
        return shift(value, size, step, modulus);
    }

    public static int shiftMod(int value, int size, int step, int modulus) {
        return shift(value, size, step, modulus);
    }

    public static int wrap(int value, int size, int step, int modulus) {
        return shift(value, size, step, modulus);
    }

    public static int getRandomValueBetweenXandY(int value, int size, int step, int modulus) {
        return shift(value, size, step, modulus);
    }
}
