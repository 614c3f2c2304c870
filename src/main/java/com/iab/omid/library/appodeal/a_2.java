package com.iab.omid.library.appodeal;

/** Whether the measurement library logs its info and warnings. */
public final class a_2 {
    public static boolean a = false;
}
