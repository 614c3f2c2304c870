package adapter.reward;

import com.StringDecoder;

/** The AppLovin rewarded load's deadline: with nothing loaded by then, the load fails. */
public final class RewardTimeoutCallback implements Runnable {
    public final MaxRewardAdapter owner;

    public RewardTimeoutCallback(MaxRewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.isLoaded) {
            owner.fail(StringDecoder.decode(34499));
        }
    }
}
