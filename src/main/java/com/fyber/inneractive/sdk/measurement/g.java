/*
 * Gives tracking URLs for an event by taking each non-empty URL in its list and replacing a
 * looked-up placeholder with the held i object's mReason.
 */
package com.fyber.inneractive.sdk.measurement;

import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.model.vast.x;

import java.util.ArrayList;
import java.util.List;

public final class g implements com.fyber.inneractive.sdk.response.i {
    public final List a;
    public final i b;

    public g(List list, i reasonHolder) {
        this.a = list;
        this.b = reasonHolder;
    }

    @Override // com.fyber.inneractive.sdk.response.i
    public final List a(x tracker) {
        // The tracker only has to be non-null; every tracker gets the same list. For example, an
        // mReason of 3 replaces the placeholder with "3" in every URL.
        if (tracker == null || this.a == null) {
            return null;
        }
        ArrayList urls = new ArrayList();
        for (String url : (List<String>) this.a) {
            if (!TextUtils.isEmpty(url)) {
                String reason = String.valueOf(this.b.mReason);
                urls.add(url.replace(SigL360.d(51624), reason));
            }
        }
        return urls;
    }
}
