// Stand-in for Amazon Publisher Services' DTBAdCallback (not served); nothing calls its members here.
package com.amazon.device.ads;

public interface DTBAdCallback {
}
