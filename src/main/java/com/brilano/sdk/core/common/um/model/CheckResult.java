/*
 * Mutable outcome passed from an interceptor's check to the caller and back into onResult. check
 * fills blocked and status, and FirstSeenInterceptor.onResult reads code, key and value to decide
 * what to store. Instances are made only through create().
 */
package com.brilano.sdk.core.common.um.model;

import com.SigL360;

import util.helper.ObjectFormatter;

/**
 * 检查结果
 */
public final class CheckResult {

    /**
     * Name of the stored entry that onResult writes under in FirstSeenInterceptor.
     */
    private String key;

    /**
     * 状态码
     */
    private int status;

    /**
     * 缓存中的值
     */
    private long value;

    /**
     * 是否需要阻断
     */
    private boolean blocked = false;

    /**
     * 业务数据
     */
    private Object data;

    /**
     * Kept separately from status and set only through setCode; FirstSeenInterceptor.onResult
     * stores value only when it equals 699.
     */
    private int code;

    /**
     * Private so create() is the only way in; a new result is unblocked, with zero numbers and
     * null key and data.
     */
    private CheckResult() {

    }

    public static CheckResult create() {
        return new CheckResult();
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setStatus(final int status) {
        this.status = status;
    }

    public final void setCode(final int errorCode) {
        this.code = errorCode;
    }

    public final void setValue(final long value) {
        this.value = value;
    }

    public final void setData(final Object data) {
        this.data = data;
    }

    public final void setBlocked(final boolean blocked) {
        this.blocked = blocked;
    }

    public final boolean isBlocked() {
        return blocked;
    }

    public final int getStatus() {
        return status;
    }

    public final long getValue() {
        return value;
    }

    public final Object getData() {
        return data;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public final String toString() {
        // Appends labelled fields to the builder, then passes it with data and a closing brace to
        // ObjectFormatter.build.
        return ObjectFormatter.build(new StringBuilder(SigL360.d(16608)).append(key).append(SigL360.d(16609))
                .append(code).append(SigL360.d(16610))
                .append(value).append(SigL360.d(16611))
                .append(blocked).append(SigL360.d(16612))
                .append(status).append(SigL360.d(16613)), data, '}');
    }
}
