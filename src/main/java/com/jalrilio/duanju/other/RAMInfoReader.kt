/*
 * Reads memory figures from a file whose path is decoded at run time. Lines are picked by key,
 * each is split with a decoded delimiter pattern, and the second field is multiplied by 1024.
 * readMemoryInfo collects up to five keyed values, while readTotalMemory stops at the first line
 * holding one key. Both catch every exception, print its stack trace and return whatever had been
 * gathered.
 */
package com.jalrilio.duanju.other

import com.StringDecoder
import java.io.BufferedReader
import java.io.FileReader

object RAMInfoReader {
    fun readMemoryInfo(): MutableMap<String, Long> {
        val fifthKey = StringDecoder.decode(1267)
        val fourthKey = StringDecoder.decode(1268)
        val thirdKey = StringDecoder.decode(1269)
        val secondKey = StringDecoder.decode(1270)
        val firstKey = StringDecoder.decode(1271)

        val memoryInfo = linkedMapOf<String, Long>()

        try {
            val reader = BufferedReader(FileReader(StringDecoder.decode(1272)))
            var line: String?

            while ((reader.readLine().also { line = it }) != null) {
                // Keys are tested in order from firstKey, so a line containing several keys is
                // stored only under the first match. A later line with the same key overwrites the
                // earlier value.
                when {
                    line!!.contains(firstKey) -> memoryInfo[firstKey] = parseMemoryLine(line!!)
                    line!!.contains(secondKey) -> memoryInfo[secondKey] = parseMemoryLine(line!!)
                    line!!.contains(thirdKey) -> memoryInfo[thirdKey] = parseMemoryLine(line!!)
                    line!!.contains(fourthKey) -> memoryInfo[fourthKey] = parseMemoryLine(line!!)
                    line!!.contains(fifthKey) -> memoryInfo[fifthKey] = parseMemoryLine(line!!)
                }
            }

            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return memoryInfo
    }

    fun readTotalMemory(): Long {
        val lineKey = StringDecoder.decode(1271)
        val filePath = StringDecoder.decode(1272)
        val delimiterRegex = StringDecoder.decode(1273)

        // Stays 0 when the file cannot be read, the key never appears, the matching line has fewer
        // than two fields, or the field is not a number.
        var totalMem: Long = 0
        try {
            val reader = BufferedReader(FileReader(filePath))
            var line: String?

            while ((reader.readLine().also { line = it }) != null) {
                if (line!!.contains(lineKey)) {
                    val parts = line!!.split(delimiterRegex.toRegex())
                    if (parts.size >= 2) {
                        totalMem = parts[1].toLong() * 1024
                    }
                    break
                }
            }

            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalMem
    }

    /**
     * The field is scaled by 1024, so a second field of 2048 returns 2097152. A non-numeric field
     * throws NumberFormatException, which ends the whole loop in readMemoryInfo through its catch.
     */
    fun parseMemoryLine(line: String): Long {
        val delimiterRegex = StringDecoder.decode(1273)

        val parts = line.split(delimiterRegex.toRegex())
        if (parts.size >= 2) {
            return parts[1].toLong() * 1024
        }
        return 0
    }
}
