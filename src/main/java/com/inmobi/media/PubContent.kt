package com.inmobi.media

/** What an ad shows: an address to open, or its markup. */
sealed class PubContent

class UrlContent(@JvmField val url: String) : PubContent()

class MarkupContent(@JvmField val markup: String) : PubContent()
