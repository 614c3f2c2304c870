// Stand-in for the init parameters of Kuaishou's device-security SDK (com.kuaishou.weapon, not served):
// the members WeaponInitModule implements.
package com.kuaishou.weapon.p0;

public interface IWeaponInitParams {
    String getAppKey();

    String getSecKey();

    String getUserId();

    String getDeviceId();

    String getChannel();

    String getProductName();

    boolean isLoadSo();

    boolean getAPPLISTSwitch();

    boolean getPrivacySwitch();
}
