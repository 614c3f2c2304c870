// Stand-in for Amazon Publisher Services' Aps (not served).
package com.amazon.aps.ads;

public class Aps {
}
