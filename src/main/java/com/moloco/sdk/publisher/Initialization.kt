package com.moloco.sdk.publisher

enum class Initialization {
    SUCCESS,
    FAILURE
}
