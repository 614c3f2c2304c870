package com.mbridge.msdk.dycreator.baseview.inter;

/** A dynamically created view that carries its action description (the tag ViewHelper reads to hide it or turn its clicks off). */
public interface InterBase {
    String getActionDes();
}
