package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidReadyState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidScreenSize
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewState

/** The MRAID state the SDK tells a creative. */
internal interface MraidBridge {
    fun updateSupports(sms: Boolean, tel: Boolean, calendar: Boolean, storePicture: Boolean, inlineVideo: Boolean)

    fun updateViewState(state: MraidViewState)

    fun updateReadyState(state: MraidReadyState)

    fun updateScreenSize(s: MraidScreenSize)

    fun setViewable(visible: Boolean)

    fun fireEvent(name: String)

    fun fireEvent(name: String, arg: String)
}
