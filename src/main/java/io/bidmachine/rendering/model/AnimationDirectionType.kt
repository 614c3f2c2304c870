package io.bidmachine.rendering.model

/** The direction a slide moves in. */
enum class AnimationDirectionType {
    Left,
    Right,
    Top,
    Bottom;

    /** The opposite direction, so a disappearing slide leaves the way it came in. */
    fun inverted(): AnimationDirectionType = when (this) {
        Left -> Right
        Right -> Left
        Top -> Bottom
        Bottom -> Top
    }
}
