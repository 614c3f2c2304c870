package com.moloco.sdk.internal

/** The outcome of an SDK call: its value, or the error it ended with. */
sealed class ApiEnvelope<out T, out E> {
    data class Success<out T>(val value: T) : ApiEnvelope<T, Nothing>()

    data class Failure<out E>(val value: E) : ApiEnvelope<Nothing, E>() {
        /** The error (the loaders read it under this name). */
        val error: E get() = value
    }
}
