/*
 * Gathers app-wide helpers. Text styling builds SpannableStrings for search highlighting and price
 * display. Time arithmetic gives the seconds left in the current day, and one helper opens
 * notification settings. A group of counters is kept in SPUtils preferences. The daily count (key
 * StringDecoder.d(19910)) is tied to a saved date (key StringDecoder.d(54144)), so
 * resetDailyCountIfNewDay or saveCurrentDate must record today before checkAndIncrementDailyCount
 * can return true on a new day. A separate stored count (key StringDecoder.d(54149)) is written by
 * setStoredCount and decrementCount and subtracted in getRemainingCount.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.R
import com.safedk.android.utils.Logger
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern
import evbelor.vfito.NumberText
import evbelor.vfito.StringConcat

object AppUtils {

    /**
     * Logs a decoded message, then starts the intent only when it is non-null; exceptions from
     * startActivity are not caught here and reach the caller, which openNotificationSettings
     * relies on for its fallback.
     */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent?) {
        Logger.d(StringDecoder.d(241))
        if (intent == null) return
        context.startActivity(intent)
    }


    /**
     * Draws matched text in fake bold and in the red color read from the application context, so
     * the span needs no Context of its own; fake bold is also set when measuring so measured width
     * follows the drawn glyphs.
     */
    class BookSearchStyleSpan(style: Int) : StyleSpan(style) {
        override fun updateDrawState(ds: TextPaint) {
            ds.isFakeBoldText = true
            ds.color = ContextCompat.getColor(AppApplication.getAppContext(), R.color.red)
            super.updateDrawState(ds)
        }

        override fun updateMeasureState(p: TextPaint) {
            p.isFakeBoldText = true
            super.updateMeasureState(p)
        }
    }

    /**
     * Both strings pass through normalizeText before the check, and the keyword is compiled as a
     * regular expression, so its special characters act as regex syntax. Each match in the
     * spannable text gets its own BookSearchStyleSpan. An empty keyword or no containment returns
     * the text without spans, and a pattern that fails to compile is caught and returned the same
     * way.
     */
    fun highlightMatches(text: String, keyword: String): SpannableString {
        var keyword = keyword
        var text = text
        val spannableString = SpannableString(text)

        keyword = normalizeText(keyword)
        text = normalizeText(text)

        // 如果关键字为空或者文本中不包含关键字，直接返回原字符串
        if (text.contains(keyword) && !TextUtils.isEmpty(keyword)) {
            // 获取关键字的下标范围
            try {
                // 使用正则表达式查找关键字的下标范围
                val pattern = Pattern.compile(keyword)
                val matcher = pattern.matcher(spannableString)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    spannableString.setSpan(
                        BookSearchStyleSpan(Typeface.NORMAL),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                return spannableString
            }
        }
        return spannableString
    }

    //获取当前 时间 到明天00点之间的剩余秒数
    fun secondsUntilMidnight(): Int {
        // The zone comes from StringDecoder.d(28250), so the day boundary is that zone's rather
        // than the device default.
        val zone = ZoneId.of(StringDecoder.d(28250))
        val now: ZonedDateTime = ZonedDateTime.now(zone)
        // 23:59:59 plus one second is the next day's 00:00:00 in the same zone; Duration.seconds
        // drops the fraction, so 22:30:00.5 gives 5399.
        val midnight: ZonedDateTime = now.toLocalDate()
            .atTime(23, 59, 59)
            .atZone(zone)
            .plusSeconds(1)
        val duration: Duration = Duration.between(now, midnight)
        return duration.seconds.toInt()
    }

    fun getSavedDate(): String {
        // Returns an empty string when no date has been saved, so it never equals a non-empty
        // date.
        return SPUtils.getInstance().getString(StringDecoder.d(54144), "")
    }

    fun isModeNotTwo(): Boolean {
        // A stored value that is missing or does not parse as an integer counts as not two.
        return SPUtils.getInstance().getString(StringDecoder.d(54145)).toIntOrNull() != 2
    }

    /**
     * A string that does not parse as a double throws NumberFormatException, and zero or negative
     * prices give an empty SpannableString.
     */
    fun formatPrice(priceStr: String): SpannableString {
        val price = priceStr.toDouble()
        if (price <= 0) {
            return SpannableString("")
        }

        // 找出小数点的位置
        val dotIndex = priceStr.indexOf('.')
        val spannableString = SpannableString(priceStr)
        // Sizes are absolute pixels: "12.50" gets 40px over "12" and 27px over ".50". With no dot,
        // or a leading dot as in ".5", dotIndex is not above 0 and the whole text is 40px.
        if (dotIndex > 0 && priceStr.length > 0) {
            spannableString.setSpan(
                AbsoluteSizeSpan(40),
                0,
                dotIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(27),
                dotIndex,
                priceStr.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            spannableString.setSpan(
                AbsoluteSizeSpan(40),
                0,
                priceStr.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * A null context does nothing; otherwise the notification-settings screen is tried first, and
     * the app-details screen is the fallback.
     */
    fun openNotificationSettings(context: Context?) {
        if (context == null) {
            return
        }
        val intent = Intent()
        //考虑兼容性问题
        try {
            val targetSdkVersion = Build.VERSION.SDK_INT
            // Both branches set the same action; API 26 and above pass the package under one extra
            // key, while older versions pass the package and uid under two other keys.
            if (targetSdkVersion >= Build.VERSION_CODES.O) {// android 8.0引导
                intent.action = StringDecoder.d(38661)
                intent.putExtra(StringDecoder.d(38662), context.packageName)
            } else { // android 8.0以下
                intent.action = StringDecoder.d(38661)
                intent.putExtra(StringDecoder.d(54146), context.packageName)
                intent.putExtra(StringDecoder.d(54147), context.applicationInfo.uid)
            }
            startActivitySafely(context, intent)
            return
        } catch (ignored: Exception) {
        }

        // 出错时跳转到应用详情设置
        intent.action = StringDecoder.d(8224)
        // The fallback reuses the same Intent, overwriting its action and adding a URI built from
        // a decoded scheme and the package name; extras from the first attempt remain on it.
        intent.data = Uri.fromParts(StringDecoder.d(195), context.packageName, null)
        startActivitySafely(context, intent)
    }


    /**
     * Returns true only when the saved date is today and the count is below getMaxCount. With the
     * default max of 3, counts 0, 1 and 2 become 1, 2 and 3 with true, and at 3 it returns false.
     * On a different date it resets the count to 0 and returns false without saving the date.
     */
    fun checkAndIncrementDailyCount(): Boolean {
        val today: String = DateUtil.getCurrentDateTime()
        if (today == getSavedDate()) {
            val old: Int = getDailyCount()
            val max = getMaxCount()

            // 剩余次数
            val res = max - old
            if (res > 0) {
                val addOld = old + 1
                // The false argument makes SPUtils write with apply rather than commit.
                SPUtils.getInstance().put(StringDecoder.d(19910), addOld, false)
                return true
            }
        } else {
            // 如果不是今日，重置计数
            SPUtils.getInstance().put(StringDecoder.d(19910), 0, false)
        }
        return false
    }


    fun getSavedLimit(): Int {
        // The limit is stored as a string and parsed; when absent, the decoded default string is
        // parsed instead, and a non-numeric value throws NumberFormatException.
        return SPUtils.getInstance().getString(StringDecoder.d(54148), StringDecoder.d(1183)).toInt()
    }

    /**
     * 拿缓存
     */
    fun getCachedNumber(): Int {
        // SPUtils.getInt without a default returns -1 when the key is absent.
        return SPUtils.getInstance().getInt(StringDecoder.d(1567))
    }

    //检查权限是否开启
    fun areNotificationsEnabled2(context: Context): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }


    fun setStoredCount(count: Int) {
        SPUtils.getInstance().put(StringDecoder.d(54149), count, false)
    }


    /**
     * Integer division truncates before formatting: 2,345,678 passes 2 with the millions pattern,
     * 15,999 passes 15 with the thousands pattern, and 999 comes back as "999".
     */
    fun formatCount(count: Int): String {
        return if (count >= 1000000) {
            NumberText.format(
                count / 1000000, StringDecoder.d(5309)
            )
        } else if (count >= 1000) {
            NumberText.format(count / 1000, StringDecoder.d(5307))
        } else {
            count.toString()
        }
    }


    // 获得一天中剩余的秒数
    fun secondsLeftInDay(): Int {
        // Uses the same zone as secondsUntilMidnight; elapsed milliseconds are subtracted from
        // 86,400,000 and truncated, so 23:59:59.500 leaves 500 ms and returns 0.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.d(28250)))

        // 获取当前时间的毫秒数
        val currentTime =
            calendar[Calendar.HOUR_OF_DAY] * 3600000 + calendar[Calendar.MINUTE] * 60000 + calendar[Calendar.SECOND] * 1000 + calendar[Calendar.MILLISECOND]

        // 计算一天总毫秒数 (24小时)
        val totalMilliseconds = 24 * 3600000

        // 剩余毫秒数
        val remainingMilliseconds = totalMilliseconds - currentTime

        // 转换为秒
        return remainingMilliseconds / 1000
    }


    fun matchesRegex(str: String): Boolean {
        // The pattern is compiled on each call, and Regex.matches requires the whole string to
        // match.
        val regex = Regex(StringDecoder.d(54150))
        return regex.matches(str)
    }

    //剩余次数
    fun getRemainingCount(): Int {
        // Both keys are read with SPUtils' -1 default, so an absent key shifts the difference by
        // one.
        return SPUtils.getInstance().getInt(StringDecoder.d(1566)) - SPUtils.getInstance()
            .getInt(StringDecoder.d(54149))
    }

    /**
     * 重置现在的时间
     */
    fun resetDailyCountIfNewDay() {
        // 新的一天，重置计数
        val today: String = DateUtil.getCurrentDateTime()
        // Only a new day writes anything: the date is saved first, then the count is cleared, so a
        // later checkAndIncrementDailyCount that day sees a matching date and a count of 0.
        if (today != getSavedDate()) {
            saveCurrentDate()
            SPUtils.getInstance().put(StringDecoder.d(19910), 0, false)
        }
    }

    /**
     * 拿现在的数值
     */
    fun getDailyCount(): Int {
        return SPUtils.getInstance().getInt(StringDecoder.d(19910), 0)
    }

    /**
     * 拿最大的数值
     */
    fun getMaxCount(): Int {
        // Defaults to 3 when nothing is stored.
        return SPUtils.getInstance().getInt(StringDecoder.d(54151), 3)
    }

    fun saveCurrentDate() {
        val today: String = DateUtil.getCurrentDateTime()
        SPUtils.getInstance().put(StringDecoder.d(54144), today, false)
    }

    fun decrementCount() {
        // Read and write are separate steps with no lower bound; an absent key starts from -1.
        val prevoius: Int = SPUtils.getInstance().getInt(StringDecoder.d(54149))
        SPUtils.getInstance().put(StringDecoder.d(54149), prevoius - 1, false)
    }


    /**
     * 将文本中出现的每个标记替换为加上前缀（第一个标记）后的形式
     */
    fun normalizeText(text: String): String {
        var text = text
        // Empty text is returned unchanged.
        if (!TextUtils.isEmpty(text)) {
            val full = arrayOf<String>(
                StringDecoder.d(2086),
                StringDecoder.d(20964),
                StringDecoder.d(585),
                StringDecoder.d(323),
                StringDecoder.d(465),
                StringDecoder.d(2159),
                StringDecoder.d(475),
                StringDecoder.d(822),
                StringDecoder.d(824),
                StringDecoder.d(532),
                StringDecoder.d(21729),
                StringDecoder.d(1139),
                StringDecoder.d(1140),
                StringDecoder.d(4504)
            )
            // The entries are handled in array order, and each one has every occurrence prefixed
            // with the first entry. Later replacements run on the output of earlier ones. Because
            // the first entry is handled first, each of its occurrences turns into two copies.
            for (str in full) {
                if (text.contains(str)) {
                    text = text.replace(str, StringConcat.concat(StringDecoder.d(2086), str))
                }
            }
        }
        return text
    }

}
