/*
 * Supplies the base host for EasyHttp requests and rotates among fallback hosts when one fails.
 * getHost lazily fills hostUrl from a stored value or the main_host resource, and loads enabled
 * hosts from saved ApiConfig entries into backupHosts. getAnotherHost walks backupHosts
 * round-robin through getBackupUrl. recodeFailedHost moves a bad host into failedHosts; once
 * backupHosts runs empty, the failed hosts are put back and a cloud lookup may add a new one. The
 * companion's instance shares this state, and none of it is locked.
 */
package com.jalrilio.duanju.http.model

import android.text.TextUtils
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.CloudApi
import com.jalrilio.duanju.http.api.InitApi
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.ResponseClass
import java.util.concurrent.CountDownLatch
import evbelor.vfito.AdLogger

class RequestServer : IRequestServer {
    /**
     * Current base host; an empty value means getHost must initialise it first.
     */
    var hostUrl: String = ""
    var backupHosts = LinkedHashSet<String>()

    /**
     * Hosts removed by recodeFailedHost; they return to backupHosts only when backupHosts runs
     * empty.
     */
    var failedHosts = LinkedHashSet<String>()
    /**
     * Round-robin cursor into backupHosts, reset to 0 once it reaches the set size.
     */
    var tagIndex = 0


    companion object {

        val BACKUP_HOST: String = StringDecoder.decode(94414)
        // 单例模式创建对象
        val instance: RequestServer = Holder.INSTANCE
    }


    /**
     * INSTANCE is created on first access to instance, giving one shared object.
     */
    object Holder {
        val INSTANCE = RequestServer()
    }


    /**
     * Returns true only when a host is already stored under the decoded key; a cloud fetch never
     * makes it return true, even when the fetch stores a new host.
     */
    private fun apiCloudHost(): Boolean {
        if (NetworkUtils.isConnected()) {
            MLog.errorValue(StringDecoder.decode(94415))
            val newHost = SPUtils.getInstance().getString(StringDecoder.decode(14740))
            MLog.errorValue(StringDecoder.decode(94416) + newHost)
            if (!TextUtils.isEmpty(newHost)) {
                this.hostUrl = newHost
                this.backupHosts.add(newHost)
                return true
            } else {
                MLog.errorValue(StringDecoder.decode(94417))
                var isGetSuccess = false
                val startTime = System.currentTimeMillis()
                val resumed = ActivityManager.Companion.getInstance().resumedActivity
                if (resumed is AppActivity) {
                    // The count is 1, so await returns after whichever thread counts down first,
                    // the 2-second timer or the fetch. This lets the fetch block the caller for
                    // about 2 seconds at most.
                    val latch = CountDownLatch(1)
                    // 使用线程启动一个定时器
                    Thread {
                        // 睡眠2秒钟
                        Thread.sleep(2000)
                        // 计数器减1
                        latch.countDown()
                    }.start() // 启动线程

                    // Saves the fetched value only if it is non-empty and FunUtil.isWebUrl accepts
                    // it.
                    Thread {
                        try {
                            val source = EasyHttp.get(resumed)
                                .api(CloudApi())
                                .execute(object : ResponseClass<String>() {})
                            if (!TextUtils.isEmpty(source) && FunUtil.isWebUrl(source)){
                                SPUtils.getInstance().put(StringDecoder.decode(14740), source, false)
                                this.hostUrl = source
                                this.backupHosts.add(source)
                            }
                            isGetSuccess = true
                            val spendTime = System.currentTimeMillis() - startTime
                            MLog.errorValue(StringDecoder.decode(94420) + spendTime + StringDecoder.decode(823))
                            MLog.errorValue(StringDecoder.decode(94419) + source)
                            latch.countDown()
                        } catch (e: Exception) {
                            // Counts down on failure too, so the waiting thread is released at
                            // once instead of waiting for the timer.
                            latch.countDown()
                            AdLogger.log(StringDecoder.decode(79435), e.message)
                        }
                    }.start()
                    MLog.errorValue(StringDecoder.decode(94418))
                    // 阻塞当前线程直到计数器的值为0
                    try {
                        latch.await()
                    } catch (e: Exception) {
                        AdLogger.log(StringDecoder.decode(79435), e.message)
                    }
                }
            }
        }
        return false
    }

    /**
     * Prefers the host stored under BACKUP_HOST over the main_host resource, then rebuilds the
     * backup list.
     */
    private fun initHost() {
        val url = SPUtils.getInstance().getString(BACKUP_HOST)
        if (!TextUtils.isEmpty(url)) {
            AdLogger.log(StringDecoder.decode(94421), url)
            hostUrl = url
        } else {
            hostUrl = AppApplication.getAppContext().getString(R.string.main_host)
        }
        initBackupHost()
    }

    override fun getAnotherHost(): String {
        val host = getBackupUrl()
        if (!TextUtils.isEmpty(host)) {
            hostUrl = host
        } else {
            hostUrl = AppApplication.getAppContext().getString(R.string.main_host)
        }
        // Strips one trailing character when the host ends with the decoded suffix, so callers get
        // it without that suffix.
        if (hostUrl.endsWith(StringDecoder.decode(1152))) {
            hostUrl = hostUrl.substring(0, hostUrl.length-1)
        }
        AdLogger.log(StringDecoder.decode(94422), hostUrl)
        return hostUrl
    }

    /**
     * Initialises only on the first call, or when hostUrl is empty; later calls return the cached
     * host.
     */
    override fun getHost(): String {
        if (TextUtils.isEmpty(hostUrl)) {
            initHost()
        }
        if (hostUrl.endsWith(StringDecoder.decode(1152))) {
            hostUrl = hostUrl.substring(0, hostUrl.length-1)
        }
        return hostUrl
    }

    /**
     * Example: with hosts a, b and c and tagIndex 3, the index wraps to 0, a is returned and
     * tagIndex becomes 1. An empty set yields an empty string, so getAnotherHost falls back to
     * main_host for that call.
     */
    fun getBackupUrl(): String {
        var url = ""
        if (backupHosts.size > 0) {
            if (tagIndex >= backupHosts.size) {
                tagIndex = 0
            }
            var i = 0
            for (value in backupHosts) {
                if (i == tagIndex) {
                    url = value
                    break
                }
                i++
            }
            tagIndex++
        } else {
            // Refills from the failed hosts so the next call has candidates again; the cloud
            // lookup may also add one.
            backupHosts.addAll(failedHosts)
            failedHosts.clear()
            apiCloudHost()
        }
        return url
    }

    /**
     * Clears both sets before loading, so hosts marked failed become candidates again. Only
     * configs with is_open equal to 1 are kept, in stored order, and duplicates are dropped.
     */
    fun initBackupHost() {
        backupHosts.clear()
        failedHosts.clear()
        var apiConfigs: List<InitApi.ApiConfig>? =
            MineSpUtils.getList(StringDecoder.decode(54160), InitApi.ApiConfig::class.java)
        if (apiConfigs != null && apiConfigs.size > 0) {
            for (i in 0 until apiConfigs.size) {
                if (apiConfigs[i].is_open == 1) {
                    var api = apiConfigs[i].api
                    if (api.endsWith(StringDecoder.decode(1152))) {
                        api = api.substring(0, api.length-1)
                    }
                    backupHosts.add(api)
                }
            }
        }
    }

    fun recodeFailedHost(url: String) {
        // The cloud_host resource is never marked failed.
        if (url == AppApplication.getAppContext().getString(R.string.cloud_host)) {
            return
        }
        failedHosts.add(url)
        backupHosts.remove(url)
    }

    /**
     * Overrides hostUrl only when a non-empty value is stored under BACKUP_HOST; otherwise the
     * current host stays.
     */
    fun replaceHost() {
        val url = SPUtils.getInstance().getString(BACKUP_HOST)
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(StringDecoder.decode(1152))) {
                hostUrl = url.substring(0, url.length-1)
            } else {
                hostUrl = url
            }
        }
    }

}
