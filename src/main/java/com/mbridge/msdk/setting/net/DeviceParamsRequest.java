/*
 * Builds the parameter set for a request by letting the base class add its entries first and then
 * appending device and app details. These cover the OS release, the app's package name, version
 * name and code, screen orientation, device model and maker, CPU info, connection type and its
 * name, language, time zone, OS build, a fixed pair of decoded values, and the screen size. The
 * same parameter object then goes to NetExtras and DeviceParamsHelper for more entries. Every key
 * is a string decoded at run time.
 */
package com.mbridge.msdk.setting.net;

import android.content.Context;
import android.os.Build;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.DeviceParamsHelper;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;

public class DeviceParamsRequest extends BaseRequest {
    public DeviceParamsRequest(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String url, RequestParams requestParams) {
        // The base class fills its parameters first; this method only adds to the same object
        // afterwards.
        super.addExtraParams(url, requestParams);
        requestParams.putParam(StringDecoder.decode(1966), StringDecoder.decode(21));
        String release = Build.VERSION.RELEASE;
        requestParams.putParam(StringDecoder.decode(13135), release);
        String deviceInfo = DeviceUtils2.getPackageName(this.mContext);
        requestParams.putParam(StringDecoder.decode(5198), deviceInfo);
        String deviceDetail = DeviceUtils2.getVersionName(this.mContext);
        requestParams.putParam(StringDecoder.decode(15381), deviceDetail);
        // Numeric results are turned into text by concatenating them with an empty string, because
        // they are stored as string values.
        String deviceStatus = "" + DeviceUtils2.getVersionCode(this.mContext);
        requestParams.putParam(StringDecoder.decode(15382), deviceStatus);
        String orientation = "" + DeviceUtils2.getOrientation(this.mContext);
        requestParams.putParam(StringDecoder.decode(5418), orientation);
        String systemInfo = DeviceUtils2.getModel();
        requestParams.putParam(StringDecoder.decode(6273), systemInfo);
        String systemDetail = DeviceUtils2.getManufacturer();
        requestParams.putParam(StringDecoder.decode(6272), systemDetail);
        String environmentInfo = DeviceTools.getCpuInfo();
        requestParams.putParam(StringDecoder.decode(15383), environmentInfo);
        String networkType = "" + DeviceUtils2.getConnectionType(this.mContext);
        requestParams.putParam(StringDecoder.decode(2989), networkType);
        // networkType was built from an int just above, so parseInt recovers that same number; the
        // type name is looked up from it, so both entries describe one reading.
        String networkName = DeviceUtils2.getNetworkTypeName(this.mContext, Integer.parseInt(networkType));
        requestParams.putParam(StringDecoder.decode(15384), networkName);
        String contextInfo = DeviceUtils2.getLanguage(this.mContext);
        requestParams.putParam(StringDecoder.decode(6276), contextInfo);
        String runtimeInfo = DeviceUtils2.getTimeZone();
        requestParams.putParam(StringDecoder.decode(6277), runtimeInfo);
        String buildInfo = DeviceUtils2.getOsBuild();
        requestParams.putParam(StringDecoder.decode(15385), buildInfo);
        requestParams.putParam(StringDecoder.decode(1977), StringDecoder.decode(15386));
        // Width and height become one value joined by a decoded separator, for example 1080, the
        // separator and 2340 in that order.
        String valuePair = "" + DeviceUtils2.getScreenWidth(this.mContext) + StringDecoder.decode(43) + DeviceUtils2.getScreenHeight(this.mContext);
        requestParams.putParam(StringDecoder.decode(15387), valuePair);
        // The helper entries are added last, after all the device fields above.
        NetExtras.addExtraInfo(this.mContext, requestParams);
        DeviceParamsHelper.addBasicDeviceInfo(requestParams);
    }
}
