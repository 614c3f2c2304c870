// Stand-in for com.smaato.sdk.core.SmaatoSdk (Smaato's SDK entry, not served): the ad-quality SDK only checks that the class is present.
package com.smaato.sdk.core;

public class SmaatoSdk {
}
