package com.kwai.network.core;

/**
 * The conditions a sensor reading is checked against (ValueHelper.matchesConditions): the fold mode
 * and one threshold per axis condition. Written from that caller.
 */
public class ConditionGroup {
    public int mode;
    public Condition[] conditions = new Condition[0];

    /** One axis (1 x, 2 y, 3 z) compared with a threshold by an operator (1 ==, 2 !=, 3 <, 4 >, 5 <=, 6 >=). */
    public static class Condition {
        public int axis;
        public float threshold;
        public int operator;
    }
}
