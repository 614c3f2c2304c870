/*
 * Declares two public integer constants and no other members.
 */
package com.unity3d.ironsourceads.wm.tfonziznoxixexxdiienzdz;

public final class lqqqyvsruqupuaupvmumvrsruswlp {

  public static final int KAIRODSGVK = -265692543;
  public static final int WZXUVHOHAB = -226612833;
}
