package com.belrenor.jsbridge2;

// A web view's bridge object: its methods taking (Object context, String args) are callable from the page.
public interface BridgeTarget {
}
