package com.fyber.inneractive.sdk.dv;

import com.fyber.inneractive.sdk.response.AdResponse2;

/** An answer that carries a third-party (DV) ad: its body is the ad string the AdMob view renders. */
public class DvAdResponse extends AdResponse2 {
}
