package com.moloco.sdk.internal.publisher.nativead.model

import java.io.File

/** A native ad's loaded assets by asset id: the title and data texts, and the image and video files in the cache. */
internal class NativeAdAssets(val texts: Map<Int, String>, val files: Map<Int, File>)
