package com.ironsource.adqualitysdk.sdk.strings;

/** Scratch state shared by this package's string decoders (one lock, counters and the current characters). */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int charA;
    public static int charB;
    public static int quotA;
    public static int remA;
    public static int quotB;
    public static int remB;
    public static int ch1;
    public static int ch2;
    public static int row1;
    public static int col1;
    public static int row2;
    public static int col2;
    public static int first;
    public static int second;
    public static int firstRow;
    public static int firstCol;
    public static int secondRow;
    public static int secondCol;
    public static int quotientA;
    public static int remainderA;
    public static int quotientB;
    public static int remainderB;
    public static int key;
    public static int position;
    public static int rowA;
    public static int colA;
    public static int rowB;
    public static int colB;
    public static int length;
    public static int cursor;
    public static int firstColumn;
    public static int secondColumn;

    private DecodeState() {
    }
}
