// Stand-in for Amazon Publisher Services' DTBAdListener (not served); nothing calls its members here.
package com.amazon.device.ads;

public interface DTBAdListener {
}
