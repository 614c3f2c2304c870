package com.belrenor.btcontainer;

/** What a template container (expressad.video.bt.module.AnythinkBTContainer) tells the activity that shows it. */
public interface BTContainerCallback {
}
