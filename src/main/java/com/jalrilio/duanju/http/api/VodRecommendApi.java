/*
 * Parameterless request whose path is produced by StringDecoder from a fixed number.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

public final class VodRecommendApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(42790);
    }
}
