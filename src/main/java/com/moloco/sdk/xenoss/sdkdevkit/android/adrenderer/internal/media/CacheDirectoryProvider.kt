/*
 * Resolves a subdirectory named dirName under the app's external or internal cache directory,
 * creating it if needed, and returns it in ApiEnvelope.Success. Each failure is logged and
 * returned as ApiEnvelope.Failure with a TokenError. The error code is ERROR_DIR_UNAVAILABLE when
 * there is no base directory or the folder still does not exist; otherwise it is ERROR_IO,
 * ERROR_SECURITY or ERROR_UNKNOWN, depending on the exception type. The two methods share no
 * state, and callers pick the location.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import android.content.Context
import com.StringDecoder
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.TokenError
import java.io.File
import java.io.IOException

internal class CacheDirectoryProvider(
    val context: Context,
    val dirName: String,
) : DirectoryProvider {

    private val logTag: String = StringDecoder.decode(50200)

    override fun getExternalDir(): ApiEnvelope<File, TokenError> {
        val errorMessage = StringDecoder.decode(50201)
        return try {
            // Android returns null here when shared storage is unavailable, and that case falls
            // through to the ERROR_DIR_UNAVAILABLE failure.
            val externalCacheDir = context.externalCacheDir
            if (externalCacheDir != null) {
                val cacheDir = File(externalCacheDir, dirName)
                // The result of mkdir is ignored and only exists() decides, so a folder that is
                // already present still succeeds even though mkdir returns false for it.
                cacheDir.mkdir()
                if (cacheDir.exists()) {
                    return ApiEnvelope.Success(cacheDir)
                }
            }
            MolocoLogger.warn(logTag, errorMessage)
            ApiEnvelope.Failure(TokenError(errorMessage, ERROR_DIR_UNAVAILABLE))
        } catch (e: IOException) {
            MolocoLogger.error(logTag, errorMessage, e)
            ApiEnvelope.Failure(TokenError(errorMessage, ERROR_IO))
        } catch (e: SecurityException) {
            MolocoLogger.error(logTag, errorMessage, e)
            ApiEnvelope.Failure(TokenError(errorMessage, ERROR_SECURITY))
        } catch (e: Exception) {
            MolocoLogger.error(logTag, errorMessage, e)
            ApiEnvelope.Failure(TokenError(errorMessage, ERROR_UNKNOWN))
        }
    }

    override fun getInternalDir(): ApiEnvelope<File, TokenError> {
        val errorMessage = StringDecoder.decode(50202)
        return try {
            if (context.cacheDir != null) {
                val cacheDir = File(context.cacheDir, dirName)
                cacheDir.mkdir()
                if (cacheDir.exists()) {
                    MolocoLogger.debug(logTag, StringDecoder.decode(50203))
                    return ApiEnvelope.Success(cacheDir)
                }
            }
            MolocoLogger.error(logTag, errorMessage)
            ApiEnvelope.Failure(TokenError(errorMessage, ERROR_DIR_UNAVAILABLE))
        } catch (e: IOException) {
            MolocoLogger.error(logTag, StringDecoder.decode(50201), e)
            ApiEnvelope.Failure(TokenError(errorMessage, ERROR_IO))
        } catch (e: SecurityException) {
            MolocoLogger.error(logTag, StringDecoder.decode(50201), e)
            ApiEnvelope.Failure(TokenError(errorMessage, ERROR_SECURITY))
        } catch (e: Exception) {
            MolocoLogger.error(logTag, StringDecoder.decode(50201), e)
            ApiEnvelope.Failure(TokenError(errorMessage, ERROR_UNKNOWN))
        }
    }
}
