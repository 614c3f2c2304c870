/*
 * Collects the helpers the SDK's network, crash and ad-link code share: opening links through view
 * intents, drawing a tinted status-bar strip, building crash and launch report events, reflective
 * text dumps of objects, null-tolerant JSONObject writers, version comparison, ROM detection, and
 * display and storage lookups. Shared state sits in the object's @JvmField variables, some of
 * which are lazy caches (cacheDir, romName, systemPropertiesClass, bitness) that the first call
 * fills and later calls reuse, with no locking. A caught exception goes through
 * reportCaughtException, which fills a CaughtExceptionMessage, wraps it with buildExceptionEvent
 * (sequence number plus createCommonPackage's snapshot) and hands it to uploadEvents. Link opening
 * runs tryOpenLink → createViewIntent → startActivitySafely → startActivityWithLog.
 */
package com.kwai.network.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.Point
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.LinearLayout

import com.StringDecoder.decode
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.framework.adRequest.info.DeviceInfo
import com.kwai.network.library.crash.model.message.CaughtExceptionMessage
import com.kwai.network.library.crash.model.message.ExceptionMessage
import com.kwai.network.library.crash.report.ReportEvent
import com.kwai.network.library.crash.report.ReportEvent.AppPackage
import com.kwai.network.library.crash.report.ReportEvent.CommonPackage
import com.kwai.network.library.crash.report.ReportEvent.DevicePackage
import com.kwai.network.library.crash.report.ReportEvent.ExceptionEvent
import com.kwai.network.library.crash.report.ReportEvent.IdentityPackage
import com.kwai.network.library.crash.report.ReportEvent.LaunchEvent
import com.kwai.network.library.crash.report.ReportEvent.LocationPackage
import com.kwai.network.library.crash.report.ReportEvent.NetworkPackage
import com.kwai.network.library.crash.report.ReportEvent.StatPackage
import com.kwai.network.library.crash.report.ReportEvent.UrlPackage
import com.kwai.network.sdk.api.SdkConfig
import com.kwai.network.sdk.impl.R
import com.safedk.android.utils.Logger

import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.net.HttpURLConnection
import java.net.URI
import java.net.URISyntaxException
import java.net.URLConnection
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import evbelor.vfito.StringBuilderFactory
import evbelor.vfito.StringCipher
import evbelor.vfito.StringConcat

object IoUtils {
    @JvmField
    var initialized = false

    /**
     * Filled by is64Bit on its first call and reused afterwards; null until then.
     */
    @JvmField
    var bitness: RuntimeBitness? = null

    /**
     * Filled by getCacheDirectory on its first call; once set it is returned as is, so the context
     * passed to later calls is ignored.
     */
    @JvmField
    var cacheDir: File? = null

    /** The SDK's files folder, once CleanablePaths has resolved it. */
    @JvmField
    var cachePath: String? = null

    /**
     * The system-properties class that getSystemProperty loads by reflection on first use and then
     * keeps.
     */
    @JvmField
    var systemPropertiesClass: Class<*>? = null

    /**
     * The ROM label matchesRom settles on; once it is non-null, later calls skip detection and
     * only test against it.
     */
    @JvmField
    var romName: String? = null

    /**
     * The raw value that decided the ROM in matchesRom: a property value, Build.DISPLAY, or a
     * fixed decoded value when nothing matched.
     */
    @JvmField
    var romProperty: String? = null

    /**
     * Used by getStorageDirectory when customCacheDir is empty; it is dereferenced with !!, so it
     * must be set before that call.
     */
    @JvmField
    var appContext: Context? = null

    /** The process name the crash monitor was started with. */
    @JvmField
    var processName: String? = null

    @JvmField
    var configHolder: AppConfigHolder? = null

    /**
     * When non-empty, getStorageDirectory uses this path as is instead of building one from
     * appContext.
     */
    @JvmField
    var customCacheDir: String? = null

    /**
     * Read by isDebug and isPhoneStateRestricted; while null, the SDK counts as not debug and
     * phone state as not restricted.
     */
    @JvmField
    var sdkConfig: SdkConfig? = null

    @JvmField
    var romHint: String? = null

    @JvmField
    var location: Location? = null

    /**
     * Parses value in the given radix and returns defaultValue for null, malformed or out-of-range
     * text or a bad radix, since every exception is swallowed; for example ("ff", 0, 16) gives 255
     * and ("zz", 7, 16) gives 7.
     */
    @JvmStatic
    fun parseLongOr(value: String?, defaultValue: Long, radix: Int): Long {
        var result = defaultValue
        try {
            if (value != null) result = value.toLong(radix)
        } catch (ignored: Exception) {
            // Ignore parse errors and keep fallback.
        }
        return result
    }

    /**
     * Returns a view intent for url (action from decode(228)), or null when url is empty, has no
     * scheme, no package manager exists, nothing handles it and allowAnyApp is false, or anything
     * throws. tryOpenLink calls it first with allowAnyApp false and then true.
     */
    @JvmStatic
    fun createViewIntent(context: Context, url: String?, allowAnyApp: Boolean): Intent? {
        val tag = decode(49275)
        val invalidUrlHint = decode(49276)
        if (TextUtils.isEmpty(url)) return null
        try {
            val data = Uri.parse(url)
            // Uri.parse accepts almost any text, so a missing scheme is the check that rejects
            // strings that are not links.
            if (data == null || data.scheme == null) {
                Logger4.logErrorMessage(tag, StringBuilder(invalidUrlHint).append(url).toString())
                return null
            }
            val intent = Intent(decode(228), data)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // Activity context keeps the new screen in its own task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With allowAnyApp the handler check is skipped, so the caller gets the intent even
            // when nothing may be able to open it.
            if (allowAnyApp) return intent
            val packageManager = context.packageManager
            if (packageManager == null) {
                Logger4.logErrorMessage(tag, decode(49277))
                return null
            }
            // MATCH_DEFAULT_ONLY keeps only activities in the default category, which are the ones
            // an implicit startActivity can reach.
            val resolver: List<ResolveInfo?>? = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // At least one handler means startActivity should find a target; an empty result falls
            // through to the verbose log and null.
            if (resolver != null && resolver.size > 0) return intent
            Logger4.logVerbose(tag, decode(49278))
        } catch (throwable: Throwable) {
            Logger4.logWarnWithStack(tag, decode(49279), throwable)
        }
        return null
    }

    /**
     * Builds a full-width view as tall as getStatusBarHeight, filled with color at the given
     * alpha; for color 0xFF336699 and alpha 128 the background is argb(128, 0x33, 0x66, 0x99). The
     * fixed id lets setStatusBarTranslucency find and reuse it.
     */
    @JvmStatic
    fun createStatusBarView(activity: Activity, color: Int, alpha: Int): View? {
        val statusBarView = View(activity)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
        statusBarView.layoutParams = params
        statusBarView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
        statusBarView.id = R.id.kwai_network_status_bar_translucent_view
        return statusBarView
    }

    /**
     * Copies the DeviceInfo singleton into a fresh CommonPackage, turning every null or empty text
     * into "" so the report never carries null strings; the platform, version code and decoded app
     * fields are constants.
     */
    @JvmStatic
    fun createCommonPackage(): CommonPackage? {
        val info = DeviceInfo.getInstance()
        val commonPackage = CommonPackage()
        val identityPackage = IdentityPackage()
        identityPackage.deviceId = if (TextUtils.isEmpty(info.deviceId)) "" else info.deviceId
        val appPackage = AppPackage()
        appPackage.platform = 1
        appPackage.appId = if (TextUtils.isEmpty(info.appId)) "" else info.appId
        appPackage.name = decode(49280)
        appPackage.sdkVersion = decode(2779)
        appPackage.versionCode = 10221
        appPackage.channel = decode(30830)
        appPackage.buildType = decode(49281)
        val devicePackage = DevicePackage()
        devicePackage.osVersion = if (TextUtils.isEmpty(info.osVersion)) "" else info.osVersion
        devicePackage.model = if (TextUtils.isEmpty(info.model)) "" else info.model
        devicePackage.manufacturer = if (TextUtils.isEmpty(info.manufacturer)) "" else info.manufacturer
        val networkPackage = NetworkPackage()
        // Maps DeviceInfo's network codes to the report's codes: 100 becomes 2, 2 becomes 5, 3
        // becomes 4, 4 becomes 3, 5 becomes 7, and any other code becomes 0.
        networkPackage.type = when (info.networkType) {
            100 -> 2
            2 -> 5
            3 -> 4
            4 -> 3
            5 -> 7
            else -> 0
        }
        networkPackage.operatorName = if (TextUtils.isEmpty(info.operatorName)) "" else info.operatorName
        val locationPackage = LocationPackage()
        val geoInfo = info.geoInfo
        // Without geo info the location package stays at its defaults rather than being left out.
        if (geoInfo != null) {
            locationPackage.country = if (TextUtils.isEmpty(geoInfo.country)) "" else geoInfo.country
            locationPackage.latitude = geoInfo.latitude
            locationPackage.longitude = geoInfo.longitude
        }
        commonPackage.identityPackage = identityPackage
        commonPackage.appPackage = appPackage
        commonPackage.devicePackage = devicePackage
        commonPackage.networkPackage = networkPackage
        commonPackage.locationPackage = locationPackage
        commonPackage.extraList = ArrayList()
        // Uses the same decoded version string as appPackage.sdkVersion, so the two always agree.
        commonPackage.sdkVersion = decode(2779)
        commonPackage.extra = ""
        return commonPackage
    }

    /**
     * Wraps an ExceptionMessage in a ReportEvent with the message's timestamp, a per-install
     * sequence number, a session id taken from the message's extra JSON, createCommonPackage's
     * snapshot and the message serialised as JSON. reportCaughtException fills the message before
     * calling this.
     */
    @JvmStatic
    fun buildExceptionEvent(msg: ExceptionMessage): ReportEvent {
        val event = ReportEvent()
        event.clientTimestamp = msg.timestamp
        val counterKey = decode(49282)
        val prefsName = decode(49283)
        val context = AppContext.context
        val prefs = if (context == null) null else context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // With no context the sequence is 0 and nothing is stored; otherwise the first event reads
        // the default 1 and stores 2, the next reads 2, and so on.
        val sequence = if (context == null || prefs == null) 0L else prefs.getLong(counterKey, 1L)
        val ctx = AppContext.context
        if (ctx != null) {
            val editor = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            editor.putLong(counterKey, sequence + 1L)
            // commit writes synchronously, so a following call in this process reads the
            // incremented counter.
            editor.commit()
        }
        event.clientIncrementId = sequence
        val rawExtra = msg.extraInfo
        // The decoded default stays as session id unless extraInfo is non-empty, differs from it,
        // parses as JSON and has a non-empty value under PatternConstants.label; a parse error is
        // logged and the default kept.
        var page = decode(1276)
        if (!TextUtils.isEmpty(rawExtra) && page != rawExtra) {
            try {
                val parsed = JSONObject(rawExtra).optString(PatternConstants.label)
                if (!TextUtils.isEmpty(parsed)) {
                    page = parsed
                }
            } catch (e: Exception) {
                Logger4.logError(e)
            }
        }
        event.sessionId = page
        event.commonPackage = createCommonPackage()
        val statPackage = StatPackage()
        val exceptionEvent = ExceptionEvent()
        statPackage.exceptionEvent = exceptionEvent
        exceptionEvent.type = msg.exceptionType
        // The whole message goes into the event as one JSON string.
        exceptionEvent.message = msg.toJson().toString()
        exceptionEvent.urlPackage = UrlPackage()
        event.statPackage = statPackage
        return event
    }

    /**
     * Returns false at once for a null intent without calling the callback; otherwise reports
     * success or failure to the callback with isFallback and the intent's data string. Any
     * Throwable from starting, such as a missing handler, becomes a false result.
     */
    @JvmStatic
    fun startActivitySafely(
        context: Context,
        intent: Intent?,
        callback: AdRequestCallback?,
        isFallback: Boolean
    ): Boolean {
        if (intent == null) return false
        return try {
            startActivityWithLog(context, intent)
            callback?.onSuccess(isFallback, intent.dataString)
            true
        } catch (throwable: Throwable) {
            callback?.onFailure(isFallback, intent.dataString, throwable.message)
            false
        }
    }

    /**
     * Logs an NPE naming fieldName when value is null but never throws; the value is returned
     * unchanged either way.
     */
    @JvmStatic
    fun <T> checkNotNullOrLog(value: T?, fieldName: String): T? {
        if (value == null) {
            Logger4.logException(NullPointerException(StringConcat.concatStrings(decode(49284), fieldName)))
        }
        return value
    }

    /**
     * Returns a decoded label for Configuration.orientation: 0, 1 and 2 are the platform's
     * undefined, portrait and landscape values. The default label comes back for a null or
     * finishing activity, a lookup failure, or any other value.
     */
    @JvmStatic
    fun getScreenOrientation(activity: Activity?): String {
        var orientation = decode(1095)
        if (activity == null || activity.isFinishing) return orientation
        val configOrientation: Int = try {
            activity.resources.configuration.orientation
        } catch (e: Exception) {
            Logger4.logWarnWithStack(decode(49285), decode(49286), e)
            return orientation
        }
        orientation = when (configOrientation) {
            0 -> decode(19075)
            1 -> decode(3578)
            2 -> decode(3579)
            else -> orientation
        }
        return orientation
    }

    /**
     * Returns the package's versionName, which can itself be null, or "" when the lookup throws or
     * gives no info.
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String? {
        try {
            val info = context.applicationContext.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            if (info != null) return info.versionName
        } catch (ignored: Exception) {
            // Ignore version lookup errors.
        }
        return ""
    }

    /**
     * The app's first signing certificate as a lowercase hex digest; "" when it can't be read.
     * SHA-256 is the project's own choice (the tree names no digest for it).
     */
    @JvmStatic
    fun getAppSignature(context: Context): String {
        try {
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            @Suppress("DEPRECATION")
            val signature = info?.signatures?.firstOrNull() ?: return ""
            // The digest covers the certificate's encoded bytes from Signature.toByteArray.
            val digest = java.security.MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
            val hex = StringBuilder(digest.size * 2)
            // Masking with 0xff turns a negative byte such as -1 into 255, printed as ff, so every
            // byte gives exactly two digits.
            for (b in digest) hex.append(String.format(Locale.US, "%02x", b.toInt() and 0xff))
            return hex.toString()
        } catch (e: Exception) {
            Logger4.logError(e)
        }
        return ""
    }

    /**
     * Prepends the decoded prefix to value; an empty value returns the prefix alone.
     */
    @JvmStatic
    fun withPrefix(value: String): String {
        return StringBuilder(decode(49288)).append(value).toString()
    }

    /**
     * Like checkNotNullOrLog, but also logs for an empty string; it never throws and returns value
     * unchanged.
     */
    @JvmStatic
    fun requireNonEmptyOrLog(value: String?, fieldName: String): String? {
        if (TextUtils.isEmpty(value)) {
            Logger4.logException(NullPointerException(StringConcat.concatStrings(decode(49284), fieldName)))
        }
        return value
    }

    /**
     * Returns the value under key when it is present, or defaultValue when it is absent or reading
     * fails; getString coerces non-string values such as numbers to text.
     */
    @JvmStatic
    fun optStringOr(json: JSONObject, key: String?, defaultValue: String?): String? {
        try {
            if (json.has(key)) return json.getString(key)
        } catch (e: Exception) {
            Logger4.logError(e)
        }
        return defaultValue
    }

    /**
     * Runs command and returns at most limit lines of its standard output, throwing IOException on
     * a non-zero exit, on empty output when limit > 0, or on interruption. Every stream is closed
     * and the process destroyed in finally on every path.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readProcessLines(command: Array<String>, limit: Int): List<String> {
        val lines = ArrayList<String>(20)
        var process: Process? = null
        var reader: BufferedReader? = null
        var input: InputStream? = null
        var output: OutputStream? = null
        var error: InputStream? = null
        return try {
            process = Runtime.getRuntime().exec(command)
            input = process.inputStream
            output = process.outputStream
            error = process.errorStream
            reader = BufferedReader(InputStreamReader(input))
            var line: String?
            while (reader.readLine().also { line = it } != null) if (lines.size < limit) lines.add(line!!)
            process.waitFor()
            if (process.exitValue() != 0) {
                throw IOException(
                    decode(49290) + process.exitValue() + decode(49291) + Arrays.asList(*command).toString()
                )
            }
            // A limit of 0 accepts empty output; any positive limit requires at least one line.
            if (limit > 0 && lines.isEmpty()) throw IOException(decode(49289) + Arrays.asList(*command).toString())
            lines
        } catch (e: InterruptedException) {
            throw IOException(decode(49292) + Arrays.asList(*command).toString(), e)
        } finally {
            closeQuietly(input)
            closeQuietly(output)
            closeQuietly(error)
            closeQuietly(reader)
            process?.destroy()
        }
    }

    /**
     * Always returns a JSONObject despite the nullable type: a null or empty map gives {}. A put
     * that throws (a NaN Double, for example) stops the loop and keeps the entries added before
     * it.
     */
    @JvmStatic
    fun <T> mapToJson(params: Map<String, T>?): JSONObject? {
        val json = JSONObject()
        if (params != null && !params.isEmpty()) {
            try {
                for (entry in params.entries) json.put(entry.key, entry.value)
            } catch (ignored: Exception) {
                // Ignore map conversion errors.
            }
        }
        return json
    }

    /**
     * Shows a black strip with the given alpha over the status bar area: an existing strip found
     * by id is made visible and recoloured, otherwise a new one is appended to the content view. A
     * reused strip keeps its old size.
     */
    @JvmStatic
    fun setStatusBarTranslucency(activity: Activity, alpha: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val statusBarView = content.findViewById<View?>(R.id.kwai_network_status_bar_translucent_view)
        if (statusBarView != null) {
            if (statusBarView.visibility == View.GONE) statusBarView.visibility = View.VISIBLE
            statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        } else {
            content.addView(createStatusBarView(activity, Color.BLACK, alpha))
        }
    }

    /**
     * Catches Throwable, not just IOException, so no failure from close escapes.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: Throwable) {
                // Ignore close failures.
            }
        }
    }

    /**
     * Hands task to the executor of the registered ExecutorProvider; when either the provider or
     * its executor is missing the task is dropped without notice.
     */
    @JvmStatic
    fun runOnExecutor(task: Runnable) {
        val executorHolder = ServiceManager.get(ExecutorProvider::class.java)
        if (executorHolder != null) {
            val executor = executorHolder.executor
            executor?.execute(task)
        }
    }

    /**
     * Recursively writes value into out as indented text, with prefixBuffer holding the current
     * indent. A Node2 becomes a block of its public instance fields and conditionally exposed
     * getter values, a Map becomes one block per entry with key and value lines, and anything else
     * becomes one line. null values write nothing.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun appendValueTo(key: String?, value: Any?, prefixBuffer: StringBuffer, out: StringBuffer) {
        if (value == null) return
        if (value is Node2) {
            // The indent length is saved here so it can be restored after the nested content,
            // whatever depth that content reached.
            val prefixLength = prefixBuffer.length
            // A null key, used for the top-level object, writes no header or closing line and adds
            // no indent.
            if (key != null) {
                out.append(prefixBuffer)
                out.append(toSnakeCase(key))
                out.append(decode(40711))
                prefixBuffer.append(decode(1167))
            }
            val valueClass: Class<*> = value.javaClass
            for (field in valueClass.fields) {
                val modifiers = field.modifiers
                val name = field.name
                val excludedFieldName = decode(40712)
                // Static and non-public fields are skipped, as is the field whose name equals the
                // decoded excluded name.
                if (excludedFieldName == name || (modifiers and Modifier.PUBLIC) != Modifier.PUBLIC ||
                    (modifiers and Modifier.STATIC) == Modifier.STATIC) continue
                val s = decode(638)
                if (name.startsWith(s) || name.endsWith(s)) continue
                val type = field.type
                val fieldValue = field[value]
                // Arrays other than byte[] are expanded into one entry per element under the
                // field's name; byte[] falls to the else branch and is written as one escaped
                // string.
                if (type.isArray && type.componentType != java.lang.Byte.TYPE) {
                    // A null array counts as length 0, so it writes nothing.
                    val length = if (fieldValue == null) 0 else java.lang.reflect.Array.getLength(fieldValue)
                    var index = 0
                    while (index < length) {
                        appendValueTo(name, java.lang.reflect.Array.get(fieldValue, index), prefixBuffer, out)
                        index++
                    }
                } else {
                    appendValueTo(name, fieldValue, prefixBuffer, out)
                }
            }
            for (method in valueClass.methods) {
                val methodName = method.name
                // Only methods whose names start with the decoded prefix are considered; the first
                // three characters are dropped to get the property name.
                if (!methodName.startsWith(decode(2198))) continue
                val propertyName = methodName.substring(3)
                val hasMethod = try {
                    valueClass.getMethod(decode(8920) + propertyName)
                } catch (e: NoSuchMethodException) {
                    continue
                }
                // The value is written only when the matching boolean method returns true; a
                // missing method at either lookup skips that property.
                if (hasMethod.invoke(value) as Boolean) {
                    val method2 = try {
                        valueClass.getMethod(decode(8231) + propertyName)
                    } catch (e: NoSuchMethodException) {
                        continue
                    }
                    appendValueTo(propertyName, method2.invoke(value), prefixBuffer, out)
                }
            }
            if (key != null) {
                prefixBuffer.setLength(prefixLength)
                out.append(prefixBuffer)
                out.append(decode(40710))
            }
        } else if (value is Map<*, *>) {
            // Map and scalar values require a key, since !! throws NullPointerException for null;
            // only Node2 values may be passed with a null key.
            val fieldName = toSnakeCase(key!!)
            val mapPrefix = decode(40711)
            for (entry in (value as Map<Any?, Any?>).entries) {
                out.append(prefixBuffer).append(fieldName).append(mapPrefix)
                val prefixLength = prefixBuffer.length
                prefixBuffer.append(decode(1167))
                appendValueTo(decode(1212), entry.key, prefixBuffer, out)
                appendValueTo(decode(1148), entry.value, prefixBuffer, out)
                prefixBuffer.setLength(prefixLength)
                out.append(prefixBuffer).append(decode(40710))
            }
        } else {
            val fieldName = toSnakeCase(key!!)
            // A scalar line is the indent, the snake_case name and the decoded separator; the
            // decoded terminator at the end closes it.
            out.append(prefixBuffer).append(fieldName).append(decode(461))
            if (value is String) {
                var text = value
                val truncatedSuffix = decode(40713)
                val textPrefix = decode(4476)
                // Strings longer than 200 characters that do not start with the decoded prefix are
                // cut to 200 characters plus the suffix, so a 250-character string keeps its first
                // 200.
                if (!text.startsWith(textPrefix) && text.length > 200) text = text.substring(0, 200) + truncatedSuffix
                val length = text.length
                val builder = StringBuilder(length)
                for (index in 0 until length) {
                    val c = text[index]
                    // Printable ASCII from space to tilde is kept, except both quote marks;
                    // anything else, such as a newline (code 10), is written through the decoded
                    // format with its char code.
                    if (c >= ' ' && c <= '~' && c != '"' && c != '\'') {
                        builder.append(c)
                    } else {
                        val code = c.code
                        builder.append(String.format(decode(2898), code))
                    }
                }
                val escaped = builder.toString()
                val wrapper = decode(896)
                out.append(wrapper).append(escaped).append(wrapper)
            } else if (value is ByteArray) {
                val bytes = value
                out.append('"')
                for (byteValue in bytes.indices) {
                    // Masking with 0xFF turns a negative byte such as -1 into 255, which then
                    // counts as non-ASCII and is formatted rather than appended.
                    val current = bytes[byteValue].toInt() and 0xFF
                    // A backslash or double quote gets a backslash in front and is then appended
                    // itself by the shared append below.
                    if (current == 0x5C || current == 0x22) {
                        out.append('\\')
                    } else if (current < 0x20 || current >= 0x7F) {
                        out.append(String.format(decode(40708), current))
                        continue
                    }
                    out.append(current.toChar())
                }
                out.append('"')
            } else {
                // Other values such as numbers, booleans and enums are appended by their toString.
                out.append(value)
            }
            out.append(decode(34))
        }
    }

    /**
     * Sets each header on the connection; setRequestProperty replaces an earlier value for the
     * same key and has to run before the connection is made. A null map or connection does
     * nothing.
     */
    @JvmStatic
    fun applyRequestHeaders(connection: HttpURLConnection?, headers: Map<String, String>?) {
        if (headers != null && connection != null) {
            for (entry in headers.entries) connection.setRequestProperty(entry.key, entry.value)
        }
    }

    @JvmStatic
    fun disconnectQuietly(connection: URLConnection?) {
        // Only HTTP connections can be disconnected; other URLConnection kinds are left as they
        // are.
        if (connection is HttpURLConnection) connection.disconnect()
    }

    /**
     * Sends events in one ReportBatch through the registered AdService with a LatchCallback
     * carrying the latch. A null or empty list, or no AdService, sends nothing, and this method
     * does not touch the latch in that case.
     */
    @JvmStatic
    fun uploadEvents(events: List<ReportEvent?>?, latch: CountDownLatch?) {
        val tag = decode(2901)
        Logger4.logInfo(tag, decode(49293))
        if (events != null && events.size > 0) {
            val adService = ServiceManager.get(AdService::class.java)
            if (adService != null) {
                val batch = ReportBatch(events)
                adService.execute(ReportBatch(events), LatchCallback(String::class.java, batch, events, latch))
            }
        }
    }

    /**
     * No-op for a null json; a NaN or infinite value makes put throw, which is swallowed, so the
     * key is left unset.
     */
    @JvmStatic
    fun putDouble(json: JSONObject?, key: String?, value: Double) {
        if (json == null) return
        try {
            json.put(key, value)
        } catch (ignored: Throwable) {
            // Ignore json write failures.
        }
    }

    /**
     * No-op for a null json; a put failure, such as one caused by a null key, is swallowed.
     */
    @JvmStatic
    fun putInt(json: JSONObject?, key: String?, value: Int) {
        if (json == null) return
        try {
            json.put(key, value)
        } catch (ignored: Throwable) {
            // Ignore json write failures.
        }
    }

    /**
     * Same rules as putInt, for a long value.
     */
    @JvmStatic
    fun putLong(json: JSONObject?, key: String?, value: Long) {
        if (json == null) return
        try {
            json.put(key, value)
        } catch (ignored: Throwable) {
            // Ignore json write failures.
        }
    }

    /**
     * Writes model.toJson() under key; a null json or model does nothing, and only JSONException
     * is swallowed.
     */
    @JvmStatic
    fun putModel(json: JSONObject?, key: String?, model: JsonModel?) {
        if (json == null || model == null) return
        try {
            json.put(key, model.toJson())
        } catch (ignored: JSONException) {
            // Ignore json write failures.
        }
    }

    /**
     * Writes any value org.json accepts; a null value removes an existing mapping for the key
     * instead of storing null.
     */
    @JvmStatic
    fun putValue(json: JSONObject?, key: String?, value: Any?) {
        if (json == null) return
        try {
            json.put(key, value)
        } catch (ignored: Throwable) {
            // Ignore json write failures.
        }
    }

    /**
     * Converts values into a JSONArray and writes it only if at least one element was added. The
     * first unsupported element, null included, stops conversion, so ["a", 1, null, "b"] gives
     * ["a", 1]. A Float is widened to Double, and a NaN Float is skipped while conversion goes on.
     */
    @JvmStatic
    fun putList(json: JSONObject?, key: String?, values: List<*>?) {
        if (json == null || values == null) return
        val jsonArray = JSONArray()
        var hasSupportedValue = false
        for (value in values) when (value) {
            is JsonModel -> {
                jsonArray.put(value.toJson())
                hasSupportedValue = true
            }
            is String, is Int, is Long, is JSONObject, is JSONArray, is Double, is Boolean -> {
                jsonArray.put(value)
                hasSupportedValue = true
            }
            is Float -> try {
                jsonArray.put(value.toDouble())
                hasSupportedValue = true
            } catch (ignored: JSONException) {
                // Skip invalid float values.
            }
            else -> break
        }
        // putArray also skips an empty array or an empty key, so nothing is written in those
        // cases.
        if (hasSupportedValue) putArray(json, key, jsonArray)
    }

    /**
     * A null map writes nothing; an empty map writes {} because mapToJson returns an empty object.
     */
    @JvmStatic
    fun <T> putMap(json: JSONObject?, key: String?, values: Map<String, T>?) {
        if (json == null || values == null) return
        try {
            json.put(key, mapToJson(values))
        } catch (ignored: JSONException) {
            // Ignore json write failures.
        }
    }

    /**
     * Writes only a non-null, non-empty array under a non-empty key; put failures are swallowed.
     */
    @JvmStatic
    fun putArray(json: JSONObject?, key: String?, value: JSONArray?) {
        if (json == null) return
        if (value != null && value.length() != 0 && !TextUtils.isEmpty(key)) {
            try {
                json.put(key, value)
            } catch (ignored: Throwable) {
                // Ignore json mutation failures.
            }
        }
    }

    /**
     * Writes only when json, value and key are all present; unlike putArray, an empty object is
     * still written.
     */
    @JvmStatic
    fun putObject(json: JSONObject?, key: String?, value: JSONObject?) {
        if (json == null || value == null || TextUtils.isEmpty(key)) return
        try {
            json.put(key, value)
        } catch (ignored: Throwable) {
            // Ignore json mutation failures.
        }
    }

    /**
     * Skips a null json or empty key, so an existing mapping stays untouched then.
     */
    @JvmStatic
    fun putBoolean(json: JSONObject?, key: String?, value: Boolean) {
        if (json == null || TextUtils.isEmpty(key)) return
        try {
            json.put(key, value)
        } catch (ignored: Throwable) {
            // Ignore json mutation failures.
        }
    }

    /**
     * Opens one of the request's two links and returns whether an activity started. The primary
     * and then the fallback URL are tried only when some app handles them, reported with
     * isFallback false. If neither is handled, unchecked intents for both are tried in order,
     * reported with isFallback true. A null context reports failure with isFallback false and no
     * URL.
     */
    @JvmStatic
    fun tryOpenLink(context: Context?, request: AdRequest3): Boolean {
        val tag = decode(49275)
        Logger4.logVerbose(
            tag,
            StringBuilder(decode(49294))
                .append(request.fallbackUrl)
                .append(decode(49295))
                .append(request.primaryUrl)
                .toString()
        )
        if (context == null) {
            Logger4.logWarn(tag, decode(49296))
            request.callback?.onFailure(false, null, decode(24392))
            return false
        }
        var intent = createViewIntent(context, request.primaryUrl, false)
        if (intent == null) intent = createViewIntent(context, request.fallbackUrl, false)
        if (intent == null) {
            Logger4.logErrorMessage(tag, decode(49297))
            val primaryIntent = createViewIntent(context, request.primaryUrl, true)
            val fallbackIntent = createViewIntent(context, request.fallbackUrl, true)
            // The fallback intent is started only when the primary fails, so the callback can get
            // onFailure for the first and then onSuccess for the second.
            return startActivitySafely(context, primaryIntent, request.callback, true) ||
                startActivitySafely(context, fallbackIntent, request.callback, true)
        }
        return startActivitySafely(context, intent, request.callback, false)
    }

    /**
     * Returns true only when adState has a non-empty url that starts with configUrl; a config
     * "abc" accepts "abcdef" but rejects "xabc", and an empty configUrl accepts any non-empty url.
     * Each rejection logs its own decoded reason.
     */
    @JvmStatic
    fun checkConfigUrl(configUrl: String, adState: AdState?): Boolean {
        val tag = decode(49298)
        var reason: String
        if (adState == null) {
            reason = decode(49299)
        } else if (TextUtils.isEmpty(adState.url)) {
            reason = decode(49300)
        } else {
            if (adState.url!!.startsWith(configUrl)) {
                Logger4.logVerbose(tag, decode(49302))
                return true
            }
            reason = StringBuilder(decode(49301)).append(configUrl).toString()
        }
        Logger4.logWarn(tag, reason)
        return false
    }

    /**
     * Checks the stack traces of throwable and up to four causes, five traces at most, and returns
     * true as soon as one passes containsSdkFrame.
     */
    @JvmStatic
    fun hasSdkStackTrace(throwable: Throwable): Boolean {
        val traces = ArrayList<Array<StackTraceElement?>?>(5)
        var current: Throwable = throwable
        for (index in 0..4) {
            traces.add(current.stackTrace)
            // The loop ends early when the cause chain runs out.
            current = current.cause ?: break
        }
        for (trace in traces) if (containsSdkFrame(trace)) return true
        return false
    }

    /** Whether the SDK was started with the debug flag of its config. */
    @JvmStatic
    fun isDebug(): Boolean {
        return sdkConfig?.debug == true
    }

    /** The local debug server (LocalProxyStarter) runs only when the SDK was started in debug. */
    @JvmStatic
    fun isProxyEnabled(): Boolean {
        return isDebug()
    }

    @JvmStatic
    fun isNullOrEmpty(value: Collection<*>?): Boolean {
        return value == null || value.isEmpty()
    }

    /**
     * Compares two decoded constants, so the result is fixed and does not depend on runtime state.
     */
    @JvmStatic
    fun endsWithSdkSuffix(): Boolean {
        return decode(2779).endsWith(decode(2780))
    }

    /**
     * Base64-decodes rawState and reads it into a new AdState through CodedInputReader, checking
     * that the last tag read was 0. Returns null for empty input, invalid Base64, or a read
     * failure; the RuntimeException raised for an IOException is caught by the outer handler and
     * printed.
     */
    @JvmStatic
    fun parseAdState(rawState: String?): AdState? {
        if (!TextUtils.isEmpty(rawState)) {
            try {
                val bytes = decodeBase64(rawState)
                if (bytes != null) {
                    val adState = AdState()
                    val length = bytes.size
                    return try {
                        val reader = CodedInputReader(bytes, 0, length)
                        adState.accept(reader)
                        reader.checkLastTagWas(0)
                        adState
                    } catch (e: ProtoParseException) {
                        throw e
                    } catch (e: IOException) {
                        throw RuntimeException(decode(49318))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Returns false for a null or empty trace, and true for any non-empty trace when no included
     * markers are configured. Otherwise some frame's class name must contain an included marker
     * and no frame may contain an excluded one. With included "com.a" and excluded "com.a.test", a
     * trace holding com.a.test.Foo gives false.
     */
    @JvmStatic
    fun containsSdkFrame(trace: Array<StackTraceElement?>?): Boolean {
        if (trace != null && trace.isNotEmpty()) {
            val markers = CrashContext.Holder.INSTANCE.config.getIncludedPackages()
            if (markers != null && markers.isNotEmpty()) {
                var matched = false
                val tag = decode(2901)
                for (marker in markers) {
                    for (element in trace) {
                        // Elements must be non-null; !! throws on a null element.
                        val className = element!!.className
                        if (!TextUtils.isEmpty(className) && className.contains(marker)) {
                            Logger4.logInfo(
                                tag,
                                StringBuilder(decode(49303)).append(className)
                                    .append(decode(49304)).append(marker).toString()
                            )
                            matched = true
                            break
                        }
                    }
                    if (matched) break
                }
                // Excluded markers are checked only after an included match, so they can veto a
                // match but never create one.
                if (matched) {
                    for (marker in CrashContext.Holder.INSTANCE.config.getExcludedPackages()) {
                        for (element in trace) {
                            val className = element!!.className
                            if (!TextUtils.isEmpty(className) && className.contains(marker)) {
                                Logger4.logInfo(
                                    tag,
                                    StringBuilder(decode(49305)).append(className)
                                        .append(decode(49306)).append(marker).toString()
                                )
                                return false
                            }
                        }
                    }
                }
                return matched
            }
            return true
        }
        return false
    }

    /**
     * Returns whether version equals the decoded SDK version string used in createCommonPackage;
     * an empty version is never equal because compareVersions returns 1 for it.
     */
    @JvmStatic
    fun isVersionEqual(version: String): Boolean {
        val result = compareVersions(version, decode(2779))
        val equals = result == 0
        Logger4.logInfo(
            decode(30434),
            StringBuilder(decode(49315)).append(equals)
                .append(':').append(version).append(decode(49316))
                .toString()
        )
        return equals
    }

    /**
     * Returns whether version is at most the SDK's own version; an empty version gives false for
     * the same reason.
     */
    @JvmStatic
    fun isVersionLessOrEqual(version: String): Boolean {
        val result = compareVersions(version, decode(2779))
        val lessOrEqual = result <= 0
        Logger4.logInfo(
            decode(30434),
            StringBuilder(decode(49317)).append(lessOrEqual)
                .append(':').append(version).append(decode(49316))
                .toString()
        )
        return lessOrEqual
    }

    /**
     * Returns 1, 0 or -1 as remote is above, equal to or below local, comparing the parts split at
     * the decoded delimiter as numbers. Missing parts count as 0, so parts [1, 2] equal [1, 2, 0],
     * and [1, 10] beats [1, 9] because 10 > 9 numerically. Either string empty gives 1.
     */
    @JvmStatic
    fun compareVersions(remote: String, local: String): Int {
        if (remote.isEmpty() || local.isEmpty()) return 1
        val delimiter = decode(475)
        // Kotlin's split(String) treats the delimiter as literal text, not a regex.
        val remoteParts = remote.split(delimiter)
        val localParts = local.split(delimiter)
        val maxLength = Math.max(remoteParts.size, localParts.size)
        for (index in 0 until maxLength) {
            // Non-numeric parts count as 0 through parseIntOrZero.
            val remoteValue = if (index < remoteParts.size) parseIntOrZero(remoteParts[index]) else 0
            val localValue = if (index < localParts.size) parseIntOrZero(localParts[index]) else 0
            if (remoteValue != localValue) {
                return if (remoteValue > localValue) 1 else -1
            }
        }
        return 0
    }

    /**
     * Builds a launch ReportEvent with the current time, a random UUID as session id and
     * createCommonPackage's snapshot; the launch fields are fixed: source 0, mode 0, cold start
     * true.
     */
    @JvmStatic
    fun createLaunchEvent(): ReportEvent? {
        val event = ReportEvent()
        event.clientTimestamp = System.currentTimeMillis()
        event.sessionId = "" + UUID.randomUUID()
        event.commonPackage = createCommonPackage()
        val statPackage = StatPackage()
        val launchEvent = LaunchEvent()
        statPackage.launchEvent = launchEvent
        launchEvent.launchSource = 0
        launchEvent.coldStart = true
        launchEvent.launchMode = 0
        event.statPackage = statPackage
        return event
    }

    /**
     * Returns the cached directory if one exists; otherwise builds it under the external cache dir
     * when external storage is available, or else under the internal cache dir, creates it and
     * caches it. context must be non-null on the first call because of the !! dereferences.
     */
    @JvmStatic
    fun getCacheDirectory(context: Context?): File {
        if (cacheDir != null) return cacheDir!!
        var basePath: String? = null
        if (isExternalStorageAvailable()) {
            try {
                val externalCache = context!!.externalCacheDir
                basePath = externalCache?.path
            } catch (e: Exception) {
                // A failure getting the external cache dir is logged, and the empty base path then
                // sends control to the internal cache dir below.
                Logger4.logException(e)
            }
        }
        if (TextUtils.isEmpty(basePath)) basePath = context!!.cacheDir.getPath()
        val cache = File(
            StringCipher.appendAndBuild(
                StringBuilderFactory.newStringBuilder(basePath!!),
                File.separator,
                decode(22846)
            )
        )
        cacheDir = cache
        if (!cache.exists()) cache.mkdirs()
        return cache
    }

    /**
     * Returns a decoded label for the display's Surface rotation 0 to 3 (0, 90, 180 and 270
     * degrees), or the default label for a null or finishing activity, a lookup failure or any
     * other value.
     */
    @JvmStatic
    fun getDisplayRotation(activity: Activity?): String {
        var rotation = decode(1095)
        if (activity == null || activity.isFinishing) return rotation
        val displayRotation: Int = try {
            activity.windowManager.getDefaultDisplay().rotation
        } catch (e: Exception) {
            Logger4.logWarnWithStack(decode(49285), decode(49311), e)
            return rotation
        }
        rotation = when (displayRotation) {
            0 -> decode(49310)
            1 -> decode(49309)
            2 -> decode(49308)
            3 -> decode(49307)
            else -> rotation
        }
        return rotation
    }

    /**
     * Puts each JSONObject under its key in a new object; JSONException from put reaches the
     * caller.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun mergeJsonMap(map: Map<String, JSONObject>): JSONObject {
        val json = JSONObject()
        for (entry in map.entries) json.put(entry.key, entry.value)
        return json
    }

    /**
     * Reports a throwable caught by the SDK: the message is filled by CrashInfoCollector before
     * buildExceptionEvent, because that method reads its timestamp, extra info and exception type.
     * The event is uploaded alone with no latch, so the caller cannot wait for it.
     */
    @JvmStatic
    fun reportCaughtException(throwable: Throwable) {
        val message = CaughtExceptionMessage()
        message.logUuid = UUID.randomUUID().toString()
        message.crashDetail = throwable.toString()
        message.crashSource = 1
        CrashInfoCollector.fillExceptionMessage(throwable, message, CrashContext.Holder.INSTANCE.config.context)
        CrashInfoCollector.fillExceptionRecord(message, 2)
        Logger4.logInfo(decode(2901), StringBuilder(decode(49313)).append(message).toString())
        val events = ArrayList<ReportEvent?>(1)
        events.add(buildExceptionEvent(message))
        uploadEvents(events, null)
    }

    @JvmStatic
    fun applyTrustedSocketFactory(connection: URLConnection?) {
        // Only HTTPS connections are changed; others return at once.
        if (connection !is HttpsURLConnection) return
        var socketFactory: SSLSocketFactory? = null
        var trustManager: X509TrustManager? = null
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Initialising with a null KeyStore makes the factory use the platform's default
            // trusted certificates.
            trustManagerFactory?.init(null as KeyStore?)
            val trustManagers = trustManagerFactory?.trustManagers
            // Exactly one X509TrustManager is required; any other result throws
            // IllegalStateException, which the GeneralSecurityException handler does not catch, so
            // it reaches the caller.
            if (trustManagers != null && trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                trustManager = trustManagers[0] as X509TrustManager
            } else {
                throw IllegalStateException(
                    StringBuilder(decode(49314))
                        .append(Arrays.toString(trustManagers)).toString()
                )
            }
        } catch (ignored: GeneralSecurityException) {
            // Fall through to use platform default socket factory.
        }
        if (trustManager != null) {
            try {
                val sslContext = SSLContext.getInstance(decode(11176))
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                socketFactory = sslContext.socketFactory
            } catch (ignored: GeneralSecurityException) {
                // Fall through to use platform default socket factory.
            }
        }
        // When any step fails with GeneralSecurityException, socketFactory stays null and the
        // connection keeps its existing factory.
        if (socketFactory != null) connection.setSSLSocketFactory(socketFactory)
    }

    /**
     * No-op for a null json; a null value removes an existing mapping for the key, and put
     * failures are swallowed.
     */
    @JvmStatic
    fun putString(json: JSONObject?, key: String?, value: String?) {
        if (json == null) return
        try {
            json.put(key, value)
        } catch (ignored: Throwable) {
            // Ignore json write failures.
        }
    }

    // Detects the ROM from system properties once and caches its name.
    @JvmStatic
    fun matchesRom(name: String?): Boolean {
        // name must be non-null: the substring test uses !!. The test is case-sensitive and checks
        // whether the cached label contains name.
        if (romName != null) return romName!!.contains(name!!)
        val firstKey = decode(7748)
        val firstRom = decode(10607)
        // Properties are read in a fixed order and the first non-empty one picks its paired
        // decoded label; each read may start a shell process when reflection fails.
        romProperty = getSystemProperty(firstKey)
        val key = if (!TextUtils.isEmpty(romProperty)) firstRom else {
            val secondKey = decode(30509)
            val secondRom = decode(30508)
            romProperty = getSystemProperty(secondKey)
            if (!TextUtils.isEmpty(romProperty)) secondRom else {
                val thirdRom = decode(30497)
                val thirdKey = decode(8880)
                romProperty = getSystemProperty(thirdKey)
                if (!TextUtils.isEmpty(romProperty)) thirdRom else {
                    val fourthKey = decode(7745)
                    val fourthRom = decode(30504)
                    romProperty = getSystemProperty(fourthKey)
                    if (!TextUtils.isEmpty(romProperty)) fourthRom else {
                        val fifthKey = decode(30510)
                        val fifthRom = decode(30505)
                        romProperty = getSystemProperty(fifthKey)
                        if (!TextUtils.isEmpty(romProperty)) fifthRom else {
                            val sixthKey = decode(8875)
                            val sixthRom = decode(30507)
                            romProperty = getSystemProperty(sixthKey)
                            if (!TextUtils.isEmpty(romProperty)) sixthRom else {
                                val seventhKey = decode(30511)
                                // From this step the property's upper-cased value or Build.DISPLAY
                                // is searched for a decoded label, and a match caches that label
                                // and returns at once.
                                val upperProperty = getSystemProperty(seventhKey)!!.uppercase(Locale.getDefault())
                                val propertyRom = decode(30506)
                                if (upperProperty.contains(propertyRom)) {
                                    romName = propertyRom
                                    return romName!!.contains(name!!)
                                }
                                romProperty = Build.DISPLAY
                                val upperDisplay = Build.DISPLAY.uppercase(Locale.getDefault())
                                val displayRom = decode(30501)
                                if (upperDisplay.contains(displayRom)) {
                                    romName = displayRom
                                    return romName!!.contains(name!!)
                                }
                                romProperty = decode(1094)
                                // This upper-cased manufacturer is the value of the whole if/else
                                // chain, so when nothing matched it becomes key and is cached as
                                // romName.
                                Build.MANUFACTURER.uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        }
        romName = key
        return romName!!.contains(name!!)
    }

    /**
     * Reads a system property through the reflected class's static method named by decode(8231),
     * loading the class once. If that gives no String, for a failure or a null result, it runs the
     * decoded command with key appended and returns the text read from the process's output, or
     * null on IOException.
     */
    @JvmStatic
    fun getSystemProperty(key: String?): String? {
        val commandPrefix = decode(7758)
        val methodName = decode(8231)
        var result: Any? = null
        try {
            if (systemPropertiesClass == null) systemPropertiesClass = Class.forName(decode(11476))
            result = ReflectionUtils2.invokeStatic(systemPropertiesClass!!, methodName, key)
        } catch (t: Throwable) {
            // Fall back to shell command when reflection fails.
            Logger4.logException(t)
        }
        if (result is String) return result
        return try {
            val process = Runtime.getRuntime().exec(StringBuilder(commandPrefix).append(key).toString())
            StreamUtils.readString(process.inputStream)
        } catch (e: IOException) {
            Logger4.logException(e)
            null
        }
    }

    @JvmStatic
    fun isExternalStorageAvailable(): Boolean {
        // Returns true when the external storage state equals the decoded value, or when external
        // storage is built in rather than removable; any Throwable gives false.
        return try {
            val state = Environment.getExternalStorageState()
            decode(6855) == state || !Environment.isExternalStorageRemovable()
        } catch (t: Throwable) {
            Logger4.logError(t)
            false
        }
    }

    /**
     * Returns the status bar height only when the boolean resource named by the decoded name, type
     * and package exists and is true; a missing resource (id 0) or false gives 0.
     */
    @JvmStatic
    fun getStatusBarHeightIfEnabled(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier(decode(40325), decode(9017), decode(6850))
        return if (id != 0 && resources.getBoolean(id)) getStatusBarHeight(context) else 0
    }

    /**
     * Returns customCacheDir when it is set, or else a decoded subfolder of the app's external
     * files dir on Android Q and later, or of its data dir before Q, with two fixed path fallbacks
     * when dataDir is null. mkdir creates only the last level, so the parent has to exist already.
     */
    @JvmStatic
    fun getStorageDirectory(): File {
        val file: File
        if (!TextUtils.isEmpty(customCacheDir)) {
            file = File(customCacheDir!!)
        } else {
            val context = appContext!!
            var baseDir: File?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // getExternalFilesDir returns null when that storage is unavailable, which !!
                // turns into a NullPointerException.
                baseDir = File(context.getExternalFilesDir(null)!!.absolutePath)
            } else {
                baseDir = context.dataDir
                if (baseDir == null) {
                    baseDir = File(Environment.getDataDirectory().path + decode(11497) + context.packageName)
                    if (!baseDir.exists()) {
                        baseDir = File(StringBuilder(decode(30828)).append(context.packageName).toString())
                    }
                }
            }
            file = File(baseDir, decode(30829))
        }
        if (!file.exists()) file.mkdir()
        return file
    }

    /**
     * Lower-cases the first character and puts an underscore before each later upper-case
     * character, lower-casing it: "fieldName" gives "field_name" and "URLPath" gives "u_r_l_path".
     * Digits and underscores are copied as they are.
     */
    @JvmStatic
    fun toSnakeCase(value: String): String {
        val buffer = StringBuffer()
        for (index in 0 until value.length) {
            var c = value[index]
            if (index != 0) {
                if (Character.isUpperCase(c)) {
                    buffer.append('_')
                    c = Character.toLowerCase(c)
                }
            } else {
                c = Character.toLowerCase(c)
            }
            buffer.append(c)
        }
        return buffer.toString()
    }

    /**
     * getRealSize reports the whole display, system bars included, and width follows the current
     * rotation.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val display = (context.getSystemService(decode(2042)) as WindowManager).defaultDisplay
        val point = Point()
        display.getRealSize(point)
        return point.x
    }

    /**
     * Same as getScreenWidth but returns the height, which also swaps with rotation.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val display = (context.getSystemService(decode(2042)) as WindowManager).defaultDisplay
        val point = Point()
        display.getRealSize(point)
        return point.y
    }

    /**
     * Gives the same fixed result as endsWithSdkSuffix.
     */
    @JvmStatic
    fun isSdkSuffixed(): Boolean {
        return endsWithSdkSuffix()
    }

    /**
     * Returns null only for null input; invalid Base64 makes Base64.decode throw
     * IllegalArgumentException, which parseAdState catches.
     */
    @JvmStatic
    fun decodeBase64(value: String?): ByteArray? {
        return if (value == null) null else Base64.decode(value, Base64.DEFAULT)
    }

    /** The MD5 digest of the text as lowercase hex, "" for null: the digest the tracking reports send of a URL. */
    @JvmStatic
    fun md5(text: String?): String {
        if (text == null) return ""
        // The text is hashed as UTF-8, so the digest does not depend on the platform's default
        // charset; the 16-byte result becomes 32 hex characters.
        val digest = java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(String.format(Locale.US, "%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /**
     * Returns the host of an http or https URL, or "" for empty, non-network or unparseable input;
     * URI.host can still be null when the authority is not a valid server-based host.
     */
    @JvmStatic
    fun getHostFromUrl(url: String?): String? {
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            try {
                return URI(url).host
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Null until initCachedId runs.
     */
    @JvmField
    var sdkCachedId: String? = null

    /** The SDK's cached id: the prefix followed by the device id. */
    @JvmStatic
    fun initCachedId(prefix: String) {
        sdkCachedId = prefix + DeviceInfo2.getDeviceId()
    }

    /** True while one of this process's activities is started (the process is foreground). */
    @JvmStatic
    fun isAppForeground(context: Context?): Boolean {
        // A missing or mismatched system service gives false instead of throwing.
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return false
        val pid = android.os.Process.myPid()
        // runningAppProcesses may return null, which counts as not foreground.
        return manager.runningAppProcesses?.any {
            it.pid == pid && it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    /**
     * Returns true only when a custom controller is configured and denies phone-state use; no
     * config, no controller or any exception gives false.
     */
    @JvmStatic
    fun isPhoneStateRestricted(): Boolean {
        try {
            if (sdkConfig != null && sdkConfig!!.mKwaiCustomController != null) {
                return !sdkConfig!!.mKwaiCustomController!!.canUsePhoneState()
            }
        } catch (ignored: Throwable) {
            // Ignore config lookup failures.
        }
        return false
    }

    @JvmStatic
    fun is64Bit(context: Context): Boolean {
        // The answer comes from Process.is64Bit once and is cached in bitness; the context
        // argument is not used.
        if (bitness == null) {
            bitness = if (android.os.Process.is64Bit()) RuntimeBitness.BIT_64 else RuntimeBitness.BIT_32
        }
        return bitness == RuntimeBitness.BIT_64
    }

    /**
     * Returns the status bar height in pixels from the system dimension resource named by the
     * decoded values, or 0 when getIdentifier finds nothing (id 0).
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier(decode(14291), decode(14290), decode(6850))
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Returns the integer value of value, or 0 for null, non-numeric or out-of-range text: "12"
     * gives 12, "-5" gives -5, "3a" and "" give 0.
     */
    @JvmStatic
    fun parseIntOrZero(value: String?): Int {
        if (value != null) {
            try {
                return Integer.valueOf(value)
            } catch (ignored: Exception) {
                // Non-numeric parts count as zero.
            }
        }
        return 0
    }

    /**
     * Logs before the null check and then starts the activity; exceptions from startActivity reach
     * the caller, which startActivitySafely catches.
     */
    @JvmStatic
    fun startActivityWithLog(context: Context, intent: Intent?) {
        Logger.d(decode(241))
        if (intent == null) return
        context.startActivity(intent)
    }

    /** Free bytes of the app's data partition (DeviceInfoProvider's device storage value). */
    @JvmStatic
    fun getDeviceStorage(context: Context): Long {
        // StatFs reads the filesystem holding filesDir at call time, so each call gives a fresh
        // value; availableBytes counts what apps may use.
        return android.os.StatFs(context.filesDir.path).availableBytes
    }

    /** Total bytes of the app's data partition (DeviceInfoProvider's total storage value). */
    @JvmStatic
    fun getTotalStorage(context: Context): Long {
        // Same filesystem as getDeviceStorage, reporting its full size instead of the free space.
        return android.os.StatFs(context.filesDir.path).totalBytes
    }
}
