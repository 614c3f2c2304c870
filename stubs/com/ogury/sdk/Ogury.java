// Stand-in for com.ogury.sdk.Ogury (Ogury's SDK entry, not served): the ad-quality SDK only checks that the class is present.
package com.ogury.sdk;

public class Ogury {
}
