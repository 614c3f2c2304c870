/*
 * Handles a click on a reward web ad by branching on actionType. Type 0 opens the click URL
 * through RewardWebActivity.handleUrl. Type 1 opens the app, installs its downloaded APK, or
 * reports a download already in progress. Type 2 tries the click URL as a protocol link and falls
 * back to the web URL. adListener.onAdClick runs on every path except the download-in-progress
 * toast, including for other actionType values.
 */
package com.yk.e.activity;

import stat.AdStatEvent;

import android.view.View;
import android.widget.Toast;

import com.StringDecoder;
import com.yk.ads.MainSDK;
import com.yk.ads.util.AppUtil;
import com.yk.ads.util.Constant;
import com.yk.ads.util.FileLoader;
import com.yk.ads.util.StringUtil;

public final class RewardWebClickListener implements View.OnClickListener {

    public final RewardWebActivity activity;

    public RewardWebClickListener(RewardWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.actionType == 0) {
            RewardWebActivity.handleUrl(activity, activity.adInfo.clickUrl);

        } else if (activity.actionType == 1) {
            // The order matters: an installed app is opened before a downloaded APK is checked,
            // and an APK is checked before a running download. When none of these hold, this
            // branch does nothing but the click is still reported.
            if (StringUtil.isAppInstalled(activity, activity.packageName)) {
                StringUtil.openApp(activity, activity.packageName);

            } else if (FileLoader.isApkVaild(activity, activity.adInfo.clickUrl)) {
                String filePath = FileLoader.getPathByUrl(activity, activity.adInfo.clickUrl);
                AppUtil.installApk(activity, filePath);

            } else if (Constant.fileLoadRunning(activity.adInfo.clickUrl)) {
                Toast.makeText(activity, activity.getString(StringDecoder.decode(66054)), Toast.LENGTH_LONG).show();
                // Returns without calling onAdClick, so a click during a download is not reported.
                return;
            }


        } else if (activity.actionType == 2) {
            // A stat event with eventType 3 and action 7 is sent only when gotoProtocol succeeds.
            // The webUrl fallback sends no event.
            if (StringUtil.gotoProtocol(activity, activity.adInfo.clickUrl)) {
                // 需要记录下统计
                AdStatEvent event = new AdStatEvent();
                event.placementId = activity.adParams.adPlcID;
                event.eventType = 3;
                event.info = activity.statInfo;
                event.action = 7;
                MainSDK.getInstance().statAd(event);
            } else {
                RewardWebActivity.handleUrl(activity, activity.adInfo.webUrl);
            }
        }
        // Reached by every path except the early return above.
        activity.adListener.onAdClick();

    }

}
