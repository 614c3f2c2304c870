/*
 * Holds two ints and a flag. toString prints both ints between fixed text and a closing brace, and
 * leaves out flag.
 */
package com.belrenor.endcard;

import com.SigL360;

public final class PairState {
    public int first;
    public int second;
    public boolean flag;

    @Override
    public final String toString() {
        String strVar = SigL360.d(15883) + this.first + SigL360.d(15884) + this.second;
        return strVar + '}';
    }
}
