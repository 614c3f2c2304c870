/*
 * Checks that a single-picture splash view covers at least half the screen in each dimension
 * before it is shown. Width is checked before height. The first check that fails reports an error
 * through notifyError and logs it, and only a view that passes both calls notifyAdShow. Nothing
 * happens while the ad container is null.
 */
package com.belrenor.adview;

import android.util.Log;

import com.StringDecoder;
import com.belrenor.sdk.basead.ui.BaseATView;
import com.belrenor.sdk.basead.ui.SinglePictureSplashATView;
import com.belrenor.stats.KeyValuePair2;

/**
 * 开屏单图广告的尺寸校验任务。
 * <p>视图宽度小于屏幕宽度的一半或高度小于屏幕高度的一半时上报错误并打印日志，否则继续展示广告。
 *
 * @see com.belrenor.sdk.basead.ui.SinglePictureSplashATView
 */
public final class SinglePictureSizeChecker implements Runnable {

    public final SinglePictureSplashATView view;

    public SinglePictureSizeChecker(SinglePictureSplashATView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        String errorMsg;
        if (this.view.adContainer == null) {
            return;
        }
        // The size is read when the task runs. A view that has not been laid out yet reports 0 and
        // fails the width check.
        int width = this.view.getWidth();
        int height = this.view.getHeight();
        // The half-screen limit is truncated to int. A 1080 px wide screen needs a width of at
        // least 540, and a 1081 px screen also gives 540.
        if (width < ((int) (this.view.getResources().getDisplayMetrics().widthPixels * 0.5d))) {
            errorMsg = StringDecoder.decode(24462);
            this.view.notifyError(new KeyValuePair2(StringDecoder.decode(6450), errorMsg));
            Log.e(StringDecoder.decode(24461), errorMsg);
        } else if (height < ((int) (this.view.getResources().getDisplayMetrics().heightPixels * 0.5d))) {
            errorMsg = StringDecoder.decode(24463);
            this.view.notifyError(new KeyValuePair2(StringDecoder.decode(6450), errorMsg));
            Log.e(StringDecoder.decode(24461), errorMsg);
        } else {
            BaseATView baseATView = this.view;
            int i = SinglePictureSplashATView.pictureType;
            baseATView.notifyAdShow();
        }
    }
}
