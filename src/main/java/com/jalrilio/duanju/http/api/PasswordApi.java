/*
 * Request carrying code, password and phone values. Each has its own setter that returns this, so
 * all three can be set in one chained call; any value not set stays null.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

public final class PasswordApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(54133);
    }

    private String code;
    private String password;
    private String phone;

    public final PasswordApi setCode(String code) {
        this.code = code;
        return this;
    }

    public final PasswordApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public final PasswordApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
