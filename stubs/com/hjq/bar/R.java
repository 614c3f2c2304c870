// Stand-in for the R class of com.hjq.bar: its resources (stubs/res) as linked into the app's R by aapt.
package com.hjq.bar;

public final class R {
    public static final class styleable {
        public static final int[] TitleBar = com.jalrilio.duanju.R.styleable.TitleBar;
        public static final int TitleBar_title = com.jalrilio.duanju.R.styleable.TitleBar_title;
        public static final int TitleBar_leftTitle = com.jalrilio.duanju.R.styleable.TitleBar_leftTitle;
        public static final int TitleBar_rightTitle = com.jalrilio.duanju.R.styleable.TitleBar_rightTitle;
        public static final int TitleBar_leftIcon = com.jalrilio.duanju.R.styleable.TitleBar_leftIcon;
        public static final int TitleBar_rightIcon = com.jalrilio.duanju.R.styleable.TitleBar_rightIcon;
        public static final int TitleBar_lineVisible = com.jalrilio.duanju.R.styleable.TitleBar_lineVisible;
    }
}
