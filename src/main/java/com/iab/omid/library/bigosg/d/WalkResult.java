package com.iab.omid.library.bigosg.d;

/** WalkResult, written from its callers in the part. */
public class WalkResult {
}
