package io.bidmachine.rendering.model

/** The events an ad's elements and creative report. */
enum class EventType {
    OnClick,
}
