/*
 * start logs, stores a new Timer and CacheRefreshTask in MainCacheRefService's static fields, and
 * schedules the task with refreshPeriod as both the first delay and the repeat interval.
 */
package alsavio;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.MainCacheRefService;

import java.util.Timer;

public final class TimerScheduler implements Scheduler {

    public TimerScheduler() {}

    @Override
    public final void start() {
        String msg = StringDecoder.d(51794).concat(StringDecoder.d(62266));
        String tag = StringDecoder.d(62267);
        AdLog.d(tag, msg);
        MainCacheRefService.refreshTimer = new Timer();
        MainCacheRefService.refreshTask = new CacheRefreshTask();
        MainCacheRefService.refreshTimer.schedule(MainCacheRefService.refreshTask, MainCacheRefService.refreshPeriod, MainCacheRefService.refreshPeriod);
    }

    /**
     * The int argument is ignored; this builds the same object as the no-argument constructor.
     */
    public TimerScheduler(int i) {}
}
