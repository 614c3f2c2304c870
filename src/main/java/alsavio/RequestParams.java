package alsavio;

public class RequestParams {
}
