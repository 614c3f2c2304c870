// Stand-in for the R class of com.hjq.base: its resources (stubs/res) as linked into the app's R by aapt.
package com.hjq.base;

public final class R {
    public static final class color {
        public static final int white = com.jalrilio.duanju.R.color.white;
        public static final int black = com.jalrilio.duanju.R.color.black;
        public static final int transparent = com.jalrilio.duanju.R.color.transparent;
    }
    public static final class style {
        public static final int BaseDialog = com.jalrilio.duanju.R.style.BaseDialog;
        public static final int ScaleAnimStyle = com.jalrilio.duanju.R.style.ScaleAnimStyle;
        public static final int TopAnimStyle = com.jalrilio.duanju.R.style.TopAnimStyle;
        public static final int BottomAnimStyle = com.jalrilio.duanju.R.style.BottomAnimStyle;
    }
    public static final class dimen {
        public static final int dp_2 = com.jalrilio.duanju.R.dimen.dp_2;
        public static final int dp_5 = com.jalrilio.duanju.R.dimen.dp_5;
        public static final int dp_10 = com.jalrilio.duanju.R.dimen.dp_10;
        public static final int dp_35 = com.jalrilio.duanju.R.dimen.dp_35;
        public static final int dp_220 = com.jalrilio.duanju.R.dimen.dp_220;
    }
    public static final class anim {
        public static final int hjq_scale_in = com.jalrilio.duanju.R.anim.hjq_scale_in;
        public static final int hjq_bottom_in = com.jalrilio.duanju.R.anim.hjq_bottom_in;
        public static final int hjq_top_in = com.jalrilio.duanju.R.anim.hjq_top_in;
    }
}
