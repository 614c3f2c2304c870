/*
 * Parameterless request with a StringDecoder path, plus an empty nested Bean class that holds no
 * fields.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 用户信息
 */
public final class UserInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(88731);
    }

    public static final class Bean {
    }
}
