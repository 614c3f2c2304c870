/*
 * Converts a dp value to an int through v0.a, using the context SdkController currently holds.
 */
package evbelor.vfito;

import com.mbridge.msdk.foundation.tools.v0;

public final class DensityConverter {
    public static int toPixels(float dp) {
        return v0.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext(), dp);
    }
}
