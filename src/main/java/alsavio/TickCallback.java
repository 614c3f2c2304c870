package alsavio;

public class TickCallback {
    public void onTick() {
    }
}
