package com.kwai.network.core

import com.StringDecoder

internal class AsyncRequestDispatcher : NetworkService {
    /**
     * Returns the version of the current network service.
     *
     * If no network service is available, a warning is logged and an empty string is returned.
     *
     * @return A [String] representing the current service version.
     */
    override fun getVersion(): String {
        // The service is looked up on every call, so a service registered later is picked up.
        val dynamicService = NetworkServiceHolder.getNetworkService()
        if (dynamicService != null) {
            return dynamicService.getName()
        }
        Logger4.logWarn(
            StringDecoder.decode(2719),
            StringDecoder.decode(77037)
        )
        return ""
    }

    /**
     * This returns at once. The request runs on the shared executor, and callbacks arrive on that
     * thread.
     */
    override fun <T> dispatch(request: AdRequest2?, adResult: AdService.AdResult<T>?) {
        val wrapper = AdResultHandler(adResult)
        IoUtils.runOnExecutor(AsyncDispatchTask(request, wrapper))
    }
}
