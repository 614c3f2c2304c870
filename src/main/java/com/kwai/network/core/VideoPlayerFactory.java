/*
 * Creates an ExoMediaPlayer and configures it with a ResultListener built here. The builder's
 * keys, mode and cache flag are set first, and then the listener is assigned to the player's
 * config.
 */
package com.kwai.network.core;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.io.IOException;
import java.util.ArrayList;

public final class VideoPlayerFactory implements PlayerFactory {


    @Override
    public PlayerFactory.Player createPlayer(Context context) {

        ResultListener.Builder builder = new ResultListener.Builder();
        boolean cacheEnabled;
        builder.primaryKey = "";
        builder.secondaryKey = "";

        ResultListener.Mode mode;
        // When the first string is non-empty, mode is PERMANENT and the cache check needs at least
        // one parsed name and a full cache. Otherwise mode is SHORT, and cacheEnabled comes from a
        // full-cache check or defaults to true.
        if (!TextUtils.isEmpty("")) {
            cacheEnabled = ((ArrayList) ConfigUtils.parseNames("")).size() > 0 ? MediaCacheManager.INSTANCE.isFullyCached(context, "") : false;
            mode = ResultListener.Mode.PERMANENT;
        } else {
            if (!TextUtils.isEmpty("")) {
                cacheEnabled = MediaCacheManager.INSTANCE.isFullyCached(context, "");
            } else {
                cacheEnabled = true;
            }
            mode = ResultListener.Mode.SHORT;
        }
        builder.mode = mode;
        builder.cacheEnabled = cacheEnabled;
        // This overwrites the value computed above. cacheEnabled ends up as the cache switch
        // (ConfigUtils.isFeatureEnabled, the same switch MediaCacheManager checks).
        builder.cacheEnabled = ConfigUtils.isFeatureEnabled();
        ResultListener listener = new ResultListener(builder);

        Context appContext = ServiceManager.getContext();
        // The player is built on ServiceManager.getContext() rather than the context argument.
        BaseAdTask mediaPlayer = new ExoMediaPlayer(appContext);
        try {
            // the handler below is unreachable
            if (false) {
                throw (IOException) null;
            }
            // The listener becomes the player's config, and the player is returned.
            mediaPlayer.config = listener;
        } catch (IOException e) {
            Logger4.logError(e);
            final String msg = StringDecoder.decode(30802) + e;
            Logger4.logWarn(StringDecoder.decode(30803), msg);
        }

        return mediaPlayer;
    }
}
