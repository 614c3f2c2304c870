package com.bytedance.sdk.component.bme.feh.feh;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.bme.feh.hkl.nb_2;
import com.bytedance.sdk.component.bme.mxq;
import com.bytedance.sdk.component.utils.gl;

public class feh implements on {

    @Override
    public String nb() {
        return SigL360.d(53216);
    }

    @Override
    public boolean nb(com.bytedance.sdk.component.bme.feh.hkl.hkl request, mxq listener, nb_2 callback) {
        // Requests without a cache key get one derived from the request
        if (TextUtils.isEmpty(request.cc())) {
            String cacheKey = nb(request);
            request.feh(cacheKey);
            request.nb(cacheKey);
        }
        request.nb();
        // This step always lets the chain continue.
        return true;
    }

    private String nb(com.bytedance.sdk.component.bme.feh.hkl.hkl request) {
        return gl.nb(request.nb());
    }
}
