// Stand-in for Amazon Publisher Services' DTBFetchManager (not served).
package com.amazon.device.ads;

public class DTBFetchManager {
}
