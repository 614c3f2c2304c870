package com.kwai.network.core

import com.kuaishou.commercial.utility.ioc.ServiceManager
import java.util.concurrent.ExecutorService

/** The pool the init chain's steps run on: the SDK executor, once SdkInitTask has registered it. */
object WorkerPool {
    @JvmStatic
    fun isEnabled(): Boolean = ServiceManager.get(ExecutorProvider::class.java) != null

    @JvmStatic
    val executor: ExecutorService
        get() = ServiceManager.get(ExecutorProvider::class.java).executor
}
