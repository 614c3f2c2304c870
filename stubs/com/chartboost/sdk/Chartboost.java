// Stand-in for com.chartboost.sdk.Chartboost (Chartboost's SDK entry, not served): the ad-quality SDK only checks that the class is present.
package com.chartboost.sdk;

public class Chartboost {
}
