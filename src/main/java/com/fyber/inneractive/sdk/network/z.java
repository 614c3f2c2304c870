package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.response.AdResponse2;

/** Reports an exception the SDK caught to the event server, with the ad it happened on, if any. */
public final class z {
    private z() {
    }

    public static void a(String exceptionName, String description, InneractiveAdRequest request, AdResponse2 response) {
        new AdEventRequest(NetworkErrorType.SDK_EXCEPTION, request, response)
                .add("exception", exceptionName, "description", description)
                .send(null);
    }
}
