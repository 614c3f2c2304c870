package evbelor.vfito;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModMathTest {
    /** On a ring of 4, one step back moves 2 to 1 and wraps 0 round to 3. */
    @Test
    public void stepsBackAndWraps() {
        assertEquals(1, ModMath.shift(2, 4, 1, 4));
        assertEquals(3, ModMath.shift(0, 4, 1, 4));
    }
}
