/*
 * Plain record of a key, name, data, integer code and tag. Its string getters return an empty
 * string instead of null or empty values. toString builds a string from the fields and runs it,
 * with the tag, through StringCipher.transform.
 */
package com.brilano.sdk.core.common.cache;

import android.text.TextUtils;

import com.SigL360;

import evbelor.vfito.StringCipher;

public final class CacheEntry {
    private String key;
    private String name;
    private String data;
    private int code;
    private String tag;

    public final String getKey() {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return key;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public final void setName(String str) {
        name = str;
    }

    public final String getData() {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return data;
    }

    public final void setData(String str) {
        data = str;
    }

    public final int getCode() {
        return code;
    }

    public final void setTag(String str) {
        tag = str;
    }

    public final String getTag() {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return tag;
    }

    /**
     * Builds from the raw fields, not the getters, so a null field is appended as "null" and a
     * null tag reaches transform unchanged.
     */
    @Override
    public final String toString() {
        return StringCipher.transform(
                new StringBuilder(SigL360.d(50630)).append(key).append(SigL360.d(50631)).append(name).append(SigL360.d(32053)).append(data).append(SigL360.d(50632)).append(code).append(SigL360.d(50633)),
                tag, SigL360.d(8891));
    }
}
