package com.moloco.sdk.internal.ilrd

import android.content.Context

/** The impression-level revenue tracker ServiceLocator builds; nothing in the tree reports to it yet. */
internal class IlrdTracker(private val context: Context)
