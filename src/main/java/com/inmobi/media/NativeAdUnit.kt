package com.inmobi.media

import android.content.Context

/**
 * The native ad unit, which InMobiNative hands its load to: one inline html ad per load (see
 * RenderedAdUnit), whose render view the native ad's media view shows.
 */
class NativeAdUnit(context: Context, requestParams: AdRequestParams, listener: PublisherListener?) :
    RenderedAdUnit(context, requestParams, listener) {

    /** The ad type names in the tree are hidden: this is the project's own plain name. */
    override fun getAdTypeName(): String = "native"

    /** 0: inline (the project's own value; BaseAdUnit only reports it). */
    override fun getPlacementType(): Byte = 0
}
