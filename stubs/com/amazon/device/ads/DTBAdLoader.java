// Stand-in for Amazon Publisher Services' DTBAdLoader (not served).
package com.amazon.device.ads;

public class DTBAdLoader {
}
