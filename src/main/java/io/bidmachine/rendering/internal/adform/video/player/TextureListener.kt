package io.bidmachine.rendering.internal.adform.video.player

import android.graphics.SurfaceTexture
import android.view.TextureView

/** A surface texture listener that needs only the surface's arrival and loss. */
interface TextureListener : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
