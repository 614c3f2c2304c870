package sg.bigo.ads.loader;

/** AdLoadTask, written from its callers in the part: a step of a load, with its parent step. */
public interface AdLoadTask {
    AdLoadTask getParent();
    sg.bigo.ads.api.core.SignalData getSignalData();
}
