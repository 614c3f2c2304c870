// Stand-in for Amazon Publisher Services' DTBAdRequest (not served).
package com.amazon.device.ads;

public class DTBAdRequest {
}
