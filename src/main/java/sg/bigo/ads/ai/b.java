package sg.bigo.ads.ai;

/** b: the load policy that the queue asks how many loads of a slot are already waiting. */
public interface b {
    /** Loads of the slot waiting for the cache. */
    int f(String slot);

    /** Loads of the slot waiting for a fallback. */
    int g(String slot);
}
