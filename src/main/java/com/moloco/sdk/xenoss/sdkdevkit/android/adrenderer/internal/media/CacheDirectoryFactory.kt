/*
 * Declares the numeric codes for directory failures and builds a CacheDirectoryProvider for a
 * subdirectory name.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import android.content.Context

internal const val ERROR_IO = 101

internal const val ERROR_DIR_UNAVAILABLE = 102

internal const val ERROR_SECURITY = 100

internal const val ERROR_UNKNOWN = 200

internal fun create(context: Context, dirName: String): DirectoryProvider {
    return CacheDirectoryProvider(context = context, dirName = dirName)
}
