package io.bidmachine.rendering.model

/** A side or centre line of an element that another element binds to. */
enum class SideType {
    Left,
    Right,
    Top,
    Bottom,
    CenterX,
    CenterY,
}
