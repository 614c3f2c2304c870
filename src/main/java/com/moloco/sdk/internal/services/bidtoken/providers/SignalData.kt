/*
 * Plain value holder whose generated equals lets IlrdSignalProvider detect a change in any of its
 * eight fields.
 */
package com.moloco.sdk.internal.services.bidtoken.providers

import com.StringDecoder

/**
 * Data structure for IlrdSignalProvider fields.
 */
internal data class SignalData(
    val name: String,

    val timestamp: Long,

    val uptime: Long,

    val level: Int,

    val status: Int,

    val scale: Int,

    val plugged: Int,

    val health: Int,

) {
    /**
     * This is false for the fallback IlrdSignalProvider builds when it has no provider or a read
     * fails, which uses an empty name and -1 elsewhere.
     */
    fun hasName(): Boolean = name.isNotEmpty()

    override fun toString(): String = "${StringDecoder.d(31511)}$name" +
        "${StringDecoder.d(31512)}$timestamp" +
        "${StringDecoder.d(31513)}$uptime" +
        "${StringDecoder.d(31514)}$level" +
        "${StringDecoder.d(31515)}$status" +
        "${StringDecoder.d(31516)}$scale" +
        "${StringDecoder.d(31517)}$plugged" +
        "${StringDecoder.d(31518)}$health)"
}
