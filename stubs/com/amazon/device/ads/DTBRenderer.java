// Stand-in for Amazon Publisher Services' DTBRenderer (not served).
package com.amazon.device.ads;

public class DTBRenderer {
}
