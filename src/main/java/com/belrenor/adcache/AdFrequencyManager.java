/*
 * Decides whether an ad of type 1, 2 or 3 may be shown, using the limits from AdConfigResponse. A
 * type passes a one-time percentage roll, then a per-type minimum gap and cap, then a global gap
 * and cap when these are enabled. Last-shown times and counts are loaded from preferences at
 * construction when the stored date is today, and are reset whenever the date changes. Type rules
 * apply only after applyConfig has supplied them: a type with no rule is checked only against the
 * global limits, and with no config every global check passes.
 */
package com.belrenor.adcache;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.PrefsStore;
import com.belrenor.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

public final class AdFrequencyManager {
    public static AdFrequencyManager instance;
    /**
     * Global limits, enforced only when count is 1; timeMillis is the minimum gap in seconds and
     * level is the cap on globalShownCount.
     */
    public PollState config;

    /**
     * Keyed by each rule's count, boxed to an Integer, and looked up by type number in
     * shouldShowAd.
     */
    public final HashMap rules = new HashMap();

    /**
     * Each flag is set on the first shouldShowAd call for its type whatever the outcome, so the
     * percentage roll happens once per type. resetCounters leaves these flags as they are.
     */
    public boolean firstShown;

    public boolean secondShown;

    public boolean thirdShown;

    public long globalLastShownTime;

    public int globalShownCount;

    /**
     * The day string from formatDate; while it is null, the next shouldShowAd call resets the
     * counters.
     */
    public String currentDay;

    public long lastFirstTypeTime;

    public int firstTypeCount;

    public long lastSecondTypeTime;

    public int secondTypeCount;

    public long lastThirdTypeTime;

    public int thirdTypeCount;

    /**
     * Two stored dates are checked. The first must equal today, and a non-empty second one
     * replaces it and must also equal today. Only then are times and counts loaded; otherwise
     * resetCounters runs. Without a context every field keeps its default and currentDay stays
     * null.
     */
    public AdFrequencyManager() {
        String prefsName = SigL360.decode(32299);
        try {
            Context libraryContext = SdkCore.getInstance().appContext;
            if (libraryContext != null) {
                String savedDate = PrefsStore.getString(libraryContext, prefsName, SigL360.decode(32300));
                String datePart = formatDate(System.currentTimeMillis());
                if (!TextUtils.equals(savedDate, datePart)) {
                    resetCounters();
                } else {
                    String sharedDate = PrefsStore.getString(libraryContext, prefsName, SigL360.decode(32301));
                    if (!TextUtils.isEmpty(sharedDate)) {
                        savedDate = sharedDate;
                    }
                    if (!TextUtils.equals(savedDate, datePart)) {
                        resetCounters();
                    } else {
                        this.globalLastShownTime = PrefsStore.getLong(libraryContext, prefsName, SigL360.decode(32302));
                        this.globalShownCount = PrefsStore.getInt(libraryContext, prefsName, SigL360.decode(32303), 0);
                        this.lastFirstTypeTime = PrefsStore.getLong(libraryContext, prefsName, SigL360.decode(32304));
                        this.firstTypeCount = PrefsStore.getInt(libraryContext, prefsName, SigL360.decode(32305), 0);
                        this.lastSecondTypeTime = PrefsStore.getLong(libraryContext, prefsName, SigL360.decode(32306));
                        this.secondTypeCount = PrefsStore.getInt(libraryContext, prefsName, SigL360.decode(32307), 0);
                        this.lastThirdTypeTime = PrefsStore.getLong(libraryContext, prefsName, SigL360.decode(32308));
                        this.thirdTypeCount = PrefsStore.getInt(libraryContext, prefsName, SigL360.decode(32309), 0);
                        this.currentDay = datePart;
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Formats year, month and day with a fixed pattern. Calendar months start at zero, hence the
     * +1. Any failure returns a fixed fallback string.
     */
    public static String formatDate(long time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return String.format(SigL360.decode(32310), new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))});
        } catch (Throwable th) {
            return SigL360.decode(32311);
        }
    }

    /**
     * The whole method holds the class lock, so only one instance is ever created.
     */
    public static synchronized AdFrequencyManager getInstance() {
        AdFrequencyManager adFrequencyManager;
        synchronized (AdFrequencyManager.class) {
            if (instance == null) {
                synchronized (AdFrequencyManager.class) {
                    if (instance == null) {
                        instance = new AdFrequencyManager();
                    }
                }
            }
            adFrequencyManager = instance;
        }
        return adFrequencyManager;
    }

    /**
     * The global config is always replaced, even by null. The rules are replaced only when the new
     * list is non-empty, so a missing or empty list keeps the earlier rules. If two rules share a
     * count, the later one wins.
     */
    public final void applyConfig(AdConfigResponse adConfigResponse) {
        try {
            this.config = adConfigResponse.switchConfig;
            Objects.toString(this.config);
            ArrayList<SessionStats> arrayList = adConfigResponse.rules;
            if (arrayList != null) {
                arrayList.size();
            }
            if (arrayList != null && !arrayList.isEmpty()) {
                this.rules.clear();
                for (SessionStats next : arrayList) {
                    this.rules.put(next.count, next);
                    next.toString();
                }
            }
            PollState pollState = this.config;
            (pollState != null ? Boolean.valueOf(pollState.count == 1) : SigL360.decode(2143)).toString();
            this.rules.size();
        } catch (Throwable th) {
        }
    }

    /**
     * With the global limits on and timeMillis 20, a show 15 s ago gives 15000 < 20000 and is
     * refused. A globalShownCount of 200 against a level of 200 is also refused. A null or
     * disabled config, or any exception, allows the show.
     */
    public final boolean isGlobalAllowed() {
        try {
            if (this.config != null && this.config.count == 1) {
                if (System.currentTimeMillis() - this.globalLastShownTime < this.config.timeMillis * 1000) {
                    return false;
                }
                if (this.globalShownCount >= this.config.level) {
                    return false;
                }
            }
        } catch (Throwable th) {
        }
        return true;
    }

    /**
     * The checks run in order: day rollover, rule lookup, the one-time roll, the type gap, the
     * type cap, then the global limits. Any exception refuses the show.
     */
    public final boolean shouldShowAd(int i) {
        try {
            String datePart = formatDate(System.currentTimeMillis());
            if (this.currentDay == null || !TextUtils.equals(this.currentDay, datePart)) {
                resetCounters();
            }
            SessionStats result = (SessionStats) this.rules.get(i);
            if (result == null) {
                return isGlobalAllowed();
            }
            int passPercent = result.index;
            // The first request of a type must pass a percentage roll; later ones skip it.
            boolean passed;
            try {
                boolean shown;
                switch (i) {
                    case 1:
                        shown = this.firstShown;
                        break;
                    case 2:
                        shown = this.secondShown;
                        break;
                    case 3:
                        shown = this.thirdShown;
                        break;
                    default:
                        shown = false;
                        break;
                }
                if (shown) {
                    passed = true;
                } else if (passPercent <= 0) {
                    passed = false;
                } else {
                    // The cast gives 0 to 99, and the +1 shifts this to 1 to 100. A passPercent of
                    // 50 passes about half the time and 100 always passes; zero or below was
                    // already refused above.
                    passed = ((int) (Math.random() * 100.0d)) + 1 <= passPercent;
                }
            } catch (Throwable th) {
                passed = true;
            }
            // Marks the roll as done even when it failed, so later calls for this type skip it.
            // Types outside 1 to 3 have no flag and roll on every call.
            switch (i) {
                case 1:
                    if (!this.firstShown) {
                        this.firstShown = true;
                    }
                    break;
                case 2:
                    if (!this.secondShown) {
                        this.secondShown = true;
                    }
                    break;
                case 3:
                    if (!this.thirdShown) {
                        this.thirdShown = true;
                    }
                    break;
            }
            if (!passed) {
                return false;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long lastShownTime;
            switch (i) {
                case 1:
                    lastShownTime = this.lastFirstTypeTime;
                    break;
                case 2:
                    lastShownTime = this.lastSecondTypeTime;
                    break;
                case 3:
                    lastShownTime = this.lastThirdTypeTime;
                    break;
                default:
                    lastShownTime = 0L;
                    break;
            }
            // timeMillis is in seconds. With 30 and a last show 10 s ago, 10000 < 30000 refuses
            // the show. A time of 0 means never shown, which clears any realistic gap.
            if (currentTimeMillis - lastShownTime < result.timeMillis * 1000L) {
                return false;
            }
            if (getShownCount(i) >= result.level) {
                return false;
            }
            return isGlobalAllowed();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Types outside 1 to 3 report 0, so only a level of zero or below blocks them on count.
     */
    public final int getShownCount(int i) {
        switch (i) {
            case 1:
                return this.firstTypeCount;
            case 2:
                return this.secondTypeCount;
            case 3:
                return this.thirdTypeCount;
            default:
                return 0;
        }
    }

    /**
     * Zeroes all times and counts, sets currentDay to today and submits a ConfigReportTask with
     * argument 1. Rules, config and the shown flags are left untouched, and exceptions are
     * ignored.
     */
    public final void resetCounters() {
        try {
            this.globalLastShownTime = 0L;
            this.globalShownCount = 0;
            this.lastFirstTypeTime = 0L;
            this.firstTypeCount = 0;
            this.lastSecondTypeTime = 0L;
            this.secondTypeCount = 0;
            this.lastThirdTypeTime = 0L;
            this.thirdTypeCount = 0;
            this.currentDay = formatDate(System.currentTimeMillis());
            TaskExecutor.getInstance().submit(new ConfigReportTask(this), 1);
        } catch (Throwable th) {
        }
    }
}
