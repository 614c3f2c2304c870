// The R class of com.yandex.mobile.ads: its ids (values/ids_smalls.xml) as linked into the app's R by aapt.
package com.yandex.mobile.ads;

public final class R {
    public static final class id {
        public static final int left_scroll_control_button = com.jalrilio.duanju.R.id.left_scroll_control_button;
        public static final int right_scroll_control_button = com.jalrilio.duanju.R.id.right_scroll_control_button;
        public static final int dot_indicator = com.jalrilio.duanju.R.id.dot_indicator;
    }
}
