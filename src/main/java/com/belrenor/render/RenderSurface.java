/*
 * A `Surface` over a `SurfaceTexture` that belongs to a `RenderThread`. Releasing it posts a
 * release message to that thread once. A static, synchronized check decides once per process
 * whether protected content is supported, caching the answer in `secureMode`.
 */
package com.belrenor.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.view.Surface;

import com.StringDecoder;
import com.belrenor.util.AndroidUtil;

public final class RenderSurface extends Surface {

    public static boolean secureChecked;
    public static int secureMode;

    public final RenderThread owner;
    public boolean released;

    public RenderSurface(RenderThread owner, SurfaceTexture surfaceTexture) {
        super(surfaceTexture);
        this.owner = owner;
    }

    /**
     * The result is cached in static fields, guarded by the class lock. Example: on API 23
     * `secureMode` becomes 0 and the method returns false. On API 26+ only the EGL extension
     * string decides, giving 1 or 2 when the first extension is present.
     */
    public static synchronized boolean isProtectedContentSupported(Context context) {
        if (!secureChecked) {
            int sdk = AndroidUtil.sdkInt;
            if (sdk < 24) {
                secureMode = 0;
            } else if (sdk < 26 && (StringDecoder.decode(1903).equals(AndroidUtil.device) || StringDecoder.decode(44262).equals(AndroidUtil.model))) {
                secureMode = 0;
            } else if (sdk < 26 && !context.getPackageManager().hasSystemFeature(StringDecoder.decode(44263))) {
                secureMode = 0;
            } else {
                String extensions = EGL14.eglQueryString(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY), EGL14.EGL_EXTENSIONS);
                if (extensions != null && extensions.contains(StringDecoder.decode(44264))) {
                    secureMode = extensions.contains(StringDecoder.decode(44265)) ? 1 : 2;
                } else {
                    secureMode = 0;
                }
            }
            secureChecked = true;
        }
        return secureMode != 0;
    }

    @Override
    public void release() {
        super.release();
        // The lock on the owner and the `released` flag make repeated `release` calls send only
        // one release message.
        synchronized (owner) {
            if (!released) {
                RenderThread thread = this.owner;
                // Throws `NullPointerException` if the handler is null, before any message is
                // sent.
                thread.handler.getClass();
                this.owner.handler.sendEmptyMessage(RenderThread.MSG_RELEASE);
                this.released = true;
            }
        }
    }
}
