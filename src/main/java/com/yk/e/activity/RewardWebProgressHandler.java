/*
 * Turns download-progress messages into text on a reward web ad, like the video version but
 * matching only the click URL, updating a single progressText, and with no exception handling.
 */
package com.yk.e.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.StringDecoder;
import com.yk.ads.util.Constant;

public final class RewardWebProgressHandler implements Handler.Callback {

    public final RewardWebActivity activity;

    public RewardWebProgressHandler(RewardWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // A null Intent is ignored. Any non-Intent obj makes this cast throw to the caller.
        Intent intent = (Intent) msg.obj;
        if (intent != null) {
            String urlTag = StringDecoder.decode(18464);
            if (intent.hasExtra(urlTag)) {
                String url = intent.getStringExtra(urlTag);
                if (url != null && url.equals(activity.adInfo.clickUrl)) {
                    String progressTag = StringDecoder.decode(3537);
                    if (intent.hasExtra(progressTag)) {
                        // Progress that arrives while no download is running for the URL is
                        // ignored.
                        if (Constant.fileLoadRunning(url)) {
                            int progress = intent.getIntExtra(progressTag, 0);
                            activity.progressText.setText(progress + StringDecoder.decode(588));
                            // At 100 the finished string replaces the number just written.
                            if (progress == 100) {// 下载完成
                                activity.progressText.setText(activity.getString(StringDecoder.decode(25501)));
                            }

                        }
                    } else if (intent.hasExtra(StringDecoder.decode(18465))) {
                        activity.progressText.setText(activity.getString(StringDecoder.decode(25502)));
                    }
                }
            }
        }
        // False lets the Handler also run its own handleMessage.
        return false;
    }
}
