/*
 * Applies the result of an HTTP check on an ad's click URL. It logs the status code with the
 * elapsed milliseconds and records in Constant.clickUrlHashMap whether the check failed. It then
 * points realClickUlr at webUrl or clickUrl and sends empty message 0 to the ad view's handler. A
 * null holder or a null result makes run do nothing.
 */
package alsavio;

import com.StringDecoder;
import com.yk.e.object.MainParams;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import evbelor.vfito.LogFormatter2;

/**
 * 根据HTTP状态码选择真实点击地址，并通知广告视图
 */
public final class ClickUrlUpdater implements Runnable {

	/**
	 * 访问HTTP的测试时间和结果的临时持有者
	 */
	public final TimedResult timedResult;
	/**
	 * 服务器返回的HTTP状态码
	 */
	public final int httpCode;

    /**
     * i is the HTTP status code from the check; result supplies the start time and the ad.
     */
    public ClickUrlUpdater(TimedResult result, int i) {
        this.timedResult = result;
		this.httpCode = i;
    }

    @Override
    public void run() {
		int i = this.httpCode;
		TimedResult timedResult = this.timedResult;
        if (timedResult != null) {
            // Elapsed time in milliseconds since the check started, e.g. start 1000 and now 1350
            // gives 350.
            long time = System.currentTimeMillis() - timedResult.startTimeMillis;
            AdLog.d(new StringBuilder(StringDecoder.d(25552)).append(i).append(StringDecoder.d(25553)).append(time).append(StringDecoder.d(8384)).toString());
            admodel.AdResult adResult = timedResult.result;
            if (adResult != null) {
                // Any status other than exactly 200, such as 204, 302 or 404, counts as failed,
                // which selects webUrl below.
                boolean z = i != 200;
                Constant.clickUrlHashMap.put(adResult.adView.mainParams.clickUrl, z);
				lorveno.AbstractAdView rewardedAd = adResult.adView;
                String status = LogFormatter2.format(StringDecoder.d(25554), z);
                AdLog.d(StringDecoder.d(25557),
                        new StringBuilder(StringDecoder.d(25555)).append(rewardedAd.adTitle).append(StringDecoder.d(25556)).append(status).toString());
                MainParams mainParams = rewardedAd.mainParams;
                mainParams.realClickUlr = z ? mainParams.webUrl : mainParams.clickUrl;
                mainParams.isUserWebUrl = z;
                AdLog.d(StringDecoder.d(25557), StringDecoder.d(25558));
                // The message is sent only after mainParams is updated, so the handler sees the
                // new realClickUlr.
                rewardedAd.handler.sendEmptyMessage(0);
            }
        }
    }
}
