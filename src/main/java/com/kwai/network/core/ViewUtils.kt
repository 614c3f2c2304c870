/*
 * Static helpers for ad views and an animation JSON loader. Most of the code reads keyframed
 * values from an Android JsonReader. parseTransform picks a typed parser for each member name, and
 * those parsers end in parseKeyframes or parseShapes, which call linkAndTrim to chain keyframe end
 * frames. Point, position and scaled float values are multiplied by PathUtils.getDensity().
 * evaluateArgb blends colors through toLinear and toSrgb, and the remaining helpers close streams,
 * merge or print JSON, format durations, read a feature switch and log or record errors. The only
 * shared state is the mutable context field, which no method here reads.
 */
package com.kwai.network.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.StringDecoder
import com.kwai.network.core.ValueHelper.isNotEmpty
import com.kwai.network.core.ValueHelper.join
import com.kwai.network.core.ValueHelper.normalizeNumber
import com.kwai.network.core.ValueHelper.normalizeJsonValue
import com.kwai.network.core.ValueHelper.putByPath
import com.kwai.network.core.ValueHelper.resolveTemplate
import com.kwai.network.core.ValueHelper.getPathValue
import com.kwai.network.core.ValueHelper.setPath
import com.kwai.network.core.ValueHelper.parseFloatValue
import com.kwai.network.core.ValueHelper.parsePoint
import com.kwai.network.core.ValueHelper.parseColorOr
import com.kwai.network.core.ValueHelper.toLogString
import com.kwai.network.core.ValueHelper.setMatchParent
import com.kwai.network.core.ValueHelper.setFixedSize
import com.kwai.network.core.ValueHelper.mergeDimension
import com.kwai.network.core.ValueHelper.expandRect
import com.kwai.network.core.ValueHelper.logErrorMessage
import com.kwai.network.core.ValueHelper.getLogger
import com.kwai.network.core.ValueHelper.attachView
import com.kwai.network.core.ValueHelper.logDebug
import com.kwai.network.core.ValueHelper.logInfo
import com.kwai.network.core.ValueHelper.dpToPx
import com.kwai.network.core.ValueHelper.isNotEmptyArray
import com.kwai.network.core.ValueHelper.mergeShapeStyle
import com.kuaishou.commercial.utility.ioc.ServiceManager

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.Locale

import kotlin.math.abs
import kotlin.math.pow

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import evbelor.vfito.InterpolationUtil
import shared.helper.KeyConcat
import shared.helper.ObjectAppender
import evbelor.vfito.StringConcat
import evbelor.vfito.TextJoiner

object ViewUtils {
    @JvmField
    var context: Context? = null



    @JvmStatic
    fun clampIndex(value: Int, max: Int): Int {
        // The result lies in 0..max: value 7 with max 5 gives 5, and -3 gives 0. If max is
        // negative, the inner min is below zero, so the result is always 0.
        return Math.max(Math.min(value, max), 0)
    }


    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // A null closeable is ignored. Any Throwable from close(), including Errors, is swallowed,
        // so callers never learn that closing failed.
        if (closeable == null) return
        try {
            closeable.close()
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun collectMatchingItems(
        matcher: PathMatcher,
        depth: Int,
        list: MutableList<PathMatcher>,
        current: PathMatcher,
        listener: ContentGroupListener
    ) {
        // Adds an entry only when the listener's name matches at this depth. The entry is built
        // from current by adding the listener's name as a segment and the listener as its rule, so
        // current itself is not appended.
        if (matcher.matchesAt(listener.getName(), depth)) {
            list.add(current.withSegment(listener.getName()).withRule(listener))
        }
    }

    @JvmStatic
    fun createPathAnimator(id: Int, adView: AbstractAdView<*>): AdLayout? {
        // Returns null when the service host has no LayerProvider. The cast throws if
        // config.serviceHost is not a ServiceHost.
        return (adView.config.serviceHost as ServiceHost)
            .getService(LayerProvider::class.java)?.findTarget(id)
    }

    /** Blends two ARGB colors in linear color space. */
    @JvmStatic
    fun evaluateArgb(fraction: Float, startColor: Int, endColor: Int): Int {
        // Alpha stays in its 0..1 value. Only red, green and blue go through toLinear, and each
        // channel is unpacked from its byte as shift and mask divided by 255.
        val startAlpha = (startColor shr 24 and 0xff) / 255.0f
        val startRed = toLinear((startColor shr 16 and 0xff) / 255.0f)
        val startGreen = toLinear((startColor shr 8 and 0xff) / 255.0f)
        val startBlue = toLinear((startColor and 0xff) / 255.0f)
        val endRed = toLinear((endColor shr 16 and 0xff) / 255.0f)
        val endGreen = toLinear((endColor shr 8 and 0xff) / 255.0f)
        val endBlue = toLinear((endColor and 0xff) / 255.0f)
        val alpha = InterpolationUtil.interpolate((endColor shr 24 and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
        val red = InterpolationUtil.interpolate(endRed, startRed, fraction, startRed)
        val green = InterpolationUtil.interpolate(endGreen, startGreen, fraction, startGreen)
        val blue = InterpolationUtil.interpolate(endBlue, startBlue, fraction, startBlue)
        // Channels go back to sRGB before scaling to 0..255. A 0.5 channel becomes about 0.214 in
        // linear space and returns to about 0.5, so the midpoint blend is brighter than a plain
        // byte average.
        val redValue = toSrgb(red) * 255.0f
        val greenValue = toSrgb(green) * 255.0f
        val blueValue = toSrgb(blue) * 255.0f
        // Each rounded channel is shifted back to its byte (alpha 24, red 16, green 8, blue 0) and
        // the channels are OR-ed into one ARGB int.
        val alphaBits = Math.round(alpha * 255.0f) shl 24
        val rgb = Math.round(redValue) shl 16 or alphaBits or (Math.round(greenValue) shl 8)
        return Math.round(blueValue) or rgb
    }

    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Splits millis into whole minutes and leftover whole seconds. For 125000 ms that is 2
        // minutes and 5 seconds, and a value under 10 gets the decoded padding string in front.
        val minutes = millis / 60000L
        val secondsPart = (millis - 60000L * minutes) / 1000L
        val padding = StringDecoder.decode(1183)
        val minuteStr = if (minutes < 10L) StringConcat.concat(padding, minutes) else minutes.toString()
        val secondStr = if (secondsPart < 10L) StringConcat.concat(padding, secondsPart) else secondsPart.toString()
        // Minutes are not capped at 59, so 3600000 ms gives 60 minutes and 0 seconds.
        return TextJoiner.join(minuteStr, StringDecoder.decode(1126), secondStr)
    }


    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        // Without a registered CacheConfigService the switch reads false. With one, FEATURE_SWITCH
        // is read with a default of true, so an unset switch is enabled.
        val enabled: Boolean = if (ServiceManager.get(CacheConfigService::class.java) != null) {
            ServiceManager.get(CacheConfigService::class.java).getBoolean(ServiceScene.FEATURE_SWITCH, true)
        } else {
            false
        }
        // The computed value is logged on every call before it is returned.
        Logger4.logInfo(StringDecoder.decode(81221), StringDecoder.decode(81220) + enabled)
        return enabled
    }


    /** Ends every keyframe at the start of the next one and drops a trailing keyframe without an end value. */
    @JvmStatic
    fun linkAndTrim(list: MutableList<out KeyframeValue<*>>) {
        // The early return matters because, for an empty list, size would be -1 and list[-1] would
        // throw.
        if (list.isEmpty()) return
        val size = list.size - 1
        for (i in 0 until size) {
            val keyframe = list[i]
            val nextKeyframe = list[i + 1]
            // For start frames 0, 10 and 20, the end frames become 10 and 20. The last keyframe
            // keeps whatever end frame it already had.
            keyframe.endFrame = nextKeyframe.startFrame
        }
        val lastKeyframe = list[size]
        // Only the last keyframe is checked, so a null endValue on an earlier keyframe is kept.
        if (lastKeyframe.endValue == null) {
            list.remove(lastKeyframe)
        }
    }


    @JvmStatic
    fun logLayoutError(s: String) {
        Logger4.logErrorMessage(StringDecoder.decode(2686), s)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun mergeJson(target: JSONObject, source: JSONObject?) {
        // A null source leaves target unchanged. Source keys overwrite equal keys in target, so
        // nested objects are replaced and not merged.
        if (source != null) {
            val iterator = source.keys()
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    target.put(key, source.get(key))
                }
            }
        }
    }

    @JvmStatic
    fun modelToString(model: JsonModel?): String {
        // A null model gives an empty string, not "null".
        if (model == null) {
            return ""
        }
        return model.toString()
    }

    @JvmStatic
    fun newLoaderConfig(): LoaderConfig {
        return LoaderConfig()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseColorValue(reader: JsonReader, composition: AnimationComposition): AnimatableColor {
        // Colors, like integers below, are parsed with scale 1.0, so no density scaling is
        // applied.
        return AnimatableColor(parseKeyframes(reader, composition, 1.0f, ColorParser.INSTANCE))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseIntegerValue(reader: JsonReader, composition: AnimationComposition): AnimatableInteger {
        return AnimatableInteger(parseKeyframes(reader, composition, 1.0f, IntegerParser.INSTANCE))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseKeyframeValue(reader: JsonReader, composition: AnimationComposition, scaled: Boolean): AnimatableFloat {
        // Only when scaled is true are the values multiplied by PathUtils.getDensity().
        return AnimatableFloat(
            parseKeyframes(reader, composition, if (scaled) PathUtils.getDensity() else 1.0f, FloatParser.INSTANCE)
        )
    }

    @JvmStatic
    @Throws(IOException::class)
    fun <T> parseKeyframes(
        reader: JsonReader,
        composition: AnimationComposition,
        scale: Float,
        parser: ValueParser<T>
    ): List<KeyframeValue<T>> {
        val list = ArrayList<KeyframeValue<T>>()
        // A string in place of an object only adds a warning and returns an empty list. The reader
        // is not advanced past that string.
        if (reader.peek() == JsonToken.STRING) {
            composition.addWarning(StringDecoder.decode(26444))
            return list
        }
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // Only the member with this decoded name carries keyframes, and every other member is
            // skipped. Several such members append to the same list.
            if (name != StringDecoder.decode(1210)) {
                reader.skipValue()
                continue
            }
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.beginArray()
                // An array whose first element is a number is read as one static keyframe, with
                // parsing starting inside the array. Any other array is read as a series of
                // animated keyframes, one per element.
                if (reader.peek() == JsonToken.NUMBER) {
                    list.add(KeyframeParser.parse(reader, composition, scale, parser, false))
                } else {
                    while (reader.hasNext()) {
                        list.add(KeyframeParser.parse(reader, composition, scale, parser, true))
                    }
                }
                reader.endArray()
                continue
            }
            // A value that is not an array is parsed as one static keyframe.
            list.add(KeyframeParser.parse(reader, composition, scale, parser, false))
        }
        reader.endObject()
        // End frames are linked only after all keyframes are read, because each end frame needs
        // the next keyframe's start frame.
        linkAndTrim(list)
        return list
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parsePointKeyframes(
        reader: JsonReader,
        composition: AnimationComposition
    ): AnimatableProperty<PointF, PointF> {
        var path: Keyframes? = null
        var fixedX: AnimatableFloat? = null
        var fixedY: AnimatableFloat? = null
        var hasExpressions = false
        reader.beginObject()
        // Members are read until END_OBJECT. Unknown names are skipped so that the reader stays
        // aligned.
        while (reader.peek() != JsonToken.END_OBJECT) {
            when (reader.nextName()) {
                StringDecoder.decode(1210) -> path = parseShapes(reader, composition)
                StringDecoder.decode(43) -> {
                    // A string in place of a numeric x or y value is skipped and only flags the
                    // warning, which is added once after the object is closed. That axis then
                    // stays null.
                    if (reader.peek() == JsonToken.STRING) {
                        reader.skipValue()
                        hasExpressions = true
                    } else {
                        // The x and y values are always density-scaled, like the path keyframes.
                        fixedX = parseKeyframeValue(reader, composition, true)
                    }
                }

                StringDecoder.decode(44) -> {
                    if (reader.peek() == JsonToken.STRING) {
                        reader.skipValue()
                        hasExpressions = true
                    } else {
                        fixedY = parseKeyframeValue(reader, composition, true)
                    }
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        if (hasExpressions) {
            composition.addWarning(StringDecoder.decode(26444))
        }
        return when {
            // If both a path and separate x/y values appear, the path wins and the x/y values are
            // dropped. Without a path, SplitPointKeyframes may receive null for either axis.
            path != null -> path
            else -> SplitPointKeyframes(fixedX, fixedY)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parsePositionValue(reader: JsonReader, composition: AnimationComposition): AnimatablePosition {
        return AnimatablePosition(parseKeyframes(reader, composition, PathUtils.getDensity(), PointValueParser.INSTANCE))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseShapes(reader: JsonReader, composition: AnimationComposition): Keyframes {
        val keyframes = ArrayList<KeyframeValue<PointF>>()
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray()
            while (reader.hasNext()) {
                // Object elements are parsed as animated keyframes and other elements as static
                // values, all density-scaled. Each is wrapped with the composition before the
                // wrapped list is linked.
                val isKeyframe = reader.peek() == JsonToken.BEGIN_OBJECT
                val parsedKeyframe = KeyframeParser.parse(
                    reader, composition, PathUtils.getDensity(), PathValueParser.INSTANCE, isKeyframe
                )
                keyframes.add(KeyframeWrapper(composition, parsedKeyframe))
            }
            reader.endArray()
            linkAndTrim(keyframes)
        } else {
            // A non-array value becomes a single static, density-scaled point.
            keyframes.add(KeyframeValue(parsePoint(reader, PathUtils.getDensity())))
        }
        return Keyframes(keyframes)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseTransform(reader: JsonReader, composition: AnimationComposition): TransformSpec {
        // The transform may arrive as its own object or as members of an object the caller has
        // already opened. endObject is called only when this method opened it.
        val isObject = reader.peek() == JsonToken.BEGIN_OBJECT
        if (isObject) {
            reader.beginObject()
        }
        var path: Keyframes? = null
        var scale: AnimatableScale? = null
        var integerValue: AnimatableInteger? = null
        var position: AnimatableProperty<PointF, PointF>? = null
        var firstFloat: AnimatableFloat? = null
        var secondFloat: AnimatableFloat? = null
        var thirdFloat: AnimatableFloat? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                // This member holds a nested object whose keyframe member is read by parseShapes.
                // Its other members are skipped.
                StringDecoder.decode(663) -> {
                    reader.beginObject()
                    while (reader.hasNext()) {
                        if (reader.nextName() == StringDecoder.decode(1210)) {
                            path = parseShapes(reader, composition)
                        } else {
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                }

                StringDecoder.decode(40) -> integerValue = parseIntegerValue(reader, composition)
                StringDecoder.decode(5321) -> position = parsePointKeyframes(reader, composition)
                StringDecoder.decode(5240) -> firstFloat = parseKeyframeValue(reader, composition, false)
                StringDecoder.decode(38) -> {
                    scale = AnimatableScale(parseKeyframes(reader, composition, 1.0f, ScaleParser.INSTANCE))
                }

                StringDecoder.decode(27201) -> thirdFloat = parseKeyframeValue(reader, composition, false)
                // This name also adds a warning, and it writes the same slot as the previous float
                // member, so whichever of the two comes later wins.
                StringDecoder.decode(27200) -> {
                    composition.addWarning(StringDecoder.decode(27202))
                    firstFloat = parseKeyframeValue(reader, composition, false)
                }

                StringDecoder.decode(3832) -> secondFloat = parseKeyframeValue(reader, composition, false)
                else -> reader.skipValue()
            }
        }
        if (isObject) {
            reader.endObject()
        }
        // A missing anchor, position or rotation stands at its rest value (the origin, no turn), as
        // AnimatableTransform plays all three.
        if (path == null) {
            // A warning is logged only for the missing path, but the other defaults below are
            // filled in silently.
            Log.w(StringDecoder.decode(30565), StringDecoder.decode(81202))
            path = Keyframes(listOf(KeyframeValue(PointF())))
        }
        val positionValue = position ?: AnimatablePosition(listOf(KeyframeValue(PointF())))
        val rotationValue = firstFloat ?: AnimatableFloat(listOf(KeyframeValue(0f)))
        // Missing scale defaults to 1 on both axes and the integer value to its no-argument form.
        // secondFloat and thirdFloat stay null when absent.
        val scaleValue = scale ?: AnimatableScale(ScaleValue(1.0f, 1.0f))
        val integerResult = integerValue ?: AnimatableInteger()
        return TransformSpec(path, positionValue, scaleValue, rotationValue, integerResult, secondFloat, thirdFloat)
    }

    @JvmStatic
    fun reportException(throwable: Throwable, s: String) {
        val tag = StringDecoder.decode(81212)
        val prefix = StringDecoder.decode(81213)
        // If recording or logging throws an Exception, a fallback line is logged with both
        // exceptions and the message. Throwables that are not Exceptions propagate.
        try {
            CrashManager.recordError(throwable)
            Logger4.logInfo(tag, prefix + s)
        } catch (e: Exception) {
            Logger4.logInfo(
                tag,
                StringDecoder.decode(81214) + e + StringDecoder.decode(
                    30865
                ) + throwable + StringDecoder.decode(81215) + s
            )
        }
    }

    @JvmStatic
    fun safeToString(e: Any?): Any {
        return (e as Class<*>).name
    }

    @JvmStatic
    fun toJsonArrayString(list: List<out JsonModel>?): String {
        // A null list gives an empty string, while an empty list gives "[]".
        if (list == null) {
            return ""
        }
        val array = JSONArray()
        for (item in list) {
            array.put(item)
        }
        return array.toString()
    }

    @JvmStatic
    fun toLinear(f: Float): Float {
        // Inputs at or below 0.04045 use the linear segment (divide by 12.92), and larger inputs
        // use the 2.4 power curve. For example, 0.5 gives about 0.214.
        return if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble())
            .toFloat()
    }

    @JvmStatic
    fun toSrgb(f: Float): Float {
        // This inverts toLinear: values at or below 0.0031308 are multiplied by 12.92, and larger
        // values use the 1/2.4 power, so 0.214 comes back to about 0.5.
        return if (f <= 0.0031308f) f * 12.92f else (1.055f * Math.pow(
            f.toDouble(),
            (1.0f / 2.4f).toDouble()
        ) - 0.055f).toFloat()
    }

}
