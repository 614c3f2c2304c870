/*
 * Holds fixed groups of report key strings, each element fetched from SigL360.d by its integer
 * index when the class is initialized. ReportMetrics.buildReport checks primaryKeys to decide
 * whether a report gets its loaded flag. Several groups are built from the same indices, so they
 * hold equal strings.
 */
package com.mbridge.msdk.foundation.same.report.metrics;

import com.SigL360;

public class MetricKeys {
    public static final String[] allKeys = {SigL360.d(31162), SigL360.d(31163), SigL360.d(31164), SigL360.d(31166), SigL360.d(23149), SigL360.d(31161), SigL360.d(23289), SigL360.d(31160), SigL360.d(15929)};
    /**
     * Plain integers, the only group not looked up through SigL360.
     */
    public static final int[] codes = {287, 94};
    public static final String[] entryKeys = {SigL360.d(31162), SigL360.d(31163), SigL360.d(31164), SigL360.d(31165), SigL360.d(31161), SigL360.d(23289)};
    public static final String[] errorKeys = {SigL360.d(31165), SigL360.d(31171), SigL360.d(31172), SigL360.d(15870), SigL360.d(15568)};
    public static final String[] errorKeysShort = {SigL360.d(31165), SigL360.d(31171)};
    public static final String[] errorPair = {SigL360.d(15870), SigL360.d(15568)};
    public static final String[] extendedKeys = {SigL360.d(31164), SigL360.d(31166), SigL360.d(31160), SigL360.d(31168), SigL360.d(31169), SigL360.d(23121), SigL360.d(23110), SigL360.d(31170), SigL360.d(31165), SigL360.d(31167)};
    public static final String[] fallbackKeys = {SigL360.d(23121), SigL360.d(23110)};
    public static final String[] lookupKeys = {SigL360.d(31165), SigL360.d(31167)};
    public static final String[] pairKeys = {SigL360.d(31163), SigL360.d(31164)};
    /**
     * buildReport adds its loaded flag only for request types found here; secondaryKeys and
     * sharedKeys are built from the same two indices.
     */
    public static final String[] primaryKeys = {SigL360.d(23149), SigL360.d(31160)};
    public static final String[] secondaryKeys = {SigL360.d(23149), SigL360.d(31160)};
    public static final String[] sharedKeys = {SigL360.d(23149), SigL360.d(31160)};
    public static final String[] singleKey = {SigL360.d(31163)};
    public static final String[] tailKey = {SigL360.d(31173)};
}
