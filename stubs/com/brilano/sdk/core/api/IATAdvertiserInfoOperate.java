/*
 * STAND-IN for the public API of TopOn IATAdvertiserInfoOperate: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.core.api;

import android.view.View;

public interface IATAdvertiserInfoOperate {
    void showAdvertiserInfoDialog(View anchor, boolean closeable);
}
