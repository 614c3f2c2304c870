/*
 * Dynamic value that reports, as a string, either an item duration or the total played time of a
 * video for the view registered at the configured index. computeValue finds the task for that
 * index and takes the listener view from its state. It then branches on the kind in ValueParams.
 * Kind 1 asks ValueHelper for the item duration. Kind 2 sums the looping playback of an
 * AdVideoPresenter found through the view's LayerProvider service.
 */
package com.kwai.network.core;

import android.util.Pair;

import com.StringDecoder;

import java.util.Map;

public class PlaybackDurationValue extends DynamicValue
{

    public final Map<Integer, TaskConfig> tasks;

    public PlaybackDurationValue(Container target, ValueParams target2,
                                 Map<Integer, TaskConfig> tasks)
    {
        super(target, target2);
        this.tasks = tasks;
    }

    @Override
    public Object computeValue()
    {
        Pair pair = ContentManager.findViewForPosition(this.tasks, ((ValueParams) this.params).index);
        // A missing task, state or listener only logs a warning and yields null.
        if (pair == null || ((TaskConfig) pair.first).getState() == null
                || ((TaskConfig) pair.first).getState().listener == null
        )
        {
            String message = StringDecoder.decode(64591) + ((ValueParams) this.params).index;
            Logger4.logWarn(StringDecoder.decode(2686), message);
            return null;
        }
        AbstractAdView adView = ((TaskConfig) pair.first).getState().listener;
        ValueParams valueParams = (ValueParams) this.params;
        int kind = valueParams.kind;
        if (kind != 1)
        {
            if (kind == 2)
            {
                int position = valueParams.index;
                Logger2 logger = ValueHelper.getLogger(adView);
                LayerProvider iQOSMonitorService = ((ServiceHost) adView.config.serviceHost).getService(LayerProvider.class);
                long playedDuration = 0L;
                // Without a LayerProvider the value stays 0 and "0" is returned.
                if (kind == 2 && iQOSMonitorService != null)
                {
                    AbstractAdView view = iQOSMonitorService.findTarget(position);
                    if (view instanceof AdVideoPresenter)
                    {
                        AdVideoPresenter adVideoPresenter = (AdVideoPresenter) view;
                        long currentPosition = adVideoPresenter.player.getCurrentPosition();
                        long loopingCount = adVideoPresenter.videoView.getLoopingCount();
                        long singleDuration = adVideoPresenter.player.getDuration();
                        // Played time is the finished loops plus the current position. For
                        // example, 2 loops of 15000 with position 4000 give 2 * 15000 + 4000 =
                        // 34000.
                        playedDuration = loopingCount * singleDuration + currentPosition;
                    }
                    else
                    {
                        // A target that is not a video presenter is logged, and the value still
                        // comes back as "0".
                        ValueHelper.logErrorMessage(logger, StringDecoder.decode(64590));
                    }
                }

                return String.valueOf(playedDuration);
            }
        }
        else
        {
            return String.valueOf(ValueHelper.getItemDuration(valueParams.index, kind, adView));
        }

        // Kinds other than 1 and 2 yield null.
        return null;
    }
}
