/*
 * Base for requests whose parameters come from a caller's map. setListener forwards every entry,
 * and errors and events go to an AdLoaderBase tagged with this request's id. Subclasses add
 * parameters after calling super.setListener.
 */
package sg.bigo.ads.request3;

import java.util.Map;

import sg.bigo.ads.callback.AdLoaderBase;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.task.RequestTask;

public abstract class MapBasedRequest<T extends RequestTask> extends AdRequest2 {

    private final Map<String, Object> extraParams;
    private final AdLoaderBase reporter2;

    public MapBasedRequest(Map<String, Object> params, RequestParams adConfig, ConfigLoader reporter, AdLoaderBase reporter2) {
        super(adConfig, reporter);
        this.reporter2 = reporter2;
        this.extraParams = params;
    }

    @Override
    public final void onError(int errorFormat, int errorCode, String errorMsg) {
        // The final argument is always null. reporter2 must not be null.
        this.reporter2.onError(getId(), errorFormat, errorCode, errorMsg, null);
    }

    @Override
    public final void onEvent(String eventString, Map<String, Object> extras) {
        // The event string is wrapped in a one-element array, and the extras are dropped.
        this.reporter2.onEvent(getId(), new String[]{eventString});
    }

    @Override
    public void setListener(ParamCallback cb) {
        // The map's iteration order decides the parameter order. The map must not be null.
        for (String k : extraParams.keySet()) {
            cb.onParam(k, extraParams.get(k));
        }
    }
}
