package com.kwai.network.core

import com.StringDecoder

import java.util.Locale

import support.text.StringFormatter

/**
 * The native library loads once, on the first access to this object. toHex calls none of it, and
 * the build holds no native library, so a load failure is ignored, as the tree's other native load
 * (UgenoRegistrar.loadNativeLibrary) does.
 */
internal object HexEncoder {
    init {
        try {
            System.loadLibrary(StringDecoder.decode(76994))
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Converts a byte array into a hexadecimal string representation.
     * @param byteArray The byte array to convert to hexadecimal.
     * @return A hexadecimal string representing the input byte array.
     */
    fun toHex(byteArray: ByteArray): String {
        // The output grows by one formatted entry per input byte. An empty array gives an empty
        // string.
        val hexStringBuilder = StringBuilder() // Initialize a StringBuilder for constructing the hexadecimal string

        for (byte in byteArray) { // Iterate through each byte in the input byte array
            // The mask maps a signed byte to 0..255. For example, -1 gives "ff" and 10 gives "a".
            val hexString = Integer.toHexString(0xFF and byte.toInt())
            // Convert the byte to an integer, apply a bitmask to ensure it's a positive value,
            // and then convert it to a hexadecimal string

            if (hexString.length == 1) {
                // A single-character hexadecimal string gets a prefix first
                hexStringBuilder.append(StringDecoder.decode(1183))
            }
            // Append the formatted hexadecimal string to the StringBuilder
            hexStringBuilder.append(
                StringFormatter.format(Locale.ROOT,StringDecoder.decode(76996),
                    hexString,Locale.ROOT, StringDecoder.decode(76997))
            )
        }

        // Convert the StringBuilder to a string and return it as the final hexadecimal representation
        return hexStringBuilder.toString()
    }
}
