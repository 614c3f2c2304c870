package sg.bigo.ads.api.core;

/** a_2: ad types. d: the types whose ads are kept for later (splash, 5). */
public class a_2 {
    public static boolean d(int adType) {
        return adType == 5;
    }
}
