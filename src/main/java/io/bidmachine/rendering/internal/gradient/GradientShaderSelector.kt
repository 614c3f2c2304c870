/*
 * Chooses between the CPU-built bitmap gradient and a RuntimeShader gradient. The bitmap shader is
 * always built, and the runtime one only when useRuntimeShader is set, which by default means API
 * 33 or higher. getShader returns the runtime shader only when it exists and the caller allows it.
 */
package io.bidmachine.rendering.internal.gradient

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build

/**
 * Selects gradient shader
 */
internal class GradientShaderSelector(
    rect: RectF,
    colors: IntArray,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    private val useRuntimeShader: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
) : ShaderProvider {

    private val defaultShader = GradientBitmapShader(rect, colors, config)

    private val runtimeShader = when (useRuntimeShader) {
        true -> RuntimeGradientShader(rect, colors)
        false -> null
    }

    override fun getShader(allowRuntime: Boolean): Shader {
        return when {
            !useRuntimeShader -> defaultShader
            runtimeShader == null -> defaultShader
            allowRuntime -> runtimeShader
            else -> defaultShader
        }
    }
}
