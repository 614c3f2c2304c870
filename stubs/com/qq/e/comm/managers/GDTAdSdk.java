// Stand-in for com.qq.e.comm.managers.GDTAdSdk (Tencent GDT's SDK entry, not served): the ad-quality SDK only checks that the class is present.
package com.qq.e.comm.managers;

public class GDTAdSdk {
}
