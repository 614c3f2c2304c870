/*
 * Acts as the app's shared helper object for a group of unrelated tasks. It starts up the session
 * by sending one init request, saving server settings and the token to SPUtils and reporting the
 * outcome to every waiting callback. It runs a P2P check through reflection, with in-flight and
 * result state kept in AppApplication statics. It also loads and preloads images with Glide,
 * formats counts, decimals and links, and makes small network fetches. Order matters: the P2P
 * config that initApp saves under one SPUtils key is read back by startP2pCheck and
 * startP2pService, so the check returns at once until an init has stored it.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.StringDecoder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.InitApi
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.http.api.VodApi
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.http.model.RequestServer
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

object FunUtil {

    /**
     * Null until the first isNotExcluded call builds it, then reused for the life of the process.
     */
    var excludedNames: HashSet<String>? = null

    /**
     * True while an init request is in flight, so more initApp calls only register their callback
     * and don't send a second request; onHttpEnd resets it.
     */
    var initializing = false

    /**
     * Callbacks waiting on the current init request; a HashSet, so registering the same callback
     * twice still notifies it once; onHttpEnd clears it.
     */
    var initCallBacks: HashSet<InitCallBack> = HashSet()

    /**
     * Image URLs already handed to Glide for preloading during this process; it is only added to,
     * so a URL is requested once even if that load failed.
     */
    var preloadedUrls: HashSet<String> = HashSet()

    /**
     * Gets true when the init request succeeds at the server level, and false on no network, a
     * server-side failure or a transport failure.
     */
    interface InitCallBack {
        fun onInitFinished(success: Boolean)
    }
    fun initApp(activity: AppActivity, back: InitCallBack) {
        // Without a connection the callback gets false at once and is not registered, so a later
        // request won't notify it.
        val networkUtils = NetworkUtils.isConnected()
        if(!networkUtils){
            back.onInitFinished(false)
            return
        }
        if (!initCallBacks.contains(back)) {
            initCallBacks.add(back)
        }
        // A request is already running; the callback just added will be notified by that request's
        // handlers.
        if (initializing) {
            return
        }
        initializing = true
        val spUtils = SPUtils.getInstance()
        val tokenKey = StringDecoder.d(1571)
        val token: String = spUtils.getString(tokenKey)
        // The saved token is attached as a header before the request, so the init call carries the
        // existing session if there is one.
        if (!TextUtils.isEmpty(token)) {
            EasyConfig.getInstance().addHeader(tokenKey, token)
        }
        val api = InitApi()
        val gaID: String = SPUtils.getInstance().getString(StringDecoder.d(671))
        if (!TextUtils.isEmpty(gaID)) {
            api.setGaid(gaID)
        }
        val adjustId: String = SPUtils.getInstance().getString(StringDecoder.d(6702))
        if (!TextUtils.isEmpty(adjustId)) {
            api.setAdjustId(adjustId)
        }
        // The referrer is removed from storage once read, so it is sent with only one successful
        // init attempt; replace strips every occurrence of the marker, so a referrer of marker
        // plus abc gives invitedBy abc.
        val referrerKey = StringDecoder.d(73385)
        val referrer: String = SPUtils.getInstance().getString(referrerKey)
        if (!TextUtils.isEmpty(referrer)) {
            api.setReferrerUrl(referrer)
            SPUtils.getInstance().remove(referrerKey, false)
            if (referrer.contains(StringDecoder.d(73409))) {
                api.setInvitedBy(referrer.replace(StringDecoder.d(73409), ""))
            }
        }
        MLog.errorValue(StringDecoder.d(73410))
        // Bound to the application lifecycle rather than the activity, so the request isn't cut
        // off when the calling screen goes away.
        val littleHttpClient = EasyHttp.post(ApplicationLifecycle.getInstance())

        littleHttpClient.api(api)
            .request(object : HttpCallbackProxy<HttpData<InitApi.Bean>>(activity) {
                // Resets the guard and empties the callback set when the request finishes, so the
                // next initApp call sends a fresh request with a fresh set of callbacks.
                override fun onHttpEnd(api: IRequestApi?) {
                    initializing = false
                    initCallBacks.clear()
                    MLog.errorValue(StringDecoder.d(73394))
                }

                override fun onHttpSuccess(result: HttpData<InitApi.Bean>) {
                    super.onHttpSuccess(result)
                    if (result.isRequestSucceed()) {
                        result.result?.let {
                            it.user_info?.let {
                                val user = MineSpUtils.getUserInfo()
                                // A missing saved user counts as not shown, so a first login whose
                                // show_long_drama is 1 also posts the unlock event; the event
                                // fires only on the change from not 1 to 1.
                                val oldIsShowLongDrama = user?.show_long_drama == 1
                                // The server user_id is kept in AppApplication.loadingState.
                                AppApplication.loadingState = it.user_id
                                MineSpUtils.saveObject(it)
                                val newIsShowLongDrama = it.show_long_drama == 1
                                if (!oldIsShowLongDrama && newIsShowLongDrama) {
                                    EventBus.getDefault().post(LongDramaUnlockedEvent())
                                }
                                // The new token replaces the stored one and the default header, so
                                // later requests through EasyConfig send it.
                                val token: String = it.token
                                SPUtils.getInstance().put(StringDecoder.d(1571), token)
                                EasyConfig.getInstance()
                                    .addHeader(StringDecoder.d(1571), result.result?.user_info?.token)
                            }
                            it.sys_conf?.let {
                                SPUtils.getInstance().put(StringDecoder.d(54145), it.app_type)
                                SPUtils.getInstance().put(StringDecoder.d(1395), it.share_content)
                                SPUtils.getInstance().put(StringDecoder.d(1472), it.is_show_tab)
                                SPUtils.getInstance().put(StringDecoder.d(9371), it.order_buy_type)
                                SPUtils.getInstance().put(StringDecoder.d(73366), it.p2p_config)
                                SPUtils.getInstance().put(StringDecoder.d(73395), it.is_p2p)
                                SPUtils.getInstance().put(StringDecoder.d(14769), it.website)
                                SPUtils.getInstance().put(StringDecoder.d(64030), it.official_group)
                                SPUtils.getInstance().put(StringDecoder.d(54148), it.download_num)
                                SPUtils.getInstance().put(StringDecoder.d(1275), it.appuactive)
                                SPUtils.getInstance().put(StringDecoder.d(1473), it.pullpaycc)
                                SPUtils.getInstance()
                                    .put(StringDecoder.d(68396), it.show_open_screen_ad_time)
                                SPUtils.getInstance().put(StringDecoder.d(1500), it.user_ad_free_time)
                                SPUtils.getInstance().put(StringDecoder.d(68379), it.long_ad_free_time)
                                SPUtils.getInstance()
                                    .put(StringDecoder.d(68385), it.long_download_ad_unlock_num)
                                SPUtils.getInstance().put(StringDecoder.d(1397), it.charge_app_type)
                                SPUtils.getInstance()
                                    .put(StringDecoder.d(73370), it.old_user_default_feed)
                                SPUtils.getInstance()
                                    .put(StringDecoder.d(73396), it.movie_show_button)
                                SPUtils.getInstance().put(StringDecoder.d(14750), it.default_tab)
                                // A zero from the server leaves the previously stored value in
                                // place instead of overwriting it.
                                if(it.ad_fail_times != 0){
                                    SPUtils.getInstance().put(StringDecoder.d(73397), it.ad_fail_times)
                                }
                            }
                            it.lan_content?.let {
                                SPUtils.getInstance().put(StringDecoder.d(73352), it.movie_open_tip)
                            }
                            // 接口成功
                            StatsUtil.reportUserFunnelAction(activity,StringDecoder.d(736), StringDecoder.d(73398))

                            // The API host is written under RequestServer.BACKUP_HOST before
                            // replaceHost is called.
                            result.result?.sys_conf?.let { sysConf ->
                                sysConf.api_url?.let {
                                    SPUtils.getInstance().put(RequestServer.BACKUP_HOST, it)
                                    RequestServer.instance.replaceHost()
                                }
                            }

                            // The API list is saved through MineSpUtils before
                            // RequestServer.initBackupHost is called.
                            result.result?.sys_conf?.let { sysConf ->
                                sysConf.api_conf?.let {
                                    MineSpUtils.saveCommonList(it)
                                    RequestServer.instance.initBackupHost()
                                }
                            }

                            val bean = result.result?.sem_info
                            result.result?.ad_free_conf?.let {
                                MineSpUtils.saveAdFreeConfList(it)
                            }
                        }
                        // Success here means isRequestSucceed; when result.result is null the
                        // callbacks still get true with nothing stored.
                        initCallBacks.forEach {
                            it.onInitFinished(true)
                        }
                    } else {
                        initCallBacks.forEach {
                            it.onInitFinished(false)
                        }
                    }
                }

                // Transport or parse failures give every waiting callback false; onHttpEnd still
                // runs the cleanup.
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    initCallBacks.forEach {
                        it.onInitFinished(false)
                    }
                }
            })
    }

    /**
     * Logs one digest per signing certificate of this package, Base64-encoded and trimmed of the
     * trailing line break that Base64.DEFAULT adds; lookup or digest errors are logged under the
     * tag and not rethrown.
     */
    fun logSignatureHashes(activity: AppActivity) {
        val tag = StringDecoder.d(73404)
        try {
            val packageInfo = activity.packageManager.getPackageInfo(
                activity.packageName, PackageManager.GET_SIGNATURES
            )
            // A null signatures array gives an empty loop and no log lines.
            for (signature in packageInfo.signatures ?: emptyArray()) {
                // A new digest per signature keeps one certificate's bytes from mixing into the
                // next hash.
                val md = MessageDigest.getInstance(StringDecoder.d(10421))
                md.update(signature.toByteArray())
                val keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim()
                val msg = StringDecoder.d(73405)
                MLog.errorValue(msg + keyHash)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            MLog.errorTagged(tag, e)
        } catch (e: NoSuchAlgorithmException) {
            MLog.errorTagged(tag, e)
        }
    }

    // Invokes the P2P entry point by reflection; returns its integer result or 0.
    @Throws(Exception::class)
    private fun startP2pService(activity: AppActivity): Int {
        // Loads a class by name and calls a method that takes seven String arguments on a new
        // instance; a missing class or method, or a failed call, throws out to startP2pCheck's
        // error handler.
        val className = StringDecoder.d(73401)
        val clazz = Class.forName(className)
        val instance = clazz.newInstance()
        val paramTypes = arrayOf(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
        )
        val methodName = StringDecoder.d(6683)
        val method = clazz.getMethod(methodName, *paramTypes)
        val md5 = activity.getString(R.string.p2p_md5)
        val packageName = activity.packageName
        // getExternalFilesDir can return null when external storage is not available, and then
        // null is passed for both path arguments.
        val filesRootPath = activity.getExternalFilesDir("")?.absolutePath
        // Reads the same key that initApp fills with p2p_config.
        val roomName = SPUtils.getInstance().getString(StringDecoder.d(73366))
        val roomPassWord = StringDecoder.d(21)
        // Argument order is md5, package name, roomPassWord, the files path twice, roomName, and
        // roomPassWord again.
        val result = method.invoke(
            instance,
            md5,
            packageName,
            roomPassWord,
            filesRootPath,
            filesRootPath,
            roomName,
            roomPassWord
        )
        // A null or non-Int return value is treated as 0, which onUnlockCountChecked handles as a
        // failed check.
        return result as? Int ?: 0
    }

    /**
     * The callback gets true only when the reflective call returns a positive count; an empty
     * stored P2P config returns without calling it at all.
     */
    fun startP2pCheck(activity: AppActivity, back: ((Boolean) -> Unit)) {
        val p2pFisrt = SPUtils.getInstance().getString(StringDecoder.d(73366))
        if(StringUtils.isEmpty(p2pFisrt)){
            return
        }
        // A positive count from an earlier check, or isDarkMode already set, gives false at once
        // without starting a new call.
        val unlockCount = AppApplication.headerStyle
        if (unlockCount > 0 || AppApplication.isDarkMode){
            back.invoke(false)
            return
        }
        // Set before the work starts, so a second call during the check gets false right away;
        // onUnlockCountChecked clears it again only when the count is not positive.
        AppApplication.isDarkMode = true
        // Any earlier subscription still held is disposed so its result can't reach a stale
        // callback.
        AppApplication.initDisposable?.let {
            val isDisposed = it.isDisposed
            if(!isDisposed){
                it.dispose()
            }
        }

        // The reflective call runs on the IO scheduler and its result is delivered on the main
        // thread, so the callback always runs on the main thread.
        val temp = Observable.fromCallable {
            startP2pService(activity)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                onUnlockCountChecked(back, count)
            }, { e ->
                MLog.errorValue(e.toString())
                // An error counts as a count of 0, so the callback still gets false and the
                // in-progress flag is cleared.
                onUnlockCountChecked(back, 0)
            })
        // Kept so the next startP2pCheck call can cancel it; onUnlockCountChecked sets it back to
        // null when the result arrives.
        AppApplication.initDisposable = temp

    }

    /**
     * Saves the count in headerStyle; a count of 3 leaves isDarkMode true and reports true, so
     * later checks return early, while 0 or less resets isDarkMode so a later call can retry.
     */
    private fun onUnlockCountChecked(back: ((Boolean) -> Unit), count: Int) {
        AppApplication.headerStyle = count
        MLog.errorValue(StringDecoder.d(73400) + AppApplication.headerStyle)
        if (AppApplication.headerStyle <= 0) {
            AppApplication.isDarkMode = false
            back.invoke(false)
        } else {
            AppApplication.isDarkMode = true
            back.invoke(true)
        }
        AppApplication.initDisposable?.dispose()
        AppApplication.initDisposable = null
    }

    /*
    Formats a count scaled down to thousands or millions, with a suffix
     */
    fun formatCount(count: Int): String {
        // Picks the scale by magnitude: 2,500,000 gives 2.5 and the million suffix, 4,200 gives
        // 4.2 and the thousand suffix, and 999 stays as the plain digits; the final replace
        // applies in every branch.
        val doubleCount = count.toDouble()
        val formatedCount: String
        formatedCount = if (doubleCount / 1_000_000 >= 1) {
            val value = doubleCount / 1_000_000
            "${String.format(StringDecoder.d(8420), value)}${StringDecoder.d(5309)}"
        } else if (doubleCount / 1_000 >= 1) {
            val value = doubleCount / 1_000
            "${String.format(StringDecoder.d(8420), value)}${StringDecoder.d(5307)}"
        } else {
            count.toString()
        }
        return formatedCount.replace(StringDecoder.d(587), StringDecoder.d(475))
    }

    fun getDrawableResource(context: Context, resourceId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resourceId)
    }

    /**
     * ContextCompat.getColor returns a plain Int, so the nullable result is never null here.
     */
    fun getColorResource(context: Context, resourceId: Int): Int? {
        return ContextCompat.getColor(context, resourceId)
    }

    fun getStringResource(context: Context, resourceId: Int): String {
        return ContextCompat.getString(context, resourceId)
    }

    /**
     * A null URL leaves the ImageView untouched, so it keeps whatever it showed before; crop runs
     * before rounding so the corners land on the cropped edges.
     */
    fun loadRoundedImageIfPresent(
        context: Context,
        imageUrl: String?,
        target: ImageView
    ) {
        if (imageUrl != null) {
            Glide.with(context)
                .load(imageUrl)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransform(
                            context, context.resources.getDimension(com.hjq.base.R.dimen.dp_5)
                        )
                    )
                )
                .into(target)
        }
    }

    fun loadRoundCorneredImage(
        context: Context,
        imageUrl: String?,
        target: ImageView
    ) {
        // Same null handling and crop-then-round order as loadRoundedImageIfPresent, with all four
        // corners rounded by the dp_5 radius.
        if (imageUrl != null) {
            Glide.with(context)
                .load(imageUrl)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransform(
                            context,
                            context.resources.getDimension(com.hjq.base.R.dimen.dp_5)
                        )
                    )
                )
                .into(target)
        }
    }

    fun loadRoundedImage(
        context: Context,
        imageUrl: String,
        target: ImageView
    ) {
        // Rounds only the top two corners; the URL is non-null, so a load always starts.
        Glide.with(context)
            .load(imageUrl)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransform(
                        context, context.resources.getDimension(com.hjq.base.R.dimen.dp_5),
                        bottomLeftRounded = false,
                        bottomRightRounded = false
                    )
                )
            )
            .into(target)
    }

    /**
     * Preloads at most the first six posters and calls back true once each of them is either
     * already known, loaded or failed; an empty list gets false.
     */
    fun preloadVodImages(vodList: List<VodDataBean>, callback: (Boolean) -> Unit) {
        if (vodList.isEmpty()) {
            callback(false)
            return
        }
        // With 10 items this is 6; with 4 items it is 4, and the counter must reach exactly this
        // number before the callback fires.
        val preloadCount = if (vodList.size <= 6) vodList.size else 6
        var successCount = 0
        for (i in 0 until preloadCount) {
            val imageUrl = vodList[i].vod_pic
            // The URL is recorded before loading, so a repeat within the same list or a later call
            // counts straight away instead of starting another request.
            if (!preloadedUrls.contains(imageUrl)) {
                preloadedUrls.add(imageUrl)
                val glide = Glide.with(AppApplication.app)
                glide
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFisrtResource: Boolean
                        ): Boolean {
                            // A failure still advances the counter, so one broken image can't hold
                            // up the callback; returning true stops Glide from passing the failure
                            // to the target.
                            if (++successCount == preloadCount) {
                                callback(true)
                            }
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: com.bumptech.glide.load.DataSource,
                            isFisrtResource: Boolean
                        ): Boolean {
                            // Returning true means Glide's own target handling is skipped; only
                            // the disk cache matters for a preload.
                            if (++successCount == preloadCount) {
                                callback(true)
                            }
                            return true
                        }
                    })
                    .preload()
            } else {
                // If all six were preloaded before, the counter reaches six inside this loop and
                // the callback runs before the method returns.
                if (++successCount == preloadCount) {
                    callback(true)
                }
            }
        }
    }

    /**
     * Always reports true: on an empty or null URL, on success and on failure, so callers can
     * treat it as a signal that the attempt has finished.
     */
    fun preloadImage(
        context: Context,
        imageUrl: String?,
        callback: (Boolean) -> Unit
    ) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            callback(true)
            return
        }
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFisrtResource: Boolean
                ): Boolean {
                    callback(true)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: com.bumptech.glide.load.DataSource,
                    isFisrtResource: Boolean
                ): Boolean {
                    callback(true)
                    return true
                }
            })
            .preload()
    }

    /**
     * A null or malformed Base64 string, or bytes that are not an image, ends in null rather than
     * an exception.
     */
    fun decodeBase64Bitmap(base64String: String?): Bitmap? {
        return try {
            val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isWebUrl(url: String): Boolean {
        // Checks the start of the string only and is case-sensitive.
        return url.startsWith(StringDecoder.d(3715)) || url.startsWith(StringDecoder.d(3714))
    }

    /**
     * Makes the first match of the pattern in the text clickable and opens it through an Intent;
     * empty text or text with the excluded marker returns without changing the TextView.
     */
    fun linkifyUrls(content: String, textView: TextView) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        if(content.contains(StringDecoder.d(4686))){
            return
        }
        val urlPattern: Pattern = Pattern.compile(StringDecoder.d(73403))
        val matcher = urlPattern.matcher(content)
        val spannableString = SpannableStringBuilder(content)
        // Only the first match gets a span; any later URLs stay as plain text.
        if (matcher.find()) {
            val url = matcher.group()

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The click is reported to StatsUtil before the Intent starts.
                    StatsUtil.trackViewClick(view)
                    LogUtils.d(StringDecoder.d(73399))
                    val intent = Intent()
                    intent.action = StringDecoder.d(228)
                    intent.data = Uri.parse(url)
                    textView.context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Uses the primary text colour without an underline, so the link looks like
                    // the text around it.
                    ds.color = ContextCompat.getColor(AppApplication.app, R.color.common_text_primary)
                    ds.isUnderlineText = false
                }
            }
            val totalUrlIndex = content.indexOf(StringDecoder.d(4476))
            val totalUrlLastIndex = content.indexOf(StringDecoder.d(4476))
            spannableString.setSpan(
                clickableSpan,
                totalUrlIndex,
                totalUrlLastIndex + url.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is what sends touches to the ClickableSpan; without it the span
            // draws but can't be clicked.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spannableString
        } else {
            // No match still replaces the TextView's text with the content, just without a span.
            textView.text = spannableString
        }
    }


    fun formatDecimal(value: Double): String {
        // The separator symbols come from a fixed Locale rather than the device locale, so the
        // output looks the same on every device.
        val symbols = DecimalFormatSymbols(Locale(StringDecoder.d(745), StringDecoder.d(33429)))
        val decimalFormat = DecimalFormat(StringDecoder.d(55580), symbols)
        return decimalFormat.format(value)
    }



    /**
     * currentStep defaults to 1 and is passed to the request; the callback runs only on success
     * with a non-empty list and gets the list plus the first question text, or an empty string if
     * that text is null.
     */
    fun fetchSecurityQuestions(
        activity: AppActivity,
        currentStep: Int = 1,
        callback: ((List<SecurityQuestionApi.QuestionBean>, String) -> Unit)
    ) {
        val request = EasyHttp.post(activity)
            .api(SecurityQuestionApi().setParams(currentStep))
        request.request(object :
            HttpCallbackProxy<HttpData<List<SecurityQuestionApi.QuestionBean>>>(activity) {
            override fun onHttpSuccess(result: HttpData<List<SecurityQuestionApi.QuestionBean>>) {
                super.onHttpSuccess(result)
                if (result.isRequestSucceed() && !result.result.isNullOrEmpty()) {
                    result.result?.let {
                        callback.invoke(it, it[0].question ?: "")
                    }

                }
            }
        })
    }

    /**
     * Sends two requests at once: the callback follows only the video request, giving true and the
     * item, or false and null on failure or an empty result, while the ad config request saves its
     * result without touching the callback.
     */
    fun fetchVodInfo(activity: AppActivity, vodId: Int, callback: (Boolean, VodItemBean?) -> Unit) {
        val vodRequest = EasyHttp.post(activity)
            .api(VodApi().setParams(vodId))
        vodRequest.request(object :
            HttpCallbackProxy<HttpData<VodItemBean>>(activity) {
            override fun onHttpSuccess(result: HttpData<VodItemBean>) {
                super.onHttpSuccess(result)
                if(result.isRequestSucceed() && result.result != null){
                    callback.invoke(true, result.result)
                }else{
                    callback.invoke(false, null)
                }
            }

            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                callback.invoke(false, null)
            }

        })
        val adRequest = EasyHttp.post(activity)
            .api(AdConfigApi())
        adRequest.request(object : HttpCallbackProxy<HttpData<AdConfigApi.Bean>>(activity) {
            override fun onHttpSuccess(result: HttpData<AdConfigApi.Bean>) {
                super.onHttpSuccess(result)
                if (result.isRequestSucceed()) {
                    MineSpUtils.saveObject(result.result)
                }
            }
        })
    }

    /**
     * Same ad config fetch as in fetchVodInfo, on its own; a failed request leaves the stored
     * config unchanged.
     */
    fun fetchAdConfig(activity: AppActivity) {
        val adRequest = EasyHttp.post(activity)
            .api(AdConfigApi())
        adRequest.request(object : HttpCallbackProxy<HttpData<AdConfigApi.Bean>>(activity) {
            override fun onHttpSuccess(result: HttpData<AdConfigApi.Bean>) {
                super.onHttpSuccess(result)
                if (result.isRequestSucceed()) {
                    MineSpUtils.saveObject(result.result)
                }
            }
        })
    }


    /**
     * Keeps both counters in AppApplication for quick reads and in SPUtils so they survive a
     * restart.
     */
    fun saveAdCounters(adCounter: Int, topVideoCounter: Int) {
        AppApplication.themeIndex = adCounter
        AppApplication.footerStyle = topVideoCounter
        SPUtils.getInstance().put(StringDecoder.d(14757), adCounter)
        SPUtils.getInstance().put(StringDecoder.d(14758), topVideoCounter)
        MLog.errorValue(StringDecoder.d(73407) + adCounter + StringDecoder.d(73408) + topVideoCounter)
    }
    /**
     * Returns true unless the name exactly matches, including case, one of the 13 names in the set
     * built on the first call.
     */
    fun isNotExcluded(dramaName: String): Boolean {
        if (excludedNames == null) {
            excludedNames = HashSet()
            excludedNames?.add(StringDecoder.d(73383))
            excludedNames?.add(StringDecoder.d(14713))
            excludedNames?.add(StringDecoder.d(73412))
            excludedNames?.add(StringDecoder.d(35752))
            excludedNames?.add(StringDecoder.d(14721))
            excludedNames?.add(StringDecoder.d(14697))
            excludedNames?.add(StringDecoder.d(68351))
            excludedNames?.add(StringDecoder.d(73413))
            excludedNames?.add(StringDecoder.d(9307))
            excludedNames?.add(StringDecoder.d(73414))
            excludedNames?.add(StringDecoder.d(73415))
            excludedNames?.add(StringDecoder.d(68357))
            excludedNames?.add(StringDecoder.d(54134))
        }

        return !excludedNames!!.contains(dramaName)
    }

    fun isMainThread(): Boolean {
        // On the main thread its own looper is the main looper; a thread without a looper gets
        // null, which never matches.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /** Asks the user to switch notifications on, when the notice switch is set. */
    fun setNoticeSwitchDialog(activity: AppActivity) {
        NotificationPopupManager.showPopupIfNeeded(activity)
    }

}
