package common.format

/**
 * Prefix, time and suffix back to back: "IMG_", 1700000000000 and ".jpg" give "IMG_1700000000000.jpg".
 */
fun formatFileName(prefix: String, time: Long, suffix: String): String = prefix + time + suffix
