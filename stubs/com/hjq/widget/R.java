// Stand-in for the R class of com.hjq.widget: its resources (stubs/res) as linked into the app's R by aapt.
package com.hjq.widget;

public final class R {
    public static final class styleable {
        public static final int[] SettingBar = com.jalrilio.duanju.R.styleable.SettingBar;
        public static final int SettingBar_bar_leftText = com.jalrilio.duanju.R.styleable.SettingBar_bar_leftText;
        public static final int SettingBar_bar_rightText = com.jalrilio.duanju.R.styleable.SettingBar_bar_rightText;
    }
}
