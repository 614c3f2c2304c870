/*
 * Maps a fixed set of six text keys to local image names for an image widget. Each key is compared
 * with exact, case-sensitive equals in order, and the value paired with the first match is
 * returned.
 */
package com.bytedance.sdk.openadsdk.core.ekn.widget;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.view.image.ImageWidget;

public class LocalizedTextMapper extends ImageWidget {


    public LocalizedTextMapper(Context context) {
        super(context);
    }

    @Override
    public String resolveLocalImage(String text) {
        // Null, empty, or any text outside the six keys yields null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (text.equals(StringDecoder.decode(59884))) {
            return StringDecoder.decode(8395);
        } else if (text.equals(StringDecoder.decode(59885))) {
            return StringDecoder.decode(13681);
        } else if (text.equals(StringDecoder.decode(17860))) {
            return StringDecoder.decode(5446);
        } else if (text.equals(StringDecoder.decode(6399))) {
            return StringDecoder.decode(8394);
        } else if (text.equals(StringDecoder.decode(8393))) {
            return StringDecoder.decode(677);
        } else if (text.equals(StringDecoder.decode(7517))) {
            return StringDecoder.decode(13680);
        }
        return null;
    }
}
