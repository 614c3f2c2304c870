package sg.bigo.ads.parcel;

import org.json.JSONObject;

/** DeviceSettings, written from its callers in the part (a type nothing here creates: only the members called). */
public interface DeviceSettings {
    Object getBrand();
    Object getCarrier();
    Object getCpuAbi();
    Object getDensity();
    Object getDevice();
    JSONObject getExtraInfo();
    Object getFreeStorage();
    Object getLanguage();
    Object getManufacturer();
    Object getModel();
    Object getNetworkName();
    Object getOsVersion();
    Object getScreenHeight();
    Object getScreenWidth();
    Object getSdkVersion();
    Object getTimezone();
    Object getTotalMemory();
    boolean isDebuggable();
    boolean isEmulator();
    boolean isRooted();
    boolean isVpnActive();
}
