// Stand-in for the Five ad SDK's listener (not served); nothing calls its members here.
package com.five_corp.ad;

public interface FiveAdListener {
}
