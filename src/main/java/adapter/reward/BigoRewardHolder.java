package adapter.reward;

public class BigoRewardHolder {
    public void notifyFailed(String p0) {
    }
    public Object slotId;
}
