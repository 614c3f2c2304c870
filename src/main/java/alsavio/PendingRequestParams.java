package alsavio;

/** A request that a timeout can end: the timeout delivers an empty id. */
public abstract class PendingRequestParams extends RequestParams {
}
