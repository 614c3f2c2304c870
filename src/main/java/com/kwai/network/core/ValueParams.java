package com.kwai.network.core;

/**
 * A computed value's parameters (PlaybackDurationValue reads them): the page id of the view it is
 * about and the kind of value (1 the video's length, 2 its played time). Written from that reader;
 * the tree ties it to no message, so nothing parses it yet.
 */
public class ValueParams {
    public int index;
    public int kind;
}
