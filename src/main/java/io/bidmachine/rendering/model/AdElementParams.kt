package io.bidmachine.rendering.model

/**
 * One element of an ad phase: its name, layout, appearance and its animation on each event.
 * placeholder, resource, source, text and the custom params are what the ad-form elements read.
 */
class AdElementParams(
    val name: String,
    val elementLayoutParams: ElementLayoutParams = ElementLayoutParams(),
    val appearanceParams: AppearanceParams = AppearanceParams(),
    val animationParams: Map<AnimationEventType, AnimationParams> = emptyMap(),
    val placeholder: String? = null,
    val resource: ResourceParams? = null,
    val source: String? = null,
    val text: String? = null,
    val customParams: Map<String, String> = emptyMap(),
    /** How the element's creative is checked for being broken; none when null (read by the phase controller). */
    val brokenCreativeDetectorParams: BrokenCreativeDetectorParams? = null,
) {
    fun getCustomParam(key: String): String? = customParams[key]
}
