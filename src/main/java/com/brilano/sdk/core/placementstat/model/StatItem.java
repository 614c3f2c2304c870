/*
 * Plain holder pairing a numeric statistic value with a label; the no-argument constructor leaves
 * value at 0 and label null.
 */
package com.brilano.sdk.core.placementstat.model;

import com.SigL360;

import evbelor.vfito.StringCipher;

public final class StatItem {
    public double value;
    public String label;

    public StatItem() {
    }

    public StatItem(double value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return StringCipher.finishWithSuffix(new StringBuilder(SigL360.d(71456)).append(value).append(SigL360.d(71379)), label,
                SigL360.d(8891));
    }
}
