package com.moloco.sdk.internal.services.init

/** Why an init request failed on the client's side. */
internal enum class InitFailureReason {
    HTTP_REQUEST_TIMEOUT,
    HTTP_UNKNOWN_HOST,
    HTTP_SOCKET,
    HTTP_SSL_ERROR,
    ANDROID_WORK_MANAGER_ISSUE,
    UNKNOWN
}
