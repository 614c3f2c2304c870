// Stand-in for com.mintegral.msdk.MIntegralSDK (Mintegral's legacy SDK entry, not served): the ad-quality SDK only checks that the class is present.
package com.mintegral.msdk;

public class MIntegralSDK {
}
