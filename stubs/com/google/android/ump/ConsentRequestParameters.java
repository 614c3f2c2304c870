/*
 * STAND-IN for Google's User Messaging Platform (consent) ConsentRequestParameters: consent is not rebuilt; the
 * consent info is always up to date and ads may be requested. Members the mediation layer calls only.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
