package alsavio;

/** A pending id request: hears the resolved id (empty when none came in time). */
public abstract class RequestParams {
    public abstract void dispatch(Object result);
}
