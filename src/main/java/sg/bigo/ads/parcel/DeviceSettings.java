package sg.bigo.ads.parcel;

import org.json.JSONObject;

/** DeviceSettings, written from its callers in the part. */
public class DeviceSettings {
    public Object getBrand() { return null; }
    public Object getCarrier() { return null; }
    public Object getCpuAbi() { return null; }
    public Object getDensity() { return null; }
    public Object getDevice() { return null; }
    public JSONObject getExtraInfo() { return null; }
    public Object getFreeStorage() { return null; }
    public Object getLanguage() { return null; }
    public Object getManufacturer() { return null; }
    public Object getModel() { return null; }
    public Object getNetworkName() { return null; }
    public Object getOsVersion() { return null; }
    public Object getScreenHeight() { return null; }
    public Object getScreenWidth() { return null; }
    public Object getSdkVersion() { return null; }
    public Object getTimezone() { return null; }
    public Object getTotalMemory() { return null; }
    public boolean isDebuggable() { return false; }
    public boolean isEmulator() { return false; }
    public boolean isRooted() { return false; }
    public boolean isVpnActive() { return false; }
}
