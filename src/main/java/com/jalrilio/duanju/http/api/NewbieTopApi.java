/*
 * Parameterless request whose only content is a path produced by StringDecoder.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

public final class NewbieTopApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(28236);
    }
}
