package sg.bigo.ads.parcel;

/** RequestParams, written from its callers in the part. */
public class RequestParams {
    public Object getD() { return null; }
    public long getDefaultDuration() { return 0L; }
    public int getDefaultHeight() { return 0; }
    public int getDefaultWidth() { return 0; }
    public sg.bigo.ads.parcel.AdDimensions getDimensions() { return null; }
    public Object getDspName() { return null; }
    public Object getE() { return null; }
    public Object getFirstKey() { return null; }
    public Object getG() { return null; }
    public Object getH() { return null; }
    public Object getI() { return null; }
    public Object getJ() { return null; }
    public Object getNetworkId() { return null; }
    public Object getPlacement() { return null; }
    public Object getSecondKey() { return null; }
    public Object getSlotId() { return null; }
    public Object getSourceName() { return null; }
    public Object getThirdKey() { return null; }
    public Object getUnitId() { return null; }
    public boolean isA() { return false; }
    public boolean isB() { return false; }
    public boolean isC() { return false; }
    public boolean isF() { return false; }
}
