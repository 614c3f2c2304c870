package sg.bigo.ads.adinfo;

/** AcSignalProvider, written from its callers in the part. */
public interface AcSignalProvider {
    long getInterval(String p0);
    int getMaxCount(String p0);
    int getMinCount(String p0);
    int getPriority(String p0);
    String getSceneType(String p0);
    long getTimeout(String p0);
    boolean isEnabled(String p0);
    boolean isPreferred(String p0);
    boolean isSupported(String p0);
    void parseConfig(String p0);
    void readFromParcel(android.os.Parcel p0);
    void writeToParcel(android.os.Parcel p0);
}
