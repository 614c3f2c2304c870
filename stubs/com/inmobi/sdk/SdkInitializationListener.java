// Stand-in for InMobi's SDK (com.inmobi.sdk, not served): the answer to a start; a null error means started.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
