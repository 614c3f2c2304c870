package com.belrenor.deviceinfo2;

/** The base CommonUtils' static helpers hang on. */
public abstract class BaseHelper {
}
