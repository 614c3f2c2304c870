/*
 * Wraps one fixed shader and returns it whatever allowRuntime says.
 */
package io.bidmachine.rendering.internal.gradient

import android.graphics.Shader

class SingleShaderProvider(private val shader: Shader) : ShaderProvider {
    
    override fun getShader(allowRuntime: Boolean): Shader {
        return shader
    }
}
