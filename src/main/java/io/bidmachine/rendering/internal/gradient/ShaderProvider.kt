package io.bidmachine.rendering.internal.gradient

import android.graphics.Shader

/** Gives the shader to paint with; a runtime shader only when allowed. */
interface ShaderProvider {
    fun getShader(allowRuntime: Boolean): Shader
}
