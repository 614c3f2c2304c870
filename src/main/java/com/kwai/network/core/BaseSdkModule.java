/*
 * Base for SDK modules: subclasses supply a name, a version code and an initialize step, and share
 * a failure-message builder.
 */
package com.kwai.network.core;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

public abstract class BaseSdkModule {
    public abstract int getVersionCode();

    /**
     * The result starts with the module name; a null throwable or one with an empty toString gets
     * a fixed suffix in place of the throwable text.
     */
    public String buildErrorMessage(Throwable th) {
        if (th == null || TextUtils.isEmpty(th.toString())) {
            StringBuilder sb = new StringBuilder();
            sb.append(getName());
            sb.append(StringDecoder.decrypt(30749));
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getName());
        sb2.append(StringDecoder.decrypt(823));
        sb2.append(th.toString());
        return sb2.toString();
    }

    public abstract void initialize(Context context);

    public abstract String getName();
}
