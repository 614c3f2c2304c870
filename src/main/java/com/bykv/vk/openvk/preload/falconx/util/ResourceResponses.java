/*
 * Turns an input stream plus its header map into a WebResourceResponse, reads typed values out of
 * a JSONObject, and keeps a registry of signal providers keyed by record class. buildResponse
 * reads one header value (with a fallback key), splits it into tokens and derives the MIME type
 * and encoding from them, choosing between two WebResourceResponse constructors. optTyped converts
 * stored JSON numbers across the boxed numeric types. putHandler and getHandler share the handlers
 * map and both lock on it.
 */
package com.bykv.vk.openvk.preload.falconx.util;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import com.SigL360;
import com.bykv.vk.openvk.preload.pipeline.PreloadRecord;
import com.bykv.vk.openvk.preload.core.signal.AcSignalProvider;
import com.bykv.vk.openvk.preload.core.signal.AcSignals;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 资源处理器
 */
public final class ResourceResponses {
    /**
     * Maps each record class to one provider that collects every signal registered for that class.
     */
    private final Map<Class<? extends PreloadRecord<?, ?>>, AcSignalProvider> handlers = new HashMap<>();

    /**
     * Returns null when the stream is null or when anything inside throws; the throwable is
     * logged. A null header map throws on the first get and so also yields null.
     */
    public static WebResourceResponse buildResponse(InputStream inputStream, Map<String, String> responseHeaders ) {
        if ( inputStream == null ) return null;

        try {
            String responseHeader = responseHeaders.get(SigL360.d(13755));
            String[] splittedData = new String[0];
            //  为空时读取备用头部
            if ( TextUtils.isEmpty(responseHeader) ) {
                responseHeader = responseHeaders.get(SigL360.d(701));
            }

            if ( !TextUtils.isEmpty(responseHeader) && responseHeader != null ) {

                // If neither header key has a value, splittedData stays empty, and mimeType and
                // encoding stay empty strings.
                responseHeader = responseHeader.replace(SigL360.d(823), "");

                // 切割头部值
                splittedData = responseHeader.split(SigL360.d(447));
            }

            String mimeType = "";
            String encoding = "";
            for ( String token: splittedData ) {
                if ( TextUtils.isEmpty(token) ) continue;

                // A token without the separator becomes the MIME type, and the last such token
                // wins. A token with the separator sets the encoding only if it also contains the
                // second marker; the encoding is everything after the first separator.
                int startIndex = token.indexOf(SigL360.d(1124));
                if ( startIndex == -1 ) {
                    mimeType = token;
                } else {
                    if ( token.contains(SigL360.d(441))) {
                        encoding = token.substring(startIndex + 1);
                    }
                }
            }

            // When the header contains the marker, the status-code constructor is used with 200
            // and a fixed reason phrase. Otherwise the three-argument constructor is used and the
            // headers are attached afterwards.
            if ( responseHeader != null && responseHeader.contains(SigL360.d(42113))) {
                return new WebResourceResponse(mimeType, encoding, 200, SigL360.d(11108), responseHeaders, inputStream);
            } else {
                WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, encoding, inputStream);
                webResourceResponse.setResponseHeaders(responseHeaders);
                return webResourceResponse;
            }
        } catch (Throwable e) {
            Log.e(SigL360.d(42114), SigL360.d(42115), e);
        }
        return null;
    }

    /**
     * Returns null when the key is absent, when the value is JSON null, when cls is not Double,
     * Integer, Long, String or Boolean, or when the stored value has the wrong kind. Numbers
     * convert across numeric types: a stored 3.7 requested as Integer gives 3 by intValue
     * truncation. A stored String "5" requested as Integer gives null, because nothing is parsed.
     */
    public static <T> T optTyped(JSONObject jsonObject, String key, Class<T> cls) {
        if ( !jsonObject.has(key) ) return null;

        Object tmp = jsonObject.opt(key);
        if ( tmp != null && tmp != JSONObject.NULL ) {
            try {
                if (cls == Double.class) {
                    if (tmp instanceof Double) {
                        return (T) tmp;
                    } else if (tmp instanceof Number) {
                        return (T) Double.valueOf(((Number) tmp).doubleValue());
                    }
                } else if (cls == Integer.class) {
                    if (tmp instanceof Integer) {
                        return (T) tmp;
                    } else if (tmp instanceof Number) {
                        return (T) Integer.valueOf(((Number) tmp).intValue());
                    }
                } else if (cls == Long.class) {
                    if (tmp instanceof Long) {
                        return (T) tmp;
                    } else if (tmp instanceof Number) {
                        return (T) Long.valueOf(((Number) tmp).longValue());
                    }
                } else if (cls == String.class) {
                    if (tmp instanceof String) {
                        return (T) tmp;
                    }
                } else if (cls == Boolean.class) {
                    if (tmp instanceof Boolean) {
                        return (T) tmp;
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * Returns the provider holding all signals added for that class, or null if putHandler was
     * never called for it.
     */
    public final AcSignals getHandler(Class<? extends PreloadRecord<?, ?>> klass) {
        synchronized (this.handlers) {
            return this.handlers.get(klass);
        }
    }

    public final void putHandler(Class<? extends PreloadRecord<?, ?>> klass, AcSignals acSignal) {
        synchronized (this.handlers) {
            // The provider is created on first registration, so repeated puts for one class append
            // to the same provider instead of replacing it.
            AcSignalProvider acSignalProvider = this.handlers.get(klass);
            if ( acSignalProvider == null ) {
                acSignalProvider = new AcSignalProvider();
                this.handlers.put(klass, acSignalProvider);
            }

            acSignalProvider.addSignal(acSignal);
        }
    }
}
