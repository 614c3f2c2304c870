package io.bidmachine.rendering.model

/** An element's resource: where its content comes from. */
class ResourceParams(val source: ResourceSource?)

/** Where a resource's content is read from. */
abstract class ResourceSource

/** Content carried inline, Base64-encoded. */
class Base64ResourceSource(val base64: String) : ResourceSource()

/** Content fetched from the first of these addresses that answers. */
class UrlResourceSource(val urls: List<String>) : ResourceSource()
