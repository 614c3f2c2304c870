/*
 * Abstract JavaScript bridge. invokeMethod takes a JSON string and posts the work to a main-thread
 * Handler, which parses it into a jt and dispatches it to an on dispatcher. The reply goes to
 * feh(String, jt), which wraps it and hands it to nb(String, jt) for delivery. hkl(icm) must run
 * first: it sets the context, codec, listener, default dispatcher uym and its namespace bme_3,
 * then calls the subclass hook feh(icm). The volatile flag on, set by feh(), stops parsing,
 * dispatch and replies; feh() also releases every dispatcher and drops pending posts.
 */
package com.bytedance.sdk.component.nb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.bridge.JsonCodec;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.StringCipher;

public abstract class nb {
    protected Handler bjc;
    protected Context nb_3;
    /**
     * Checked both before posting and again inside the posted work, since feh() may run in
     * between.
     */
    protected volatile boolean on;
    protected JsonCodec hkl;
    protected mr feh;
    on uym;
    protected String bme_3;

    /**
     * Extra dispatchers by namespace, consulted when a request names a namespace other than bme_3.
     */
    private final Map<String, on> cc_3 = new HashMap<>();

    public nb() {
        bjc = new Handler(Looper.getMainLooper());
        on = false;
    }

    public abstract Context nb(icm builder);

    public abstract void feh(icm builder);

    public abstract String nb();

    public abstract void nb(String script);

    /**
     * Default delivery ignores the request and runs the script through nb(String).
     */
    public void nb(String script, jt request) {
        nb(script);
    }

    public final void hkl(icm builder) {
        this.nb_3 = nb(builder);
        this.hkl = builder.bjc;
        this.feh = builder.cc;
        this.uym = new on(builder, this);
        this.bme_3 = builder.fn;
        feh(builder);
    }

    private on feh(String namespace) {
        // An empty namespace, or one equal to bme_3, maps to the default dispatcher; an unknown
        // name gives null, which nb(jt) answers with error -4.
        if (TextUtils.equals(namespace, this.bme_3) || TextUtils.isEmpty(namespace))
            return uym;
        return cc_3.get(namespace);
    }

    private jt nb(JSONObject message) {
        String paramsKey = StringDecoder.decode(1232);
        // After shutdown nothing is parsed; invokeMethod then treats the null as invalid and sends
        // nothing.
        if (on) {
            return null;
        }

        String errorMessage = message.optString(StringDecoder.decode(35332));
        String methodName = message.optString(StringDecoder.decode(35333));
        // Without a bridge name from the subclass, no message is parsed.
        if (nb() == null) {
            return null;
        }

        try {
            // getString throws for a missing key, and the outer catch turns that into an error
            // message with code -1 that carries only errorMessage.
            String apiVersion = message.getString(StringDecoder.decode(35334));
            String params;
            try {
                // An object value is serialized, a string is kept, any other value becomes text,
                // and a missing key gives the empty string.
                Object paramObject = message.opt(paramsKey);
                if (paramObject != null) {
                    if (paramObject instanceof JSONObject)
                        params = paramObject.toString();
                    else
                        params = paramObject instanceof String ? (String) paramObject : String.valueOf(paramObject);
                } else {
                    params = "";
                }
            } catch (Throwable ignored) {
                // On any failure while reading, optString is used instead; it yields the empty
                // string for a missing key.
                params = message.optString(paramsKey);
            }

            String callbackId = message.getString(StringDecoder.decode(35335));
            String namespace = message.optString(StringDecoder.decode(17074));
            String extra = message.optString(StringDecoder.decode(35336));
            return jt.nb()
                    .nb(callbackId)
                    .feh(apiVersion)
                    .hkl(methodName)
                    .bjc(params)
                    .bme(errorMessage)
                    .on(namespace)
                    .uym(extra)
                    .nb();
        } catch (JSONException ignored) {
            return jt.nb(errorMessage, -1);
        }
    }

    public static jt nb(nb view, JSONObject message) {
        return view.nb(message);
    }

    public void invokeMethod(final String message) {
        if (on) {
            return;
        }

        // Parsing and dispatch run on the main looper.
        bjc.post(new Runnable() {
            @Override
            public void run() {
                if (on) {
                    return;
                }

                jt request = null;
                try {
                    // Malformed JSON leaves request null, so nothing is sent back.
                    request = nb(nb.this, PangleVideoBridge.jsonObjectInit(message));
                } catch (Exception ignored) {
                }

                if (jt.nb(request)) {
                    Objects.toString(request);
                    if (request != null) {
                        // Only a rejected message that was parsed gets a reply, with its own
                        // status as the gl code. Example: a missing required key gives status -1,
                        // so the page receives -1; an empty params value keeps status 1.
                        String result = mxq.nb(new gl(request.nb_3, StringDecoder.decode(35331)));
                        feh(result, request);
                    }
                    return;
                }

                nb(request);
            }
        });
    }

    public final void nb(jt request) {
        if (on) {
            return;
        }

        String name = nb();
        if (name == null) {
            return;
        }

        on targetDispatcher = feh(request.uym);
        // Unknown namespace: error -4 is sent back with request.uym in the text.
        if (targetDispatcher == null) {
            request.toString();
            if (feh != null) {
                nb();
            }

            String result = mxq.nb(new gl(-4, StringCipher.join(new StringBuilder(StringDecoder.decode(35339)),
                    request.uym, StringDecoder.decode(35340))));
            feh(result, request);
            return;
        }

        // The handler receives the bridge name in feh, the context in nb and the chosen dispatcher
        // in hkl.
        bme response = new bme();
        response.feh = name;
        response.nb = nb_3;
        response.hkl = targetDispatcher;

        try {
            on.nb result = targetDispatcher.nb(request, response);
            // A null result means no handler is registered for the method; it is answered with
            // error -2.
            if (result == null) {
                request.toString();
                if (feh != null) {
                    nb();
                }

                String error = mxq.nb(new gl(-2, new StringBuilder(StringDecoder.decode(35341)).append(request.bjc)
                        .append(StringDecoder.decode(35342)).toString()));
                feh(error, request);
                return;
            }

            // A synchronous handler's payload is sent now; a false flag means an asynchronous task
            // will reply later through its callback.
            if (result.nb) {
                feh(result.feh, request);
            }

            if (feh != null) {
                nb();
            }
        } catch (Exception ex) {
            request.toString();
            String result = mxq.nb(ex);
            feh(result, request);
        }
    }

    public final void feh(String message, jt request) {
        if (on) {
            return;
        }

        // No reply can be addressed without request.on, which the reply carries under the same key
        // it was read from.
        if (TextUtils.isEmpty(request.on)) {
            return;
        }

        // A payload without the expected start and end markers is passed to cc.nb as an
        // IllegalArgumentException, and sending continues.
        if (!message.startsWith(StringDecoder.decode(1139)) || !message.endsWith(StringDecoder.decode(1140))) {
            cc.nb(new IllegalArgumentException(StringDecoder.decode(35337).concat(message)));
        }

        JSONObject responseParam;
        try {
            // An unparsable payload is replaced by an empty JSON object.
            responseParam = PangleVideoBridge.jsonObjectInit(message);
        } catch (Exception ex) {
            responseParam = new JSONObject();
        }

        // The reply object is built with bz.nb and delivered through nb(String, jt) together with
        // the original request.
        nb(bz.nb()
                .nb(StringDecoder.decode(35334), StringDecoder.decode(2446))
                .nb(StringDecoder.decode(35332), request.on)
                .nb(StringDecoder.decode(35338), responseParam)
                .feh(), request);
    }

    /**
     * Releases the default dispatcher and each registered one, removes all pending posts, then
     * sets on so later calls return at once.
     */
    public void feh() {
        uym.nb();
        for (on dispatcher : cc_3.values()) {
            dispatcher.nb();
        }
        bjc.removeCallbacksAndMessages(null);
        on = true;
    }
}
