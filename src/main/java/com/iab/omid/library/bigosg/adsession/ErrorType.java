package com.iab.omid.library.bigosg.adsession;

/** ErrorType, written from its callers in the part. */
public class ErrorType {
}
