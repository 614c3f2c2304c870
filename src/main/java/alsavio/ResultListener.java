package alsavio;

/** Hears a resolved id (empty when none came in time). */
public interface ResultListener {
    void onResult(String id);
}
