package alsavio;

public class BaseTask {
    public BaseTask(int p0) {
    }
    public void sendResult() {
    }
    public void reportFailure() {
    }
}
