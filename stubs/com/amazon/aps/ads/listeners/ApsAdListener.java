// Stand-in for Amazon Publisher Services' ApsAdListener (not served); nothing calls its members here.
package com.amazon.aps.ads.listeners;

public interface ApsAdListener {
}
