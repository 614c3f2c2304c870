/*
 * Describes why SDK initialization failed: a client-side reason or an HTTP status.
 */
package com.moloco.sdk.internal.services.init

internal sealed class InitFailure {

    class ClientError(val errorType: InitFailureReason) : InitFailure()

    class ServerError(val statusCode: Int) : InitFailure()
}
