/*
 * Adjusts the screen view's display mode before giving it a refreshed list, then resumes playback
 * when autoplay is on and the player is not already playing.
 */
package com.belrenor.adview;

import com.SigL360;
import com.belrenor.cache6.ConfigCache;
import com.belrenor.sdk.basead.ui.BaseScreenATView;

import java.util.List;

/**
 * 刷新广告列表数据的类
 * 完成后如果视频没有在播放则开始播放
 */
public final class ListRefresher {
    public final BaseScreenATView view;

    public ListRefresher(BaseScreenATView view) {
        this.view = view;
    }
    public void refreshList(List<?> list) {

        // Mode 5 with a null or empty list, and mode 2 without the config asset, both fall back to
        // mode 1 before onDataLoaded sees the list.
        if (view.displayMode == 5 && (list == null || list.size() == 0))
            view.displayMode = 1;
        if (view.displayMode == 2) {
            if (!ConfigCache.getInstance().containsAsset(SigL360.d(44486)))
                view.displayMode = 1;
        }
        view.onDataLoaded(list);

        if (view.autoPlay) {
            // A null player view counts as not playing, so the player is resumed in that case as
            // well.
            if (view.playerHost != null && (view.playerHost.playerView == null || !view.playerHost.playerView.isPlaying())) {
                if (view.playerHost != null) {
                    view.playerHost.resumePlayer();
                }
            }
        }
    }
}
