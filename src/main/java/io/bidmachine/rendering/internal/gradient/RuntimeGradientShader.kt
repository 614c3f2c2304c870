/*
 * A GPU gradient shader whose source and uniform names come from StringDecoder. The constructor
 * sets the rect width and height as float uniforms and the first four colors as color uniforms.
 * RuntimeShader needs API 33 or higher.
 */
package io.bidmachine.rendering.internal.gradient

import android.graphics.RectF
import android.graphics.RuntimeShader
import com.StringDecoder

internal class RuntimeGradientShader(rect: RectF, colors: IntArray) :
    RuntimeShader(StringDecoder.decode(41127)) {

    init {
        setFloatUniform(StringDecoder.decode(4637), rect.width())
        setFloatUniform(StringDecoder.decode(42), rect.height())
        setColorUniform(StringDecoder.decode(41128), colors[0])
        setColorUniform(StringDecoder.decode(41129), colors[1])
        setColorUniform(StringDecoder.decode(41130), colors[2])
        setColorUniform(StringDecoder.decode(41131), colors[3])
    }
}
