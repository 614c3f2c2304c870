/*
 * Stores a config payload as JSON text in the database row for the current app id and a fixed tag,
 * then records the config's loadMode in preferences. It runs as a Runnable, and the manager is
 * only null-checked through getClass.
 */
package com.belrenor.adcache;

import android.content.ContentValues;
import android.content.Context;

import com.StringDecoder;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.ItemDao;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.PrefsStore;

import org.json.JSONObject;

public final class EventWriteTask implements Runnable {
    public final ConfigManager manager;
    public final JSONObject payload;
    public final AdConfig2 config;
    public EventWriteTask(final ConfigManager manager, final JSONObject payload, final AdConfig2 config) {
        this.manager = manager;
        this.payload = payload;
        this.config = config;
    }
    @Override
    public final void run() {
        this.manager.getClass();
        final Context context = SdkCore.getInstance().appContext;
        final ItemDao cacheHelper = ItemDao.getInstance(DatabaseManager.getInstance(context));
        final String appId = SdkCore.getInstance().getAppId();
        final String jsonStr = this.payload.toString();
        final String configTag = StringDecoder.decode(32285);
        // Locking on the DAO keeps the exists check and the write together against other code that
        // locks the same object.
        synchronized(cacheHelper) {
            // Without a writable database the row write is skipped, but the preference below is
            // still written.
            if(cacheHelper.writableDb() != null) {
                try {
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecoder.decode(1212), appId);
                    contentValues.put(StringDecoder.decode(185), configTag);
                    contentValues.put(StringDecoder.decode(1148), jsonStr);
                    // The current time is stored as a decimal string of milliseconds built by
                    // concatenation.
                    contentValues.put(StringDecoder.decode(32286), System.currentTimeMillis() + "");
                    // An existing row for the app id is updated in place; otherwise a new row is
                    // inserted.
                    if(cacheHelper.exists(appId)) {
                        cacheHelper.writableDb().update(StringDecoder.decode(32288), contentValues, StringDecoder.decode(32287), new String[] { appId, configTag });
                    }
                    else {
                        cacheHelper.writableDb().insert(StringDecoder.decode(32288), null, contentValues);
                    }
                }
                catch (Exception ignored) {
                }
            }
        }
        // A null config stores 0.
        PrefsStore.putInt(context, StringDecoder.decode(16943), StringDecoder.decode(16463), (this.config != null) ? this.config.loadMode : 0);
    }
}
