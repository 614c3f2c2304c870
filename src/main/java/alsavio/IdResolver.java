/*
 * Settles one id lookup at a time: deliver accepts only the first result after finished is
 * cleared, maps null, empty or a decoded sentinel to an empty string, and posts it to the
 * main-looper handler served by DataLoader.
 */
package alsavio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.StringDecoder;

public final class IdResolver {

    public static IdResolver instance;

    public RequestParams callback;
    public boolean finished = false;
    public final Handler handler = new Handler(Looper.getMainLooper(), new DataLoader(this));

    public final void deliver(String result, RequestParams callback) {
        // The callback argument is only checked for null; the message goes to handler, not to it.
        if (callback == null || finished) {
            return;
        }
        finished = true;
        String final_result = TextUtils.isEmpty(result) ? "" : result;

        if (final_result.equals(StringDecoder.d(18536))) {
            final_result = "";
        }
        Message msg = handler.obtainMessage();
        msg.obj = final_result;
        msg.sendToTarget();
    }
}
