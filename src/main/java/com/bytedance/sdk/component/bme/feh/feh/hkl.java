package com.bytedance.sdk.component.bme.feh.feh;

import com.SigL360;
import com.bytedance.sdk.component.bme.feh.hkl.nb_2;
import com.bytedance.sdk.component.bme.feh_2;
import com.bytedance.sdk.component.bme.mxq;

import java.util.Collection;

/**
 * Fetch step with three stages: byte memory cache, then disk caches, then network. It stops at the
 * first non-null result, stores it on the request and returns true. Otherwise it returns false.
 */
public class hkl implements on {

    @Override
    public String nb() {
        return SigL360.d(67759);
    }

    @Override
    public boolean nb(com.bytedance.sdk.component.bme.feh.hkl.hkl request, mxq listener, nb_2 callback) {
        byte[] result = null;

        feh_2 cacheConfig = request.po();
        com.bytedance.sdk.component.bme.feh.hkl.on context = request.gl();

        // The memory lookup runs only when cacheConfig.on() is set. The listener brackets each
        // stage with a start and an end call.
        if (cacheConfig != null && context != null && cacheConfig.on()) {
            String step = SigL360.d(67760);
            if (listener != null) {
                listener.nb(step, request);
            }
            com.bytedance.sdk.component.bme.nb_2 byteCache = context.feh(cacheConfig);

            if (byteCache != null) {
                result = (byte[]) byteCache.nb(request.uym());
            }
            if (listener != null) {
                listener.feh(step, request);
            }
            request.uym();
            request.nb();
        }
        // Disk is read only after a memory miss. A disk hit is copied into the memory cache so the
        // next lookup stops earlier.
        if (cacheConfig != null && context != null && cacheConfig.uym() && result == null) {
            String step = SigL360.d(67761);
            if (listener != null) {
                listener.nb(step, request);
            }
            byte[] diskCache = nb(cacheConfig, context, request.uym());
            if (diskCache != null) {
                nb(request.po(), context, request.uym(), diskCache);
                result = diskCache;
            }
            if (listener != null) {
                listener.feh(step, request);
            }
            request.uym();
            request.nb();
        }
        // The network runs only if both caches missed. Its failures are already reported to the
        // callback, so a null here needs no further report.
        if (context != null && result == null) {
            String step = SigL360.d(67762);
            if (listener != null) {
                listener.nb(step, request);
            }
            result = nb(context, request, callback);

            request.uym();
            request.nb();

            if (listener != null) {
                listener.feh(step, request);
            }
        }
        if (result == null) {
            request.uym();
            request.nb();
            return false;
        } else {
            request.nb(result);
            return true;
        }
    }

    private void feh(feh_2 cacheConfig, com.bytedance.sdk.component.bme.feh.hkl.on context, String key, byte[] data) {
        // Disk writes are submitted to context.cc() so the caller does not wait on I/O.
        if (cacheConfig != null && cacheConfig.uym()) {
            context.cc().submit(new Runnable() {
                @Override
                public void run() {
                    context.hkl(cacheConfig).nb(key, data);
                }
            });
        }
    }

    private void nb(feh_2 cacheConfig, com.bytedance.sdk.component.bme.feh.hkl.on context, String key, byte[] data) {
        if (cacheConfig != null && cacheConfig.on()) {
            context.feh(cacheConfig).nb(key, data);
        }
    }

    private byte[] nb(com.bytedance.sdk.component.bme.feh.hkl.on context, com.bytedance.sdk.component.bme.feh.hkl.hkl request,
            nb_2 callback) {
        String operName = SigL360.d(67756);
        com.bytedance.sdk.component.bme.bjc client = context.bme();
        request.nb(false);
        try {
            com.bytedance.sdk.component.bme.nb.feh networkRequest =
                    new com.bytedance.sdk.component.bme.nb.feh(request.nb(), false, false, request.fq());
            com.bytedance.sdk.component.bme.on response = client.nb(networkRequest);
            // A null response or a thrown exception reports 1004. A non-200 code passes the
            // response payload only if it is a Throwable.
            if (response == null) {
                callback.nb(1004, operName, new Exception(operName));
                return null;
            }
            int code = response.nb();
            if (code == 200) {
                byte[] body = (byte[]) response.feh();
                if (body == null) {
                    callback.nb(code, response.hkl(), new Exception(SigL360.d(67757)));
                    return null;
                }
                // A 200 body is put in memory synchronously and on disk asynchronously before
                // returning.
                nb(request.po(), context, request.uym(), body);
                feh(request.po(), context, request.uym(), body);
                return body;
            } else {
                Object errorObj = response.feh();
                Throwable throwable = errorObj instanceof Throwable ? (Throwable) errorObj : null;
                callback.nb(code, response.hkl(), throwable);
                return null;
            }
        } catch (Throwable e) {
            callback.nb(1004, SigL360.d(67758), e);
        }
        return null;
    }

    private byte[] nb(feh_2 cacheConfig, com.bytedance.sdk.component.bme.feh.hkl.on context, String key) {
        context.hkl(cacheConfig);
        // Disk caches are checked in collection order, and the first hit wins. A null collection
        // counts as a miss.
        Collection<com.bytedance.sdk.component.bme.hkl> diskCaches = context.bjc();
        if (diskCaches == null)
            return null;
        for (com.bytedance.sdk.component.bme.hkl cache : diskCaches) {
            byte[] value = cache.nb(key);
            if (null != value) {
                return value;
            }
        }
        return null;
    }
}
