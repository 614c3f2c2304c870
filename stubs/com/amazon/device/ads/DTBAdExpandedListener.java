// Stand-in for Amazon Publisher Services' DTBAdExpandedListener (not served); nothing calls its members here.
package com.amazon.device.ads;

public interface DTBAdExpandedListener {
}
