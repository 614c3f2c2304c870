package com.moloco.sdk.publisher

/** The result of an init, with a description of it. */
data class MolocoInitStatus(val initialization: Initialization, val description: String)
