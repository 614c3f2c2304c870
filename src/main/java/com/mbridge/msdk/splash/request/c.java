package com.mbridge.msdk.splash.request;

import android.content.Context;
import android.os.Build;

import com.SigL360;
import com.mbridge.msdk.foundation.same.net.wrapper.e;
import com.mbridge.msdk.foundation.tools.g;
import com.mbridge.msdk.foundation.tools.m0;
import com.mbridge.msdk.foundation.tools.v;

/**
 * Adds device and app fields to every request this wrapper sends, after the base class's own
 * fields.
 */
public class c extends com.mbridge.msdk.foundation.same.net.wrapper.b {
    public c(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String url, e requestParams) {
        // The base fields go in first; anything below using the same key is added afterward.
        super.addExtraParams(url, requestParams);
        requestParams.a(SigL360.d(1966), SigL360.d(21));
        requestParams.a(SigL360.d(13135), Build.VERSION.RELEASE);
        requestParams.a(SigL360.d(5198), m0.t(this.mContext));
        requestParams.a(SigL360.d(15381), m0.C(this.mContext));
        requestParams.a(SigL360.d(15382), m0.B(this.mContext) + "");
        requestParams.a(SigL360.d(5418), m0.G(this.mContext) + "");
        requestParams.a(SigL360.d(6273), m0.o());
        requestParams.a(SigL360.d(6272), m0.t());
        requestParams.a(SigL360.d(671), "");
        requestParams.a(SigL360.d(15383), g.c());
        // Read once and reused, so both fields below come from the same reading.
        int networkType = m0.s(this.mContext);
        requestParams.a(SigL360.d(2989), networkType + "");
        requestParams.a(SigL360.d(15384), m0.a(this.mContext, networkType) + "");
        requestParams.a(SigL360.d(6276), m0.p(this.mContext));
        requestParams.a(SigL360.d(6277), m0.y());
        requestParams.a(SigL360.d(15385), m0.i());
        requestParams.a(SigL360.d(1977), SigL360.d(15386));
        requestParams.a(SigL360.d(15387), m0.n(this.mContext) + SigL360.d(43) + m0.m(this.mContext));
        requestParams.a(SigL360.d(15388), SigL360.d(21));
        // This field is present only when util.b.a() returns true.
        if (com.mbridge.msdk.util.b.a()) {
            requestParams.a(SigL360.d(15389), v.d(this.mContext));
        }
        // These run last, so they see every field set above.
        com.mbridge.msdk.foundation.same.net.wrapper.f.a(requestParams, this.mContext);
        com.mbridge.msdk.foundation.same.net.wrapper.f.b(requestParams);
        com.mbridge.msdk.foundation.same.net.wrapper.f.j(requestParams);
    }
}
