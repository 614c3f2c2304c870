package com.kwai.network.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import java.util.Locale
import com.StringDecoder
import com.kwai.network.library.neo2.rpn.util.KeyValuePair

import java.io.IOException
import java.io.OutputStream
import java.io.InputStream
import java.util.Collections
import java.util.Objects
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import evbelor.vfito.InterpolationUtil
import shared.helper.KeyConcat
import shared.helper.ObjectAppender

// ViewUtils' value helpers (truthiness, list/map views, paths, points, colours), moved here
// unchanged from ViewUtils.kt, as ThrowablePrinter was, so that their callers build without the rest of it;
// dispatchEvent (queues a tracking URL for upload) came the same way for the bid and track reporters,
// createExecutor (the image loader's pools) for ExecutorHolder, registerClassAccessors and registerTypes
// (the RPN engine's accessors and commands) for EventDispatcher2; release (written from ScriptFunctions'
// call, which the tree does not hold) for the engine's release function, toLogString for DebugRequestHandler,
// and the log, attach, size and shadow helpers that the view base AbstractAdView and its gesture listener call,
// dpToPx for the position animator, compareValues and matchesConditions (with logWtf, written from its
// caller) for the sensor item SensorListenerTask, and the relative-layout rule and margin helpers (applyRules, applyMargins
// with their clear*Rules) and logDebugMessage for the page builder and ContentManager, floorModulo for PathUtils' trim.
object ValueHelper {

    @JvmStatic
    fun addPoints(first: PointF, second: PointF): PointF {
        // Returns a new point and leaves both inputs unchanged.
        return PointF(first.x.plus(second.x), first.y.plus(second.y))
    }

    @JvmStatic
    fun getKeyValueKey(o: Any?): Any? {
        // The argument must be a KeyValuePair, otherwise ClassCastException is thrown.
        return (o as KeyValuePair<*, *>).key
    }

    @JvmStatic
    fun getKeyValueValue(o: Any?): Any? {
        return (o as KeyValuePair<*, *>).value
    }

    /**
     * Resolves a dot-separated [str] against maps, JSON objects, bundles, intents
     * (fields first, then extras) and registered getters.
     */
    @JvmStatic
    fun getPathValue(o: Any?, str: String?): Any? {
        if (o == null) return null
        if (str != null && str.isNotEmpty()) {
            var current: Any? = o
            var index = 0
            val last = str.length

            // The walk stops as soon as a step yields null, so a missing segment anywhere returns
            // null.
            loop@ while (index < last && current != null) {
                // A PathAccessible receives the whole unconsumed rest of the path. Its result is
                // returned directly, without further walking.
                if (current is PathAccessible) {
                    return current.getPath(str.substring(index))
                } else {
                    var indexOf = str.indexOf('.', index)
                    val substring = if (indexOf < 0) str.substring(index) else str.substring(
                        index,
                        indexOf
                    )

                    indexOf = if (indexOf < 0) last else indexOf + 1

                    // Empty segments are skipped, so "a..b" resolves like "a.b".
                    if (substring.isNotEmpty()) {
                        if (current !is JSONObject) {
                            if (current !is Map<*, *>) {
                                if (current is Bundle) {
                                    current = current.get(substring)
                                    index = indexOf

                                    continue@loop
                                }

                                // For an Intent, the registered getter is tried first. The extras
                                // are consulted only when it yields null, and with no extras the
                                // walk ends in null.
                                if (current is Intent) {
                                    val value = ReflectionCache.findGetter(
                                        current.javaClass,
                                        substring
                                    ).get(current)

                                    if (value != null) {
                                        current = value

                                        index = indexOf
                                        continue@loop
                                    } else {
                                        val extras = current.extras

                                        if (extras != null) {
                                            current = extras.get(substring)
                                            index = indexOf

                                            continue@loop
                                        }

                                        current = null

                                        index = indexOf
                                        continue@loop
                                    }
                                }

                                // Any other type goes through the getter that ReflectionCache
                                // holds for its class and segment name.
                                current = ReflectionCache.findGetter(
                                    current.javaClass,
                                    substring
                                ).get(current)

                                index = indexOf
                                continue@loop
                            } else {
                                // Map keys are looked up as strings only.
                                current = current[substring]

                                index = indexOf
                                continue@loop
                            }
                        } else {
                            val opt = current.opt(substring)

                            // Example: {a: {b: 2.0}} with path "a.b" returns Int 2, while a stored
                            // 2.5 stays a Double.
                            current = normalizeNumber(opt)
                            index = indexOf

                            continue@loop
                        }
                    } else {
                        index = indexOf
                        continue@loop
                    }
                }
            }
            return current
        } else {
            return o
        }
    }

    /** Copies every key of [source] into [target], replacing same-named keys (the data monitor's merges). */
    @JvmStatic
    fun copyAll(target: JSONObject, source: JSONObject?) {
        if (source == null) return
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            target.put(key, source.opt(key))
        }
    }

    /** Follows a chain of declared field names through [o]. */
    @JvmStatic
    fun getByPath(o: Any?, str: String?): Any? {
        if (str == null) {
            return null
        }
        val parts = str.split(StringDecoder.decode(475))
            .filter { it.isNotEmpty() }
        var current: Any? = o
        for (part in parts) {
            // A null step ends the walk, so a null field and a missing field look the same.
            current = getFieldValue(current, part) ?: return null
        }
        return current
    }

    @JvmStatic
    fun getFieldValue(o: Any?, str: String): Any? {
        var result: Any? = null
        if (o == null) return result
        try {
            // Only fields declared on the runtime class are searched, not inherited ones. Failures
            // are logged and return null.
            val declaredFields = o.javaClass.declaredFields
            if (declaredFields != null) {
                val field = declaredFields.firstOrNull { field ->
                    field.isAccessible = true
                    field.name == str
                }
                if (field != null) {
                    result = field.get(o)
                }
            }
        } catch (th: Throwable) {
            Logger4.logWarn(StringDecoder.decode(81203), th.stackTraceToString())
        }
        return result
    }

    @JvmStatic
    fun isHttpUrl(s: String?): Boolean {
        // The length check keeps substring from throwing on short strings; the prefix comparison
        // ignores case.
        if (s != null && s.length > 6 && s.substring(0, 7).equals(StringDecoder.decode(3714), ignoreCase = true)) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isHttpsUrl(s: String?): Boolean {
        if (s != null && s.length > 7 && s.substring(0, 8).equals(StringDecoder.decode(3715), ignoreCase = true)) {
            return true
        }
        return false
    }

    /** DisplayOptions' default transition: the loaded image is shown as it is. */
    @JvmStatic
    fun createDefault(): Transition {
        return object : Transition {}
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream, listener: ProgressListener?, bufferSize: Int): Boolean {
        // available() is only an estimate. 512000 serves as the total when it reports nothing, and
        // the percentage can pass 100 when more bytes arrive than estimated.
        var available = input.available()
        if (available <= 0) {
            available = 512000
        }
        val buffer = ByteArray(bufferSize)
        // Checking before the first read lets a task that is already stopping return false without
        // copying anything, since 0 percent is below the threshold.
        if (isLoadingStalled(listener, 0, available)) {
            return false
        }
        var total = 0
        while (true) {
            // read may return fewer bytes than bufferSize; only the bytes actually read are
            // written.
            val read = input.read(buffer, 0, bufferSize)
            if (read == -1) {
                break
            }
            output.write(buffer, 0, read)
            total += read
            if (isLoadingStalled(listener, total, available)) {
                return false
            }
        }
        // The output is flushed only on success. Neither stream is closed here; the caller owns
        // both.
        output.flush()
        return true
    }

    /**
     * Reports progress to a running task. Returns true when the task is stopping and less
     * than 75 percent has been loaded, so the transfer should be abandoned.
     */
    @JvmStatic
    fun isLoadingStalled(listener: ProgressListener?, current: Int, total: Int): Boolean {
        val progressListener = listener ?: return false

        // The listener must be a TaskExecutor; any other implementation throws ClassCastException.
        val executor = progressListener as TaskExecutor

        // A task that is already cancelled never asks for the transfer to be abandoned.
        if (executor.cancelled) {
            return false
        } else if (!(executor.isFinished() || executor.isCancelRequested())) {
            if (executor.progressCallback != null) {
                val task = ProgressTask(executor, current, total)

                TaskExecutor.execute(task,
                    false, executor.callbackHandler,
                    executor.callbackExecutor
                )
            }
        } else {
            // Example: 300 of 512000 bytes is 0 percent, so a stopping task abandons. At 400000 it
            // is 78 percent and the copy goes on.
            val value = current * 100 / total

            if (value < 75) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getSimpleClassName(o: Any?): Any {
        return (o as Class<*>).simpleName
    }

    @JvmStatic
    fun isJsonObjectLike(o: Any?): Boolean {
        if (o is Map<*, *>) {
            return true
        }
        return o is JSONObject
    }

    @JvmStatic
    fun isListLike(o: Any?): Boolean {
        if (o == null) {
            return false
        }
        if (o is List<*>) {
            return true
        } else if (o.javaClass.componentType != null) {
            return true
        } else if (o is JSONArray) {
            return true
        } else {
            return false
        }
    }

    @JvmStatic
    fun isNotEmpty(list: List<*>?): Boolean {
        return list != null && list.size > 0
    }

    @JvmStatic
    fun isTruthy(o: Any?): Boolean {
        // Int is tested before Number to avoid converting to Double. NaN counts as true, and any
        // non-null object, even an empty list, is true.
        if (o is Int) {
            return o.toInt() != 0
        } else if (o is Number) {
            return o.toDouble() != 0.0
        } else if (o is String) {
            return o.isNotEmpty()
        } else if (o is Boolean) {
            return o
        } else {
            return o != null
        }
    }

    @JvmStatic
    fun join(collection: Collection<*>, str: String): String {
        val sb = StringBuilder()
        var isFirst = true
        for (obj in collection) {
            if (isFirst) {
                isFirst = false
            } else {
                sb.append(str)
            }
            // Null elements become empty strings, so [a, null, b] joined with "," gives "a,,b".
            sb.append(obj?.toString() ?: "")
        }
        return sb.toString()
    }

    /** Blends two ARGB colours channel by channel (a gradient's colour stops, ArrayPairEvaluator). */
    @JvmStatic
    fun interpolateInt(fraction: Float, start: Int, end: Int): Int {
        return ArgbEvaluator().evaluate(fraction, start, end) as Int
    }

    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Float): Float {
        return InterpolationUtil.interpolate(end, start, fraction, start)
    }

    /** Accepts only values that a JSON object can hold. */
    @JvmStatic
    fun normalizeJsonValue(o: Any?): Any? {
        if (o == null) {
            return null
        }
        if (o is Number) {
            return o
        }
        if (o is Boolean) {
            return o
        }
        if (o is String) {
            return o
        }
        if (o is JSONObject) {
            return o
        }
        if (o is JSONArray) {
            return o
        }
        // Maps, lists and other objects are rejected; they must be converted to JSONObject or
        // JSONArray first.
        throw IllegalArgumentException(ObjectAppender.append(o, StringBuilder(StringDecoder.decode(14556))))
    }

    @JvmStatic
    fun normalizeNumber(o: Any?): Any? {
        if (o == null) return null
        if (o is Number) {
            val doubleValue = o.toDouble()
            // Whole numbers within Int range come back as Int, so 3.0 becomes 3, while 2.5f comes
            // back as the Double 2.5. Larger whole numbers come back as Long.
            if (doubleValue == Math.rint(doubleValue)) {
                return if (doubleValue >= Int.MIN_VALUE && doubleValue <= Int.MAX_VALUE) o.toInt() else o.toLong()
            } else {
                return doubleValue
            }
        } else {
            return o
        }
    }

    @JvmStatic
    fun parseColorOr(theme: Theme?, s: String?, fallback: Int): Int {
        var color: String? = s
        // Only a string with the template prefix is resolved. If resolution comes back empty, the
        // original string is parsed.
        if (theme != null && s != null && s.startsWith(StringDecoder.decode(20964))) {
            val resolver = (theme as ServiceHost).getService(ValueResolver::class.java)
            var resolved = ""
            if (resolver != null) {
                resolved = resolveTemplate(resolver, s)
            }
            if (!TextUtils.isEmpty(resolved)) {
                color = resolved
            }
        }
        if (!TextUtils.isEmpty(color)) {
            try {
                // parseColor throws on formats it does not know, and any failure returns fallback.
                return Color.parseColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
                return fallback
            }
        }
        return fallback
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseFloatValue(reader: JsonReader): Float {
        val token = reader.peek()
        when (token) {
            JsonToken.NUMBER -> return reader.nextDouble().toFloat()

            JsonToken.BEGIN_ARRAY -> {
                reader.beginArray()
                // An array contributes its first number; the remaining values are skipped.
                val value = reader.nextDouble().toFloat()
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                reader.endArray()
                return value
            }

            else -> throw IllegalArgumentException(StringDecoder.decode(26449) + token)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parsePoint(reader: JsonReader, scale: Float): PointF {
        when (reader.peek()) {
            // The reader is already inside an array here. The caller closes it after the trailing
            // values are skipped.
            JsonToken.NUMBER -> {
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                // Scale applies to both coordinates, for example 2 and 3 at scale 1.5 give 3 and
                // 4.5.
                return PointF(x * scale, y * scale)
            }

            JsonToken.BEGIN_ARRAY -> {
                reader.beginArray()
                val point = PointF(
                    reader.nextDouble().toFloat(),
                    reader.nextDouble().toFloat()
                )
                while (reader.peek() != JsonToken.END_ARRAY) {
                    reader.skipValue()
                }
                reader.endArray()
                return PointF(point.x * scale, point.y * scale)
            }

            // Fields that are missing stay 0.
            JsonToken.BEGIN_OBJECT -> {
                reader.beginObject()
                var second = 0f
                var first = 0f
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        StringDecoder.decode(44) -> second = parseFloatValue(reader)
                        StringDecoder.decode(43) -> first = parseFloatValue(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return PointF(first * scale, second * scale)
            }

            else -> throw IllegalArgumentException(StringDecoder.decode(26448) + reader.peek())
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parsePointList(reader: JsonReader, scale: Float): MutableList<PointF> {
        val list = ArrayList<PointF>()

        reader.beginArray()
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            // Each inner array is opened here, so parsePoint takes its number branch.
            reader.beginArray()
            list.add(parsePoint(reader, scale))
            reader.endArray()
        }
        reader.endArray()
        return list
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseRgbColor(reader: JsonReader): Int {
        // A static colour arrives with its array already opened by the keyframe list
        // (ViewUtils.parseKeyframes), so the array is opened and closed here only when it is ahead.
        val isArray = reader.peek() == JsonToken.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        // Components are fractions from 0 to 1 and are truncated, so 0.5 becomes 127. The result
        // is always opaque, and any fourth value is skipped.
        val r = (reader.nextDouble() * 255.0).toInt()
        val g = (reader.nextDouble() * 255.0).toInt()
        val b = (reader.nextDouble() * 255.0).toInt()
        while (reader.hasNext()) {
            reader.skipValue()
        }
        if (isArray) {
            reader.endArray()
        }
        return Color.argb(255, r, g, b)
    }

    /** Writes [value] into [obj] at a delimited key path, creating intermediate objects; null removes the key. */
    @JvmStatic
    fun putByPath(obj: JSONObject?, path: String?, value: Any?) {
        if (obj != null && path != null && path.isNotEmpty()) {
            var current: JSONObject = obj
            // The separator is applied as a regular expression, and trailing empty segments are
            // dropped.
            val parts = path.split(StringDecoder.decode(1730).toRegex()).dropLastWhile { it.isEmpty() }
            for (i in 0 until parts.size - 1) {
                val key = parts[i].trim { it <= ' ' }
                // Blank segments are skipped, so descending continues from the current object.
                if (key.isNotEmpty()) {
                    try {
                        val child = current.opt(key)
                        val next: JSONObject
                        // A non-object value at an intermediate key is replaced by a new object.
                        if (child is JSONObject) {
                            next = child
                        } else {
                            next = JSONObject()
                            current.put(key, next)
                        }
                        current = next
                    } catch (ignored: JSONException) {
                    }
                }
            }
            val key = parts[parts.size - 1].trim { it <= ' ' }
            if (key.isNotEmpty()) {
                try {
                    if (value == null) {
                        current.remove(key)
                    } else {
                        // normalizeJsonValue throws IllegalArgumentException for unsupported
                        // values; only JSONException is swallowed here.
                        current.put(key, normalizeJsonValue(value))
                    }
                } catch (ignored: JSONException) {
                }
            }
        }
    }

    /** Replaces every `${key}` in [s] with the value [resolver] returns for the trimmed key. */
    @JvmStatic
    fun resolveTemplate(resolver: ValueResolver?, s: String?): String {
        // Example: for "Hi ${ user }!" with a resolver that maps user to Bob, the result is "Hi
        // Bob!". A key that resolves to null or empty is removed from the output.
        val builder = StringBuilder()
        // Null, empty and whitespace-only input all return an empty string, never the input
        // itself.
        if (s != null && s.trim { it <= ' ' }.isNotEmpty()) {
            val length = s.length
            var index = 0
            var segmentStart = 0
            var inPlaceholder = false
            while (index < length) {
                if (s[index] == '$') {
                    val next = index + 1
                    if (next < length && s[next] == '{') {
                        builder.append(s, segmentStart, index)
                        inPlaceholder = true
                        segmentStart = index
                        index += 2
                        continue
                    }
                }
                if (s[index] == '}' && inPlaceholder) {
                    // A placeholder is resolved only if at least one character sits between the
                    // braces. "${}" is dropped from the output.
                    if (index - segmentStart > 2) {
                        segmentStart += 2
                        var value: String? = s.substring(segmentStart, index).trim { it <= ' ' }
                        // Without a resolver, the trimmed key itself is inserted, so "${ name }"
                        // becomes "name".
                        if (resolver != null) {
                            value = resolver.resolve(value)
                        }
                        if (TextUtils.isEmpty(value)) {
                            value = ""
                        }
                        builder.append(value)
                    }
                    segmentStart = index + 1
                    inPlaceholder = false
                    index = segmentStart
                    continue
                }
                index++
            }
            // An unterminated "${" leaves segmentStart on the '$', so the rest of the string is
            // copied unchanged.
            if (segmentStart < length) {
                builder.append(s, segmentStart, length)
            }
        }
        return builder.toString()
    }

    /**
     * Sets [value] at [path] in a JSON object, a map (dot-separated, descending into nested
     * values) or a [PathAccessible] that allows it.
     */
    @JvmStatic
    fun setPath(target: Any?, path: String?, value: Any?) {
        if (target is JSONObject) {
            try {
                val normalized = normalizeJsonValue(value)
                putByPath(target, path, normalized)
            } catch (e: Exception) {
                // Any failure, including an unsupported value type, surfaces as
                // IllegalArgumentException naming the path.
                throw IllegalArgumentException(KeyConcat.concat(StringDecoder.decode(81210), path))
            }
        } else {
            if (target !is Map<*, *>) {
                if (target is PathAccessible) {
                    if (target.canSetPath()) {
                        target.setPath(path, value)
                        return
                    }
                }
                throw IllegalArgumentException(ObjectAppender.append(target, StringBuilder(StringDecoder.decode(81211))))
            }
            if (path == null) {
                return
            }
            var indexOf = path.indexOf('.')
            @Suppress("UNCHECKED_CAST")
            val map = target as MutableMap<Any?, Any?>
            if (indexOf < 0) {
                map[path] = value
            } else {
                // Unlike the JSON branch, a missing intermediate key is not created: the null
                // child is rejected with IllegalArgumentException.
                val child = map[path.substring(0, indexOf)]
                indexOf++
                setPath(child, path.substring(indexOf), value)
            }
        }
    }

    /** Wraps lists, arrays and JSON arrays as a [List]. */
    @JvmStatic
    fun toListView(o: Any?): List<*> {
        // Null becomes an empty list. Anything other than a list, an array or a JSONArray throws
        // IllegalArgumentException.
        if (o == null) {
            return Collections.emptyList<Any>()
        }
        if (o is List<*>) {
            return o
        }
        if (o.javaClass.componentType != null) {
            return ArrayAsList(o)
        }
        if (o !is JSONArray) {
            throw IllegalArgumentException(ObjectAppender.append(o, StringBuilder(StringDecoder.decode(81223))))
        }
        return JsonArrayAsList(o)
    }

    /** Wraps maps and JSON objects as a [Map]. */
    @JvmStatic
    fun toMapView(o: Any?): Map<*, *> {
        // Null becomes an empty map. Anything other than a map or a JSONObject throws
        // IllegalArgumentException.
        if (o == null) {
            return Collections.emptyMap<Any, Any>()
        }
        if (o is Map<*, *>) {
            return o
        }
        if (o !is JSONObject) {
            throw IllegalArgumentException(ObjectAppender.append(o, StringBuilder(StringDecoder.decode(81224))))
        }
        return JsonObjectAsMap(o)
    }

    @JvmStatic
    fun dispatchEvent(holder: TemplateHolder, map: Map<String, String>, callback: TaskCallback?) {
        // Parameters are resolved before the text is checked.
        holder.resolveParams(map)
        val manager = UploadManager.INSTANCE
        val list: List<TemplateHolder?> = Collections.singletonList(holder)
        if (list.isNotEmpty()) {
            for (item in list) {
                if (item != null) {
                    // Only a holder whose resolved text is non-empty is queued, but upload runs
                    // either way.
                    if (TextUtils.isEmpty(item.getResolvedText()).not()) {
                        manager.store.put(TaskHandle(item, callback))
                    }
                }
            }
            manager.upload()
        }
    }

    @JvmStatic
    fun createExecutor(poolSize: Int, priority: Int, mode: QueueMode): Executor {
        val queue: BlockingQueue<Runnable> = if (mode === QueueMode.PRIORITY) {
            PriorityTaskQueue<Runnable>()
        } else {
            LinkedBlockingQueue<Runnable>()
        }
        // Core and maximum size are both poolSize, so exactly that many threads serve the queue.
        // Extra tasks wait in the queue rather than spawning threads.
        return ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, queue,
            NamedThreadFactory(priority, StringDecoder.decode(81205))
        )
    }

    @JvmStatic
    fun registerClassAccessors() {
        // These getters let getPathValue resolve names on Class and KeyValuePair values through
        // ReflectionCache.
        ReflectionCache.putGetter(
            Class::class.java, StringDecoder.decode(53),
            ObjectValueGetter(0)
        )
        ReflectionCache.putGetter(
            Class::class.java, StringDecoder.decode(81222),
            ObjectFormatterGetter(0)
        )
        ReflectionCache.putGetter(
            KeyValuePair::class.java, StringDecoder.decode(1212),
            ObjectConverterGetter(0)
        )
        ReflectionCache.putGetter(
            KeyValuePair::class.java, StringDecoder.decode(1148),
            ObjectGetter(0)
        )
    }

    @JvmStatic
    fun registerTypes(registry: RpnRegistry) {
        registry.addSymbol(CommandRegistry.fillCommand)
        registry.addSymbol(CommandRegistry.strokeCommand)
        registry.addSymbol(CommandRegistry.styleCommand)
        registry.addSymbol(CommandRegistry.tagCommand)
        registry.addSymbol(CommandRegistry.linkCommand)
        registry.addFunctions(StaticFieldRef.FACTORY, TypedOption.FACTORY, ConstantValue.FACTORY, ParsedEnumValue.PARSER, LegacyConfigKey.FACTORY, CacheValue.FACTORY, EnumSetting.FACTORY)
    }

    /**
     * Releases an object that a script holds: it runs the object's own public no-argument
     * release method, as the SDK's loaders and page builders have one; other objects are left as they are.
     */
    @JvmStatic
    fun release(target: Any?) {
        val method = target?.javaClass?.methods?.firstOrNull { it.name == "release" && it.parameterTypes.isEmpty() } ?: return
        method.invoke(target)
    }

    @JvmStatic
    fun logInfo(logger: Logger2?, s: String) {
        val tag = StringDecoder.decode(81207)
        if (logger != null) {
            logger.info(tag, s)
        } else {
            Log.i(tag, s)
        }
    }

    @JvmStatic
    fun logDebug(logger: Logger2?, s: String) {
        val tag = StringDecoder.decode(81207)
        // Without a Logger2, the message goes to android.util.Log under the same tag.
        if (logger != null) {
            logger.debug(tag, s)
        } else {
            Log.d(tag, s)
        }
    }

    @JvmStatic
    fun attachView(adView: AbstractAdView<*>?, group: ViewGroup, view: View?) {
        val logger = getLogger(adView)
        if (view != null) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the view is detached first. A null view is ignored.
            if (view.parent != null) {
                logErrorMessage(logger, view.javaClass.name + StringDecoder.decode(81208))
                if (view.parent is ViewGroup) {
                    (view.parent as ViewGroup).removeView(view)
                } else {
                    // A parent that is not a ViewGroup cannot release the view, so attaching stops
                    // here.
                    logErrorMessage(logger, view.javaClass.name + StringDecoder.decode(81209))
                    return
                }
            }
            group.addView(view)
        }
    }

    @JvmStatic
    fun getLogger(adView: AbstractAdView<*>?): Logger2? {
        if (adView != null) {
            return (adView.config.serviceHost as ServiceHost).getService(Logger2::class.java)
        } else {
            return null
        }
    }

    @JvmStatic
    fun logErrorMessage(logger: Logger2?, s: String) {
        val tag = StringDecoder.decode(81207)
        if (logger != null) {
            logger.error(tag, s)
        } else {
            Log.e(tag, s)
        }
    }

    @JvmStatic
    fun expandRect(rect: Rect, shadow: ShadowStyle?): Rect {
        val expanded = Rect()
        expanded.top = rect.top
        expanded.left = rect.left
        expanded.right = rect.right
        expanded.bottom = rect.bottom
        if (shadow != null) {
            val horizontalInset = SpacingUtils.horizontalInset(shadow)
            val spreadSpacing = shadow.blurRadius + abs(shadow.offsetY)
            val width = rect.right - rect.left
            val height = rect.bottom - rect.top
            expanded.top = expanded.top - spreadSpacing
            expanded.left = expanded.left - horizontalInset
            // Right is derived from the already shifted left. Example: left 10, width 100 and
            // inset 8 give left 2 and right 118, which is the original right plus 8. Bottom grows
            // the same way by blur plus |offsetY|.
            expanded.right = expanded.left + width + horizontalInset * 2
            expanded.bottom = expanded.top + height + spreadSpacing * 2
        }
        return expanded
    }

    @JvmStatic
    fun mergeDimension(size: Dimension, shadow: ShadowStyle?): Dimension {
        val merged = Dimension()
        val width = size.width
        merged.width = width
        merged.height = size.height
        if (shadow != null) {
            // Example: width 100, inset 8, blur 4 and offsetY -3 give width 116, and the height
            // grows by 14.
            val horizontalInset = SpacingUtils.horizontalInset(shadow) * 2
            val spreadSpacing = abs(shadow.offsetY) + shadow.blurRadius
            val currentHeight = merged.height
            merged.width = width + horizontalInset
            merged.height = currentHeight + (spreadSpacing * 2)
        }
        return merged
    }

    @JvmStatic
    fun setFixedSize(view: View?, width: Int, height: Int) {
        view ?: return
        // The params are replaced outright, which drops margins and rules; FrameLayout params fit
        // a FrameLayout parent.
        view.layoutParams = FrameLayout.LayoutParams(width, height)

    }

    @JvmStatic
    fun setMatchParent(view: View?) {
        if (view == null) return
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    @JvmStatic
    fun toLogString(o: Any?): String {
        if (o == null) {
            return ""
        }
        if (o is Bundle) {
            for (key in o.keySet())
                Objects.toString(o.get(key))
        }
        if (o is Intent) {
            return StringBuilder().apply {
                append(o.toString())
                append(StringDecoder.decode(81204))
                // An Intent is followed by its extras, rendered the same way.
                append(toLogString(o.extras))
            }.toString()
        }
        return o.toString()
    }

    @JvmStatic
    fun dpToPx(context: Context, f: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 28 px.
        return (f * density + 0.5f).toInt()
    }

    @JvmStatic
    fun applyMargins(
        context: Context,
        params: RelativeLayout.LayoutParams,
        spec: ScoreProto
    ): RelativeLayout.LayoutParams {
        when (spec.minMode) {
            0 -> {}

            1 -> {
                params.marginStart = dpToPx(context, spec.ratio)
            }

            2 -> {
                params.topMargin = dpToPx(context, spec.ratio)
            }

            3 -> {
                params.marginEnd = dpToPx(context, spec.ratio)
            }

            4 -> {
                params.bottomMargin = dpToPx(context, spec.ratio)
            }

            else -> {
                Logger4.logWarn(StringDecoder.decode(2686), StringDecoder.decode(81192) + spec.minMode)
            }
        }
        return params
    }

    /** Animates one margin (1 start, 2 top, 3 end, 4 bottom) of [params] to [target]. */
    @JvmStatic
    fun createMarginAnimator(
        view: View,
        params: RelativeLayout.LayoutParams,
        side: Int,
        target: Int,
        duration: Long
    ): ValueAnimator? {
        // The animation starts from the margin currently set. An unknown side returns null before
        // anything is built.
        val startMargin = when (side) {
            1 -> params.marginStart
            2 -> params.topMargin
            3 -> params.marginEnd
            4 -> params.bottomMargin
            else -> {
                Logger4.logWarn(StringDecoder.decode(2686), StringDecoder.decode(81191) + side)
                return null
            }
        }
        val valueAnimator = ValueAnimator.ofInt(startMargin, target)
        valueAnimator.duration = duration
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            when (side) {
                1 -> params.marginStart = value
                2 -> params.topMargin = value
                3 -> params.marginEnd = value
                4 -> params.bottomMargin = value
            }
            view.layoutParams = params
        }
        return valueAnimator
    }

    /**
     * Positions [params] against the view [anchorId] on the side given by [spec].
     * An [anchorId] of -6661 anchors to the parent instead.
     */
    @JvmStatic
    fun applyRules(
        params: RelativeLayout.LayoutParams,
        spec: ScoreProto,
        anchorId: Int
    ): RelativeLayout.LayoutParams {
        // Side 0 leaves the params untouched.
        val side = spec.minMode
        if (side != 0) {
            val tag = StringDecoder.decode(2686)
            when (side) {
                1 -> {
                    // The axis is cleared first so an earlier placement cannot combine with the
                    // new one, because RelativeLayout applies every rule present.
                    clearHorizontalRules(params)
                    // On the start side, 1 aligns the starts and 3 places the view after the
                    // anchor's end.
                    when (spec.maxMode) {
                        1 -> {
                            if (anchorId == -6661) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                            } else {
                                params.addRule(RelativeLayout.ALIGN_START, anchorId)
                            }
                        }

                        3 -> {
                            if (anchorId == -6661) {
                                Logger4.logWarn(tag, StringDecoder.decode(81201))
                            }
                            // The parent has no end to follow, so a parent anchor aligns with the
                            // parent's start instead.
                            if (anchorId == -6661) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                            } else {
                                params.addRule(RelativeLayout.END_OF, anchorId)
                            }
                        }

                        else -> {
                            // This warning comes after the axis was cleared, so the view keeps no
                            // horizontal placement.
                            Logger4.logWarn(tag, StringDecoder.decode(81200) + spec.maxMode)
                        }
                    }
                }

                2 -> {
                    clearVerticalRules(params)
                    // On the top side, 2 aligns the tops and 4 places the view below the anchor.
                    when (spec.maxMode) {
                        2 -> {
                            if (anchorId == -6661) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                            } else {
                                params.addRule(RelativeLayout.ALIGN_TOP, anchorId)
                            }
                        }

                        4 -> {
                            if (anchorId == -6661) {
                                Logger4.logWarn(tag, StringDecoder.decode(81199))
                            }
                            if (anchorId == -6661) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                            } else {
                                params.addRule(RelativeLayout.BELOW, anchorId)
                            }
                        }

                        else -> {
                            Logger4.logWarn(tag, StringDecoder.decode(81198) + spec.maxMode)
                        }
                    }
                }

                3 -> {
                    clearHorizontalRules(params)
                    // On the end side, 1 places the view before the anchor's start and 3 aligns
                    // the ends.
                    when (spec.maxMode) {
                        1 -> {
                            if (anchorId == -6661) {
                                Logger4.logWarn(tag, StringDecoder.decode(81197))
                            }
                            if (anchorId == -6661) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                            } else {
                                params.addRule(RelativeLayout.START_OF, anchorId)
                            }
                        }

                        3 -> {
                            if (anchorId == -6661) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                            } else {
                                params.addRule(RelativeLayout.ALIGN_END, anchorId)
                            }
                        }

                        else -> {
                            Logger4.logWarn(tag, StringDecoder.decode(81196) + spec.maxMode)
                        }
                    }
                }

                4 -> {
                    clearVerticalRules(params)
                    // On the bottom side, 2 places the view above the anchor and 4 aligns the
                    // bottoms.
                    when (spec.maxMode) {
                        2 -> {
                            if (anchorId == -6661) {
                                Logger4.logWarn(tag, StringDecoder.decode(81195))
                            }
                            if (anchorId == -6661) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                            } else {
                                params.addRule(RelativeLayout.ABOVE, anchorId)
                            }
                        }

                        4 -> {
                            if (anchorId == -6661) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                            } else {
                                params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId)
                            }
                        }

                        else -> {
                            Logger4.logWarn(tag, StringDecoder.decode(81194) + spec.maxMode)
                        }
                    }
                }

                else -> {
                    Logger4.logWarn(tag, StringDecoder.decode(81193) + spec.minMode)
                }
            }
        }
        return params
    }

    @JvmStatic
    fun clearHorizontalRules(params: RelativeLayout.LayoutParams) {
        params.removeRule(RelativeLayout.ALIGN_RIGHT)
        params.removeRule(RelativeLayout.ALIGN_START)
        params.removeRule(RelativeLayout.ALIGN_END)
        params.removeRule(RelativeLayout.ALIGN_PARENT_START)
        params.removeRule(RelativeLayout.ALIGN_PARENT_END)
        params.removeRule(RelativeLayout.START_OF)
        params.removeRule(RelativeLayout.END_OF)
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        params.removeRule(RelativeLayout.CENTER_IN_PARENT)
    }

    /** Resets all vertical (top/bottom) rules so a relationship can be re-applied cleanly. */
    @JvmStatic
    fun clearVerticalRules(params: RelativeLayout.LayoutParams) {
        params.removeRule(RelativeLayout.ALIGN_TOP)
        params.removeRule(RelativeLayout.ALIGN_BOTTOM)
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.removeRule(RelativeLayout.ABOVE)
        params.removeRule(RelativeLayout.BELOW)
        params.removeRule(RelativeLayout.CENTER_VERTICAL)
        params.removeRule(RelativeLayout.CENTER_IN_PARENT)
    }

    @JvmStatic
    fun logDebugMessage(s: String) {
        Logger4.logInfo(StringDecoder.decode(2686), s)
    }

    /**
     * Compares [value] with [threshold] by [operator] (1 ==, 2 !=, 3 <, 4 >, 5 <=, 6 >=) and
     * folds the outcome into [current]: with AND for modes 2 and 3, with OR otherwise.
     */
    @JvmStatic
    fun compareValues(current: Boolean, threshold: Float, value: Float, mode: Int, operator: Int): Boolean {
        val matched = when (operator) {
            1 -> threshold == value
            2 -> threshold != value
            3 -> value < threshold
            4 -> value > threshold
            5 -> value <= threshold
            6 -> value >= threshold
            else -> return current
        }
        return if (mode == 2 || mode == 3) current and matched else current or matched
    }

    /**
     * Evaluates [conditions] against the three [values]. Mode 1 starts from false, others from
     * true; mode 3 negates the result.
     */
    @JvmStatic
    fun matchesConditions(values: FloatArray, conditions: ConditionGroup): Boolean {
        // values must hold at least three entries.
        val x = values[0]
        val y = values[1]
        val z = values[2]
        val mode = conditions.mode
        // With no conditions, mode 1 yields false, mode 2 true and mode 3 false.
        var result = mode != 1
        for (condition in conditions.conditions) {
            // Conditions on an axis other than 1, 2 or 3 are skipped.
            when (condition.axis) {
                1 -> result = compareValues(result, condition.threshold, x, mode, condition.operator)
                2 -> result = compareValues(result, condition.threshold, y, mode, condition.operator)
                3 -> result = compareValues(result, condition.threshold, z, mode, condition.operator)
            }
        }
        return if (mode == 3) !result else result
    }

    /** Logs a fault that should never happen (an unknown sensor type) on the page engine's tag. */
    @JvmStatic
    fun logWtf(message: String) {
        Logger4.logErrorMessage(StringDecoder.decode(2686), message)
    }

    @JvmStatic
    fun applyPadding(view: View?, paddings: PaddingValues) {
        if (view == null) return
        view.setPaddingRelative(paddings.start, paddings.top, paddings.end, paddings.bottom)
    }

    @JvmStatic
    fun clampFieldId(requested: Int, fallback: Int, limit: Int): Int {
        // Example with limit 8: requested 12 gives 8, -1 gives 8, and -5 with fallback 3 gives 3.
        // A negative fallback ends at 0.
        var value = limit
        if (requested != -1) {
            value = if (isNonNegative(requested)) Math.min(requested, limit) else Math.min(fallback, limit)
        }
        return Math.max(value, 0)
    }

    @JvmStatic
    fun clampSize(value: Int, max: Int): Int {
        // Same clamp as clampIndex: the result lies between 0 and max.
        return Math.max(Math.min(value, max), 0)
    }

    @JvmStatic
    fun isNonNegative(i: Int): Boolean {
        return i >= 0
    }

    @JvmStatic
    fun logError(logger: Logger2?, s: String, throwable: Throwable) {
        val tag = StringDecoder.decode(81207)
        if (logger != null) {
            logger.exception(tag, s, throwable)
        } else {
            Log.e(tag, s, throwable)
        }
    }

    @JvmStatic
    fun getItemDuration(id: Int, mode: Int, adView: AbstractAdView<*>): Long {
        val logger = getLogger(adView)

        val layerProvider = (adView.config.serviceHost as ServiceHost).getService(LayerProvider::class.java)
        // Only mode 1 asks for a duration. Every other mode, a non-video target or a missing
        // provider gives 0.
        if (mode != 1 || layerProvider == null) {
            return 0
        } else {
            val target = layerProvider.findTarget(id)

            if (target is AdVideoPresenter) {
                val durationProvider = (target.config.serviceHost as ServiceHost)
                    .getService(DurationProvider::class.java)
                if (durationProvider != null) {
                    return durationProvider.getDuration()
                }
            } else {
                logErrorMessage(logger, StringDecoder.decode(2862) + id + StringDecoder.decode(81189))
                return 0

            }

            return 0
        }
    }

    /** Integer modulo whose result takes the sign of the divisor. */
    @JvmStatic
    fun floorModulo(dividend: Float, divisor: Float): Int {
        // Both operands are truncated to Int first, so 7.9 behaves as 7. A divisor below 1 in
        // magnitude becomes 0, and the division then throws ArithmeticException.
        val x = dividend.toInt()
        val y = divisor.toInt()
        val quotient = x / y
        val sameSign = (x xor y) >= 0
        val remainder = x % y
        // Example: -7 and 3 give quotient -2 and remainder -1. Because the signs differ, the
        // quotient becomes -3 and the result is -7 + 9 = 2.
        return x - y * (if (!sameSign && remainder != 0) quotient - 1 else quotient)
    }

    @JvmStatic
    fun applyCornerRadii(theme: Theme?, context: Context, radii: CornerRadii, corners: FloatBox?) {
        // Null corners leave the radii unchanged.
        if (corners == null) return
        // In right-to-left locales the start corners sit on the right.
        val rtl = isRtl()
        val topEndPx = dpToPx(context, corners.y)
        val topStartPx = dpToPx(context, corners.x)
        val bottomEndPx = dpToPx(context, corners.z)
        val bottomStartPx = dpToPx(context, corners.w)
        radii.topRight = if (rtl) topStartPx else topEndPx
        radii.topLeft = if (rtl) topEndPx else topStartPx
        radii.bottomRight = if (rtl) bottomStartPx else bottomEndPx
        radii.bottomLeft = if (rtl) bottomEndPx else bottomStartPx
    }

    @JvmStatic
    fun createBackground(theme: Theme?, context: Context, style: ShapeStyle?): Drawable? {
        // Type 0 or a missing style yields null, so the caller keeps its own background.
        if (style == null || style.type == 0) {
            return null
        }
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        val corners = style.corners
        if (corners != null) {
            val rtl = isRtl()
            val topEndPx = dpToPx(context, corners.y)
            val topStartPx = dpToPx(context, corners.x)
            val bottomEndPx = dpToPx(context, corners.z)
            val bottomStartPx = dpToPx(context, corners.w)
            // In a right-to-left locale the start edge is on the right, so the start radii go to
            // the right-hand corners.
            val topLeftRadius = (if (!rtl) topStartPx else topEndPx).toFloat()
            val topRightRadius = (if (rtl) topStartPx else topEndPx).toFloat()
            val bottomRightRadius = (if (rtl) bottomStartPx else bottomEndPx).toFloat()
            val bottomLeftRadius = (if (!rtl) bottomStartPx else bottomEndPx).toFloat()
            // GradientDrawable takes an x and a y radius per corner, in the order top-left,
            // top-right, bottom-right, bottom-left; hence each value appears twice.
            drawable.cornerRadii = floatArrayOf(
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
            )
        }
        // Without a color the fill stays unset. An unparsable color falls back to the default
        // color.
        if (TextUtils.isEmpty(style.color).not()) {
            drawable.setColor(parseColorOr(theme, style.color, DisplayDefaults.DEFAULT_BACKGROUND_COLOR))
        }
        val stroke = style.stroke
        if (stroke != null) {
            // Dash width and gap are converted to pixels as well; a dash width of 0 draws a solid
            // stroke.
            drawable.setStroke(
                dpToPx(context, stroke.width),
                parseColorOr(theme, stroke.color, DisplayDefaults.DEFAULT_BACKGROUND_COLOR),
                dpToPx(context, stroke.dashWidth).toFloat(), dpToPx(context, stroke.dashGap).toFloat()
            )
        }
        val gradient = style.gradient
        if (gradient != null && gradient.type != 0) {
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            if (isNotEmptyArray(gradient.colors)) {
                val colorArray = IntArray(gradient.colors.size)
                for (index in gradient.colors.indices) {
                    colorArray[index] = parseColorOr(theme, gradient.colors[index], DisplayDefaults.DEFAULT_BACKGROUND_COLOR)
                }
                // setColors replaces the solid fill color set above.
                drawable.colors = colorArray
            }
            // Codes 2 to 8 are mapped; anything else after clamping draws left to right.
            drawable.orientation = when (DisplayDefaults.clampType(gradient.orientation)) {
                2 -> GradientDrawable.Orientation.BL_TR
                3 -> GradientDrawable.Orientation.BOTTOM_TOP
                4 -> GradientDrawable.Orientation.BR_TL
                5 -> GradientDrawable.Orientation.RIGHT_LEFT
                6 -> GradientDrawable.Orientation.TR_BL
                7 -> GradientDrawable.Orientation.TOP_BOTTOM
                8 -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.LEFT_RIGHT
            }
        }
        return drawable
    }

    @JvmStatic
    fun createShadow(theme: Theme?, context: Context, style: ShapeStyle): ShadowStyle? {
        val shadow = style.shadow ?: return null
        val shadowStyle = ShadowStyle()
        shadowStyle.color = parseColorOr(theme, shadow.color, DisplayDefaults.DEFAULT_BACKGROUND_COLOR)
        shadowStyle.offsetX = dpToPx(context, shadow.offsetX)
        shadowStyle.offsetY = dpToPx(context, shadow.offsetY)
        shadowStyle.blurRadius = dpToPx(context, shadow.blur)
        val corners = style.corners
        if (corners != null) {
            applyCornerRadii(theme, context, shadowStyle.cornerRadii, corners)
        }
        return shadowStyle
    }

    @JvmStatic
    fun isNotEmptyArray(array: Array<*>?): Boolean {
        return array != null && array.size > 0
    }

    @JvmStatic
    fun reportDuration(event: String?, reporter: EventReporter?, duration: Long) {
        if (reporter != null) {
            val payload = JSONObject()
            try {
                payload.put(StringDecoder.decode(351), duration)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The event is reported even if the payload could not be filled.
            reporter.send(event, payload)
        }
    }

    @JvmStatic
    fun setLayerTime(adView: AbstractAdView<*>?, time: Long) {
        // Without a view or a registered ProgressTracker this does nothing.
        if (adView != null) {
            (adView.config.serviceHost as ServiceHost).getService(
                ProgressTracker::class.java
            )?.onProgress(time)
        }
    }

    @JvmStatic
    fun isRtl(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun mergeImageStyle(
        context: Context,
        theme: Theme?,
        base: ImageLayer.ImageState,
        envelope: TaskEnvelope?
    ): ImageLayer.ImageState? {
        // Returns null when the envelope carries neither a shape nor an image.
        if (envelope != null) {
            if (envelope.shape != null || envelope.image != null) {
                val merged = ImageLayer.ImageState()
                mergeShapeStyle(theme, context, base, merged, envelope)
                val image = envelope.image
                val serviceHost = theme as ServiceHost
                val service = serviceHost.getService(ValueResolver::class.java)
                val imageUrl = if (image != null && TextUtils.isEmpty(image.url).not()) {
                    if (service != null) resolveTemplate(service, image.url) else image.url
                } else base.url
                merged.url = imageUrl
                val imageCacheKey = if (image != null && TextUtils.isEmpty(image.cacheKey).not()) {
                    if (service != null) resolveTemplate(service, image.cacheKey) else image.cacheKey
                } else base.text
                merged.text = imageCacheKey
                val scaleType = if (image != null && image.scaleType != 0) toScaleType(image.scaleType) else base.scaleType
                merged.scaleType = scaleType

                val tintColor = if (image != null && TextUtils.isEmpty(image.tintColor).not()) {
                    // An unparsable tint falls back to 0, not to the base tint.
                    parseColorOr(theme, image.tintColor, 0)
                } else base.tint
                merged.tint = tintColor
                return merged
            }
        }
        return null
    }

    @JvmStatic
    fun mergeShapeStyle(theme: Theme?, context: Context, base: BaseModel, merged: BaseModel, envelope: TaskEnvelope?) {
        val shape = envelope?.shape
        val alphaValue = shape?.alpha
        merged.alpha = if (shape != null && alphaValue != null) alphaValue.value else base.alpha
        val corners = shape?.corners

        val drawable = if (shape != null) createBackground(theme, context, shape) else null
        val shadow = if (shape != null) createShadow(theme, context, shape) else null
        merged.background = drawable ?: base.background
        merged.shadowStyle = shadow ?: base.shadowStyle
        val radii = CornerRadii()
        merged.cornerRadii = radii
        // Without corners the base radii are kept, and the new CornerRadii is discarded.
        if (corners == null) {
            merged.cornerRadii = base.cornerRadii
        } else {
            applyCornerRadii(theme, context, radii, corners)
        }
    }

    @JvmStatic
    fun setMargins(view: View?, start: Int, end: Int, top: Int, bottom: Int) {
        if (view == null) return
        val lp = view.layoutParams ?: return
        // Params without margins are left untouched.
        if (lp !is ViewGroup.MarginLayoutParams) return
        lp.topMargin = top
        lp.bottomMargin = bottom
        lp.marginStart = start
        lp.marginEnd = end
        // Setting the params again requests a new layout.
        view.layoutParams = lp
    }

    @JvmStatic
    fun setMarginsFromRect(view: View?, rect: Rect, shadow: ShadowStyle?) {
        if (view == null) return

        val lp = view.layoutParams
        if (lp !is ViewGroup.MarginLayoutParams) return

        var left = rect.left
        var top = rect.top
        var right = rect.right
        var bottom = rect.bottom
        if (shadow != null) {
            // The start side widens by the inset from SpacingUtils, the end side by |offsetX| plus
            // blur. Top and bottom both widen by |offsetY| plus blur.
            left -= SpacingUtils.horizontalInset(shadow)
            right += abs(shadow.offsetX) + shadow.blurRadius
            top -= abs(shadow.offsetY) + shadow.blurRadius
            bottom += abs(shadow.offsetY) + shadow.blurRadius

        }
        lp.topMargin = top
        lp.bottomMargin = bottom
        lp.marginStart = left
        lp.marginEnd = right
        view.layoutParams = lp

    }

    @JvmStatic
    fun toScaleType(i: Int): ImageView.ScaleType? {
        // Values are clamped first, and anything not mapped below uses CENTER_CROP.
        return when (DisplayDefaults.clampAlignment(i)) {
            2 -> ImageView.ScaleType.FIT_END
            3 -> ImageView.ScaleType.FIT_START
            4 -> ImageView.ScaleType.FIT_CENTER
            5 -> ImageView.ScaleType.CENTER
            1 -> ImageView.ScaleType.FIT_XY
            else -> ImageView.ScaleType.CENTER_CROP
        }
    }

    @JvmStatic
    fun logWarning(logger: Logger2?, s: String) {
        val tag = StringDecoder.decode(81207)
        if (logger != null) {
            logger.warn(tag, s)
        } else {
            Log.w(tag, s)
        }
    }

    @JvmStatic
    fun setWrapContent(view: View) {
        // -2 is WRAP_CONTENT for both dimensions.
        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun applyPaddingFrom(context: Context, paddings: PaddingValues, spec: PaddingSpecs.Item?) {
        spec ?: return
        paddings.top = dpToPx(context, spec.top)
        paddings.bottom = dpToPx(context, spec.bottom)
        paddings.start = dpToPx(context, spec.start)
        paddings.end = dpToPx(context, spec.end)
    }

    @JvmStatic
    fun dpToPxOrNegative(context: Context, f: Float): Int {
        // Negative values, such as the layout constants -1 and -2, pass through unscaled.
        if (f < 0.0f) {
            return f.toInt()
        }
        val density = context.resources.displayMetrics.density
        return (f * density + 0.5f).toInt()
    }

    /** A node's insets as a rect of dp values (start, top, end, bottom). */
    @JvmStatic
    fun convertInsets(spec: PaddingSpecs.Item): android.graphics.RectF {
        return android.graphics.RectF(spec.start, spec.top, spec.end, spec.bottom)
    }

    /** A node's track value as a view's track event; none without values, as an item's event. */
    @JvmStatic
    fun toTrackEvent(spec: ItemValue?): TrackEvent? {
        if (spec == null || spec.values == null || spec.values.isEmpty()) {
            return null
        }
        val event = TrackEvent()
        event.values = spec.values
        return event
    }

    /** A border side's width in dp; a side without one has none. */
    @JvmStatic
    fun toBorderSide(spec: FloatValueMessage?): Float {
        return spec?.value ?: 0f
    }

    @JvmStatic
    fun buildSpans(context: Context, theme: Theme?, list: List<*>?): List<LinkInfo>? {
        // Null or empty input gives null, not an empty list.
        if (isNotEmpty(list)) {
            val spans = ArrayList<LinkInfo>()
            // theme must be a ServiceHost; a null theme throws here.
            val resolver = (theme as ServiceHost).getService(ValueResolver::class.java)
            @Suppress("UNCHECKED_CAST")
            for (span in list as List<SettingsMessage.TextSpan>) {
                // Spans without text or without a style are skipped.
                if (!TextUtils.isEmpty(span.text) && span.style != null) {
                    val model = LinkInfo()
                    model.layout = span.style
                    var text = span.text
                    if (resolver != null) {
                        text = resolveTemplate(resolver, text)
                    }
                    model.text = text
                    val group = span.indexGroup
                    model.indexGroup = if (group != null) toIndexGroup(group) else null
                    model.type = DisplayDefaults.clampSpanType(span.type)
                    spans.add(model)
                }
            }
            return spans
        }
        return null
    }

    @JvmStatic
    fun isNotEmptyMap(map: Map<*, *>?): Boolean {
        return map?.isNotEmpty() == true
    }

    /** Overlays the text settings of [envelope] on [base]; returns null when there is nothing to merge. */
    @JvmStatic
    fun mergeTextStyle(
        context: Context,
        theme: Theme?,
        size: Dimension?,
        base: TextViewPresenter.TextViewModel,
        envelope: TaskEnvelope?
    ): TextViewPresenter.TextViewModel? {
        if (envelope != null && (envelope.shape != null || envelope.text != null)) {
            val merged = TextViewPresenter.TextViewModel()
            mergeShapeStyle(theme, context, base, merged, envelope)
            val text = envelope.text
            // Each field takes the envelope's value when present and the base value otherwise.
            merged.text = if (text != null && !TextUtils.isEmpty(text.text)) {
                var value = text.text
                val resolver = (theme as ServiceHost).getService(ValueResolver::class.java)
                if (resolver != null) {
                    value = resolveTemplate(resolver, value)
                }
                value
            } else base.text
            val textSize = text?.textSize
            merged.textSize = if (text != null && textSize != null) textSize.value else base.textSize
            merged.textColor = if (text != null && !TextUtils.isEmpty(text.textColor)) {
                parseColorOr(theme, text.textColor, base.textColor)
            } else base.textColor
            val maxLines = text?.maxLines
            merged.maxLines = if (text != null && maxLines != null) maxLines.value else base.maxLines
            val gravity = text?.gravity
            merged.gravity = if (text != null && gravity != null) toGravity(gravity) else base.gravity
            val bold = text?.bold
            merged.bold = if (text != null && bold != null) bold.value else base.bold
            merged.fontPath = if (text != null && !TextUtils.isEmpty(text.typeface)) text.typeface else base.fontPath
            val lineSpacing = text?.lineSpacing
            merged.lineSpacingExtra = if (text != null && lineSpacing != null) {
                dpToPx(context, lineSpacing.value)
            } else base.lineSpacingExtra
            val maxWidth = text?.maxWidth
            merged.maxWidth = if (text != null && maxWidth != null) dpToPx(context, maxWidth.value) else base.maxWidth
            merged.backgroundColor = if (text != null && !TextUtils.isEmpty(text.backgroundColor)) {
                parseColorOr(theme, text.backgroundColor, base.backgroundColor)
            } else base.backgroundColor
            merged.ellipsize = if (text != null && text.ellipsize != 0) toTruncateAt(text.ellipsize) else base.ellipsize
            merged.actions = if (text != null && isNotEmptyArray(text.spans)) {
                buildSpans(context, theme, text.spans.asList())
            } else base.actions
            val italic = text?.italic
            merged.italic = if (text != null && italic != null) italic.value else base.italic
            if (text != null) {
                val decoration = text.decoration
                // Decoration 0 keeps the base paint flags.
                if (decoration != 0) {
                    // 2 underlines (flag 8), 3 strikes through (16), and any other value sets only
                    // anti-aliasing (1). The chosen flag replaces the base flags rather than
                    // adding to them.
                    merged.paintFlags = when (decoration) {
                        2 -> 8
                        3 -> 16
                        else -> 1
                    }
                    return merged
                }
            }
            merged.paintFlags = base.paintFlags
            return merged
        }
        return null
    }

    @JvmStatic
    fun toGravity(spec: SettingsMessage.StatusPair?): Int {
        if (spec == null) {
            // START | TOP is used when no position is given.
            return 8388659
        }
        val horizontal = DisplayDefaults.clampPosition(spec.start)
        var vertical = spec.end
        var gravity = 1
        if (vertical != 1 && vertical != 2 && vertical != 3) {
            vertical = 1
        }
        if (horizontal != 2) {
            // Horizontal 2 centers the view. 3 means END and anything else START, so the layout
            // mirrors in right-to-left locales.
            gravity = if (horizontal != 3) 8388611 else 8388613
        }
        // Vertical 2 centers, 3 aligns to the bottom, and anything else aligns to the top.
        return gravity or when (vertical) {
            2 -> 0x10
            3 -> 0x50
            else -> 0x30
        }
    }

    @JvmStatic
    fun toIndexArray(spec: IndexArraySpec?): IndexArray? {
        if (spec != null) {
            val values = spec.values
            // A null or empty value list gives null.
            if (values != null && values.size > 0) {
                val array = IndexArray()
                array.values = values
                return array
            }
        }
        return null
    }

    @JvmStatic
    fun toIndexGroup(spec: IndexGroupSpec?): IndexGroup? {
        if (spec != null) {
            val group = IndexGroup()
            group.first = toIndexArray(spec.first)
            group.third = toIndexArray(spec.third)
            group.second = toIndexArray(spec.second)
            return group
        }
        return null
    }

    @JvmStatic
    fun toTruncateAt(i: Int): TextUtils.TruncateAt? {
        // 0 and unknown values give null, which turns ellipsizing off.
        val truncateAt: TextUtils.TruncateAt? = when (i) {
            1 -> TextUtils.TruncateAt.START
            2 -> TextUtils.TruncateAt.MIDDLE
            3 -> TextUtils.TruncateAt.END
            else -> null
        }
        return truncateAt
    }

    /**
     * Appends an [ObjectAnimator] for the view property [property] to [set], repeating it as
     * [spec] requests.
     */
    @JvmStatic
    fun addPropertyAnimator(
        index: Int,
        view: View,
        callback: TaskState?,
        spec: SampleMessage,
        set: AnimatorSet,
        property: String,
        values: FloatArray
    ) {
        Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(81206) + property)
        val animator = ObjectAnimator.ofFloat(view, property, *values)
        animator.duration = spec.timestamp
        // -1 repeats forever and values above 1 repeat that many times after the first run. 0 and
        // 1 keep the default single run.
        val repeat = spec.count
        if (repeat == -1) {
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
        } else if (repeat > 1) {
            animator.repeatCount = repeat
        }
        animator.addListener(AlphaAnimatorListener(callback, values, property, index))
        // playTogether adds to what the set already holds, so every animator appended this way
        // starts together.
        set.playTogether(animator)
    }

    /**
     * Appends a width (type 4) or height animator to [set]. A value of -1 stands for the
     * measured size of the view. Returns true when nothing could be added.
     */
    @JvmStatic
    fun addSizeAnimator(view: View, spec: SampleMessage, set: AnimatorSet, values: FloatArray): Boolean {
        val tag = StringDecoder.decode(2686)
        Logger4.logInfo(tag, StringDecoder.decode(81217))
        // Exactly one from value and one to value are required.
        if (values.size != 2) {
            Logger4.logWarn(tag, StringDecoder.decode(81218) + spec.toString())
            return true
        }
        val layoutParams = view.layoutParams
        if (layoutParams == null) {
            Logger4.logWarn(tag, StringDecoder.decode(81219))
            return true
        }
        val sizes = IntArray(2)
        for (index in values.indices) {
            // -1 reads the measured size at this moment, so the view must already be measured;
            // before that the size is 0.
            if (values[index] == -1.0f) {
                // Type 4 animates the width; every other type animates the height.
                sizes[index] = if (spec.kind == 4) view.measuredWidth else view.measuredHeight
            } else {
                sizes[index] = dpToPx(view.context, values[index])
            }
        }
        // Example: values 20 and -1 at density 2 animate from 40 px to the measured size.
        val animator = ValueAnimator.ofInt(*sizes)
        animator.duration = spec.timestamp
        val repeat = spec.count
        if (repeat == -1) {
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
        } else if (repeat > 1) {
            animator.repeatCount = repeat
        }
        // The same params object is mutated on every frame and set again, which is what requests a
        // new layout.
        animator.addUpdateListener { animation ->
            if (spec.kind == 4) {
                layoutParams.width = animation.animatedValue as Int
            } else {
                layoutParams.height = animation.animatedValue as Int
            }
            view.layoutParams = layoutParams
        }
        set.playTogether(animator)
        return false
    }

    @JvmStatic
    fun createSizeAnimator(target: AdLayout, duration: Long): Animator? {
        val animatorSet = AnimatorSet()
        val view = target.getView()
        val startBoundary = target.createLayoutState()
        val endBoundary = target.getPosition()

        if (view != null && endBoundary != null) {
            // Both listeners write into one params object, so width and height frames combine.
            val lp = view.layoutParams
            val startSize = startBoundary.getSize()
            val endSize = endBoundary.getSize()

            val widthAnimator = ValueAnimator.ofFloat(startSize.width.toFloat(), endSize.width.toFloat())
            widthAnimator.addUpdateListener { animator ->
                lp.width = (animator.animatedValue as Float).toInt()
                view.layoutParams = lp
            }

            val heightAnimator = ValueAnimator.ofFloat(startSize.height.toFloat(), endSize.height.toFloat())
            heightAnimator.addUpdateListener { animator ->
                lp.height = (animator.animatedValue as Float).toInt()
                view.layoutParams = lp
            }

            animatorSet.playTogether(widthAnimator, heightAnimator)
            animatorSet.duration = duration
            return animatorSet
        }
        Logger4.logWarn(StringDecoder.decode(2686), StringDecoder.decode(2874))

        return null
    }

    @JvmStatic
    fun createPositionAnimator(target: AdLayout, duration: Long): Animator? {
        val animatorSet = AnimatorSet()
        val startView = target.getView()
        val startBound = target.createLayoutState()
        val endBound = target.getPosition()
        val tag = StringDecoder.decode(2686)

        if (startView != null && endBound != null) {
            val lp = startView.layoutParams
            // The bounds become marginStart and topMargin, which position the view only inside a
            // FrameLayout. Any other params type returns null.
            if (lp is FrameLayout.LayoutParams) {
                val startRect = startBound.getBounds()
                val endRect = endBound.getBounds()

                // Animated values are truncated to whole pixels.
                val xAnimator = ValueAnimator.ofFloat(startRect.left.toFloat(), endRect.left.toFloat())
                xAnimator.addUpdateListener { animation ->
                    lp.marginStart = (animation.animatedValue as Float).toInt()
                    startView.layoutParams = lp
                }

                val yAnimator = ValueAnimator.ofFloat(startRect.top.toFloat(), endRect.top.toFloat())
                yAnimator.addUpdateListener { animation ->
                    lp.topMargin = (animation.animatedValue as Float).toInt()
                    startView.layoutParams = lp
                }

                animatorSet.playTogether(xAnimator, yAnimator)
                // The set's duration overrides the durations of both children.
                animatorSet.duration = duration
                return animatorSet
            }

            Logger4.logWarn(tag, StringDecoder.decode(81190))
            return null

        }

        Logger4.logWarn(tag, StringDecoder.decode(2874))

        return null
    }
}
