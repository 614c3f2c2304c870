package adapter.reward;

import com.StringDecoder;

/** The Vungle rewarded load's deadline: with nothing loaded by then, the load fails once. */
public final class LoadTimeoutTask implements Runnable {
    public final VungleInitCallback callback;

    public LoadTimeoutTask(VungleInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VungleRewardAd owner = callback.owner;
        if (!owner.loaded && !owner.failed) {
            owner.failed = true;
            owner.notifyFailed(StringDecoder.decode(34499));
        }
    }
}
