package com.mbridge.msdk.click.retry;

/**
 * The retry types a tracking url is sent with (CampaignVideoListener: an impression m, an only-impression n, a notice o).
 * The tree gives no values and the sender does not read them: distinct values of the project's own.
 */
public class a_2 {
    public static final int m = 1;
    public static final int n = 2;
    public static final int o = 3;
}
