/*
 * Parameterless request; its whole definition is the path string that StringDecoder returns.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 登出
 */
public final class LogoutApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(28235);
    }
}
