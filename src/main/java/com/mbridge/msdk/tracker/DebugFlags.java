package com.mbridge.msdk.tracker;

import com.mbridge.msdk.MBridgeConstans;

/** The tracker's log switch, taken from the SDK's debug flag. */
class DebugFlags {
    static final boolean DEBUG = MBridgeConstans.DEBUG;
}
