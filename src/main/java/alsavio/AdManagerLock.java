package alsavio;

public class AdManagerLock {
}
