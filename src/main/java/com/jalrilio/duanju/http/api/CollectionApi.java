/*
 * Request carrying a page number under the key pn, starting at 1; setParams overwrites it and
 * returns the same instance for chaining.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public final class CollectionApi implements IRequestApi {
    @HttpRename("pn")
    private int pn = 1;

    @Override
    public String getApi() {
        return StringDecoder.d(42778);
    }

    public final CollectionApi setParams(int pn) {
        this.pn = pn;
        return this;
    }
}
