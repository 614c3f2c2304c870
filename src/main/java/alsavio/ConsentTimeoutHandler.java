package alsavio;

public class ConsentTimeoutHandler {
    public ConsentTimeoutHandler(alsavio.ConsentManager p0) {
    }
}
