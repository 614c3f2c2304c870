package com.kwai.network.core

class EmptyUrlProcessor(host: TaskResult?) : UrlProcessor {
    /**
     * Every input maps to "", and host is ignored.
     */
    override fun process(url: String): String {
        return ""
    }
}
