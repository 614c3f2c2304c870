package alsavio;

/** Holds the request that MessageDispatcher hands a message's result to. */
public class MediationHost {
    public RequestParams target;
}
