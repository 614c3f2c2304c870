/*
 * Turns download-progress messages posted to an Android Handler into text on a video ad screen.
 * Each message carries an Intent in msg.obj, and it is acted on only when its URL extra equals the
 * ad's click URL or web URL. Progress is shown only while Constant reports a download running for
 * that URL, and both textProgress and textStatus get the same value. An Intent with the other
 * extra and no progress extra sets both labels to a second pair of strings.
 */
package com.yk.e.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

public final class BaseVideoProgressHandler implements Handler.Callback {

    public final BaseVideoActivity activity;

    public BaseVideoProgressHandler(BaseVideoActivity activity) {
        this.activity = activity;
    }

     @Override
     public final boolean handleMessage(Message msg) {
        String progressTag = StringDecoder.decode(3537);
        String urlTag = StringDecoder.decode(18464);
        // msg.obj must be an Intent or null, because this cast runs before the try block and any
        // other type throws to the caller.
        Intent intent = (Intent) msg.obj;
        if (intent != null) {
            try {
                if (intent.hasExtra(urlTag)) {
                    String url = intent.getStringExtra(urlTag);
                    // The null check comes first so equals is never called on a missing extra, and
                    // either ad URL counts as a match.
                    if (url != null && (url.equals(activity.adInfo.clickUrl) || url.equals(activity.adInfo.webUrl))) {
                        if (intent.hasExtra(progressTag)) {
                            // A progress Intent that arrives when no download is running for this
                            // URL changes nothing.
                            if (Constant.fileLoadRunning(url)) {
                                int progress = intent.getIntExtra(progressTag, 0);
                                String progressStr = progress + StringDecoder.decode(588);

                                activity.textProgress.setText(progressStr);
                                activity.textStatus.setText(progressStr);
                                // At exactly 100 the number just written is replaced by the
                                // finished strings, so 99 shows as 99 plus the suffix and 100
                                // never does.
                                if (progress == 100) {// 下载完成
                                    activity.textProgress.setText(activity.getString(StringDecoder.decode(25501)));
                                    activity.textStatus.setText(activity.getString(StringDecoder.decode(45743)));
                                }

                            }
                        } else if (intent.hasExtra(StringDecoder.decode(18465))) {
                            activity.textProgress.setText(activity.getString(StringDecoder.decode(25502)));
                            activity.textStatus.setText(activity.getString(StringDecoder.decode(45744)));
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from reading extras or setting text are logged and not rethrown.
                AdLog.e(e.getMessage(), e);
            }
        }
        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }
}
