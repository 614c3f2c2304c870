/*
 * Request with a StringDecoder path that carries a single phone value; the value stays null until
 * setPhone runs, and setPhone returns this for chaining.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取验证码
 */
public final class GetCodeApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(35714);
    }

    private String phone;

    public final GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
