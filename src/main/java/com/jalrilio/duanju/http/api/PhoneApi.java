/*
 * Request holding code, phone and preCode values, each set by a setter that returns this for
 * chaining; values left unset stay null.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

public final class PhoneApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(28237);
    }

    private String code;
    private String phone;
    private String preCode;

    public final PhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public final PhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Takes the value as a parameter named pre_code but stores it in the field preCode.
     */
    public final PhoneApi setPreCode(String pre_code) {
        this.preCode = pre_code;
        return this;
    }
}
