/*
 * Lazily creates one shared AdService. It prefers the OkHttp-based service and falls back to
 * HttpClient2 when constructing that service throws.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.library.adnet.service.net.OkHttpNetWorkService

object NetworkServiceHolder {
    @Volatile
    private var networkService: AdService? = null

    fun getNetworkService(): AdService? {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // stop concurrent first callers from building two services.
        if (networkService == null) {
            synchronized(NetworkServiceHolder::class.java) {
                if (networkService == null) {
                    networkService = try {
                        OkHttpNetWorkService()
                    } catch (e: Throwable) {
                        Logger4.logWarnWithStack(StringDecoder.decode(70582), e.message, e)
                        HttpClient2()
                    }
                    Logger4.logVerbose(
                        StringDecoder.decode(70583),
                        StringDecoder.decode(70581) + networkService?.javaClass?.simpleName
                    )
                }
            }
        }
        return networkService
    }
}
