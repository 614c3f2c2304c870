/*
 * Timer task whose run writes one debug log line, built from two decoded strings, under a decoded
 * tag.
 */
package alsavio;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.MainCacheRefService;

import java.util.Timer;
import java.util.TimerTask;

public final class CacheRefreshTask extends TimerTask {
    @Override
    public void run() {
        Timer timer = MainCacheRefService.refreshTimer;
        String name = StringDecoder.d(51794) + StringDecoder.d(98004);
        AdLog.d(StringDecoder.d(62267), name);
    }
}
