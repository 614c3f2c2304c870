// Stand-in for Amazon Publisher Services' DTBAdViewSupportClient (not served).
package com.amazon.device.ads;

public class DTBAdViewSupportClient {
}
