package com.moloco.sdk.publisher

/** The mediation that runs the SDK, by name. */
data class MediationInfo(val name: String)
