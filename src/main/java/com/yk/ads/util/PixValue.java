package com.yk.ads.util;

public class PixValue {
    public static int dip;
    public static Object pix;
}
