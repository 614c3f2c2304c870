package io.bidmachine.util

/** A log tag. */
data class Tag(val name: String) {
    override fun toString(): String = name
}
