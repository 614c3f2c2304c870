// Stand-in for Amazon Publisher Services' ApsAdRequest (not served).
package com.amazon.aps.ads;

public class ApsAdRequest {
}
