/*
 * Builds a single cache-directory path string the first time this object is touched and exposes it
 * as CACHE_PATH_INIT_CRASH_TAG, alongside constant shared-preference file names. The init block
 * reuses IoUtils.cachePath when it is set; otherwise it prefers the external files dir and falls
 * back to the internal files dir. It then stores the result back into IoUtils.cachePath.
 * ServiceManager.getContext() must already be usable before first access.
 */
package com.kwai.network.library.base.constants

import android.text.TextUtils
import com.StringDecoder
import com.kuaishou.commercial.utility.ioc.ServiceManager
import com.kwai.network.core.IoUtils
import com.kwai.network.core.Logger4
import java.io.File

object CleanablePaths {

    @JvmField
    val CACHE_PATH_INIT_CRASH_TAG: String

    object SharedPreferencePath {
        const val SP_NEO_CONFIG = "alliance_sp_neo_config"
        const val SP_CONFIG = "alliance_sp_config"
        const val SP_DEBUG = "alliance_sp_debug"
        const val SP_SWITCH = "alliance_sp_switch"
    }

    init {
        val sb = StringBuilder()
        val context = ServiceManager.getContext()
        val path = if (!TextUtils.isEmpty(IoUtils.cachePath)) {
            IoUtils.cachePath
        } else {
            val externalFilesDirPath =
                if (IoUtils.isExternalStorageAvailable()) try {
                    context.getExternalFilesDir(null)?.path
                } catch (e: Exception) {
                    Logger4.logException(e)
                    null
                } else {
                    null
                }
            // Both null and empty fall back to internal storage, so dirPath is never empty here.
            val dirPath = if (TextUtils.isEmpty(externalFilesDirPath)) {
                context.filesDir.path
            } else {
                externalFilesDirPath
            }
            "$dirPath${File.separator}${StringDecoder.decode(22846)}".also {
                IoUtils.cachePath = it
            }
        }
        // The suffix is appended directly after the path, with no separator added.
        sb.append(path).append(StringDecoder.decode(22847))
        CACHE_PATH_INIT_CRASH_TAG = sb.toString()
    }
}
