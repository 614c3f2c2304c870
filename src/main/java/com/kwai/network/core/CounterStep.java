package com.kwai.network.core;

/**
 * A counter action's parameters (CounterAction reads them): the record it steps, the step, the
 * range the value must stay in, and the item ids it triggers afterwards.
 */
public class CounterStep {
    public int targetId;
    public long step;
    public long min;
    public long max;
    public int[] triggerIds;
}
