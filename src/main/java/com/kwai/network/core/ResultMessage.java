package com.kwai.network.core;

/** The page event that hands a result's values on to the listeners of the page's event bus. */
public class ResultMessage {
    public int[] values;
}
