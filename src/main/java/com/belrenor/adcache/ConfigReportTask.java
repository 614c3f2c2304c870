/*
 * Saves an AdFrequencyManager's counters to one preferences store. These are today's date, the
 * manager's current day, and a last-shown time plus count for a global slot and three per-type
 * slots. It runs as a NamedTask, stops quietly when there is no app context, and swallows any
 * failure while writing.
 */
package com.belrenor.adcache;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.PrefsStore;
import com.belrenor.thread.NamedTask;

public final class ConfigReportTask extends NamedTask {
    public final AdFrequencyManager data;
    public ConfigReportTask(final AdFrequencyManager configManager) {
        this.data = configManager;
    }
    @Override
    public final void runTask() {
        final String prefsName = StringDecoder.decode(32299);
        try {
            final Context appContext = SdkCore.getInstance().appContext;
            if(appContext == null) {
                return;
            }
            // The date is formatted once so both date keys get the same value in one run.
            final String formatDate = AdFrequencyManager.formatDate(System.currentTimeMillis());
            PrefsStore.putString(appContext, prefsName, StringDecoder.decode(32300), formatDate);
            // Until currentDay is set, today's date is stored in its place.
            PrefsStore.putString(appContext, prefsName, StringDecoder.decode(32301), (this.data.currentDay != null) ? this.data.currentDay : formatDate);
            PrefsStore.putLong(appContext, prefsName, StringDecoder.decode(32302), this.data.globalLastShownTime);
            PrefsStore.putInt(appContext, prefsName, StringDecoder.decode(32303), this.data.globalShownCount);
            PrefsStore.putLong(appContext, prefsName, StringDecoder.decode(32304), this.data.lastFirstTypeTime);
            PrefsStore.putInt(appContext, prefsName, StringDecoder.decode(32305), this.data.firstTypeCount);
            PrefsStore.putLong(appContext, prefsName, StringDecoder.decode(32306), this.data.lastSecondTypeTime);
            PrefsStore.putInt(appContext, prefsName, StringDecoder.decode(32307), this.data.secondTypeCount);
            PrefsStore.putLong(appContext, prefsName, StringDecoder.decode(32308), this.data.lastThirdTypeTime);
            PrefsStore.putInt(appContext, prefsName, StringDecoder.decode(32309), this.data.thirdTypeCount);
        }
        catch (Throwable t) {
        }
    }
}
