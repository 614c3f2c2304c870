/*
 * Compares version strings by splitting both with the same decoded regex and dropping trailing
 * empty segments, then looking at the first segment where they differ.
 */
package com.kwai.network.core

import com.StringDecoder.decode
import kotlin.math.sign

/**
 * 版本号比较器
 */
object VersionComparator {

    /**
     * 比较
     * @param version1 版本号1
     * @param version2 版本号2
     * @return 负数：version1 < version2
     *          0：version1 = version2
     *          正数：version1 > version2
     */
    fun compareVersions(version1: String, version2: String): Int {
        val parts1 =
            Regex(decode(1730)).split(version1).dropLastWhile { it.isEmpty() }
        val parts2 =
            Regex(decode(1730)).split(version2).dropLastWhile { it.isEmpty() }

        var index = 0
        // Skips the prefix of textually equal segments.
        while (index < parts1.size && index < parts2.size && parts1[index] == parts2[index]) {
            index++
        }

        // Segments ["1","2"] and ["1","10"] compare numerically to -1. If either segment is not an
        // integer, String.compareTo is returned unsigned. When one list is a prefix of the other,
        // the longer one is greater.
        return if (index < parts1.size && index < parts2.size) {
            try {
                parts1[index].toInt().compareTo(parts2[index].toInt()).sign
            } catch (e: NumberFormatException) {
                parts1[index].compareTo(parts2[index])
            }
        } else {
            (parts1.size - parts2.size).sign
        }
    }
}
