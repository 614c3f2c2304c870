/*
 * Immutable bridge message. A parsed message goes through the nested builder nb and gets status
 * nb_3 = 1. nb(msg, code) instead makes an error message that carries only the text in on and the
 * given code. The static check nb(jt) treats a message as unusable when it is null, its status is
 * not 1, or bjc or bme is empty.
 */
package com.bytedance.sdk.component.nb;

import android.text.TextUtils;

import com.StringDecoder;

import evbelor.vfito.StringCipher;

public class jt {
    public final String feh;
    public final String hkl;
    public final String bjc;
    public final String bme;
    public final String on;
    public final String uym;
    public final int nb_3;
    public final String cc;

    /**
     * Fields are shifted from the builder: builder nb goes to feh, feh to hkl, hkl to bjc, bjc to
     * bme, bme to on, on to uym and uym to cc, so each builder setter fills the field named one
     * step later.
     */
    private jt(nb builder) {
        this.feh = nb.nb(builder);
        this.hkl = nb.feh(builder);
        this.bjc = nb.hkl(builder);
        this.bme = nb.bjc(builder);
        this.on = nb.bme(builder);
        this.uym = nb.on(builder);
        // Status 1 marks a built message; jt.nb(jt) rejects any other value.
        this.nb_3 = 1;
        this.cc = nb.uym(builder);
    }

    /**
     * jt.nb(jt) rejects this form for any code: a code other than 1 fails the status test, and
     * code 1 still fails because bjc and bme are null.
     */
    private jt(String msg, int code) {
        this.feh = null;
        this.hkl = null;
        this.bjc = null;
        this.bme = null;
        this.on = msg;
        this.uym = null;
        this.nb_3 = code;
        this.cc = null;
    }

    public static nb nb() {
        return new nb();
    }

    public static jt nb(String msg, int code) {
        return new jt(msg, code);
    }

    public static boolean nb(jt msg) {
        // Example: a built message with bjc set but bme empty is rejected, which is what nb.java
        // produces when the params key is absent.
        return msg == null || msg.nb_3 != 1 || TextUtils.isEmpty(msg.bjc) || TextUtils.isEmpty(msg.bme);
    }

    public static final class nb {
        private String nb;
        private String feh;
        private String hkl;
        private String bjc;
        private String bme;
        private String on;
        private String uym;

        private nb() {
        }

        /**
         * Static readers used by the jt constructor to copy builder fields.
         */
        public static String bjc(nb builder) {
            return builder.bjc;
        }

        public static String bme(nb builder) {
            return builder.bme;
        }

        public static String feh(nb builder) {
            return builder.feh;
        }

        public static String hkl(nb builder) {
            return builder.hkl;
        }

        public static String nb(nb builder) {
            return builder.nb;
        }

        public static String on(nb builder) {
            return builder.on;
        }

        public static String uym(nb builder) {
            return builder.uym;
        }

        public nb bjc(String params) {
            this.bjc = params;
            return this;
        }

        public nb bme(String errorMessage) {
            this.bme = errorMessage;
            return this;
        }

        public nb feh(String apiVersion) {
            this.feh = apiVersion;
            return this;
        }

        public nb hkl(String methodName) {
            this.hkl = methodName;
            return this;
        }

        public nb nb(String callbackId) {
            this.nb = callbackId;
            return this;
        }

        public jt nb() {
            return new jt(this);
        }

        public nb on(String namespace) {
            this.on = namespace;
            return this;
        }

        public nb uym(String extra) {
            this.uym = extra;
            return this;
        }
    }

    @Override
    public String toString() {
        // Text is built from bjc, bme, on and hkl with decoded separators, then StringCipher.join
        // adds feh and a closing piece.
        return StringCipher.join(new StringBuilder(StringDecoder.decode(99263)).append(bjc)
                .append(StringDecoder.decode(99264)).append(bme)
                .append(StringDecoder.decode(99265)).append(on)
                .append(StringDecoder.decode(4619)).append(hkl)
                .append(StringDecoder.decode(50488)), feh, StringDecoder.decode(18));
    }
}
