// Stand-in for Amazon Publisher Services' ApsAdController (not served).
package com.amazon.aps.ads;

public class ApsAdController {
}
