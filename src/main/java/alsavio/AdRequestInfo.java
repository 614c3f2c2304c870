package alsavio;

public class AdRequestInfo extends alsavio.RequestParams {
    public AdRequestInfo(android.content.Context p0, alsavio.ResultListener p1) {
    }
}
