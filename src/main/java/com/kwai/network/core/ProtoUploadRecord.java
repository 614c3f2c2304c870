package com.kwai.network.core;

/**
 * One timed event of an element group (TimerTaskRunner runs it): the task type whose view hears
 * it, the event name, the values handed with it, its total length and its tick spacing in ms.
 * Nothing in the tree parses it, so it is plain.
 */
public class ProtoUploadRecord {
    public int type;
    public String name;
    public int[] values;
    public long timestamp;
    public long duration;
}
