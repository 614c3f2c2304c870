package alsavio;

/** Hears each tick of AdConfigStore's wait for the API address. */
public interface TickCallback {
    void onTick();
}
