// Stand-in for InMobi's SDK entry (com.inmobi.sdk.InMobiSdk, not served): the ad-quality SDK only checks that the class is present.
package com.inmobi.sdk;

public class InMobiSdk {
}
