package com.bytedance.sdk.component.http.bytes;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Constants of the HTTP code. */
public final class HostUtil {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
