package com.kwai.network.core

import java.util.concurrent.ConcurrentHashMap

/**
 * The ad sessions being shown, keyed by the session's hashCode as text: the key the show
 * activity's fragment is launched with (RewardAdImpl, InterstitialAdImpl), and the key a loader's
 * release looks its session up by.
 */
object AdReporter {
    private val sessions = ConcurrentHashMap<String, Any>()

    /** Keeps a reward session that is about to be shown. */
    fun report(session: Any) {
        sessions[session.hashCode().toString()] = session
    }

    /** Keeps an interstitial session that is about to be shown. */
    fun record(session: Any) {
        report(session)
    }

    /** The session kept under key, if it is of the given type. */
    fun <T> find(key: String, type: Class<T>): T? {
        val session = sessions[key]
        return if (type.isInstance(session)) type.cast(session) else null
    }

    /** Drops the session of the given type kept under key (a released loader's), and gives it back. */
    fun <T> report(key: String, type: Class<T>): T? {
        val session = find(key, type) ?: return null
        sessions.remove(key)
        return session
    }
}
