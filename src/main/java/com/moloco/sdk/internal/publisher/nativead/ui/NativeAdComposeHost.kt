/*
 * Wraps a composable in a ComposeView under MaterialTheme and passes it a fill-max-size Modifier,
 * so the content spans the whole view and can sit inside an ordinary Android view hierarchy.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * Creates ComposeView to interact with Compose UI
 */
fun createComposeView(
    context: Context,
    content: @Composable (Modifier) -> Unit
): ComposeView {
    return ComposeView(context).apply {
        setContent {
            MaterialTheme {
                content(Modifier.fillMaxSize())
            }
        }
    }
}
