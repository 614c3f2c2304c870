/*
 * Immutable pairing of a time in microseconds with a position. Two points are equal only when both
 * values match. ZERO is a shared instance for the origin, and toString wraps both values in
 * decoded text.
 */
package com.belrenor.seek;

import com.StringDecoder;

import common.helpers.TextHelper;

/**
 * 某个时间点到文件中某个位置的映射关系
 */
public final class SeekPoint {
	
    /**
     * 搜索进度0
     */
    public static final SeekPoint ZERO = new SeekPoint(0, 0);

    /**
     * 时间点
     */
    public final long timeUs;
    /**
     * 文件中某个位置
     */
    public final long position;

    /**
     * 构造
     * @param timeUs [in] 时间点
     * @param position [in] 文件中某个位置
     */
    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SeekPoint that = (SeekPoint) other;
        // Compares both fields exactly; no tolerance is applied to the time.
        return timeUs == that.timeUs && position == that.position;
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits. For example, timeUs 4,294,967,296 and timeUs 0 hash
        // alike, though equals still tells them apart.
        int result = (int) timeUs;
        result = 31 * result + (int) position;
        return result;
    }

    @Override
    public String toString() {
        // Output is a decoded prefix, timeUs, a decoded separator, position, then a decoded
        // suffix.
        return TextHelper.appendLongAndBuild(new StringBuilder().append(StringDecoder.decode(15614)).append(timeUs).append(
                StringDecoder.decode(1417)), position, StringDecoder.decode(824));
    }

}
