package com.jalrilio.duanju.http.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the app's Glide API (GlideApp, GlideRequests, GlideRequest): Glide's own
 * RequestOptions, as Glide's generated API has them when no extension adds options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
