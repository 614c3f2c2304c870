package alsavio;

public class PendingRequestParams extends alsavio.RequestParams {
}
