package com.jalrilio.duanju.manager

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 *    desc   : 应用缓存管理: the size of the app's cache folders and their clearing.
 */
object CacheDataManager {

    /**
     * 获取缓存大小
     */
    @JvmStatic
    fun getCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        context.externalCacheDir?.let { size += getFolderSize(it) }
        return getFormatSize(size.toDouble())
    }

    /**
     * 清除缓存
     */
    @JvmStatic
    fun clearCache(context: Context) {
        deleteDir(context.cacheDir)
        context.externalCacheDir?.let { deleteDir(it) }
    }

    /**
     * 删除文件夹的内容 (the folder itself stays)
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        if (!dir.isDirectory) {
            return dir.delete()
        }
        val children = dir.list() ?: return true
        for (child in children) {
            deleteDir(File(dir, child))
        }
        return true
    }

    /**
     * 获取文件大小
     */
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        val list = file.listFiles() ?: return 0
        for (temp in list) {
            size += if (temp.isDirectory) getFolderSize(temp) else temp.length()
        }
        return size
    }

    /**
     * 格式化单位
     */
    @JvmStatic
    fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T"
    }
}
