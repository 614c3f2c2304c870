// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk (Pangle's legacy entry, not served): the ad-quality SDK only checks that the class is present.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
}
