/*
 * Request pairing a code and a phone value, each set through a setter that returns this so both
 * can be chained; unset values remain null.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

public final class VerifyCodeApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(88732);
    }
    private String code;
    private String phone;

    public final VerifyCodeApi setCode(String code) {
        this.code = code;
        return this;
    }

    public final VerifyCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
