package alsavio;

public class IdFetchTask {
    public IdFetchTask(alsavio.IdResolver p0, android.content.Context p1, alsavio.AdRequestInfo p2, android.os.Handler p3, alsavio.TimeoutTask p4) {
    }
}
