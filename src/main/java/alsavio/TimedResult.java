package alsavio;

/**
 * Simple holder to store the result of the HTTP access-test together with the timestamp.
 */
public final class TimedResult {

	/**
	 * 测试开始的时间戳（毫秒）
	 */
    public final long startTimeMillis;
	/**
	 * AdResult 请求结果
	 */
    public final admodel.AdResult result;

    /**
     * startTimeMillis is a System.currentTimeMillis value that ClickUrlUpdater subtracts to log
     * elapsed time.
     */
    public TimedResult(long startTimeMillis, admodel.AdResult result) {
        this.startTimeMillis = startTimeMillis;
        this.result = result;
    }
}
