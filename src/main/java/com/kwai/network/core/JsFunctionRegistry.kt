/*
 * Provides the built-in functions of an RPN expression engine and installs them through
 * registerFunctions, which adds four factory groups and then each RpnFunction declared here to an
 * RpnRegistry. Each function is an anonymous RpnFunction with a decoded name and a count. It
 * overrides either apply, which has two argument slots, or evaluateArgs, which takes a vararg
 * array. The object holds shared state: a concurrent object cache, a task counter, one date
 * formatter, a lazily compiled pattern and a lazily created main-thread Handler. scheduleTask
 * posts to that Handler, cancelTasks clears entries by id and releaseMainHandler empties it. Many
 * functions ignore their arguments and return a constant.
 */
package com.kwai.network.core

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.StringDecoder
import com.kwai.network.sdk.core.funnel.collector.model.Date
import textutil.concat.StringConcatenator
import evbelor.vfito.StringConcatenator2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

object JsFunctionRegistry {
    @JvmField
    val objectCache = ConcurrentHashMap<String, Any>()
    /**
     * Supplies the numeric suffix of scheduleTask ids, so each scheduled task gets a new suffix.
     */
    val taskCounter = AtomicInteger()
    /**
     * The pattern is decoded once when the object initialises, and formatTimestamp reuses this
     * single instance on every call.
     */
    val dateFormat = SimpleDateFormat(StringDecoder.d(2639))
    /**
     * Stays null until the first splitSegment call compiles it; later calls reuse the compiled
     * pattern.
     */
    var queryPattern: Pattern? = null
    var handler: Handler? = null

    /**
     * The getter and releaseMainHandler both synchronize on this object, so creation and release
     * do not interleave; after a release the next access builds a fresh Handler on the main
     * looper.
     */
    @get:Synchronized
    val mainHandler: Handler
        get() {
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            return handler!!
        }

    // Values below 1e11 are treated as seconds and scaled to milliseconds.
    fun formatTimestamp(value: Any?): String {
        // Any throwable inside, such as a String that is not a whole number, ends in the decoded
        // fallback text instead of propagating.
        try {
            // Doubles are truncated, so 1.5E9 becomes 1500000000; null and any other type become
            // 0, which formats the epoch origin.
            var epochValue = when (value) {
                is Long -> value
                is Number -> value.toLong()
                is String -> value.toLong()
                else -> 0L
            }
            // Example: 1700000000 becomes 1700000000000 ms, while 1700000000000 passes through
            // unchanged.
            if (epochValue < 100000000000L) {
                epochValue *= 1000
            }
            return dateFormat.format(java.util.Date(epochValue))
        } catch (t: Throwable) {
            return StringDecoder.d(1183)
        }
    }

    /**
     * Schedules arg1 to run after arg2 milliseconds and returns the task id. arg1 must be an
     * RpnEvaluable, or an IllegalArgumentException naming it is thrown. arg2 must be a boxed Int,
     * or the cast throws.
     */
    val scheduleTask: RpnFunction = object : RpnFunction(StringDecoder.d(2625), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            if (arg1 !is RpnEvaluable) {
                throw IllegalArgumentException(StringConcatenator.concatTwo(StringDecoder.d(2627), arg1))
            }
            // Example: with the counter at 4 the id is the decoded prefix followed by 5.
            val taskId: String = StringBuilder(StringDecoder.d(2626)).append(taskCounter.incrementAndGet()).toString()
            // The id doubles as the Handler token, so passing this returned id to cancelTasks
            // removes the task before it runs. Timing uses uptime: at uptime 10000 with arg2 500
            // the task fires at 10500.
            mainHandler.postAtTime({
                // The main-thread runnable only hands the work to EventDispatcher2; the expression
                // is evaluated in that posted block, with this function's decoded name as its
                // second argument.
                EventDispatcher2.getInstance().post({
                    arg1.evaluate(expr, StringDecoder.d(2625))
                }, true)
            }, taskId, SystemClock.uptimeMillis() + (arg2 as Int))
            return taskId
        }
    }
    val cancelTasks: RpnFunction = object : RpnFunction(StringDecoder.d(2640), 1) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            // Removes only callbacks posted through this Handler under that token, and a null arg1
            // clears everything pending on it; the result is 1 whether or not anything was
            // removed.
            mainHandler.removeCallbacksAndMessages(arg1)
            return 1
        }
    }
    /**
     * Reads a field by reflection. A null target or an empty name returns null, and any failure,
     * including a non-String name, is printed and also returns null.
     */
    val getProperty: RpnFunction = object : RpnFunction(StringDecoder.d(2641), 2) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            return try {
                val obj = args[0]
                val fieldName = args[1] as String?
                return if (obj == null || TextUtils.isEmpty(fieldName)) null else ReflectionUtils2.getField(obj, fieldName)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
        }
    }
    /**
     * Writes a field by reflection and returns 1; a null target, an empty name or any thrown error
     * returns 0.
     */
    val setProperty: RpnFunction = object : RpnFunction(StringDecoder.d(2642), 3) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            return try {
                val obj = args[0]
                val fieldName = args[1] as String?
                val value = args[2]
                if (obj == null || TextUtils.isEmpty(fieldName)) {
                    return 0
                }
                ReflectionUtils2.setField(obj, fieldName, value)
                1
            } catch (t: Throwable) {
                t.printStackTrace()
                0
            }
        }
    }
    /**
     * Returns 1 only when typeName is non-empty and obj is an ExpressionParser. The text of
     * typeName is not compared, so ("x", parser) gives 1 and ("", parser) gives 0.
     */
    val checkType: RpnFunction = object : RpnFunction(StringDecoder.d(2643), 2) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            val typeName = args[0] as String?
            val obj = args[1]
            if (TextUtils.isEmpty(typeName)) {
                return 0
            }
            return if (obj is ExpressionParser) 1 else 0
        }
    }
    /**
     * From here to nullFnD, each function ignores its arguments and returns a constant:
     * Boolean.FALSE, -10000 or null.
     */
    val falseFnA: RpnFunction = object : RpnFunction(StringDecoder.d(2647), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            return java.lang.Boolean.FALSE
        }
    }
    val sentinelA: RpnFunction = object : RpnFunction(StringDecoder.d(2644), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            return -10000
        }
    }
    val sentinelB: RpnFunction = object : RpnFunction(StringDecoder.d(2645), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            return -10000
        }
    }
    val nullFnA: RpnFunction = object : RpnFunction(StringDecoder.d(2646), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            return null
        }
    }
    val falseFnB: RpnFunction = object : RpnFunction(StringDecoder.d(2651), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            return java.lang.Boolean.FALSE
        }
    }
    val sentinelC: RpnFunction = object : RpnFunction(StringDecoder.d(2648), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            return -10000
        }
    }
    val nullFnB: RpnFunction = object : RpnFunction(StringDecoder.d(2649), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            return null
        }
    }
    val nullFnC: RpnFunction = object : RpnFunction(StringDecoder.d(2650), 2) {
        @Throws(Throwable::class)
        override fun apply(expr: CommandContext, arg1: Any?, arg2: Any?): Any? {
            return null
        }
    }
    /**
     * The four functions from here take their three arguments through evaluateArgs instead of
     * apply.
     */
    val falseFnC: RpnFunction = object : RpnFunction(StringDecoder.d(2655), 3) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            return java.lang.Boolean.FALSE
        }
    }
    val sentinelD: RpnFunction = object : RpnFunction(StringDecoder.d(2652), 3) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            return -10000
        }
    }
    val sentinelE: RpnFunction = object : RpnFunction(StringDecoder.d(2653), 3) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            return -10000
        }
    }
    val nullFnD: RpnFunction = object : RpnFunction(StringDecoder.d(2654), 3) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            return null
        }
    }
    /**
     * Returns a snapshot of the keys in a new synchronized list, so later changes to the source
     * map do not show in it; a value that is not JSON-object-like throws IllegalArgumentException
     * with the value in its message.
     */
    val keysOf: RpnFunction = object : RpnFunction(StringDecoder.d(2664), 1) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            val obj = args[0]
            if (!ValueHelper.isJsonObjectLike(obj)) {
                throw IllegalArgumentException(StringConcatenator2.concatThree(StringDecoder.d(2632), obj, StringDecoder.d(2633)))
            }
            val map = ValueHelper.toMapView(obj)
            return Collections.synchronizedList(ArrayList(map.keys))
        }
    }
    val dateFromMillis: RpnFunction = object : RpnFunction(StringDecoder.d(2665), 1) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            // Uses the default time zone and locale, and the argument goes through toMillis, so
            // both seconds and milliseconds are accepted.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = toMillis(args[0])
            val date = Date()
            // Calendar fields 1, 2, 5 and 7 are YEAR, MONTH, DAY_OF_MONTH and DAY_OF_WEEK. MONTH
            // counts from 0, so March (2) is stored as 3, and weekday keeps Calendar's 1 for
            // Sunday through 7 for Saturday.
            date.year = calendar.get(1)
            date.month = calendar.get(2) + 1
            date.day = calendar.get(5)
            date.weekday = calendar.get(7)
            return date
        }
    }
    /**
     * Turns a year, month and day into epoch seconds at local midnight. The input is either a Date
     * or a map view whose three decoded keys must hold Int values, otherwise the cast throws.
     */
    val dateToEpochSeconds: RpnFunction = object : RpnFunction(StringDecoder.d(2666), 1) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            val value = args[0]
            var year: Int
            var month: Int
            var day: Int
            if (value is Date) {
                year = value.year
                month = value.month
                day = value.day
            } else {
                val map = ValueHelper.toMapView(value)
                year = map[StringDecoder.d(2634)] as Int
                month = map[StringDecoder.d(2635)] as Int
                day = map[StringDecoder.d(2636)] as Int
            }
            // Out-of-range months roll into the year: month 0 becomes 12 of the previous year, 14
            // becomes 2 of the next, and -13 loops twice to reach 11 of two years earlier.
            while (month < 1) {
                month += 12
                year--
            }
            while (month > 12) {
                month -= 12
                year++
            }
            val calendar = Calendar.getInstance()
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, zeroed to reach
            // midnight. The day is not range-checked, and a lenient Calendar rolls overflow
            // forward, so day 32 lands in the next month.
            calendar.set(11, 0)
            calendar.set(12, 0)
            calendar.set(13, 0)
            calendar.set(14, 0)
            calendar.set(1, year)
            calendar.set(2, month - 1)
            calendar.set(5, day)
            // Milliseconds are divided by 1000 and narrowed to Int.
            return (calendar.timeInMillis / 1000L).toInt()
        }
    }
    val formatTimestampSafe: RpnFunction = object : RpnFunction(StringDecoder.d(2679), 1) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            return try {
                // Yields formatTimestamp's text, which is already the decoded fallback for
                // unusable input.
                formatTimestamp(args[0])
            } catch (t: Throwable) {
                0
            }
        }
    }
    /**
     * Returns the removed value, or null when the key is absent; a non-String or null key gives
     * -1.
     */
    val removeObject: RpnFunction = object : RpnFunction(StringDecoder.d(2670), 1) {
        override fun evaluateArgs(expr: CommandContext, vararg args: Any?): Any? {
            return try {
                val key = args[0] as String
                objectCache.remove(key)
            } catch (t: Throwable) {
                -1
            }
        }
    }
    /**
     * args[0] is a SimpleDateFormat pattern and args[1] a timestamp read through toMillis. A new
     * formatter is built per call, and a bad pattern or a non-number timestamp throws out of the
     * function.
     */
    val formatDate: RpnFunction = object : RpnFunction(StringDecoder.d(2667), 2) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return SimpleDateFormat(args[0] as String).format(java.util.Date(toMillis(args[1])))
        }
    }
    /**
     * Extracts one piece of text bounded by matches of the decoded pattern, where a match whose
     * group 1 equals the decoded marker opens the piece.
     */
    val splitSegment: RpnFunction = object : RpnFunction(StringDecoder.d(2668), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            val text = args[0] as String
            if (queryPattern == null) {
                queryPattern = Pattern.compile(StringDecoder.d(2637))
            }
            // start stays -1 until a marker match is found, then holds the index just after that
            // match. A marker ending at index 0 leaves start at 0, which the > 0 checks ignore.
            var start = -1
            var result: String? = null
            val matcher = queryPattern!!.matcher(text)
            while (matcher.find()) {
                // The first match sets the fallback result, the text before it; once a marker has
                // been seen, the next match closes the piece. With matches M1 (marker) and M2, the
                // text between the end of M1 and the start of M2 is returned.
                if (result == null) {
                    result = text.substring(0, matcher.start())
                } else if (start > 0) {
                    return text.substring(start, matcher.start())
                }
                if (matcher.group(1) == StringDecoder.d(2638)) {
                    start = matcher.end()
                }
            }
            // A marker with no later match yields the rest of the text after it; text with no
            // match at all returns null.
            if (start > 0) {
                result = text.substring(start)
            }
            return result
        }
    }
    /**
     * Accepts a path String or a File, plus an optional charset name (a non-String becomes null);
     * any other target or any failure returns null.
     */
    val readFileText: RpnFunction = object : RpnFunction(StringDecoder.d(2663), 2) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return try {
                val file: File = when (val target = args[0]) {
                    is String -> File(target)
                    is File -> target
                    else -> return null
                }
                val charsetName = args[1] as? String
                return FileUtils2.readText(file, charsetName)
            } catch (t: Throwable) {
                null
            }
        }
    }
    /**
     * Encodes with no extra allowed characters. A non-String or null argument, or any other error,
     * is rethrown as RuntimeException with a decoded message and the cause kept.
     */
    val uriEncode: RpnFunction = object : RpnFunction(StringDecoder.d(2677), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return try {
                Uri.encode(args[0] as String)
            } catch (t: Throwable) {
                throw RuntimeException(StringDecoder.d(2623), t)
            }
        }
    }
    /**
     * Same contract as uriEncode, using Uri.decode.
     */
    val uriDecode: RpnFunction = object : RpnFunction(StringDecoder.d(2678), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return try {
                Uri.decode(args[0] as String)
            } catch (t: Throwable) {
                throw RuntimeException(StringDecoder.d(2624), t)
            }
        }
    }
    /**
     * Logs the key and value, then reports them through Placement2.eventReporter cast to
     * BaseEventReporter. Non-String arguments or a failed cast are logged as a warning with the
     * stack, and the result is 0 in every case.
     */
    val logAndSetValue: RpnFunction = object : RpnFunction(StringDecoder.d(2684), 2) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            val tag: String = StringDecoder.d(2628)
            try {
                val key = args[0] as String
                val value = args[1] as String
                Logger4.logInfo(tag, StringBuilder(StringDecoder.d(2629)).append(key).append(StringDecoder.d(2630)).append(value).toString())
                (Placement2.eventReporter as BaseEventReporter).reportText(key, value)
            } catch (t: Throwable) {
                Logger4.logWarnWithStack(tag, StringDecoder.d(2631), t)
            }
            return 0
        }
    }
    /**
     * oneFnA through oneFnD ignore their three arguments and return 1.
     */
    val oneFnA: RpnFunction = object : RpnFunction(StringDecoder.d(2656), 3) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return 1
        }
    }
    val oneFnB: RpnFunction = object : RpnFunction(StringDecoder.d(2657), 3) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return 1
        }
    }
    val oneFnC: RpnFunction = object : RpnFunction(StringDecoder.d(2658), 3) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return 1
        }
    }
    val oneFnD: RpnFunction = object : RpnFunction(StringDecoder.d(2659), 3) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return 1
        }
    }
    /**
     * Declared with a count of 0 and returns null.
     */
    val nullFnE: RpnFunction = object : RpnFunction(StringDecoder.d(2660), 0) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return null
        }
    }
    /**
     * Ignores its arguments and returns 1.
     */
    val sentinelE2_original: RpnFunction = object : RpnFunction(StringDecoder.d(2661), 2) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return 1
        }
    }
    val nullFnF: RpnFunction = object : RpnFunction(StringDecoder.d(2662), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return null
        }
    }
    /**
     * Ignores its argument and returns Boolean.TRUE.
     */
    val trueFn: RpnFunction = object : RpnFunction(StringDecoder.d(2680), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return java.lang.Boolean.TRUE
        }
    }
    /**
     * A Number is truncated, so 3.9 gives 3. Anything else is parsed from its text, so "12" gives
     * 12, while "1.5", null or an out-of-range value give 0.
     */
    val parseIntSafe: RpnFunction = object : RpnFunction(StringDecoder.d(2681), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return try {
                (args[0] as? Number)?.toInt() ?: args[0].toString().toInt()
            } catch (t: Throwable) {
                0
            }
        }
    }
    /**
     * falseFnD returns FALSE and zeroFn returns 0; from nullFnG to minusOneC each returns null or
     * -1, all regardless of input.
     */
    val falseFnD: RpnFunction = object : RpnFunction(StringDecoder.d(2682), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return java.lang.Boolean.FALSE
        }
    }
    val zeroFn: RpnFunction = object : RpnFunction(StringDecoder.d(2683), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return 0
        }
    }
    val nullFnG: RpnFunction = object : RpnFunction(StringDecoder.d(2669), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return null
        }
    }
    val nullFnH: RpnFunction = object : RpnFunction(StringDecoder.d(2671), 0) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return null
        }
    }
    val nullFnI: RpnFunction = object : RpnFunction(StringDecoder.d(2672), 0) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return null
        }
    }
    val minusOneA: RpnFunction = object : RpnFunction(StringDecoder.d(2673), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return -1
        }
    }
    val nullFnJ: RpnFunction = object : RpnFunction(StringDecoder.d(2674), 0) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return null
        }
    }
    val minusOneB: RpnFunction = object : RpnFunction(StringDecoder.d(2675), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return -1
        }
    }
    val minusOneC: RpnFunction = object : RpnFunction(StringDecoder.d(2676), 1) {
        override fun evaluateArgs(context: CommandContext, vararg args: Any?): Any? {
            return -1
        }
    }

    // Values above 1e12 are taken as milliseconds, smaller ones as seconds.
    fun toMillis(value: Any?): Long {
        // Any Number is accepted, but a String or null throws IllegalArgumentException with the
        // value in the message.
        val epochMs: Double = when (value) {
            is Int -> value.toLong().toDouble()
            is Number -> value.toDouble()
            else -> throw IllegalArgumentException("$value" + StringDecoder.d(2685))
        }
        // Fractional seconds are cut before scaling, so 1.5 gives 1000, and 1700000000 becomes
        // 1700000000000. The cut-off differs from formatTimestamp: 5e11 is scaled here but passed
        // through there.
        return if (epochMs > 1.0E12) epochMs.toLong() else epochMs.toLong() * 1000
    }

    @Synchronized
    fun releaseMainHandler() {
        // Drops every pending callback and message of this Handler, scheduled tasks included, so
        // none of them runs; the next mainHandler access builds a new one.
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    fun registerFunctions(registry: RpnRegistry) {
        // Factory groups are added first, then each symbol one by one; a new RpnFunction needs its
        // own addSymbol line here to be added to the registry.
        registry.addFunctions(DeviceInfoProvider.FACTORY, ExpressionFunction.FACTORY, BooleanVariable.factory, UserDataVariable.FACTORY)
        registry.addSymbol(scheduleTask)
        registry.addSymbol(cancelTasks)
        registry.addSymbol(getProperty)
        registry.addSymbol(setProperty)
        registry.addSymbol(checkType)
        registry.addSymbol(falseFnA)
        registry.addSymbol(sentinelA)
        registry.addSymbol(sentinelB)
        registry.addSymbol(nullFnA)
        registry.addSymbol(falseFnB)
        registry.addSymbol(sentinelC)
        registry.addSymbol(nullFnB)
        registry.addSymbol(nullFnC)
        registry.addSymbol(falseFnC)
        registry.addSymbol(sentinelD)
        registry.addSymbol(sentinelE)
        registry.addSymbol(nullFnD)
        registry.addSymbol(keysOf)
        registry.addSymbol(dateFromMillis)
        registry.addSymbol(dateToEpochSeconds)
        registry.addSymbol(formatDate)
        registry.addSymbol(splitSegment)
        registry.addSymbol(nullFnG)
        registry.addSymbol(removeObject)
        registry.addSymbol(uriDecode)
        registry.addSymbol(uriEncode)
        registry.addSymbol(formatTimestampSafe)
        registry.addSymbol(trueFn)
        registry.addSymbol(parseIntSafe)
        registry.addSymbol(falseFnD)
        registry.addSymbol(zeroFn)
        registry.addSymbol(nullFnH)
        registry.addSymbol(nullFnI)
        registry.addSymbol(minusOneA)
        registry.addSymbol(nullFnJ)
        registry.addSymbol(minusOneB)
        registry.addSymbol(minusOneC)
        registry.addSymbol(oneFnA)
        registry.addSymbol(oneFnB)
        registry.addSymbol(oneFnC)
        registry.addSymbol(oneFnD)
        registry.addSymbol(nullFnE)
        registry.addSymbol(sentinelE2_original)
        registry.addSymbol(nullFnF)
        registry.addSymbol(readFileText)
        registry.addSymbol(logAndSetValue)
    }
}
