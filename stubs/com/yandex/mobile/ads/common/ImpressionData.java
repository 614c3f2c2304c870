// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common, not served): an impression's data
// (the stand-in ad has no revenue data: empty JSON).
package com.yandex.mobile.ads.common;

public class ImpressionData {
    public String getRawData() {
        return "{}";
    }
}
