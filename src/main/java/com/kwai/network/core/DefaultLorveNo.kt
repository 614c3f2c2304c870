/*
 * Hands out the shared EventDispatcher2 instance as the core on every call.
 */
package com.kwai.network.core

class DefaultLorveNo : LorveNoProvider {
    override fun createCore(): Lifecycle2 {
        return EventDispatcher2.getInstance()
    }
}
