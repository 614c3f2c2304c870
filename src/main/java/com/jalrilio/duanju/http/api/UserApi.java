package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

/**
 * Parameterless request; getApi supplies its path from StringDecoder.
 */
public final class UserApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(42789);
    }
}
