package alsavio;

public class CachedAd {
}
