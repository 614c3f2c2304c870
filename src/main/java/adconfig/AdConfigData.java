package adconfig;

public class AdConfigData {
    public Object width;
    public Object height;
    public int ratioWidth;
    public int ratioHeight;
    public int adWidth;
    public int adHeight;
    public String appId;
    public String sourceId;
    public Object unitId;
}
