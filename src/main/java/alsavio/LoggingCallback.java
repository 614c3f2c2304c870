/*
 * Callback that only writes debug log lines. Success logs the placement and network; failure logs
 * them with the given message. The error code passed to onFailed is not included in the log.
 */
package alsavio;

import com.StringDecoder;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;

public final class LoggingCallback implements IComCallback {
    public final String placement;
    public final String network;

    public LoggingCallback(String placement, String network) {
        this.placement = placement;
        this.network = network;
    }

    @Override
    public final void onFailed(int code, String message) {
        String fullMessage = StringDecoder.decode(62242) +
                placement + StringDecoder.decode(62243) +
                network + StringDecoder.decode(18450) + message;
        AdLog.d(fullMessage);
    }

    @Override
    public final void onSuccess() {
        String key = StringDecoder.decode(62244) + placement + StringDecoder.decode(62243) + network;
        AdLog.d(key);
    }
}
