/*
 * Request whose path is an empty string, paired with a nested Bean class that declares no fields.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

public final class CopyApi implements IRequestApi {
    @Override
    public String getApi() {
        return "";
    }

    public static final class Bean {
    }
}
