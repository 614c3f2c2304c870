package sg.bigo.ads.response;

/** HttpResponseBase, written from its callers in the part. */
public interface HttpResponseBase<T> {
}
